package com.valneza.steren.util;

import android.content.Context;
import android.net.Uri;

/**
 * File path of a picked picture.
 */
public class RealPathFromUriUtils {

    /** See {@link GetFilePathFromUri#getFileAbsolutePath(Context, Uri)}. */
    public static String getRealPathFromUri(Context context, Uri uri) {
        return GetFilePathFromUri.getFileAbsolutePath(context, uri);
    }
}
