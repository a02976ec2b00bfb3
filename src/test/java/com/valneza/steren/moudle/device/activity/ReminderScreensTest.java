package com.valneza.steren.moudle.device.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.valneza.steren.R;
import com.valneza.steren.bean.SmartMsgOff;
import com.valneza.steren.WatchRuns;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.stub.watch.AntWatch;
import com.valneza.steren.stub.watch.RdWatch;
import com.valneza.steren.stub.watch.Watch;
import com.veldetra.sdk.bean.LowBatteryRemind;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The watch screens nothing in the app opens, started by an explicit intent as the host does,
 * with the watch connected: heart-rate alarm, low battery, wash hands, call and SMS reminders,
 * display style, wear hand and the music player choice.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderScreensTest {

    @Test
    @Config(instrumentedPackages = "sandbox.ReminderScreensTest.hrAnt")
    public void heartRateAlarmSwitchOfAntWatch() {
        AntWatch watch = new AntWatch("C0:11:22:33:59:01");
        heartRateAlarm(watch, "ANT");
        // class 1, id 0x35: 24-hour heart rate on
        assertEquals(1, last(watch.getWritten(1, 0x35))[4]);
    }

    @Test
    @Config(instrumentedPackages = "sandbox.ReminderScreensTest.hrRd")
    public void heartRateAlarmSwitchOfRdWatch() {
        RdWatch watch = new RdWatch("C0:11:22:33:59:02");
        heartRateAlarm(watch, "RD");
        // type 2, id 0x0E: automatic heart rate, its check flag first
        assertEquals(1, last(watch.getCommands(2, 0x0E))[8]);
    }

    /** The switch goes to the watch at once; the thresholds go on save (below). */
    private static void heartRateAlarm(Watch watch, String company) {
        DataManager.set24HourRate(false);
        HeartRateRemindActivity screen = host(watch, company, HeartRateRemindActivity.class);
        press(screen, R.id.item_hr_detection);
        WatchRuns.run(1000);
        assertTrue(DataManager.isHrDetection());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.item_hr_remind_max).getVisibility());
    }

    @Test
    @Config(instrumentedPackages = "sandbox.ReminderScreensTest.hrAlarmAnt")
    public void heartRateAlarmThresholdsOfAntWatch() {
        AntWatch watch = new AntWatch("C0:11:22:33:59:07");
        HeartRateRemindActivity screen = host(watch, "ANT", HeartRateRemindActivity.class);
        press(screen, R.id.item_hr_detection);
        // max 30 to 225 bpm: the 121st is 150; min 40 to 100 bpm: the 21st is 60
        screen.findViewById(R.id.item_hr_remind_max).performClick();
        SettingRuns.pick(120);
        screen.findViewById(R.id.item_hr_remind_min).performClick();
        SettingRuns.pick(20);
        screen.findViewById(R.id.view_right).performClick();
        WatchRuns.runUntil(() -> screen.isFinishing());
        // class 2, id 0x09: on, max, min
        assertArrayEquals(new byte[]{1, (byte) 150, 60},
                Arrays.copyOfRange(last(watch.getWritten(2, 0x09)), 4, 7));
        assertEquals(150, DataManager.getHeartRateRemind().getMax());
        assertEquals(60, DataManager.getHeartRateRemind().getMin());
    }

    @Test
    @Config(instrumentedPackages = "sandbox.ReminderScreensTest.battery")
    public void lowBatteryReminder() {
        AntWatch watch = new AntWatch("C0:11:22:33:59:03");
        BatteryLowRemindActivity screen = host(watch, "ANT", BatteryLowRemindActivity.class);
        press(screen, R.id.item_battery_low_remind);
        screen.findViewById(R.id.item_battery_low_remind_value).performClick();
        // 10 to 30 %: the sixth is 15
        SettingRuns.pick(5);
        screen.findViewById(R.id.view_right).performClick();
        WatchRuns.runUntil(() -> DataManager.getLowBatteryRemind().getBattery() == 15);
        // class 2, id 0x15: on, 15 %, vibration 3, cycle 30
        assertArrayEquals(new byte[]{1, 15, 3, 30}, Arrays.copyOfRange(last(watch.getWritten(2, 0x15)), 4, 8));
        LowBatteryRemind saved = DataManager.getLowBatteryRemind();
        assertTrue(saved.isOpen());

        // reopened: the switch reads on, with 15 %; switched off and saved, "off" goes and stays
        BatteryLowRemindActivity again = Robolectric.buildActivity(BatteryLowRemindActivity.class).setup().get();
        Switch toggle = again.findViewById(R.id.item_battery_low_remind).findViewById(R.id.sw_selector);
        assertTrue(toggle.isChecked());
        assertEquals(View.VISIBLE, again.findViewById(R.id.view_layout).getVisibility());
        assertEquals("15%", ((TextView) again.findViewById(R.id.item_battery_low_remind_value).findViewById(R.id.tv_right)).getText().toString());
        press(again, R.id.item_battery_low_remind);
        again.findViewById(R.id.view_right).performClick();
        WatchRuns.runUntil(() -> !DataManager.getLowBatteryRemind().isOpen());
        assertEquals(0, last(watch.getWritten(2, 0x15))[4]);
        BatteryLowRemindActivity off = Robolectric.buildActivity(BatteryLowRemindActivity.class).setup().get();
        assertFalse(((Switch) off.findViewById(R.id.item_battery_low_remind).findViewById(R.id.sw_selector)).isChecked());
        assertEquals(View.GONE, off.findViewById(R.id.view_layout).getVisibility());
    }

    @Test
    @Config(instrumentedPackages = "sandbox.ReminderScreensTest.washHand")
    public void washHandReminder() {
        AntWatch watch = new AntWatch("C0:11:22:33:59:04");
        WashHandRemindActivity screen = host(watch, "ANT", WashHandRemindActivity.class);
        press(screen, R.id.item_total);
        screen.findViewById(R.id.item_remind_count).performClick();
        SettingRuns.pick(4);
        screen.findViewById(R.id.item_interval_time).performClick();
        SettingRuns.pick(29);
        screen.findViewById(R.id.view_right).performClick();
        WatchRuns.runUntil(() -> DataManager.getWashHandRemind().isOpen());
        // class 2, id 0x0D: mode, on, start hour and minute, 5 times, every 30 minutes
        byte[] sent = last(watch.getWritten(2, 0x0D));
        assertEquals(1, sent[5]);
        assertArrayEquals(new byte[]{5, 30}, Arrays.copyOfRange(sent, 8, 10));
        assertEquals(4, DataManager.getWashHandRemind().getCount());
        assertTrue(screen.isFinishing());
    }

    @Test
    @Config(instrumentedPackages = "sandbox.ReminderScreensTest.callAndSms")
    public void callAndSmsReminders() {
        AntWatch watch = new AntWatch("C0:11:22:33:59:05");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_CONTACTS",
                "android.permission.CALL_PHONE", "android.permission.READ_PHONE_STATE", "android.permission.ANSWER_PHONE_CALLS",
                "android.permission.READ_CALL_LOG", "android.permission.RECEIVE_SMS", "android.permission.READ_SMS");
        SmartMsgOff off = DataManager.getSmartMsgOff();
        off.setPhoneOff(false);
        off.setSmsOff(false);
        DataManager.setSmartMsgOff(off);
        PhoneRemindActivity phone = host(watch, "ANT", PhoneRemindActivity.class);
        int before = watch.getWritten(2, 1).size();
        press(phone, R.id.item_phone_remind);
        WatchRuns.run(1000);
        assertTrue(DataManager.getSmartMsgOff().isPhoneOff());
        // class 2, id 1 (message switches): the call bit (bit 1 of the first switch byte) on
        assertEquals(before + 1, watch.getWritten(2, 1).size());
        assertEquals(0x02, last(watch.getWritten(2, 1))[4] & 0x02);

        SmsRemindActivity sms = Robolectric.buildActivity(SmsRemindActivity.class).setup().get();
        WatchRuns.idle(300);
        press(sms, R.id.item_msg);
        assertTrue(DataManager.getSmartMsgOff().isSmsOff());
    }

    @Test
    @Config(instrumentedPackages = "sandbox.ReminderScreensTest.styles")
    public void displayStyleAndWearHand() {
        AntWatch watch = new AntWatch("C0:11:22:33:59:06");
        ShowStyleActivity show = host(watch, "ANT", ShowStyleActivity.class);
        choose(show, 1);
        WatchRuns.runUntil(() -> AppLocalData.getInstance().getShowStyle() == 1);
        // class 1, id 0x19: 1 = upright
        assertEquals(1, last(watch.getWritten(1, 0x19))[4]);

        WearStyleActivity wear = Robolectric.buildActivity(WearStyleActivity.class).setup().get();
        WatchRuns.idle(300);
        choose(wear, 0);
        WatchRuns.runUntil(() -> wear.isFinishing());
        // class 1, id 0x1B: 0 = left hand
        assertEquals(0, last(watch.getWritten(1, 0x1B))[4]);
        assertEquals(0, AppLocalData.getInstance().getWearStyle());
    }

    @Test
    public void musicPlayerChoice() {
        PackageInfo player = new PackageInfo();
        player.packageName = "com.spotify.music";
        player.applicationInfo = new ApplicationInfo();
        player.applicationInfo.packageName = player.packageName;
        player.applicationInfo.nonLocalizedLabel = "Player";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(player);
        MusicPlayActivity screen = Robolectric.buildActivity(MusicPlayActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.lv_play);
        WatchRuns.runUntil(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals(0, DataManager.getMusicPlay().getPosition());
    }

    /** The screen started by an explicit intent, as the host starts it, with the watch connected. */
    private static <T extends Activity> T host(Watch watch, String company, Class<T> screen) {
        SettingRuns.connected(watch, company, 2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        WatchRuns.idle(300);
        return activity;
    }

    /** A finger on the item's switch. */
    private static void press(Activity screen, int item) {
        Switch toggle = screen.findViewById(item).findViewById(R.id.sw_selector);
        toggle.setPressed(true);
        toggle.performClick();
        toggle.setPressed(false);
        WatchRuns.idle(100);
    }

    /** Picks the row of the style list and saves. */
    private static void choose(Activity screen, int row) {
        ListView list = screen.findViewById(R.id.listview);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        screen.findViewById(R.id.view_right).performClick();
    }

    private static byte[] last(List<byte[]> frames) {
        return frames.get(frames.size() - 1);
    }
}
