package com.valneza.steren.bean;

/**
 * The new app version the server offers.
 */
public class ApkBean {

    private String versionName;
    private String content;
    private String url;

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getVersionName() {
        return versionName;
    }
}
