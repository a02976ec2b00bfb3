package com.jieli.bmp_convert;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Stand-in for the JieLi image converter (the library is not served). It knows no JieLi image
 * format: bitmapConvert copies the source file to the target path unchanged and reports start and
 * stop on the calling thread; stop is unsuccessful when the copy fails.
 */
public class BmpConvert {

    public void bitmapConvert(int type, String srcPath, String destPath, OnConvertListener listener) {
        listener.onStart(srcPath);
        boolean success;
        try {
            Files.copy(new File(srcPath).toPath(), new File(destPath).toPath(), StandardCopyOption.REPLACE_EXISTING);
            success = true;
        } catch (IOException e) {
            success = false;
        }
        listener.onStop(success, destPath);
    }
}
