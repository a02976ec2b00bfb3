package com.realsil.sdk.dfu.model;

/**
 * Stand-in for the Realtek DFU library's progress report (the library is not served): the
 * percentage of the whole upgrade.
 */
public class DfuProgressInfo {
    private final int totalProgress;

    public DfuProgressInfo(int totalProgress) {
        this.totalProgress = totalProgress;
    }

    public int getTotalProgress() {
        return totalProgress;
    }
}
