package com.valneza.steren.bean;

/**
 * A country or region (JSON in the assets).
 */
public class Country {

    private String en;
    private String name;
    private String pinyin;
    private String shortName;
    private String tel;

    public String getEn() {
        return en;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getShortName() {
        return shortName;
    }

    public String getTel() {
        return tel;
    }
}
