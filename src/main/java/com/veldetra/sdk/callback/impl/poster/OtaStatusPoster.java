/*
 * Forwards every OTA exchange event to the single OtaStatusListener callback. Each of the seven
 * methods posts one runnable to the main thread, and each runnable checks for a callback before
 * invoking the matching callback method with the same arguments. Nothing is checked or changed
 * here, so how each value is read is left to the listener. Runnables run in the order they were
 * posted.
 */
package com.veldetra.sdk.callback.impl.poster;

import com.veldetra.sdk.callback.base.poster.BasePoster;
import com.veldetra.sdk.callback.biz.OtaStatusCallBack;
import com.veldetra.sdk.callback.impl.listener.OtaStatusListener;

/**
 * <pre>
 *     desc   : 获取OTA状态的Poster
 * </pre>
 */

public class OtaStatusPoster extends BasePoster<OtaStatusListener> implements OtaStatusCallBack {

    public OtaStatusPoster() {
        super(OtaStatusListener.class);
    }

    @Override
    public void onSubcontractingInfoExchange(final int minPacketSize, final int maxPacketSize) {

        // The negotiated minimum and maximum packet sizes pass through unchanged.
        postOnMainThread(() -> {
            if (listener.hasCallBack()) {
                listener.callback.onSubcontractingInfoExchange(minPacketSize, maxPacketSize);
            }
        });
    }

    @Override
    public void onStartUpgrade(final int status, final int curPacket, final int upgradeCount) {

        postOnMainThread(() -> {
            if (listener.hasCallBack()) {
                listener.callback.onStartUpgrade(status, curPacket, upgradeCount);
            }
        });
    }

    @Override
    public void onStopUpgrade(final int stopIndex) {

        // The stop index is forwarded as received.
        postOnMainThread(() -> {
            if (listener.hasCallBack()) {
                listener.callback.onStopUpgrade(stopIndex);
            }
        });
    }

    @Override
    public void onGroupCheck(final int payload, final int totalPacketCount, final int[] status) {

        // The status array reference itself reaches the listener later, so later changes the
        // caller makes to it show up there.
        postOnMainThread(() -> {
            if (listener.hasCallBack()) {
                listener.callback.onGroupCheck(payload, totalPacketCount, status);
            }
        });
    }

    @Override
    public void onUpgradeNotification(final int payload, final int currentPacketCount, final int state) {

        // Payload, current packet count and state are forwarded in that order.
        postOnMainThread(() -> {
            if (listener.hasCallBack()) {
                listener.callback.onUpgradeNotification(payload, currentPacketCount, state);
            }
        });
    }

    @Override
    public void onUpgradeStatus(final int state) {
        postOnMainThread(() -> {
            if (listener.hasCallBack()) {
                listener.callback.onUpgradeStatus(state);
            }
        });
    }

    /**
     * The four values are passed on by position. The names here differ from the parameter names in
     * OtaStatusCallBack, so match values by their position and not by their names.
     */
    @Override
    public void onUpgradeChanged(final int currentPacketCount, final int upgradeCount, final int processValue, final int packageSize) {
        postOnMainThread(() -> {
            if (listener.hasCallBack()) {
                listener.callback.onUpgradeChanged(currentPacketCount, upgradeCount, processValue, packageSize);
            }
        });
    }
}
