package com.veldetra.sdk.queue;

/**
 * A queue of commands waiting to be sent.
 */
public interface IProvider<T> {

    boolean addCmd(T cmd);

    /**
     * first puts the command at the head, so it is the next one pulled.
     */
    boolean addCmd(T cmd, boolean first);

    boolean addCmd2Last(T cmd, boolean last);

    void clearCmd();

    T pull() throws InterruptedException;

    /**
     * Waits up to timeout seconds; null when nothing came.
     */
    T pull(int timeout) throws InterruptedException;

    boolean hasCmd(T cmd);

    boolean removeCmd(T cmd);

    int getSize();

    void setCallBack(CallBack<T> callBack);
}
