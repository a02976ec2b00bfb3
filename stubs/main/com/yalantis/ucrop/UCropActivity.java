/*
 * Stand-in for uCrop (com.yalantis.ucrop): the served 2.2.0 is built on the old support library and
 * its activity cannot run with androidx. This activity shows no crop screen: it writes the centre
 * crop of the source image at the asked aspect ratio to the output Uri and finishes.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Crops at once. Result: RESULT_OK with the output Uri (see UCrop.getOutput), or RESULT_CANCELED when
 * the image cannot be read or written.
 */
public class UCropActivity extends Activity {

    private static final String TAG = "UCropActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri input = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            Bitmap source;
            try (InputStream in = getContentResolver().openInputStream(input)) {
                source = BitmapFactory.decodeStream(in);
            }
            if (source == null) {
                throw new IOException("Not an image: " + input);
            }
            Bitmap cropped = centreCrop(source,
                    intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0),
                    intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0));
            String format = intent.getStringExtra(UCrop.EXTRA_COMPRESSION_FORMAT);
            try (OutputStream out = ContentResolver.SCHEME_FILE.equals(output.getScheme())
                    ? new FileOutputStream(output.getPath()) : getContentResolver().openOutputStream(output)) {
                cropped.compress(format == null ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.valueOf(format),
                        intent.getIntExtra(UCrop.EXTRA_COMPRESSION_QUALITY, 90), out);
            }
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "crop failed", e);
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /**
     * The largest centred part of the image with width:height = x:y; the whole image when no ratio is
     * given. Example: 400x300 at 1:1 gives the 300x300 part from x = 50.
     */
    static Bitmap centreCrop(Bitmap source, float x, float y) {
        int width = source.getWidth();
        int height = source.getHeight();
        if (x <= 0 || y <= 0) {
            return source;
        }
        int cropWidth = width;
        int cropHeight = height;
        if ((float) width / height > x / y) {
            cropWidth = Math.max(1, Math.round(height * x / y));
        } else {
            cropHeight = Math.max(1, Math.round(width * y / x));
        }
        return Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
    }
}
