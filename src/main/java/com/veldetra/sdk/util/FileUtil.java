package com.veldetra.sdk.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;

/**
 * File helpers for the SDK's log files and OTA resources.
 */
public class FileUtil {

    /**
     * Appends content and a line break to dir/fileName, creating the directory when missing.
     * A write error is printed and otherwise ignored, as logging must not stop the caller.
     */
    public static void writeFile(String dir, String fileName, String content) {
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        try (FileWriter writer = new FileWriter(new File(folder, fileName), true)) {
            writer.write(content);
            writer.write("\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the stream to its end; the caller closes it.
     */
    public static byte[] readStream(InputStream inputStream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = inputStream.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }
}
