/*
 * Runs one background PollThread that pulls commands from an IProvider and passes each to the
 * subclass's execute, sleeping in 100 ms steps while waitForResponse reports that a reply is
 * pending. addCmd starts the thread on demand. After three consecutive two-second empty pulls with
 * no command added meanwhile, the thread ends itself, and the next addCmd starts a new one.
 * mCmdAdded, guarded by the sender's monitor, closes the gap between a timed-out pull and
 * shutdown.
 */
package com.valneza.steren.sdk.manager.delegate.queuq;

import com.valneza.steren.util.LogUtil;

/**
 * Description: 指令发送者(被观察者)
 */
public abstract class DataSender<T> {

    private final LogUtil.Logger logger = LogUtil.Logger.getLogger(DataSender.class);

    // 相同的指令队列时间超过三次, 则停止线程
    // 但是外界增加指令还会重新启动
    private int mTimeOutCount = 0;

    // 拉取开始后是否有新指令加入, 由 DataSender.this 锁保护
    private boolean mCmdAdded = false;

    private final int mMaxTimeOutCount = 3;

    private IProvider<T> mProvider;

    private PollThread thread;

    public DataSender(DataProvider mProvider) {
        this.mProvider = mProvider;
    }

    /**
     * Flags the thread to stop after its current pull or execute, then empties the queue; a
     * command the thread already pulled may still be put back at the head by run.
     */
    public void cancelPoll() {
        if (thread != null) {
            thread.cancel();
            thread = null;
        }
        mProvider.clearCmd();
    }

    /**
     * Reached only under the sender's lock when isPolling is false, so the exception branch does
     * not fire from addCmd; a cancelled thread is replaced because a Thread can be started once.
     */
    private void startPollThread() {
        if (thread != null && !thread.isCanceled) {
            throw new IllegalStateException("thread" + thread.toString() + "  has started");
        }
        if (thread == null || thread.isCanceled) {
            thread = new PollThread();
        }
        thread.start();
    }

    public boolean isPolling() {
        return thread != null && !thread.isCanceled;
    }

    public void addCmd(T cmd) {
        addCmd(cmd, false);
    }

    public void addCmd(T cmd, boolean first) {
        if (!isCanSendCmd(cmd)) {
            return;
        }
        // Holding the lock makes enqueue, flagging and thread start atomic against the poll
        // thread's shutdown check, so a command added right after a timeout either keeps that
        // thread alive or starts a new one.
        synchronized (this) {
            if (!mProvider.addCmd(cmd, first)) {
                return;
            }
            mCmdAdded = true;
            if (!isPolling()) {
                startPollThread();
            }
        }
    }

    /**
     * Checked both before queueing and again just before execute, so a command can become
     * unsendable while it waits.
     */
    public abstract boolean isCanSendCmd(T cmd);

    public abstract void execute(T cmd, IProvider<T> provider);

    public abstract boolean waitForResponse();

    class PollThread extends Thread {

        private volatile boolean isCanceled = false;

        private void cancel() {
            isCanceled = true;
        }

        @Override
        public void run() {
            super.run();
            while (!isCanceled) {
                try {
                    if (!waitForResponse()) {
                        logger.d("准备发送数据");
                        synchronized (DataSender.this) {
                            // Cleared before each pull so that any addCmd during the pull's wait
                            // is seen by the timeout check below.
                            mCmdAdded = false;
                        }
                        T data = mProvider.pull();
                        if (data == null) {
                            // The count lives on the sender, not the thread, so it survives
                            // restarts: a new thread whose first pull is empty goes from 3 to 4
                            // and stops at once unless a command was added.
                            mTimeOutCount++;
                            if (mTimeOutCount >= mMaxTimeOutCount) {
                                synchronized (DataSender.this) {
                                    if (mCmdAdded) {
                                        // The count is not reset here, so the next empty pull
                                        // again stops the thread unless another command arrives.
                                        continue;
                                    }
                                    logger.d("获取队列数据超时次数,超出最大次数");
                                    isCanceled = true;
                                }
                                break;
                            } else {
                                logger.d("获取队列数据超时...");
                                continue;
                            }
                        } else {
                            mTimeOutCount = 0;
                        }
                        // Cancelled while pulling: hand the command back to the queue for the
                        // next poll thread instead of sending it from this one.
                        if (isCanceled) {
                            mProvider.addCmd(data, true);
                            break;
                        }
                        logger.d("开始发送数据..." + data);
                        if (isCanSendCmd(data)) {
                            execute(data, mProvider);
                        }
                    } else {
                        Thread.sleep(100);
                    }
                } catch (InterruptedException e) {
                    // An interrupt only logs and loops again; the loop ends only when isCanceled
                    // is set.
                    e.printStackTrace();
                }
            }
        }

    }
}
