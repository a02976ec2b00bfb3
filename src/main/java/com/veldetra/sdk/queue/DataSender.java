/*
 * Sends queued commands one at a time from a background poll thread and runs each send on the main
 * thread. addCmd queues a command and starts the poll thread if none is active. The thread pulls
 * only while no send is running and waitForResponse returns false. It then sleeps the configured
 * wait and posts the command to a main-looper Handler that calls execute. After repeated empty
 * pulls the thread stops, and the next addCmd starts a new one.
 */
package com.veldetra.sdk.queue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.veldetra.sdk.config.BLEProtocolUtil;
import com.veldetra.sdk.util.LogUtil;

/**
 * 功能描述: 发送 指令。必要的时候进行添加指令到队列。根据等待接受信息来控制线程。
 */
public abstract class DataSender<T> {

    private PollThread thread;
    private LogUtil.Logger logger = LogUtil.Logger.getLogger(DataSender.class);
    /** 超时次数 */
    private int mTimeOutCount = 0;
    /** 放弃次数 */
    private final int mMaxTimeOutCount = 3;
    /** 是否正在发送数据中，防止多次发送 */
    private volatile boolean isExecuting = false;

    private IProvider<T> mProvider;
    /**
     * Runs on the main thread; isExecuting is cleared only after execute returns, which lets the
     * poll thread pull again.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            execute((T) msg.obj, mProvider);
            isExecuting = false;
        }
    };

    public DataSender() {
        mProvider = new DataProvider<>();
    }

    public void setCallBack(CallBack<T> callBack) {
        mProvider.setCallBack(callBack);
    }

    public void cancelPoll() {
        if (thread != null) {
            thread.cancel();
            thread = null;
        }
        mProvider.clearCmd();
    }

    /**
     * Both callers hold the DataSender lock. A fresh PollThread is created because a Thread object
     * cannot be started twice.
     */
    private void startPollThread() {
        if (thread != null && !thread.isCanceled) {
            throw new IllegalStateException("thread" + thread.toString() + "  has started");
        } else if (thread == null || thread.isCanceled) {
            thread = new PollThread();
        }
        thread.start();
    }

    public boolean isPolling() {
        return this.thread != null && !this.thread.isCanceled;
    }

    public void addCmd(T cmd) {
        addCmd(cmd, false);
    }

    public void addCmd(T cmd, boolean isInsert) {
        if (!isCanSendCmd(cmd))
            return;
        // The command is queued before the lock is taken. A poll thread deciding to stop under
        // that lock either still finds the command, or has already marked itself canceled so a new
        // thread starts here.
        if (!mProvider.addCmd(cmd, isInsert)) {
            return;
        }
        synchronized (this) {
            if (!isPolling()) {
                startPollThread();
            }
        }
    }

    public void addCmd2Last(T cmd, boolean isInsert) {
        if (!isCanSendCmd(cmd))
            return;
        if (!mProvider.addCmd2Last(cmd, isInsert)) {
            logger.d("添加消息失败!");
            return;
        }
        synchronized (this) {
            if (!isPolling()) {
                startPollThread();
            }
        }
    }

    /**
     * 将消息移除
     */
    public boolean removeCmd(T cmd) {
        return mProvider.removeCmd(cmd);
    }


    /**
     * 判断线程是否需要等待
     */
    public abstract boolean waitForResponse();

    /**
     * 执行 指令
     */
    public abstract void execute(T cmd, IProvider<T> provider);

    /**
     * 是否能发送指令，等待之前的指令回复过程中 或者 连接断开的情况下 指令不进行发送。且不加入
     */
    public abstract boolean isCanSendCmd(T cmd);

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
                    /* 当前指令正在执行之中，或者正在等待设备回复的情况下，不取出指令 */
                    if (!isExecuting && !waitForResponse()) {
                        T cmd = mProvider.pull();
                        if (cmd == null) {
                            // With the two-second default pull, three empty pulls in a row, about
                            // six seconds, end the thread. The count lives on DataSender and is
                            // reset only by a successful pull.
                            ++mTimeOutCount;
                            if (mTimeOutCount >= mMaxTimeOutCount) {
                                synchronized (DataSender.this) {
                                    // A command that arrived meanwhile keeps the thread alive; the
                                    // count stays at the limit, so the next empty pull checks
                                    // again at once.
                                    if (mProvider.getSize() > 0) {
                                        continue;
                                    }
                                    isCanceled = true;
                                }
                                break;
                            }
                            logger.d("获取队列数据超时...");
                            continue;
                        }
                        mTimeOutCount = 0;
                        // Milliseconds to wait before each send, read again for every command.
                        long waitTime = BLEProtocolUtil.getInstance().getBLEProtocolConfig().mCommandWaitTime;
                        if (waitTime > 0) {
                            Thread.sleep(waitTime);
                        }
                        // Cancelled while pulling or waiting: hand the command back to the queue
                        // for the next poll thread instead of sending it from this one.
                        if (isCanceled) {
                            mProvider.addCmd(cmd, true);
                            break;
                        }
                        // 实际意义的取出数据成功
                        logger.d("开始发送数据..." + cmd);
                        // If sending is no longer allowed, the pulled command is neither sent nor
                        // put back.
                        if (isCanSendCmd(cmd)) {
                            isExecuting = true;
                            Message message = mHandler.obtainMessage();
                            message.obj = cmd;
                            mHandler.sendMessage(message);
                        }
                    } else {
                        // The short sleep stops the loop from spinning while a send or reply is
                        // pending; an interrupt does not end the loop, only isCanceled does.
                        Thread.sleep(5);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
