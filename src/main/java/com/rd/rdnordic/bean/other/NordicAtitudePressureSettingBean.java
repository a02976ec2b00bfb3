package com.rd.rdnordic.bean.other;

/**
 * Air pressure, altitude and position sent to the watch; each coordinate as type (hemisphere),
 * degrees, minutes and seconds.
 */
public class NordicAtitudePressureSettingBean {
    private int airPressure;
    private int atitude;
    private int longitudeType;
    private int longitudeDegree;
    private int longitudeMin;
    private int longitudeSec;
    private int latitudeType;
    private int latitudeDegree;
    private int latitudeMin;
    private int latitudeSec;

    public int getAirPressure() {
        return airPressure;
    }

    public int getAtitude() {
        return atitude;
    }

    public int getLongitudeType() {
        return longitudeType;
    }

    public int getLongitudeDegree() {
        return longitudeDegree;
    }

    public int getLongitudeMin() {
        return longitudeMin;
    }

    public int getLongitudeSec() {
        return longitudeSec;
    }

    public int getLatitudeType() {
        return latitudeType;
    }

    public int getLatitudeDegree() {
        return latitudeDegree;
    }

    public int getLatitudeMin() {
        return latitudeMin;
    }

    public int getLatitudeSec() {
        return latitudeSec;
    }
}
