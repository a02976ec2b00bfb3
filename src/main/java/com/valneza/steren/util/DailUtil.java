/*
 * Loads images with Glide into ImageViews or Bitmap targets, shaped as circles or rounded
 * rectangles to match the watch style held by DataManager. Most public String and Uri overloads
 * build a request and pass it to the private four-argument displayImage, which adds sizing,
 * placeholders, the shape transform and the error image. The Uri overload with a radius builds its
 * own transform list. The CustomTarget overloads load a centre-cropped Bitmap instead. isCircle is
 * read again on each call, so a style change affects the next load.
 */
package com.valneza.steren.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.veldetra.sdk.bean.FunctionList;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.valneza.steren.R;
import com.valneza.steren.db.DataManager;
import com.scwang.smart.refresh.layout.util.SmartUtil;

import java.util.ArrayList;
import java.util.List;

public class DailUtil {

    public static void displayImage(Context context, String url, ImageView imageView) {
        displayImage(context, url, imageView, getDp());
    }

    public static void displayImage(Context context, String url, ImageView imageView, int radius) {
        displayImage(
                Glide.with(context).load(url),
                imageView
        );
    }

    /**
     * Loads only when both sizes are positive; otherwise the view keeps its current image.
     */
    public static void displayImage(Context context, String url, ImageView imageView, int width, int height) {
        boolean showCenterCrop = width > 0 && height > 0;
        if (showCenterCrop) {
            displayImage(Glide.with(context).load(url),
                    imageView, width, height);
        }
    }

    public static void displayImage(Context context, Uri uri, ImageView imageView, int width, int height) {
        boolean showCenterCrop = width > 0 && height > 0;
        // Same rule as the String form, and also does nothing for a null uri.
        if (showCenterCrop && uri != null) {
            displayImage(
                    Glide.with(context).load(uri),
                    imageView, width, height
            );
        }
    }

    private static void displayImage(RequestBuilder<Drawable> requestBuilder, ImageView imageView) {
        // Zero sizes skip override and centre crop, so only the shape transform is applied.
        displayImage(requestBuilder, imageView, 0, 0);
    }

    private static void displayImage(RequestBuilder<Drawable> requestBuilder, ImageView imageView, int width, int height) {
        boolean showCenterCrop = width > 0 && height > 0;
        if (showCenterCrop) {
            // override makes Glide decode at exactly width by height, and centerCrop fills that
            // box.
            requestBuilder.override(width, height).centerCrop();
        }
        // Reusing the view's current drawable keeps the old picture visible while the new one
        // loads; an empty view gets the default marker for the current shape.
        Drawable placeHolderDrawable = imageView.getDrawable();
        if (placeHolderDrawable != null) {
            requestBuilder.placeholder(placeHolderDrawable);
        } else {
            requestBuilder.placeholder(getMarkerPlaceHolderId());
        }
        if (isCircle()) {
            requestBuilder.apply(RequestOptions.circleCropTransform());
        }else {
                int radius = getDp();
                // With a size, the centre crop runs before the rounded corners in one transform
                // call; without a size, only the corners are applied.
                if (showCenterCrop) {
                    requestBuilder.transform(new CenterCrop(), new RoundedCorners(radius));
                } else {
                    requestBuilder.apply(RequestOptions.bitmapTransform(
                            new RoundedCorners(radius)));
                }
        }
        // The result appears without a crossfade, and a failed load shows the default marker for
        // the current shape.
        requestBuilder.dontAnimate().error(getMarkerPlaceHolderId()).into(imageView);
    }

    public static void displayImage(Context context, Uri uri, ImageView imageView, int width, int height, int radius) {
        boolean showCenterCrop = width > 0 && height > 0;
        if (showCenterCrop && uri != null) {
            List<Transformation> transformations = new ArrayList<>();
            // Circle style uses CircleCrop alone; otherwise CenterCrop runs before RoundedCorners,
            // so the corners are cut on the already cropped image.
            if (isCircle()){
                transformations.add(new CircleCrop());
            }else {
                transformations.add(new CenterCrop());
                transformations.add(new RoundedCorners(getDp()));
            }
            RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                    .load(uri).override(width, height);
            requestBuilder.transform(transformations.toArray(new Transformation[0]));
            // The placeholder is the view's current drawable, possibly null, and the error image
            // is the rectangular default whatever the style.
            requestBuilder
                    .placeholder(imageView.getDrawable())
                    .error(R.mipmap.icon_market_default)
                    .into(imageView);
        }

    }

    public static void displayImage(Context context, String imageUrl, CustomTarget<Bitmap> target) {
        displayImage(context, imageUrl, getPreviewUrlPlaceHolderId(), target);
    }

    public static void displayImage(Context context, String imageUrl, int placeholder, CustomTarget<Bitmap> target) {
        RequestBuilder<Bitmap> builder = Glide.with(context).asBitmap();
        // A placeholder of -1 means no placeholder or error image; any other id is used for both.
        if (placeholder != -1) {
            builder.placeholder(placeholder).error(placeholder);
        }
        builder.load(imageUrl).centerCrop().into(target);
    }

    public static int getDp() {
        // 10 dp in pixels, for example 30 px on a screen with density 3.
        return SmartUtil.dp2px(10);
    }

    /**
     * 根据手表显示样式 判断手机上头像显示样式
     */
    public static boolean isCircle(){
        // Without stored function data the style counts as rectangular; only a watch style of 1
        // means circular.
        FunctionList functionList = DataManager.getFunctionList();
        if (functionList != null){
            int style = functionList.getWatchStyle();
            return style == 1 ? true : false;
        }
        return false;
    }

    public static int getMarkerPlaceHolderId() {
        // Picks the default marker matching the current shape; used as placeholder and error
        // image.
        return isCircle() ? R.mipmap.icon_market_default_circle : R.mipmap.icon_market_default;
    }

    public static int getPreviewUrlPlaceHolderId() {
        // Loading placeholder for the Bitmap-target overloads, chosen by the same shape rule.
        return isCircle() ? R.mipmap.default_market_circle_loading : R.mipmap.default_market_rect_loading;
    }
}
