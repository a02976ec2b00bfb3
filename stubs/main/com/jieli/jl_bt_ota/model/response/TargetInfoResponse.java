package com.jieli.jl_bt_ota.model.response;

/**
 * Stand-in for the JieLi OTA SDK's device information (the SDK is not served).
 */
public class TargetInfoResponse {
    private final int versionCode;
    private final String versionName;
    private final int uid;
    private final int pid;
    private final int vid;

    public TargetInfoResponse(int versionCode, String versionName, int uid, int pid, int vid) {
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.uid = uid;
        this.pid = pid;
        this.vid = vid;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getUid() {
        return uid;
    }

    public int getPid() {
        return pid;
    }

    public int getVid() {
        return vid;
    }
}
