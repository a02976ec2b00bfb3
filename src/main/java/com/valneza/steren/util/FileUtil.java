package com.valneza.steren.util;

import android.content.Context;
import android.content.res.Resources;

import com.valneza.steren.constant.AppConstant;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * File helpers. A location is a plain file path, "asset://name" for a file of the app's assets,
 * or "drawable://name" for a drawable or raw resource of that name (the extension is dropped).
 */
public class FileUtil {

    private static final String ASSET = "asset://";
    private static final String DRAWABLE = "drawable://";

    /**
     * The directory `name` in the app's cache directory (AppConstant.APP_CACHE_DIR, where the
     * downloads go), created if missing.
     */
    public static String getDirPath(Context context, String name) {
        File base;
        if (AppConstant.APP_CACHE_DIR != null) {
            base = new File(AppConstant.APP_CACHE_DIR);
        } else {
            base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        }
        File dir = new File(base, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /** Opens the location for reading. */
    public static InputStream getStream(Context context, String location) throws IOException {
        if (location.startsWith(ASSET)) {
            return context.getAssets().open(location.substring(ASSET.length()));
        }
        if (location.startsWith(DRAWABLE)) {
            String name = location.substring(DRAWABLE.length());
            int dot = name.lastIndexOf('.');
            if (dot > 0) {
                name = name.substring(0, dot);
            }
            Resources resources = context.getResources();
            int id = resources.getIdentifier(name, "drawable", context.getPackageName());
            if (id == 0) {
                id = resources.getIdentifier(name, "raw", context.getPackageName());
            }
            if (id == 0) {
                throw new FileNotFoundException(location);
            }
            return resources.openRawResource(id);
        }
        return new FileInputStream(location);
    }

    /** The whole location as UTF-8 text. */
    public static String getString(Context context, String location) throws IOException {
        try (InputStream inputStream = getStream(context, location)) {
            return new String(readStream(inputStream), StandardCharsets.UTF_8);
        }
    }

    /** Reads the stream to its end; the caller closes it. */
    public static byte[] readStream(InputStream inputStream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = inputStream.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }

    /** Appends content and a line break to the file at path, creating it and its directory. */
    public static void writeFile(String path, String content) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(content);
            writer.write("\n");
        }
    }
}
