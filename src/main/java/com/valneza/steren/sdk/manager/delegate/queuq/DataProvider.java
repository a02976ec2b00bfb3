/*
 * Holds pending commands in a bounded LinkedBlockingDeque that producers fill at the tail, or at
 * the head when first is true, and a consumer drains with a timed poll. When the queue reaches its
 * limit, it is emptied before the next insert instead of blocking or rejecting. As a result,
 * addCmd reports true after inserting a non-null command.
 */
package com.valneza.steren.sdk.manager.delegate.queuq;

import com.valneza.steren.util.LogUtil;

import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

/**
 * Description: 指令
 */
public class DataProvider<T> implements IProvider<T> {

    private final LogUtil.Logger logger = LogUtil.Logger.getLogger(DataProvider.class);

    private static final int DEFAULT_TIMEOUT = 2;

    private static final int MAX_SIZE = 30;

    /**
     * The deque's capacity; a size of zero or less makes the LinkedBlockingDeque constructor throw
     * IllegalArgumentException.
     */
    private int size;

    private BlockingDeque<T> mBlockingQueue;

    public DataProvider(int size) {
        this.size = size;
        mBlockingQueue = new LinkedBlockingDeque<>(size);
    }

    public DataProvider() {
        this(MAX_SIZE);
    }

    @Override
    public boolean addCmd(T cmd) {
        return addCmd(cmd, false);
    }

    @Override
    public boolean addCmd(T cmd, boolean first) {
        if (cmd == null) {
            throw new NullPointerException("指令不可为空");
        }
        // Once 30 commands are queued, all pending ones are dropped so the new one goes into an
        // empty queue. This check uses the smaller of MAX_SIZE and the constructor size.
        if (mBlockingQueue.size() >= Math.min(MAX_SIZE, size)) {
            mBlockingQueue.clear();
        }
        // With first set, the command goes ahead of the queued ones; DataSender uses this to hand
        // back a command it pulled after being cancelled.
        if (first) {
            mBlockingQueue.addFirst(cmd);
        } else {
            mBlockingQueue.add(cmd);
        }
        logger.d("添加指令:" + cmd + " 是否插入到第一个:" + first);
        return true;
    }

    @Override
    public void clearCmd() {
        logger.d("清除所有指令");
        mBlockingQueue.clear();
    }

    @Override
    public T pull() throws InterruptedException {
        return pull(DEFAULT_TIMEOUT);
    }

    @Override
    public T pull(int timeout) throws InterruptedException {
        return mBlockingQueue.poll(timeout, TimeUnit.SECONDS);
    }

    @Override
    public boolean hasCmd(T cmd) {
        return mBlockingQueue.contains(cmd);
    }

    @Override
    public boolean removeCmd(T cmd) {
        return mBlockingQueue.remove(cmd);
    }
}
