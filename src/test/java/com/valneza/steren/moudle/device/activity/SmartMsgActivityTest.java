package com.valneza.steren.moudle.device.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.LinearLayout;

import com.valneza.steren.R;
import com.valneza.steren.WatchRuns;
import com.valneza.steren.component.MsgItemLayout;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.stub.watch.Watch;
import com.veldetra.sdk.bean.constans.MessageEnum;
import com.veldetra.sdk.protocol.wrapper.DeviceReminderCmdWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
