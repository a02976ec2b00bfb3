package com.veldetra.sdk.config;

/**
 * Process-wide listeners of the protocol layer.
 */
public class ConfigListener {

    /**
     * Set by BLEManager.initConfig, called by the write queue on a failed write.
     */
    public static CmdFailListener mConfigCmdFailListener;
}
