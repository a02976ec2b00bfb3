package com.realsil.sdk.dfu.model;

/**
 * Stand-in for the Realtek DFU library's upgrade settings (the library is not served): keeps what
 * the app sets.
 */
public class DfuConfig {
    private int protocolType;
    private int otaWorkMode;
    private int channelType;
    private String filePath;
    private String address;
    private int fileIndicator;
    private boolean automaticActiveEnabled;
    private boolean breakpointResumeEnabled;
    private boolean versionCheckEnabled;
    private boolean batteryCheckEnabled;

    public void setProtocolType(int protocolType) {
        this.protocolType = protocolType;
    }

    public void setOtaWorkMode(int otaWorkMode) {
        this.otaWorkMode = otaWorkMode;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setFileIndicator(int fileIndicator) {
        this.fileIndicator = fileIndicator;
    }

    public void setAutomaticActiveEnabled(boolean automaticActiveEnabled) {
        this.automaticActiveEnabled = automaticActiveEnabled;
    }

    public void setBreakpointResumeEnabled(boolean breakpointResumeEnabled) {
        this.breakpointResumeEnabled = breakpointResumeEnabled;
    }

    public void setVersionCheckEnabled(boolean versionCheckEnabled) {
        this.versionCheckEnabled = versionCheckEnabled;
    }

    public void setBatteryCheckEnabled(boolean batteryCheckEnabled) {
        this.batteryCheckEnabled = batteryCheckEnabled;
    }
}
