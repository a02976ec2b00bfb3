package com.rd.rdnordic.listener;

/**
 * Progress of a JieLi upgrade: resource update first where there is one, then firmware OTA.
 */
public interface JLUpgradeListener {
    void onStartRes(String filePath, int type);

    void onResProgress(int type, String msg, float progress);

    void onStartOTA();

    void onOtaProgress(int type, float progress);

    void onUpdateComplete();

    void onUpdateError(int code, String msg);
}
