package com.jieli.jl_bt_ota.util;

import java.io.File;

/**
 * Stand-in for the JieLi OTA SDK's file helper (the SDK is not served).
 */
public class FileUtil {
    /**
     * Deletes the file, or the folder with everything in it.
     */
    public static boolean deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }
}
