/*
 * Keeps a volatile flag that marks a call as ringing or in progress, so other code can check it
 * before forwarding notifications. The flag is cleared either on request or 30 seconds after the
 * last mark. postPhoneHandling, removePhoneHandling and the timer task all lock the same instance,
 * so restarting the timer and the timer firing never interleave.
 */
package com.valneza.steren.keeplive.observer.delegate;

import com.valneza.steren.util.LogUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 用来处理通知相关的功能
 */
public class MessageHandler {

    private final LogUtil.Logger logger = LogUtil.Logger.getLogger(MessageHandler.class);

    //用来标记正在通话中(响铃或通话中), 30秒后自动清除
    private volatile boolean isPhoneHandling = false;

    public boolean isPhoneHandling() {
        return isPhoneHandling;
    }

    public void setPhoneHandling(boolean phoneHandling) {
        // Changes the flag directly without starting or stopping the timer, so a flag set here is
        // not cleared automatically.
        isPhoneHandling = phoneHandling;
    }

    // 定时器
    private Timer timer;

    private TimerTask task;

    /**
     * 标记电话正在处理
     */
    public synchronized void postPhoneHandling() {
        isPhoneHandling = true;
        startTimer();
        logger.d("正在打电话中.....");
    }


    /**
     * 移除标记电话正在处理
     */
    public synchronized void removePhoneHandling() {
        isPhoneHandling = false;
        logger.d("没有打电话啦.....");
        stopTimer();
    }

    private void startTimer() {
        stopTimer();
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                synchronized (MessageHandler.this) {
                    // A task replaced by a later startTimer can still run once, and this check
                    // makes it do nothing, so a stale timer cannot clear a newer mark.
                    if (task != this) {
                        return;
                    }
                    isPhoneHandling = false;
                    MessageHandler.this.stopTimer();
                }
            }
        };
        // Only the first run matters, because the task then stops its own timer. For example,
        // posting at 0 s and again at 20 s clears the flag at 50 s.
        timer.schedule(task, 30000L, 30000L);

    }


    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task = null;
        }
    }

}
