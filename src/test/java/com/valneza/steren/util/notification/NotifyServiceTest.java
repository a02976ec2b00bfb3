package com.valneza.steren.util.notification;

import static org.junit.Assert.assertEquals;

import android.app.Notification;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import com.valneza.steren.WatchRuns;
import com.valneza.steren.WatchTexts;
import com.valneza.steren.bean.SmartMsgOff;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.sdk.connect.ConnectManager;
import com.valneza.steren.stub.watch.AntWatch;
import com.valneza.steren.stub.watch.RdWatch;
import com.valneza.steren.stub.watch.Watch;
import com.veldetra.sdk.bean.constans.MessageEnum;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * App notifications forwarded to the watch: a posted notification of an app whose switch is on
 * reaches the watch once, however often it is posted again.
 */
@RunWith(RobolectricTestRunner.class)
public class NotifyServiceTest {

    // Each kind in a sandbox of its own (no such package exists): the SDKs' singletons keep the first link.
    @Test
    @Config(instrumentedPackages = "sandbox.NotifyServiceTest.ant")
    public void antGetsTheNotification() {
        forwards(new AntWatch("C0:15:22:33:46:01"), "ANT");
    }

    @Test
    @Config(instrumentedPackages = "sandbox.NotifyServiceTest.rd")
    public void rdGetsTheNotification() {
        forwards(new RdWatch("C0:15:22:33:46:02"), "RD");
    }

    private static void forwards(Watch watch, String company) {
        WatchRuns.preparePhone();
        WatchRuns.startBound(watch, company, 2);
        WatchRuns.runUntil(() -> ConnectManager.getInstance().isConnected());
        WatchRuns.run(2000);
        SmartMsgOff off = DataManager.getSmartMsgOff();
        off.setNotificationEnable(true);
        off.setMessageState(MessageEnum.TYPE_WECHAT, true);
        DataManager.setSmartMsgOff(off);

        NotifyService service = Robolectric.buildService(NotifyService.class).create().get();
        Notification notification = new Notification.Builder(RuntimeEnvironment.getApplication(), "chat")
                .setContentTitle("Ann").setContentText("Lunch at noon").build();
        StatusBarNotification posted = new StatusBarNotification(NotificationType.MESSAGE_WECHAT, NotificationType.MESSAGE_WECHAT,
                1, null, 0, 0, notification, Process.myUserHandle(), null, 1000L);
        service.onNotificationPosted(posted, null);
        service.onNotificationPosted(posted, null);
        WatchRuns.runUntil(() -> WatchTexts.of(watch).contains("Ann:Lunch at noon"));
        WatchRuns.run(500);
        assertEquals(1, Collections.frequency(WatchTexts.of(watch), "Ann:Lunch at noon"));

        // a text without a title (here with a ticker, as chat apps post it) still reaches the watch
        Notification untitled = new Notification.Builder(RuntimeEnvironment.getApplication(), "chat")
                .setContentText("Running late").setTicker("Running late").build();
        service.onNotificationPosted(new StatusBarNotification(NotificationType.MESSAGE_WECHAT, NotificationType.MESSAGE_WECHAT,
                2, null, 0, 0, untitled, Process.myUserHandle(), null, 2000L), null);
        WatchRuns.runUntil(() -> WatchTexts.of(watch).contains("Running late"));
    }

}
