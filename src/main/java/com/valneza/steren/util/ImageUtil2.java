package com.valneza.steren.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

/**
 * Uri of a stored picture.
 */
public class ImageUtil2 {

    /**
     * Uri of the picture at path: path itself when it is already a uri (content:// etc.), a file
     * uri when the file exists, else null.
     */
    public static Uri getUri(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (path.contains("://")) {
            return Uri.parse(path);
        }
        File file = new File(path);
        return file.exists() ? Uri.fromFile(file) : null;
    }
}
