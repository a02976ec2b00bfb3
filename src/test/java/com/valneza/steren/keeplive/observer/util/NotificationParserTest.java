package com.valneza.steren.keeplive.observer.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valneza.steren.WatchRuns;
import com.valneza.steren.bean.SmartMsgOff;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.launcher.task.manager.TaskManager;
import com.valneza.steren.util.notification.NotificationType;
import com.veldetra.sdk.bean.constans.MessageEnum;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Which notifications the switches let through to the watch: none while notifications are off, an
 * app of a known kind by its own switch (the mistake: an app switched off), and the phone's call
 * screen never (calls have their own alert).
 */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own (no such package exists): the app's stores keep their state across tests.
@Config(instrumentedPackages = "sandbox.NotificationParserTest")
public class NotificationParserTest {

    @Test
    public void switchesDecideWhatIsForwarded() {
        WatchRuns.runUntil(() -> TaskManager.getInstance().isEmpty());
        SmartMsgOff off = DataManager.getSmartMsgOff();
        // the kinds the watch listed
        off.updateSupportMessageEnum(Arrays.asList(MessageEnum.TYPE_WECHAT, MessageEnum.TYPE_FACEBOOK));
        off.setMessageState(MessageEnum.TYPE_WECHAT, true);
        off.setMessageState(MessageEnum.TYPE_FACEBOOK, false);
        off.setNotificationEnable(false);
        DataManager.setSmartMsgOff(off);
        assertTrue(NotificationParser.isFilter(NotificationType.MESSAGE_WECHAT));

        off.setNotificationEnable(true);
        DataManager.setSmartMsgOff(off);
        assertFalse(NotificationParser.isFilter(NotificationType.MESSAGE_WECHAT));
        assertTrue(NotificationParser.isFilter(NotificationType.MESSAGE_FACEBOOK));
        assertTrue(NotificationParser.isFilter(NotificationType.MESSAGE_CALL));
    }
}
