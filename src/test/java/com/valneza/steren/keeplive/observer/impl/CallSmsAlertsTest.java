package com.valneza.steren.keeplive.observer.impl;


import android.content.Intent;
import android.telephony.TelephonyManager;

import com.valneza.steren.WatchRuns;
import com.valneza.steren.WatchTexts;
import com.valneza.steren.bean.SmartMsgOff;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.sdk.connect.ConnectManager;
import com.valneza.steren.stub.watch.AntWatch;
import com.valneza.steren.stub.watch.RdWatch;
import com.valneza.steren.stub.watch.Watch;
import com.veldetra.sdk.protocol.wrapper.DeviceSetCmdWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTelephony;

/**
 * Calls and SMS announced on the watch: a ringing call shows its number and its end is sent; a
 * received SMS shows its text.
 */
@RunWith(RobolectricTestRunner.class)
public class CallSmsAlertsTest {
    /** An SMS from +31641600986 saying "How are you?" (GSM 7-bit, as a network delivers it). */
    private static final String PDU = "07911326040000F0040B911346610089F60000208062917314080CC8F71D14969741F977FD07";

    // Each kind in a sandbox of its own (no such package exists): the SDKs' singletons keep the first link.
    @Test
    @Config(instrumentedPackages = "sandbox.CallSmsAlertsTest.ant")
    public void antCallAndSms() {
        Watch watch = new AntWatch("C0:15:22:33:47:01");
        alerts(watch, "ANT");
        WatchRuns.runUntil(() -> Screens.wrote(watch, DeviceSetCmdWrapper.setPhoneState(
                com.veldetra.sdk.bean.constans.PhoneStateEnum.FINISHED.getValue()).getData()));
    }

    @Test
    @Config(instrumentedPackages = "sandbox.CallSmsAlertsTest.rd")
    public void rdCallAndSms() {
        RdWatch watch = new RdWatch("C0:15:22:33:47:02");
        alerts(watch, "RD");
        WatchRuns.runUntil(() -> !watch.getCommands(3, 0x35).isEmpty());
    }

    private static void alerts(Watch watch, String company) {
        WatchRuns.preparePhone();
        ShadowTelephony.ShadowSms.setDefaultSmsPackage("com.android.messaging");
        WatchRuns.startBound(watch, company, 2);
        WatchRuns.runUntil(() -> ConnectManager.getInstance().isConnected());
        WatchRuns.run(2000);
        SmartMsgOff off = DataManager.getSmartMsgOff();
        off.setPhoneOff(true);
        off.setSmsOff(true);
        DataManager.setSmartMsgOff(off);

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "5550100"));
        // no contacts readable: the caller is shown by number
        WatchRuns.runUntil(() -> WatchTexts.of(watch).contains("5550100"));

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[]{hex(PDU)}).putExtra("format", "3gpp"));
        WatchRuns.runUntil(() -> WatchTexts.of(watch).contains("+31641600986:How are you?"));

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_IDLE)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "5550100"));
    }

    private static byte[] hex(String hex) {
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }

    private static final class Screens {
        static boolean wrote(Watch watch, byte[] frame) {
            for (byte[] written : watch.getWritten()) {
                if (java.util.Arrays.equals(written, frame)) return true;
            }
            return false;
        }
    }
}
