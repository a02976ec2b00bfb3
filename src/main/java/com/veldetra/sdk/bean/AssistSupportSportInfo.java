package com.veldetra.sdk.bean;

/**
 * A sport assistance file for one sport type, sent by OTA.
 */
public class AssistSupportSportInfo {
    private int version;
    private int sportType;
    private String file;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }
}
