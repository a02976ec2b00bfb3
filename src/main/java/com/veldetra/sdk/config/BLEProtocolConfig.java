package com.veldetra.sdk.config;

/**
 * Settings of the protocol layer, filled through BLEProtocolUtil.Builder.
 */
public class BLEProtocolConfig {

    /**
     * Prints the SDK's debug logs and writes them to the log file.
     */
    public boolean debugEnable = false;
    /**
     * How long a sent command waits for the device's answer before the queue moves on, in ms.
     */
    public long mCommandTimeOutDelay = 2000;
    /**
     * Pause before each queued command is sent, in ms; 0 sends at once.
     */
    public long mCommandWaitTime = 0;
    /**
     * A queued command older than this, in ms, is dropped unsent.
     */
    public long mCommandAliveTime = 10000;
    /**
     * Hands every frame sent or received to ByteDataPoster.
     */
    public boolean mReplyDataCallBack = false;
    /**
     * Root folder of the log files; empty uses the app's external files folder.
     */
    public String mLogRootPath;
}
