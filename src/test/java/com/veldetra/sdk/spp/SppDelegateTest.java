package com.veldetra.sdk.spp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.veldetra.sdk.callback.biz.OtaStatusCallBack;
import com.veldetra.sdk.callback.impl.listener.OtaStatusListener;
import com.veldetra.sdk.callback.manager.ListenerRouter;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The SPP stream is cut into frames by their length field and each frame reaches the OTA
 * listeners, whether it came split or joined with the next one.
 */
@RunWith(RobolectricTestRunner.class)
public class SppDelegateTest {

    @After
    public void release() {
        ListenerRouter.from(OtaStatusListener.class).release();
    }

    @Test
    public void streamIsCutIntoFramesForTheOtaParser() {
        List<String> events = new ArrayList<>();
        ListenerRouter.from(OtaStatusListener.class).setCallBack(new OtaStatusCallBack() {
            @Override
            public void onSubcontractingInfoExchange(int maxSendLen, int maxReceiveLen) {
                events.add("exchange " + maxSendLen + "/" + maxReceiveLen);
            }

            @Override
            public void onStartUpgrade(int status, int curPacket, int upgradeCount) {
            }

            @Override
            public void onStopUpgrade(int stopIndex) {
                events.add("stop " + stopIndex);
            }

            @Override
            public void onGroupCheck(int payload, int totalPacketCount, int[] status) {
            }

            @Override
            public void onUpgradeNotification(int payload, int currentPacketCount, int state) {
            }

            @Override
            public void onUpgradeStatus(int state) {
                events.add("status " + state);
            }

            @Override
            public void onUpgradeChanged(int curPacketCount, int totalPackageCount, int packageSize, int payLoadSize) {
            }
        });
        // a status frame, then the first half of a length-exchange frame: the half is kept
        byte[] rest = SppDelegate.handleFrames(new byte[]{5, (byte) 0x87, 6, 0, 1, 0, 5, (byte) 0x80, 9, 0});
        assertArrayEquals(new byte[]{5, (byte) 0x80, 9, 0}, rest);
        // its second half and a stop frame arrive together
        byte[] joined = {rest[0], rest[1], rest[2], rest[3], 1, (byte) 200, 0, 100, 0, 5, (byte) 0x83, 6, 0, 1, 1};
        assertEquals(0, SppDelegate.handleFrames(joined).length);
        // bytes that cannot start a frame are dropped rather than kept forever
        assertEquals(0, SppDelegate.handleFrames(new byte[]{0, 0, 0, 0, 5}).length);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("status 0", "exchange 100/200", "stop 1"), events);
    }
}
