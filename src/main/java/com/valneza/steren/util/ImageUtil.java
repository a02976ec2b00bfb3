package com.valneza.steren.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Saving camera pictures to the phone's album, and the uri of a stored picture.
 */
public class ImageUtil {

    private static String newName() {
        return "IMG_" + TimeUtil.formatTime(TimeUtil.getNowTimeStamp(), "yyyyMMdd_HHmmss") + ".jpg";
    }

    /** The bitmap turned by degrees (the same bitmap for a multiple of 360). */
    public static Bitmap getRotateBitmap(Bitmap bitmap, int degrees) {
        if (degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Adds the bitmap as a JPEG to the album through the media store (Android 10 and later).
     * Returns the picture's file path, or null when it could not be saved.
     */
    public static String addPictureToAlbum(Context context, Bitmap bitmap) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, newName());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return null;
        }
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            if (out == null || !bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        }
        return uri.toString();
    }

    /**
     * Saves the bitmap as a JPEG in the public pictures directory and tells the media scanner.
     * Returns its path, or null when it could not be saved.
     */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists() && !dir.mkdirs()) {
            dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        }
        if (dir == null) {
            return null;
        }
        File file = new File(dir, newName());
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file.getAbsolutePath();
    }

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
