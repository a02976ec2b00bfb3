/*
 * Loads picker images into ImageViews through Glide, sized to the requested width and height and
 * turned upright by the angle recorded in the file's EXIF orientation tag.
 */
package com.valneza.steren.util;

import android.app.Activity;
import android.media.ExifInterface;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valneza.steren.R;
import com.valneza.steren.component.RotateTransformation;
import com.lzy.imagepicker.ImageUtil;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.IOException;

/**
 * Glide 图片加载器
 */
public class GlideImageLoader implements ImageLoader {

    private static final int WIDTH = 1000;

    private static final int HEIGHT = 1000;

    //按照路径读取图片的方向
    private int readPictureDegree(String path) {
        // Only the three pure rotations map to an angle; flipped or transposed orientations, a
        // missing tag and an unreadable file all give 0, meaning no rotation.
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(

                    ExifInterface.TAG_ORIENTATION,

                    ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {

                case ExifInterface.ORIENTATION_ROTATE_90:

                    degree = 90;

                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:

                    degree = 180;

                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:

                    degree = 270;

                    break;

            }

            return degree;
        } catch (IOException e) {

            e.printStackTrace();

        }

        return degree;
    }

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {

        // readPictureDegree runs on the calling thread and reads the file's EXIF data before Glide
        // starts. The same default image serves as both placeholder and error image.
        Glide.with(activity)//
                .load(ImageUtil.getImageContentUri(activity, path))//
                .error(R.mipmap.default_image)
                .placeholder(R.mipmap.default_image)//
                .centerInside()
                .override(width, height)
                .transform(new RotateTransformation(readPictureDegree(path)))
                .into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        //这里是清除缓存的方法,根据需要自己实现
    }
}
