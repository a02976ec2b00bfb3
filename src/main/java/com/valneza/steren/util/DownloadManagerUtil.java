package com.valneza.steren.util;

/**
 * Holder of a running app-update download. The update download itself goes through
 * util.download.DownLoadUtil, so nothing is held here and {@link #release()} has nothing to free.
 */
public class DownloadManagerUtil {

    /** Frees what the holder keeps; called when the screen goes away. */
    public void release() {
    }
}
