package com.veldetra.sdk.bean;

/**
 * Satellite assistance files (GPS, BeiDou, GLONASS, Galileo) packed into one OTA file.
 */
public class AssistSupportLocationInfo {
    private int version;
    private String gpsFile;
    private String bdsFile;
    private String gloFile;
    private String galFile;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getGpsFile() {
        return gpsFile;
    }

    public void setGpsFile(String gpsFile) {
        this.gpsFile = gpsFile;
    }

    public String getBdsFile() {
        return bdsFile;
    }

    public void setBdsFile(String bdsFile) {
        this.bdsFile = bdsFile;
    }

    public String getGloFile() {
        return gloFile;
    }

    public void setGloFile(String gloFile) {
        this.gloFile = gloFile;
    }

    public String getGalFile() {
        return galFile;
    }

    public void setGalFile(String galFile) {
        this.galFile = galFile;
    }
}
