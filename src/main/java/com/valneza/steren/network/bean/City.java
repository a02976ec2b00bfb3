package com.valneza.steren.network.bean;

import java.io.Serializable;

/**
 * The city of the weather: name, province, country and coordinates (text).
 */
public class City implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String adm1;
    private String country;
    private String latitude;
    private String longitude;

    public String getAdm1() {
        return adm1;
    }

    public String getCountry() {
        return country;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }
}
