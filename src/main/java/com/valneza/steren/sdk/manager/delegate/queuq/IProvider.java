/*
 * Queue contract between command producers and DataSender's poll thread: tail or head insert,
 * clear, timed pull, membership check and removal.
 */
package com.valneza.steren.sdk.manager.delegate.queuq;

/**
 * Description: 指令供给者(观察者)
 */
public interface IProvider<T> {

    boolean addCmd(T cmd);

    boolean addCmd(T cmd, boolean first);

    void clearCmd();

    T pull() throws InterruptedException;

    T pull(int timeout) throws InterruptedException;

    boolean hasCmd(T cmd);

    boolean removeCmd(T cmd);

}
