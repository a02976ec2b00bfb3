package com.valneza.steren.bean;

/**
 * A page of the background-running guide.
 */
public class BackgroundRunDto {

    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
