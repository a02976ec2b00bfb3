/*
 * Splash screen that fades in a logo and waits for TaskManager before moving on. A main-looper
 * handler drives the flow. A delayed WHAT_AGREE message re-posts itself every two seconds while
 * TaskManager still has pending tasks. Once they are done, it shows the agreement dialog if
 * AppLocalData has no consent on record, or else sends WHAT_NEXT, which opens MainActivity and
 * finishes. TaskManager's callback can cut the wait short by clearing queued messages and posting
 * WHAT_AGREE after 200 ms, provided the logo fade is absent or done. onDestroy removes that
 * callback and all messages so nothing fires after the screen is gone.
 */
package com.valneza.steren.moudle.launch.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.valneza.steren.R;
import com.valneza.steren.base.BaseActivity;
import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.launcher.task.manager.TaskManager;
import com.valneza.steren.moudle.home.activity.MainActivity;
import com.valneza.steren.moudle.mine.activity.H5ProtocolActivity;
import com.valneza.steren.util.BaseDialog;
import com.valneza.steren.util.DialogUtil;
import com.valneza.steren.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 闪屏页
 */
public class LauncherActivity extends BaseActivity {

    /**
     * 延迟启动的时间
     */
    private static final long DELAY_MILLIS = 2000L;

    /**
     * Message codes for the handler; their values only need to differ from each other.
     */
    private static final int WHAT_AGREE = 100001;
    private static final int WHAT_NEXT = 100002;

    private View tvLogo;

    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            LogUtil.d("启动页----handleMessage");

            switch (msg.what) {
                case WHAT_AGREE:
                    // This check loops: each pass re-posts WHAT_AGREE and restarts the fade if it
                    // has ended, so the screen waits in two-second steps until the task list is
                    // empty.
                    if (!TaskManager.getInstance().isEmpty()) {
                        // 如果没有完成就连续发送
                        sendEmptyMessageDelayed(WHAT_AGREE, DELAY_MILLIS);
                        // 此处开启动画
                        postAnimation();
                        return;
                    }

                    // 尚未同意隐私协议时先弹出同意弹窗
                    if (!AppLocalData.getInstance().isAgreed()) {
                        jumpToAgreedDialog();
                        return;
                    }

                    // When consent is already on record, the flow goes straight on to the next
                    // screen.
                    sendEmptyMessage(WHAT_NEXT);
                    break;

                case WHAT_NEXT:
                    jumpToNextActivity();
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void initDatas() {
        // 从后台被带到前台时直接结束
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        // 如果 app 已经启动  直接结束
        if (!isTaskRoot()) {
            finish();
            return;
        }

        // The layout is set only after the two early exits, so a screen that finishes at once
        // never inflates it.
        setContentView(R.layout.activity_launcher);

        // 初始化view
        tvLogo = findViewById(R.id.view_logo);

        // 开启动画
        postAnimation();

        // 任务管理者获取完所有的数据；就可以向页面发送跳转了
        TaskManager.getInstance().setCallBack(() -> {
            // The callback acts only when the fade is absent or finished; otherwise it does
            // nothing, and the pending two-second WHAT_AGREE carries the flow on.
            Animation animation = tvLogo.getAnimation();
            if (animation == null || animation.hasEnded()) {
                // Clearing queued messages first keeps an earlier WHAT_AGREE from firing alongside
                // the new 200 ms one.
                mHandler.removeCallbacksAndMessages(null);
                mHandler.sendEmptyMessageDelayed(WHAT_AGREE, 200L);

                // TaskManager is marked initialized only in this branch, after the handoff is
                // scheduled.
                TaskManager.getInstance().setInit(true);
            }
        });
        // Fallback start: WHAT_AGREE fires after two seconds even if the callback is never
        // invoked.
        mHandler.sendEmptyMessageDelayed(WHAT_AGREE, DELAY_MILLIS);
    }

    /**
     * 开启 logo 动画
     */
    private void postAnimation() {
        // On the first call this creates a 0.1 to 0.9 alpha fade lasting DELAY_MILLIS and attaches
        // it to the logo. Later calls restart the fade only once it has ended; a fade that is
        // still running is left alone.
        Animation animation = tvLogo.getAnimation();
        if (animation == null) {
            // 如果 null
            animation = new AlphaAnimation(0.1f, 0.9f);
            animation.setDuration(DELAY_MILLIS);
            tvLogo.setAnimation(animation);
        } else if (animation.hasEnded()) {
            // 动画完成
            animation.startNow();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 销毁方法
        TaskManager.getInstance().setCallBack(null);
        // Removes every pending message so neither WHAT_AGREE nor WHAT_NEXT reaches a destroyed
        // activity.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 未同意隐私协议时，弹出同意隐私协议
     */
    private void jumpToAgreedDialog() {
        // Consent takes two steps. The agreement dialog's right button opens the permission
        // dialog, and only that dialog's right button stores consent and sends WHAT_NEXT. The left
        // button in either dialog finishes the splash screen. onProtocol opens the document for
        // the tapped type without closing anything.
        DialogUtil.showAgreedDialog(this, new BaseDialog.IMultipleCallBack() {
            @Override
            public void onProtocol(int type) {
                LogUtil.d(("type = " + type));
                jumpToProtocolActivity(type);
            }

            @Override
            public void onLeft() {
                // 关闭 app
                finish();
            }

            @Override
            public void onRight() {
                DialogUtil.showLauncherPermissionDialog(LauncherActivity.this, new BaseDialog.ICallBack() {
                    @Override
                    public void onLeft() {
                        // 关闭 app
                        finish();
                    }

                    @Override
                    public void onRight() {
                        // 保存同意
                        AppLocalData.getInstance().setAgreed(true);
                        mHandler.sendEmptyMessage(WHAT_NEXT);
                    }
                });
            }
        });
    }

    /**
     * 跳转到协议详情页
     */
    private void jumpToProtocolActivity(int type) {

        Map<String, Object> data = new HashMap<>();
        // Type 0 maps to pageIndex 20 and type 1 to pageIndex 10; any other type opens the
        // protocol screen with an empty map.
        switch (type) {
            case 0:
                // 用户协议
                data.put("pageIndex", 20);
                break;
            case 1:
                // 隐私权政策
                data.put("pageIndex", 10);
                break;
            default:
                break;
        }
        toTargetActivity(data, H5ProtocolActivity.class);
    }

    /**
     * 跳转下一个页面
     */
    private void jumpToNextActivity() {
        goActivity();
    }


    /**
     * 进入主页面
     */
    private void goActivity() {
        toTargetActivityFinish(MainActivity.class);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_launcher;
    }
}
