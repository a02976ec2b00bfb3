/*
 * Loads images through Glide into ImageViews or into a custom bitmap target. The String-path
 * overloads narrow down to the five-argument displayImage. That method picks either a resource or
 * the path as its source, adds an optional size override, and sets a placeholder and an error
 * image. The Uri overload follows the same steps and adds center cropping, while setImageView
 * applies circular cropping and then rotation. The only shared state is the lazily created
 * singleton.
 */
package com.valneza.steren.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.target.CustomTarget;
import com.valneza.steren.R;
import com.valneza.steren.component.RotateTransformation;

public class PicassoUtil {

    private static PicassoUtil instance;

    private PicassoUtil() {

    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static PicassoUtil getInstance() {
        if (instance == null) {
            instance = new PicassoUtil();
        }
        return instance;
    }

    public void displayImage(String uri, ImageView iv) {
        displayImage(uri, iv, 0, 0);
    }

    /**
     * Loads the path as a Bitmap and delivers it to the given target. The cornerRadius value is
     * passed as the placeholder and error resource id, and -1 skips both.
     */
    public static void displayImage(Context activity, String path, int cornerRadius, CustomTarget<Bitmap> customTarget) {
        RequestBuilder<Bitmap> rb = Glide.with(activity)
                .asBitmap();
        if (cornerRadius != -1) {
            rb.placeholder(cornerRadius)
                    .error(cornerRadius);
        }
        rb.load(path)
                .centerCrop()
                .into(customTarget);
    }

    public void displayImage(String uri, ImageView iv, int width, int height) {
        displayImage(uri, iv, width, height, R.mipmap.default_image);
    }

    public void displayImage(ImageView imageView, int width, int height, int resourceId) {
        displayImage(null, imageView, width, height, resourceId);
    }

    public void displayImage(String uri, ImageView iv, int width, int height, int resourceId) {
        if (iv == null) {
            return;
        }
        RequestBuilder<Drawable> rb;
        // A null or empty uri loads the resource id itself, so the fallback image appears instead
        // of a request for an empty path.
        if (TextUtils.isEmpty(uri)) {
            rb = Glide.with(iv.getContext())
                    .load(resourceId);
        } else {
            rb = Glide.with(iv.getContext())
                    .load(uri);
        }
        // Both sides must be positive to force a size, so 0 x 0 or a single unset side leaves the
        // sizing to Glide.
        if (width > 0 && height > 0) {
            rb.override(width, height);
        }
        // Using the view's current drawable as the placeholder keeps the previous image on screen
        // until the new one arrives, instead of flashing the default image.
        if (iv.getDrawable() != null) {
            rb.placeholder(iv.getDrawable());
        } else {
            rb.placeholder(resourceId);
        }


        rb.error(resourceId)
                .into(iv);
    }

    public void displayImage(Uri uri, ImageView iv, int width, int height) {
        if (iv == null) {
            return;
        }

        RequestBuilder<Drawable> rb = Glide.with(iv.getContext())
                .load(uri);

        if (width > 0 && height > 0) {
            rb.override(width, height);
        }
        if (iv.getDrawable() != null) {
            rb.placeholder(iv.getDrawable());
        } else {
            rb.placeholder(R.mipmap.default_image);
        }


        rb.centerCrop()
                .error(R.mipmap.default_image)
                .into(iv);
    }


    public void setImageView(Uri uri, ImageView imageView, float rotation) {
        if (uri == null || imageView == null) {
            return;
        }
        Glide.with(imageView.getContext())
                .load(uri)
                .transform(new CircleCrop(), new RotateTransformation(rotation))
                .error(R.mipmap.icon_default_header)
                .into(imageView);
    }
}
