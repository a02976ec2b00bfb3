/*
 * Counts down once per second after startCountDown, keeping the button disabled until zero and
 * then re-enabling it with a resend label. A background Timer computes each tick's remaining
 * seconds and posts it as a message's what; the main-looper Handler passes it to updateSelf, which
 * restyles the button and stops the timer at zero.
 */
package com.valneza.steren.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.valneza.steren.R;
import com.scwang.smart.refresh.layout.util.SmartUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 名称: CountDownButton
 */

public class CountDownButton extends AutoSizeButton {

    private int countDownStartColor;
    private int countDownFinishColor;
    private String countDownFinishText;
    private String countDownStartFormat;
    private int countDownTime;

    private String countDownAgainText;

    /**
     * Remaining seconds; -1 tells the next timer tick to load countDownTime.
     */
    private int mCurrentTime = -1;
    private Timer timer;
    private TimerTask timerTask;

    private boolean isAgain = false;

    public CountDownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public CountDownButton(Context context) {
        this(context, null);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    /**
     * Bound to the main looper because timer ticks run on a background thread and views may only
     * be changed on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            updateSelf(msg);
        }
    };

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.custom_countdown_button);
        try {
            // indices into R.styleable.custom_countdown_button
            countDownStartColor = typedArray.getColor(3, getResources().getColor(R.color.color_02B1FA));
            countDownFinishColor = typedArray.getColor(1, getResources().getColor(R.color.color_02B1FA));
            // Countdown length in seconds, 60 when the attribute is absent.
            countDownTime = typedArray.getInt(5, 60);
            countDownStartFormat = typedArray.getString(4);
            countDownFinishText = typedArray.getString(2);

            countDownAgainText = typedArray.getString(0);
            // Resend label falls back to a string resource when the attribute is missing or empty.
            if (TextUtils.isEmpty(countDownAgainText)) {
                countDownAgainText = context.getString(R.string.public_resend);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            typedArray.recycle();
        }

        setTextColor(countDownFinishColor);
        setText(countDownFinishText);
        setMaxWidth(SmartUtil.dp2px(120));
        setMinWidth(SmartUtil.dp2px(120));
        setPadding(SmartUtil.dp2px(0), SmartUtil.dp2px(0), SmartUtil.dp2px(0), SmartUtil.dp2px(0));
    }

    public void startCountDown() {
        startCountDown(countDownTime);
    }

    public void startCountDown(int countDownTime) {
        this.countDownTime = countDownTime;
        setEnabled(false);
        // Begin from the full duration even if a previous run was interrupted.
        mCurrentTime = -1;
        startTimer();
    }

    private void updateSelf(Message msg) {
        int what = msg.what;
        // The first tick carries the full countDownTime, so it only disables the button and the
        // text changes from the next tick; with countDownTime 3, ticks 3, 2, 1, 0 arrive at 0, 1,
        // 2 and 3 seconds.
        if (what == countDownTime) {
            setEnabled(false);
        } else if (what > 0) {
            setTextSize(15);
            setTextColor(countDownStartColor);
            // The format string is appended after the number as a suffix.
            setText(what + countDownStartFormat);
        } else {

            if (!isAgain) {
                isAgain = true;
            }

            setEnabled(true);
            // isAgain is already true here, so every finished run shows countDownAgainText.
            setText(isAgain ? countDownAgainText : countDownFinishText);
            setTextColor(countDownFinishColor);
            setTextSize(13);
            stopTimer();
            mCurrentTime = -1;
        }
    }

    private void startTimer() {
        if (timer != null) {
            stopTimer();
        }
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // The first tick loads the full duration; later ticks subtract one until 1, then
                // send 0, which makes updateSelf finish the run.
                if (mCurrentTime < 0) {
                    mCurrentTime = countDownTime;
                } else if (mCurrentTime > 1) {
                    mCurrentTime -= 1;
                } else {
                    mCurrentTime = 0;
                }
                mHandler.sendEmptyMessage(mCurrentTime);
            }
        };

        // First tick runs immediately, then every 1000 ms.
        timer.schedule(timerTask, 0, 1000);
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timerTask.cancel();
            timer = null;
            timerTask = null;
        }
    }

    /**
     * Cancels the timer so ticks do not keep posting to a detached view.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopTimer();
    }
}
