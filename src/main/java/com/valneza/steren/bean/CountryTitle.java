package com.valneza.steren.bean;

/**
 * An initial-letter title row of the country list.
 */
public class CountryTitle implements ICountry {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
