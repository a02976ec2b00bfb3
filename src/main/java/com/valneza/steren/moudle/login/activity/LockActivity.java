/*
 * Shows a lock-screen layout above the keyguard and wakes the screen. It wakes the screen again
 * when it is relaunched with a new intent while the display is off.
 */
package com.valneza.steren.moudle.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.valneza.steren.R;
import com.valneza.steren.util.LogUtil;

/**
 * @description 锁屏界面
 */

public class LockActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the window appear over the keyguard and dismiss it, turn the screen on, and keep it
        // on while visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_lock);
        LogUtil.i("启动锁屏界面--->>> 2 ");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        if (!powerManager.isScreenOn()) {
            // Acquiring with ACQUIRE_CAUSES_WAKEUP turns the screen on. The lock is released at
            // once, so it wakes the display without holding it awake.
            final PowerManager.WakeLock wakeLock = powerManager.newWakeLock
                    (PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "bright");
            wakeLock.acquire();
            wakeLock.release();
        }
    }
}
