package com.valneza.steren.bean.debug;

/**
 * Debug: a device of the server's firmware list.
 */
public class DebugDeviceList {

    private String name;

    public String getName() {
        return name;
    }
}
