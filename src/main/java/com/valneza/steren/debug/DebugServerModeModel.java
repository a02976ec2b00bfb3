/*
 * Hidden switch for the server mode: more than ten taps within a 5-second window open a dialog
 * whose two items rebuild the server constants for release or test mode. The activity and dialog
 * are held until release is called.
 */
package com.valneza.steren.debug;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.valneza.steren.network.constant.ServerConstant;
import com.valneza.steren.util.BuildVersionUtil;

public class DebugServerModeModel {
    private int count = 0;
    /**
     * Start time of the current tap window. It is set only when a window resets, so the window is
     * measured from its first tap.
     */
    private long lastClickTime = 0;
    private final int clickCount = 10;
    private Activity activity;
    private Dialog mDebugDialog;

    public DebugServerModeModel(Activity activity) {
        this.activity = activity;
    }

    private void showLoginDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("切换服务器url");
        builder.setCancelable(false);
        String items[] = new String[]{"正式", "测试"};
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        ServerConstant.reBuildMode(BuildVersionUtil.BuildVersion.Mode.RELEASE);
                        break;
                    case 1:
                        ServerConstant.reBuildMode(BuildVersionUtil.BuildVersion.Mode.IN_TEST);
                        break;
                }
            }
        });
        mDebugDialog = builder.create();
        mDebugDialog.show();
    }

    public void toTestMode() {
        // Once the count has passed ten, every later call shows the dialog at once, with no timing
        // check.
        if (count > clickCount) {
            showLoginDialog();
            return;
        }

        // If 5000 ms or more have passed since the window started, the count restarts. Example: 11
        // taps within 5 s bring count to 11, which is greater than 10, and the dialog opens.
        if (System.currentTimeMillis() - lastClickTime >= 5000) {
            lastClickTime = System.currentTimeMillis();
            count = 0;
        }
        count++;
        if (count > clickCount) {
            showLoginDialog();
        }
    }

    /**
     * Drops the activity reference and closes the dialog if it is still showing.
     */
    public void release() {
        activity = null;
        if (mDebugDialog != null && mDebugDialog.isShowing()) {
            mDebugDialog.dismiss();
        }
    }
}
