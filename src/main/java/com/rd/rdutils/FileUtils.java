package com.rd.rdutils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * File helpers for firmware and dial transfers.
 */
public class FileUtils {
    private static final String FIRMWARE_UPDATE_DIR = "FirmwareUpdate";

    /**
     * Copies everything from in to out, then closes both streams, also when the copy fails.
     */
    public static void copyFile(InputStream in, FileOutputStream out) throws IOException {
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
        } finally {
            try {
                in.close();
            } finally {
                out.close();
            }
        }
    }

    /**
     * The folder for downloaded or extracted firmware files: "FirmwareUpdate" in the app's cache
     * folder. It is not created here; callers create it when missing.
     */
    public static File getFirmwareUpdate(Context context) {
        return new File(context.getCacheDir(), FIRMWARE_UPDATE_DIR);
    }

    /**
     * Reads a whole file into memory. Returns null when the path is empty or the file cannot be
     * read.
     */
    public static byte[] readFile2byte(String filePath) {
        if (StringUtils.isEmpty(filePath)) {
            return null;
        }
        File file = new File(filePath);
        if (!file.isFile()) {
            return null;
        }
        byte[] data = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int offset = 0;
            while (offset < data.length) {
                int read = in.read(data, offset, data.length - offset);
                if (read == -1) {
                    return null;
                }
                offset += read;
            }
            return data;
        } catch (IOException e) {
            LogUtils.e("readFile2byte() " + e.getMessage());
            return null;
        }
    }
}
