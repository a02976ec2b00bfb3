package com.realsil.sdk.dfu.model;

/**
 * Stand-in for the Realtek DFU library's work mode (the library is not served).
 */
public class OtaModeInfo {
    private final int workmode;

    public OtaModeInfo(int workmode) {
        this.workmode = workmode;
    }

    public int getWorkmode() {
        return workmode;
    }
}
