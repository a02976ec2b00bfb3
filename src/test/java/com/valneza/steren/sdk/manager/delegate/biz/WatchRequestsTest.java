package com.valneza.steren.sdk.manager.delegate.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.telecom.TelecomManager;

import com.valneza.steren.WatchRuns;
import com.valneza.steren.sdk.connect.ConnectManager;
import com.valneza.steren.stub.watch.AntWatch;
import com.valneza.steren.stub.watch.RdWatch;
import com.valneza.steren.stub.watch.Watch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTelecomManager;
import org.robolectric.shadows.ShadowVibrator;

/**
 * What the connected watch asks of the phone: find the phone (it rings and vibrates until the
 * watch stops it) and reject the ringing call.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchRequestsTest {

    // Each case in a sandbox of its own (no such package exists): the SDKs' singletons keep the first link.
    @Test
    @Config(instrumentedPackages = "sandbox.WatchRequestsTest.findAnt")
    public void antFindsThePhone() {
        findsThePhone(new AntWatch("C0:15:22:33:45:01"), "ANT", report(0x88, 1), report(0x89, 1));
    }

    @Test
    @Config(instrumentedPackages = "sandbox.WatchRequestsTest.findRd")
    public void rdFindsThePhone() {
        findsThePhone(new RdWatch("C0:15:22:33:45:02"), "RD", RdWatch.frame(new byte[]{4, 2, 1}), RdWatch.frame(new byte[]{4, 2, 0}));
    }

    @Test
    @Config(instrumentedPackages = "sandbox.WatchRequestsTest.rejectAnt", shadows = EndCalls.class)
    public void antRejectsTheCall() {
        rejectsTheCall(new AntWatch("C0:15:22:33:45:03"), "ANT", report(0x8E, 1, 0));
    }

    @Test
    @Config(instrumentedPackages = "sandbox.WatchRequestsTest.rejectRd", shadows = EndCalls.class)
    public void rdRejectsTheCall() {
        // state 1 is not a rejection; state 0 is
        rejectsTheCall(new RdWatch("C0:15:22:33:45:04"), "RD", RdWatch.frame(new byte[]{3, 0x37, 1}), RdWatch.frame(new byte[]{3, 0x37, 0}));
    }

    private static void findsThePhone(Watch watch, String company, byte[] find, byte[] stop) {
        connect(watch, company);
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        ShadowVibrator shadow = shadowOf(vibrator);
        shadow.setHasVibrator(true);
        watch.push(find);
        WatchRuns.runUntil(() -> shadow.getPattern() != null && !shadow.isCancelled());
        watch.push(stop);
        WatchRuns.runUntil(shadow::isCancelled);
    }

    private static void rejectsTheCall(Watch watch, String company, byte[]... frames) {
        connect(watch, company);
        EndCalls.ended = 0;
        for (byte[] frame : frames) {
            watch.push(frame);
        }
        WatchRuns.run(500);
        assertEquals(1, EndCalls.ended);
    }

    private static void connect(Watch watch, String company) {
        WatchRuns.preparePhone();
        WatchRuns.startBound(watch, company, 2);
        WatchRuns.runUntil(() -> ConnectManager.getInstance().isConnected());
        WatchRuns.run(2000);
        assertTrue(watch.isConnected());
    }

    /** An ANT watch's report [0x80][id][length LE][status 1][values]. */
    private static byte[] report(int id, int... values) {
        byte[] frame = new byte[4 + values.length];
        frame[0] = (byte) 0x80;
        frame[1] = (byte) id;
        frame[2] = (byte) frame.length;
        for (int i = 0; i < values.length; i++) {
            frame[4 + i] = (byte) values[i];
        }
        return frame;
    }

    /** Counts the calls the phone ended. */
    @Implements(TelecomManager.class)
    public static class EndCalls extends ShadowTelecomManager {
        static int ended;

        @Implementation
        @Override
        public boolean endCall() {
            ended++;
            return true;
        }
    }
}
