package com.veldetra.sdk.bean;

/**
 * A music file sent to the device by OTA.
 */
public class LocalMusicInfo {
    private int version;
    private String file;
    private String fileName;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
