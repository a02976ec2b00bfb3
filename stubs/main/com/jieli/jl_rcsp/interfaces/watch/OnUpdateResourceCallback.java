package com.jieli.jl_rcsp.interfaces.watch;

/**
 * Stand-in for the JieLi watch SDK's resource update callback (the SDK is not served). onStop
 * gives the path of a firmware file to flash next, or null.
 */
public interface OnUpdateResourceCallback {
    void onStart(String filePath, int type);

    void onProgress(int type, String msg, float progress);

    void onStop(String firmwarePath);

    void onError(int type, String msg);
}
