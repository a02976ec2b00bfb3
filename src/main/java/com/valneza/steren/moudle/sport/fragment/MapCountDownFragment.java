/*
 * Shows a spoken, vibrating countdown over the map. initDatas displays maxValue and schedules a
 * message on a main-thread Handler. Each message, handled a second later, decrements currentValue,
 * notifies the listener, updates the text and speech, and reschedules itself until the value falls
 * below the end threshold, when the view is hidden. With the defaults (3 down to 1, showGo on) the
 * ticks show 3, 2, 1 and GO, then hide at -1; with showGo off the view hides when the value
 * reaches 0. The setters should run before initDatas, which seeds the count from maxValue.
 */
package com.valneza.steren.moudle.sport.fragment;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valneza.steren.R;
import com.valneza.steren.base.BaseFragment;
import com.valneza.steren.moudle.sport.callback.OnCountDownListener;
import com.valneza.steren.util.SpeechUtils;
import com.valneza.steren.util.ui.UiUtil;

public class MapCountDownFragment extends BaseFragment {
    @BindView(R.id.iv_go_num)
    TextView ivGoNum;
    @BindView(R.id.view_go_num)
    RelativeLayout viewGoNum;
    private int maxValue = 3;
    private int minValue = 1;
    private int currentValue;
    private boolean showGo = true;
    private OnCountDownListener mCountDownListener;
    private final long DELAY_CUT = 1000;
    private final int MSG_WHAT = 100;
    /**
     * Bound to the main looper so each tick updates views on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_WHAT) {
                currentValue--;
                if (mCountDownListener != null) {
                    mCountDownListener.onCountDown(currentValue);
                }
                // End check: below minValue the countdown stops. With showGo on, one extra tick at
                // minValue - 1 is allowed so GO can be shown. The listener has already received
                // the new value either way.
                if (currentValue < (minValue)) {
                    if (!showGo || currentValue < (minValue - 1)) {
                        viewGoNum.setVisibility(View.GONE);
                        return;
                    }
                }
                setCutValue();
                sendEmptyMessageDelayed(MSG_WHAT, DELAY_CUT);
            }
        }
    };

    @Override
    protected void initDatas() {
        // Starts one above maxValue because each tick decrements before displaying. The first
        // handled message therefore shows maxValue again and triggers its vibration and speech.
        currentValue = maxValue + 1;
        UiUtil.setText(ivGoNum, maxValue + "");
        mHandler.sendEmptyMessageDelayed(MSG_WHAT, DELAY_CUT);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_map_count_down;
    }


    @Override
    protected void onReleaseView() {
        super.onReleaseView();
        SpeechUtils.getInstance(getApplicationContext()).stopSpeak();
        // Removing pending ticks keeps the handler from touching released views or speaking after
        // teardown.
        mHandler.removeMessages(MSG_WHAT);
        mCountDownListener = null;
    }

    private void setCutValue() {
        if (showGo) {
            UiUtil.setText(ivGoNum, currentValue > 0 ? currentValue + "" : "GO");
            // Vibrates on the first tick and on GO (value 0 or below). The pattern's first entry
            // is a delay before vibrating, and -1 means no repeat.
            if (currentValue == maxValue) {
                vibratorPhone(new long[]{200, 400});
            } else if (currentValue <= 0) {
                vibratorPhone(new long[]{300, 600});
            }
            SpeechUtils.getInstance(getApplicationContext()).startSpeak(currentValue > 0 ? currentValue + "" : "go");
        } else {
            UiUtil.setText(ivGoNum, currentValue + "");
            SpeechUtils.getInstance(getApplicationContext()).startSpeak(currentValue + "");
        }
    }

    private void vibratorPhone(long[] pattern) {
        Vibrator vibrator = (Vibrator) getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator.hasVibrator()) {
            vibrator.vibrate(pattern, -1);
        }
    }


    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public void setCountDownListener(OnCountDownListener countDownListener) {
        mCountDownListener = countDownListener;
    }

    public void setShowGo(boolean showGo) {
        this.showGo = showGo;
    }


}
