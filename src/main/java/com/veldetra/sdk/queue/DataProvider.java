/*
 * Holds pending commands in a bounded LinkedBlockingDeque for a consumer that pulls with a
 * timeout. Producers append at the tail or insert at the head. An optional callback hears about
 * each add, each removal by pull and each clear. When the queue has reached its size, an add
 * empties it before adding, so the add methods return true unless a null command makes them throw.
 */
package com.veldetra.sdk.queue;

import com.veldetra.sdk.util.LogUtil;

import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

/**
 * 功能描述:双端队列
 * {@link LinkedBlockingDeque}
 */
public class DataProvider<T> implements IProvider<T> {

    private static final int MAX_SIZE = 50;

    private CallBack<T> mCallBack;

    /**
     * 双向阻塞队列
     */
    private BlockingDeque<T> mBlockingQueue;

    /**
     * 超时等待的时间
     */
    private final int DEFAULT_TIMEOUT = 2;

    /**
     * 队列大小
     */
    private int size;

    private LogUtil.Logger logger = LogUtil.Logger.getLogger(DataProvider.class);

    /**
     * LinkedBlockingDeque rejects a capacity below 1, so size must be positive.
     */
    public DataProvider(int size) {
        this.size = size;
        mBlockingQueue = new LinkedBlockingDeque<>(this.size);
    }

    public DataProvider() {
        this(MAX_SIZE);
    }

    @Override
    public boolean addCmd(T cmd) {
        return addCmd(cmd, false);
    }

    /**
     * 将消息插入队列
     *
     * @return 添加成功的情况下 返回true
     */
    @Override
    public boolean addCmd(T cmd, boolean first) {
        if (cmd == null)
            throw new NullPointerException("指令不可为空");
        // The threshold is the constructor's size. On overflow every queued command is dropped,
        // not only the oldest, which always leaves room for the new command. The callback is told
        // before the clear.
        if (mBlockingQueue.size() >= size) {
            if (mCallBack != null)
                mCallBack.onQueueClear();
            mBlockingQueue.clear();
        }
        // addFirst puts the command ahead of everything queued; add appends at the tail.
        if (first)
            mBlockingQueue.addFirst(cmd);
        else
            mBlockingQueue.add(cmd);
        if (mCallBack != null)
            mCallBack.onQueueAdded(cmd);
        logger.d("添加指令:" + cmd + " 是否插入到第一个:" + first);
        return true;
    }

    @Override
    public boolean addCmd2Last(T cmd, boolean last) {
        if (cmd == null)
            throw new NullPointerException("指令不可为空");
        if (mBlockingQueue.size() >= size) {
            if (mCallBack != null)
                mCallBack.onQueueClear();
            mBlockingQueue.clear();
        }
        // On a LinkedBlockingDeque add is the same as addLast, so both branches append at the tail
        // and the flag only changes the log text.
        if (last)
            mBlockingQueue.addLast(cmd);
        else
            mBlockingQueue.add(cmd);
        logger.d("添加指令:" + cmd + " 是否插入到最后一个:" + last);
        if (mCallBack != null)
            mCallBack.onQueueAdded(cmd);
        return true;
    }

    @Override
    public void clearCmd() {
        logger.d("清除所有指令");
        // Unlike the overflow path in addCmd, the queue is emptied before the callback runs, so
        // the callback sees an empty queue.
        mBlockingQueue.clear();
        if (mCallBack != null)
            mCallBack.onQueueClear();
    }

    @Override
    public T pull() throws InterruptedException {
        return pull(DEFAULT_TIMEOUT);
    }

    @Override
    public T pull(int timeout) throws InterruptedException {
        // Blocks up to timeout seconds and returns null if nothing arrives; the removal callback
        // fires only for a real command.
        T cmd = mBlockingQueue.poll(timeout, TimeUnit.SECONDS);
        logger.d("取出数据:" + cmd);
        if (mCallBack != null && cmd != null)
            mCallBack.onQueueRemoved(cmd);
        return cmd;
    }

    @Override
    public boolean hasCmd(T cmd) {
        // Matching uses equals, and removeCmd does not notify the callback.
        return mBlockingQueue.contains(cmd);
    }

    /**
     * 将消息移除
     */
    @Override
    public boolean removeCmd(T cmd) {
        return mBlockingQueue.remove(cmd);
    }

    @Override
    public int getSize() {
        return mBlockingQueue.size();
    }

    @Override
    public void setCallBack(CallBack<T> callBack) {
        this.mCallBack = callBack;
    }

}
