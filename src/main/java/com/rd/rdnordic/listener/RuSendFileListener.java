package com.rd.rdnordic.listener;

/**
 * Progress of a file push (SendFileManager).
 */
public interface RuSendFileListener {
    void onSendFileProgress(int frameCount, int sendIndex);

    void onSendFileSuccess();

    void onSendFileFail();
}
