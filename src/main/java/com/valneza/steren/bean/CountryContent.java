package com.valneza.steren.bean;

/**
 * A country row of the country list.
 */
public class CountryContent implements ICountry {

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

    public void setEn(String en) {
        this.en = en;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
