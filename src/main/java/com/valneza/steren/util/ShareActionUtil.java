package com.valneza.steren.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;

public class ShareActionUtil {

    private static Dialog mDialog;

    public static void dismissShareDialog(){
        // Clearing the field makes repeated calls a no-op.
        if (null != mDialog){
            mDialog.dismiss();
            mDialog = null;
        }
    }

    public static void showShareDialog(Activity activity, Bitmap bitmap){
    }
}
