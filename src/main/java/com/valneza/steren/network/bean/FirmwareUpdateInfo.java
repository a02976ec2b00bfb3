package com.valneza.steren.network.bean;

/**
 * An update file on the server: type (1 firmware, 2 images, other font), URL and version.
 */
public class FirmwareUpdateInfo {

    private int type;
    private String url;
    private String version;

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }
}
