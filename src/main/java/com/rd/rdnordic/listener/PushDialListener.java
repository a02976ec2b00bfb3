package com.rd.rdnordic.listener;

/**
 * Progress of a dial push (RuWatchPushUtils).
 */
public interface PushDialListener {
    void onPushDialProgress(int frameCount, int sendIndex);

    void onPushDialSuccess();

    void onPushDialFail();
}
