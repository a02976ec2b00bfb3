package com.valneza.steren.keeplive.observer.delegate;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.valneza.steren.WatchRuns;
import com.valneza.steren.moudle.device.activity.SettingRuns;
import com.valneza.steren.stub.watch.AntWatch;
import com.valneza.steren.stub.watch.RdWatch;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Time and date sync: the watch gets the phone's local date and time on connect and again, in the
 * new zone, when the system says the time zone changed.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchTimeSyncTest {
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    @Test
    @Config(instrumentedPackages = "sandbox.WatchTimeSyncTest.ant")
    public void antWatchTakesTheLocalTime() {
        AntWatch watch = new AntWatch("C0:11:22:33:58:01");
        // class 0, id 9: year (two bytes, high first), month, day, hour, minute, second
        syncs(watch, "ANT", () -> watch.getWritten(0, 9), 6);
    }

    @Test
    @Config(instrumentedPackages = "sandbox.WatchTimeSyncTest.rd")
    public void rdWatchTakesTheLocalTime() {
        RdWatch watch = new RdWatch("C0:11:22:33:58:02");
        // type 2, id 4: year - 2000, month, day, hour, minute, second, 12-hour flag
        syncs(watch, "RD", () -> watch.getCommands(2, 4), 9);
    }

    private static void syncs(com.valneza.steren.stub.watch.Watch watch, String company, Supplier<List<byte[]>> times, int monthAt) {
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+02:00"));
        SettingRuns.connected(watch, company, 2);
        check(times.get(), monthAt);

        int before = times.get().size();
        TimeZone.setDefault(TimeZone.getTimeZone("GMT-07:00"));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
        WatchRuns.run(1500);
        assertEquals(before + 1, times.get().size());
        check(times.get(), monthAt);
    }

    /** The last time frame holds the local date, hour and minute (a minute's turn allowed). */
    private static void check(List<byte[]> frames, int monthAt) {
        byte[] time = frames.get(frames.size() - 1);
        Calendar now = Calendar.getInstance();
        assertEquals(now.get(Calendar.MONTH) + 1, time[monthAt]);
        assertEquals(now.get(Calendar.DAY_OF_MONTH), time[monthAt + 1]);
        assertEquals(now.get(Calendar.HOUR_OF_DAY), time[monthAt + 2]);
        int minutes = (now.get(Calendar.MINUTE) - time[monthAt + 3] + 60) % 60;
        assertEquals(0, minutes > 1 ? minutes : 0);
    }
}
