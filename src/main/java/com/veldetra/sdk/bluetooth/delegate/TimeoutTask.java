package com.veldetra.sdk.bluetooth.delegate;

import com.veldetra.sdk.util.HandlerUtil;
import com.veldetra.sdk.util.LogUtil;

/**
 * Timeouts of the connect steps, run on the main handler. A task posted again replaces its
 * pending run.
 */
public class TimeoutTask {
    private static final LogUtil.Logger logger = LogUtil.Logger.getLogger(TimeoutTask.class);

    public static void postDelayRunnable(long delayMs, ThreadTask task) {
        HandlerUtil.removeRunnable(task);
        HandlerUtil.postDelayed(task, delayMs);
    }

    public static void removeDelayRunnable(ThreadTask task) {
        HandlerUtil.removeRunnable(task);
    }

    /**
     * A named timeout; subclasses call super.run() before acting.
     */
    public abstract static class ThreadTask implements Runnable {
        private final String name;

        public ThreadTask(String name) {
            this.name = name;
        }

        @Override
        public void run() {
            logger.d("超时任务执行:" + name);
        }
    }
}
