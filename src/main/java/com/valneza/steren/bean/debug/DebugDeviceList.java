package com.valneza.steren.bean.debug;

import java.io.Serializable;

/**
 * Debug: a device of the server's firmware list. DebugActivity receives the list as a Serializable
 * intent extra.
 */
public class DebugDeviceList implements Serializable {

    private String name;

    public String getName() {
        return name;
    }
}
