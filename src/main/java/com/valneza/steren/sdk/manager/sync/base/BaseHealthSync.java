/*
 * Drives a day-by-day health sync on top of BaseSync. startSync requests the current day, and each
 * reply calls onNext, which either completes once day reaches getMaxDay or advances day and
 * requests again. getMaxDay lets a history sync cover days 0 to 6 counted from the last stored
 * sync time, while a non-history sync covers only day 0. Both release and onComplete reset day to
 * 0, so the next run starts again at day 0.
 */
package com.valneza.steren.sdk.manager.sync.base;

import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.sdk.manager.sync.biz.IHealthCallBack;
import com.valneza.steren.util.TimeUtil;

import java.util.Date;

/**
 * 健康类数据同步基类
 *
 */
public class BaseHealthSync<T> extends BaseSync {



    /**
     * 当前同步数据天数
     */
    protected int day;

    /**
     * 健康类数据回调
     */
    protected IHealthCallBack<T> mCallback;

    /**
     * 是否历史数据
     */
    protected boolean isHistory;


    @Override
    public void release() {
        super.release();
        day = 0;
    }


    @Override
    public void onNext() {
        super.onNext();
        logger.d("开始获取第" + day + "天数据");
        // With isHistory false getMaxDay is 0, so the first onNext after day 0 completes at once.
        if (day >= getMaxDay()) {
            onComplete();
        } else {
            if (mProgressRunnable != null) {
                mProgressRunnable.run();
            }
            day++;
            startSync();
        }
    }


    /**
     * 获取最大同步天数（0 到 6 之间）
     *
     * @return
     */
    public int getMaxDay() {
        if (isHistory) {
            long syncTime = AppLocalData.getInstance().getSyncTime();
            if (syncTime == 0) {
                return 6;
            } else {
                long todayTimestamp = TimeUtil.getTodayTimestamp();
                // The stored sync time and today's timestamp are multiplied by 1000 before use,
                // and the day gap is clamped into 0..6; for example, a 9-day gap gives 6. A stored
                // time of 0 takes the full 6.
                int diffDays = TimeUtil.getDiffDays(new Date(syncTime * 1000), new Date(todayTimestamp * 1000));
                int max = Math.min(diffDays, 6);
                return Math.max(max, 0);
            }
        } else {
            return 0;
        }
    }


    @Override
    public void init() {
        super.init();

    }

    public int getCurrentDay() {
        return day;
    }

    @Override
    public void onComplete() {
        super.onComplete();
        day = 0;
    }

    public boolean isHistory() {
        return isHistory;
    }

    public void setHistory(boolean history) {
        this.isHistory = history;
    }

    public void setCallback(IHealthCallBack<T> callback) {
        this.mCallback = callback;
    }
}
