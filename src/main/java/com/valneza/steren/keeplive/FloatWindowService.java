/*
 * Debug-only overlay that prints each DebugMessageEvent's text in red across the top of the
 * screen. onCreate stops the service in non-debug builds, and from Android 6.0 also without
 * overlay permission; otherwise it subscribes to EventBus and adds the text view.
 */
package com.valneza.steren.keeplive;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.valneza.steren.bean.eventbus.DebugMessageEvent;
import com.valneza.steren.util.BuildModelUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FloatWindowService extends Service {

    private TextView tv;
    private WindowManager windowManager;

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        if (!BuildModelUtil.isDebug()) {
            stopSelf();
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(this)) {//判断是否有悬浮窗权限
                initLayoutParams();
            } else {
                this.stopSelf();
            }
        } else {
            initLayoutParams();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The view is attached only if addView succeeded; removing an unattached view would throw.
        if (tv != null && tv.getParent() != null) {
            windowManager.removeView(tv);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DebugMessageEvent eventMessage) {
        // Delivered on the main thread, which is also where onCreate registers and creates tv in
        // one step, so an event cannot arrive between the two.
        tv.setText(eventMessage.getMessage());
    }

    private void initLayoutParams() {
        try {
            // Guarded so a repeated call does not register twice, which EventBus rejects with an
            // exception.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            // Overlays must use TYPE_APPLICATION_OVERLAY from Android 8.0; older versions fall
            // back to the toast window type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
            }
            // 设置flag
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            // Not focusable and not touchable, so keys and touches go to the app beneath and the
            // overlay never blocks input.
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
            layoutParams.width = displayMetrics.widthPixels;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.format = PixelFormat.TRANSPARENT;

            tv = new TextView(this);
            tv.setTextSize(14f);
            tv.setPadding(20, 20, 20, 20);
            tv.setTextColor(Color.RED);
            tv.setGravity(Gravity.RIGHT);
            tv.setText("已开启");
            // Any failure in this setup, such as addView being refused, is swallowed and the
            // service keeps running without an overlay.
            windowManager.addView(tv, layoutParams);
        } catch (Exception e) {

        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
