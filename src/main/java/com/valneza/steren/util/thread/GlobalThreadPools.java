package com.valneza.steren.util.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's shared pool for background work: as many threads as processors (at least two), idle
 * ones ending after 30 s, and an unbounded queue.
 */
public class GlobalThreadPools {

    private static final int SIZE = Math.max(2, Runtime.getRuntime().availableProcessors());

    private static volatile GlobalThreadPools sInstance;

    private final ExecutorService mExecutor;

    private GlobalThreadPools() {
        AtomicInteger count = new AtomicInteger();
        ThreadFactory factory = runnable -> {
            Thread thread = new Thread(runnable, "global-pool-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        };
        ThreadPoolExecutor executor = new ThreadPoolExecutor(SIZE, SIZE, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), factory);
        executor.allowCoreThreadTimeOut(true);
        mExecutor = executor;
    }

    public static GlobalThreadPools getInstance() {
        if (sInstance == null) {
            synchronized (GlobalThreadPools.class) {
                if (sInstance == null) {
                    sInstance = new GlobalThreadPools();
                }
            }
        }
        return sInstance;
    }

    public void execute(Runnable runnable) {
        mExecutor.execute(runnable);
    }
}
