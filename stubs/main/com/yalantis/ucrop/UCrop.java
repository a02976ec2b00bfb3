/*
 * Stand-in for uCrop (com.yalantis.ucrop): the served 2.2.0 is built on the old support library and
 * its activity cannot run with androidx. Builds the intent of UCropActivity, which writes the centre
 * crop of the source image, and reads the cropped image's Uri back from the result.
 */
package com.yalantis.ucrop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

/**
 * Crop request builder: {@code UCrop.of(source, output).withAspectRatio(x, y).getIntent(context)}.
 */
public class UCrop {

    static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.stand-in.InputUri";
    static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.stand-in.OutputUri";
    static final String EXTRA_ASPECT_RATIO_X = "com.yalantis.ucrop.stand-in.AspectRatioX";
    static final String EXTRA_ASPECT_RATIO_Y = "com.yalantis.ucrop.stand-in.AspectRatioY";
    static final String EXTRA_COMPRESSION_FORMAT = "com.yalantis.ucrop.stand-in.CompressionFormat";
    static final String EXTRA_COMPRESSION_QUALITY = "com.yalantis.ucrop.stand-in.CompressionQuality";

    private final Bundle mExtras = new Bundle();

    private UCrop(Uri source, Uri destination) {
        mExtras.putParcelable(EXTRA_INPUT_URI, source);
        mExtras.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    /**
     * A crop of the image at {@code source}, written to {@code destination}.
     */
    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    /**
     * The crop keeps this width-to-height ratio.
     */
    public UCrop withAspectRatio(float x, float y) {
        mExtras.putFloat(EXTRA_ASPECT_RATIO_X, x);
        mExtras.putFloat(EXTRA_ASPECT_RATIO_Y, y);
        return this;
    }

    public UCrop withOptions(Options options) {
        mExtras.putAll(options.getOptionBundle());
        return this;
    }

    /**
     * The intent that starts the crop activity.
     */
    public Intent getIntent(Context context) {
        Intent intent = new Intent(context, UCropActivity.class);
        intent.putExtras(mExtras);
        return intent;
    }

    /**
     * The Uri of the cropped image in the crop activity's result, or null.
     */
    public static Uri getOutput(Intent intent) {
        return intent == null ? null : (Uri) intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    /**
     * Settings of the crop screen and of the written image. The screen settings are kept only: this
     * stand-in shows no crop screen.
     */
    public static class Options {

        private final Bundle mOptionBundle = new Bundle();

        Bundle getOptionBundle() {
            return mOptionBundle;
        }

        public void setToolbarColor(int color) {
            mOptionBundle.putInt("ToolbarColor", color);
        }

        public void setStatusBarColor(int color) {
            mOptionBundle.putInt("StatusBarColor", color);
        }

        public void setHideBottomControls(boolean hide) {
            mOptionBundle.putBoolean("HideBottomControls", hide);
        }

        /**
         * Format of the written image (JPEG by default).
         */
        public void setCompressionFormat(Bitmap.CompressFormat format) {
            mOptionBundle.putString(EXTRA_COMPRESSION_FORMAT, format.name());
        }

        /**
         * Quality 0-100 of the written image (90 by default).
         */
        public void setCompressionQuality(int quality) {
            mOptionBundle.putInt(EXTRA_COMPRESSION_QUALITY, quality);
        }

        public void setFreeStyleCropEnabled(boolean enabled) {
            mOptionBundle.putBoolean("FreeStyleCrop", enabled);
        }

        public void setShowCropGrid(boolean show) {
            mOptionBundle.putBoolean("ShowCropGrid", show);
        }

        public void setCircleDimmedLayer(boolean circle) {
            mOptionBundle.putBoolean("CircleDimmedLayer", circle);
        }

        public void setShowCropFrame(boolean show) {
            mOptionBundle.putBoolean("ShowCropFrame", show);
        }

        public void setCropFrameStrokeWidth(int width) {
            mOptionBundle.putInt("CropFrameStrokeWidth", width);
        }
    }
}
