package com.lzy.imagepicker;

import android.app.Activity;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Picture lookups of the image picker.
 */
public class ImageUtil {

    /**
     * The media-store uri of the picture at path, or a file uri when the media store does not
     * know it.
     */
    public static Uri getImageContentUri(Activity activity, String path) {
        try (Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=?",
                new String[]{path}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
            }
        } catch (RuntimeException e) {
            LogUtil.e("getImageContentUri: " + e.getMessage());
        }
        return Uri.fromFile(new File(path));
    }
}
