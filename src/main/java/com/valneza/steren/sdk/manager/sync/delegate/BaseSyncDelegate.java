/*
 * Holds an ordered list of sync steps and walks it one index at a time, releasing the previous
 * step before initialising and starting the next. mCurrentIndex is the shared state: -1 means
 * idle, and it returns to -1 on completion or stop. Subclasses fill mListeners and call onNext
 * from each step's completion hook; startSync begins at index 0 and onComplete finishes after the
 * last step.
 */
package com.valneza.steren.sdk.manager.sync.delegate;

import com.valneza.steren.db.DataManager;
import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.sdk.manager.sync.base.BaseANTHealthSync;
import com.valneza.steren.sdk.manager.sync.base.BaseHealthSync;
import com.valneza.steren.sdk.manager.sync.base.BaseSync;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class BaseSyncDelegate {
    protected final LogUtil.Logger logger = LogUtil.Logger.getLogger(BaseSyncDelegate.class);

    protected final List<BaseSync> mListeners = new ArrayList<>();
    protected int mCurrentIndex = -1;
    /**
     * Passed to every step's setTimeOutDuration by the subclasses, so all steps share this one
     * timeout.
     */
    protected final long TIME_OUT_MILLIS = 15000;

    protected Runnable mCompleteRunnable;
    protected Runnable mStartRunnable;

    public BaseSyncDelegate setOnCompleteListener(Runnable runnable) {
        mCompleteRunnable = runnable;
        return this;
    }

    public BaseSyncDelegate setOnStartListener(Runnable runnable) {
        mStartRunnable = runnable;
        return this;
    }

    protected void onNext(int nextIndex) {
        // Only the exact next index is accepted: from current 1, onNext(2) runs, while onNext(1),
        // onNext(3) or an index past the end are ignored, so a duplicate completion callback
        // cannot restart or skip a step.
        if (nextIndex <= mCurrentIndex) return;
        if (nextIndex > mCurrentIndex + 1) return;
        if (nextIndex >= mListeners.size()) return;
        mCurrentIndex = nextIndex;
        BaseSync currentListener = mListeners.get(mCurrentIndex);
        // Index 0 has no predecessor to release.
        if (mCurrentIndex > 0 && mCurrentIndex < mListeners.size()) {
            BaseSync preListener = mListeners.get(mCurrentIndex - 1);
            preListener.release();
        }
        currentListener.init();
        logger.d("当前执行的索引: " + nextIndex + " 执行者: " + currentListener);

        currentListener.startSync();
    }

    protected void onComplete() {
        int listenerSize = mListeners.size();
        BaseSync syncListener = mListeners.get(listenerSize - 1);
        syncListener.release();
        if (mCompleteRunnable != null) {
            mCompleteRunnable.run();
        }
        // Stores the sync time and refreshes the history flags before resetting the index, so a
        // later startSync is accepted again at index 0.
        AppLocalData.getInstance().setSyncTime(TimeUtil.getTodayTimestamp());
        performHistory();
        mCurrentIndex = -1;
    }

    protected void performHistory() {
        boolean today = DataManager.isToday();
        for (BaseSync listener : mListeners) {
            if (listener instanceof BaseANTHealthSync) {
                ((BaseANTHealthSync) listener).setHistory(today);
            }
        }
    }

    protected void releaseAll() {
        for (BaseSync listener : mListeners) {
            listener.release();
        }
    }

    public void startSync() {
        performHistory();
        if (mStartRunnable != null) {
            mStartRunnable.run();
        }
        onNext(0);
    }

    public void stopSync() {
        if (mCurrentIndex > 0 && mCurrentIndex < mListeners.size()) {
            BaseSync oldSyncListener = mListeners.get(mCurrentIndex);
            oldSyncListener.removeTimeOutRunnable();
        }
        mCurrentIndex = -1;
        releaseAll();
    }

    /**
     * 记录当前同步进度 (minValue 到 value 之间)
     */
    protected void handleProgress(BaseHealthSync syncListener, float value, int minValue) {
        int currentIndex = syncListener.getCurrentDay();
        int maxIndex = syncListener.getMaxDay();
        // Maps the step's day position into the band from minValue to value: currentDay 2 of
        // maxDay 7 in the 0 to 30 band gives 0 + 3/7 * 30 ≈ 12.86. With maxDay 0 the float
        // division gives Infinity rather than an exception. The result is only logged.
        float progress = minValue + (float) (1 + currentIndex) / maxIndex * (value - minValue);
        logger.d("currentDay:" + currentIndex + " maxDay: " + maxIndex + " progress: " + progress + " minValue:" + minValue);
    }
}
