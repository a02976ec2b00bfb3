/*
 * Shows short toasts. show() makes a new toast on each call, while showCenter() and showImg()
 * reuse one static toast and replace its text and image children.
 */
package com.valneza.steren.util.ui;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

public class ToastUtil {
    public static Toast mToast;

    public static void show(Context ctx, String msg) {
        Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context ctx, int msgResId) {
        Toast.makeText(ctx, msgResId, Toast.LENGTH_SHORT).show();
    }

    public static void showCenter(Context ctx, String msg) {
        if (mToast == null) {
            // The shared toast keeps the Context from the first call; later ctx arguments are used
            // only to build the ImageView in showImg().
            mToast = Toast.makeText(ctx, msg, Toast.LENGTH_SHORT);
        } else {
            clearImages();
            mToast.setText(msg);
        }
        mToast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
        mToast.show();
    }

    public static void showImg(Context ctx, String msg, int imgRes) {
        if (mToast == null) {
            mToast = Toast.makeText(ctx, msg, Toast.LENGTH_SHORT);
        } else {
            clearImages();
            mToast.setText(msg);
        }
        LinearLayout linearLayout = (LinearLayout) mToast.getView();
        ImageView image = new ImageView(ctx);
        image.setImageResource(imgRes);
        // Images added here stay on the shared toast until the next showCenter() or showImg() call
        // removes them through clearImages().
        linearLayout.addView(image);
        mToast.show();
    }

    private static void clearImages() {
        if (mToast != null && mToast.getView() instanceof LinearLayout) {
            LinearLayout layout = (LinearLayout) mToast.getView();
            // Children are removed from the last index down, so each removal leaves the indexes
            // still to be checked unchanged.
            for (int i = layout.getChildCount() - 1; i >= 0; i--) {
                if (layout.getChildAt(i) instanceof ImageView) {
                    layout.removeViewAt(i);
                }
            }
        }
    }
}
