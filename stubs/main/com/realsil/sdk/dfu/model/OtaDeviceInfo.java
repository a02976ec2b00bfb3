package com.realsil.sdk.dfu.model;

/**
 * Stand-in for the Realtek DFU library's target description (the library is not served): the
 * protocol type the device speaks.
 */
public class OtaDeviceInfo {
    private final int protocolType;

    public OtaDeviceInfo(int protocolType) {
        this.protocolType = protocolType;
    }

    public int getProtocolType() {
        return protocolType;
    }
}
