package com.valneza.steren.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class ShareActionUtil {

    private static Dialog mDialog;

    public static void dismissShareDialog(){
        // Clearing the field makes repeated calls a no-op.
        if (null != mDialog){
            mDialog.dismiss();
            mDialog = null;
        }
    }

    /**
     * Shows the screenshot in the share dialog. Any of its share buttons saves the image to the
     * app's cache and hands it to the system share chooser, then closes the dialog.
     */
    public static void showShareDialog(Activity activity, Bitmap bitmap){
        dismissShareDialog();
        mDialog = DialogUtil.showShareDialog(activity, bitmap, (label, image, dialog) -> {
            File file = new File(activity.getCacheDir(), "share.png");
            if (BitmapUtil.saveBitmapAuto(file.getPath(), image)) {
                Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", file);
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("image/png");
                send.putExtra(Intent.EXTRA_STREAM, uri);
                send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(Intent.createChooser(send, null));
            }
            dismissShareDialog();
        });
    }
}
