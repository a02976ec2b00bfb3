/*
 * Process-wide holder of one JieLiWatchOperator that caches the watch state it reports. init
 * builds the operator once, and its callbacks record init, mandatory-upgrade and unfinished-update
 * flags, then forward init and mandatory-upgrade events to every registered WatchInitListener. A
 * listener added after those events fired has them replayed at once from the cached flags. release
 * discards the operator, resets all flags and drops every listener, so init and listener
 * registration must be repeated afterwards.
 */
package com.rd.rdnordic.platform.jieli;

import android.content.Context;

import com.rd.rdutils.LogUtils;

import java.util.concurrent.CopyOnWriteArrayList;

public class JieLiWatchManager {
    private static final String TAG = "d";
    private static JieLiWatchManager instance;
    private JieLiWatchOperator watchOperator;
    private boolean systemInitFinished = false;
    /**
     * A copy-on-write list lets listeners be added or removed while a notification loop is still
     * iterating.
     */
    private CopyOnWriteArrayList<WatchInitListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Set when the operator reports a mandatory upgrade and only cleared by release, so late
     * listeners still receive onMandatoryUpgrade.
     */
    private boolean mandatoryUpgrade = false;
    private boolean resourceUpdateUnfinished = false;
    private boolean firmwareUpdateUnfinished = false;

    public static JieLiWatchManager getInstance() {
        // The null check is repeated inside the lock so two threads racing on the first call do
        // not both construct an instance.
        if (instance == null) {
            synchronized (JieLiWatchManager.class) {
                if (instance == null) {
                    instance = new JieLiWatchManager();
                }
            }
        }
        return instance;
    }

    private void notifyWatchSystemInit(boolean isInit) {
        for (WatchInitListener update : listeners) {
            if (update != null) {
                update.onWatchSystemInit(isInit);
            }
        }
    }

    private void notifyMandatoryUpgrade() {
        for (WatchInitListener update : listeners) {
            if (update != null) {
                update.onMandatoryUpgrade();
            }
        }
    }

    public interface UpdateListener {
        void onResourceUpdateUnfinished();

        void onFirmwareUpdateUnfinished();
    }

    public interface WatchInitListener {
        void onWatchSystemInit(boolean isInitOK);

        void onMandatoryUpgrade();
    }

    public JieLiWatchOperator getWatchOperator() {
        return watchOperator;
    }

    /**
     * After this, getWatchOperator returns null until init runs again, and the listeners
     * registered earlier get no more events.
     */
    public void release() {
        if (watchOperator != null) {
            watchOperator.release();
            watchOperator = null;
        }
        systemInitFinished = false;
        mandatoryUpgrade = false;
        resourceUpdateUnfinished = false;
        firmwareUpdateUnfinished = false;
        listeners.clear();
    }

    public void removeOnWatchSystemInitListener(WatchInitListener update) {
        if (listeners.contains(update)) {
            listeners.remove(update);
        }
    }

    /**
     * Duplicates are kept, so adding the same listener twice doubles its notifications. Cached
     * state is replayed at once: onWatchSystemInit(true) if init finished and onMandatoryUpgrade
     * if one was reported.
     */
    public void setOnWatchSystemInitListener(WatchInitListener update) {
        listeners.add(update);
        if (systemInitFinished) {
            update.onWatchSystemInit(true);
        }
        if (mandatoryUpgrade) {
            update.onMandatoryUpgrade();
        }
    }

    public void init(Context context, UpdateListener listener) {
        // The operator is created only on the first call after construction or release; later
        // calls ignore both context and listener. The application context is used rather than the
        // caller's context.
        if (watchOperator == null) {
            watchOperator = new JieLiWatchOperator(context.getApplicationContext(), 1, new JieLiWatchOperator.WatchUpdateListener() {
                @Override
                public void onFirmwareUpdateUnfinished() {
                    firmwareUpdateUnfinished = true;
                    LogUtils.i(TAG + "  onFirmWareUpdateUnfinished");
                    if (listener != null) {
                        listener.onFirmwareUpdateUnfinished();
                    }
                }

                @Override
                public void onResourceUpdateUnfinished() {
                    resourceUpdateUnfinished = true;
                    LogUtils.i(TAG + "  onResourceUpdateUnfinished");
                    if (listener != null) {
                        listener.onResourceUpdateUnfinished();
                    }
                }
            }, new JieLiWatchOperator.SystemInitListener() {
                @Override
                public void onWatchSystemInit(boolean isInitOK) {
                    // Follows the latest report, so a false after a true stops later listeners
                    // from getting a replayed init success.
                    systemInitFinished = isInitOK;
                    LogUtils.i(TAG + "  onWatchSystemInit  finished:" + isInitOK);
                    notifyWatchSystemInit(isInitOK);
                }

                @Override
                public void onMandatoryUpgrade() {
                    mandatoryUpgrade = true;
                    notifyMandatoryUpgrade();
                }
            });
        }
        LogUtils.i(TAG + "  init");
    }

}
