package com.veldetra.sdk.queue;

/**
 * Told of changes to a command queue.
 */
public interface CallBack<T> {

    void onQueueAdded(T cmd);

    void onQueueRemoved(T cmd);

    void onQueueClear();
}
