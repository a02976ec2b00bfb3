package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

/**
 * Loads the pictures the image picker shows; the app supplies one backed by its image library.
 */
public interface ImageLoader {

    /** Shows the picture at path in imageView, at about width x height pixels. */
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    /** Frees the loader's memory cache. */
    void clearMemoryCache();
}
