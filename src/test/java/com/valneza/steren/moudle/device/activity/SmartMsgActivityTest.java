package com.valneza.steren.moudle.device.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.valneza.steren.R;
import com.valneza.steren.WatchRuns;
import com.valneza.steren.component.MsgItemLayout;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.util.thread.GlobalThreadPools;
import com.valneza.steren.stub.watch.Watch;
import com.veldetra.sdk.bean.constans.MessageEnum;
import com.veldetra.sdk.protocol.wrapper.DeviceReminderCmdWrapper;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The message-reminder switches from the Device tab: an app's switch flipped and saved is stored;
 * the ANT watch is told whether calls are announced.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartMsgActivityTest {

    // Each kind in a sandbox of its own (no such package exists): the SDKs' singletons keep the first link.
    @Test
    @Config(instrumentedPackages = "sandbox.SmartMsgActivityTest.ant")
    public void antSwitches() {
        Watch watch = Screens.watch("ANT");
        flipWechatAndSave(watch, "ANT");
        boolean calls = DataManager.getSmartMsgOff().getMessageState(MessageEnum.TYPE_PHONE);
        WatchRuns.runUntil(() -> Screens.wrote(watch, DeviceReminderCmdWrapper.setPhoneMessageReminderOn(calls).getData()));
    }

    @Test
    @Config(instrumentedPackages = "sandbox.SmartMsgActivityTest.rd")
    public void rdSwitches() {
        flipWechatAndSave(Screens.watch("RD"), "RD");
    }

    @Test
    public void otherAppsListFillsWithoutCrashingItsThread() {
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            PackageInfo notes = new PackageInfo();
            notes.packageName = "org.example.notes";
            notes.applicationInfo = new ApplicationInfo();
            notes.applicationInfo.packageName = notes.packageName;
            notes.applicationInfo.nonLocalizedLabel = "Notes";
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(notes);
            // the pool's threads are held until the screen has been laid out, as when the apps load slowly
            CountDownLatch slow = new CountDownLatch(1);
            for (int i = 0; i < Math.max(2, Runtime.getRuntime().availableProcessors()); i++) {
                GlobalThreadPools.getInstance().execute(() -> {
                    try {
                        slow.await();
                    } catch (InterruptedException ignored) {
                    }
                });
            }
            ListView list = Robolectric.buildActivity(OtherMsgActivity.class).setup().get().findViewById(R.id.listview);
            WatchRuns.idle(500);
            slow.countDown();
            WatchRuns.runUntil(() -> list.getChildCount() == 1);
            assertEquals(1, list.getChildCount());
            assertEquals(Collections.emptyList(), crashes);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
    }

    /** Flips the first app row (WeChat, after the phone, SMS and calendar rows) and saves. */
    private static void flipWechatAndSave(Watch watch, String company) {
        SmartMsgActivity screen = Screens.open(Screens.connect(watch, company), R.id.item_message_notification, SmartMsgActivity.class);
        MsgItemLayout wechat = (MsgItemLayout) ((LinearLayout) screen.findViewById(R.id.view_item)).getChildAt(3);
        assertEquals(View.VISIBLE, wechat.getVisibility());
        boolean on = !wechat.isChecked();
        Screens.press(wechat);
        assertEquals(!on, DataManager.getSmartMsgOff().getMessageState(MessageEnum.TYPE_WECHAT));
        Screens.save(screen);
        assertEquals(on, DataManager.getSmartMsgOff().getMessageState(MessageEnum.TYPE_WECHAT));
        WatchRuns.idle(500);
    }
}
