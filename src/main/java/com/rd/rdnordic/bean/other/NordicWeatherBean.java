package com.rd.rdnordic.bean.other;

/**
 * One day of weather for the watch: status icon, current, highest and lowest temperature,
 * humidity, UV index, wind direction and wind force.
 */
public class NordicWeatherBean {
    private int weatherStatus;
    private int tmp;
    private int tmpMax;
    private int tmpMin;
    private int humidity;
    private int uv;
    private int windDir;
    private int windSpeed;

    public int getWeatherStatus() {
        return weatherStatus;
    }

    public int getTmp() {
        return tmp;
    }

    public int getTmpMax() {
        return tmpMax;
    }

    public int getTmpMin() {
        return tmpMin;
    }

    public int getHumidity() {
        return humidity;
    }

    public int getUv() {
        return uv;
    }

    public int getWindDir() {
        return windDir;
    }

    public int getWindSpeed() {
        return windSpeed;
    }
}
