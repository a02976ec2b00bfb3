package com.veldetra.sdk.protocol;

import android.app.Application;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.veldetra.sdk.bean.ExerciseMode;
import com.veldetra.sdk.bean.RealData;
import com.veldetra.sdk.bean.SedentaryReminder;
import com.veldetra.sdk.bean.SmartClock;
import com.veldetra.sdk.bean.SportData;
import com.veldetra.sdk.bean.StepData;
import com.veldetra.sdk.bean.constans.ExerciseStateEnum;
import com.veldetra.sdk.callback.biz.CommonCallBack;
import com.veldetra.sdk.callback.impl.listener.CommonListener;
import com.veldetra.sdk.callback.impl.listener.KeyEventListener;
import com.veldetra.sdk.callback.impl.listener.RealDataListener;
import com.veldetra.sdk.callback.manager.ListenerRouter;
import com.veldetra.sdk.data.sp.SDKLocalData;
import com.veldetra.sdk.protocol.data.NewMultiPackCmd;
import com.veldetra.sdk.protocol.wrapper.DeviceSetCmdWrapper;
import com.veldetra.sdk.protocol.wrapper.MultiPackageSetCmdWrapper;
import com.veldetra.sdk.util.ByteDataConvertUtil;
import com.veldetra.sdk.util.ByteUtil;
import com.veldetra.sdk.util.MultiPackParseUtil;
import com.veldetra.sdk.util.parser.base.NewBaseMultiPackParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/**
 * Device notifications, routed as the connection routes them, reach the app as beans.
 */
@RunWith(RobolectricTestRunner.class)
// the SDK on its own, without the app that the application class starts
// and a sandbox of its own: other tests leave the SDK's singletons set up
@Config(application = Application.class, instrumentedPackages = "sandbox.EventParseTest")
public class EventParseTest {

    /** Every onResult the app would get: {group, code, data}. */
    private final List<Object[]> results = new ArrayList<>();
    private final List<Byte> keys = new ArrayList<>();

    @Before
    public void listen() {
        SDKLocalData.getInstance().init(RuntimeEnvironment.getApplication());
        ListenerRouter.from(CommonListener.class).setCallBack((CommonCallBack) (group, code, data) -> results.add(new Object[]{group, code, data}));
        ListenerRouter.from(KeyEventListener.class).setCallBack(keys::add);
        MultiPackParseUtil.getInstance().resetParam();
        NewBaseMultiPackParser.getInstance().resetParam();
    }

    @After
    public void release() {
        ListenerRouter.from(CommonListener.class).release();
        ListenerRouter.from(KeyEventListener.class).release();
        ListenerRouter.from(RealDataListener.class).release();
    }

    @Test
    public void alarmReplyGivesBackTheAlarmThatWasSet() {
        boolean[] bits = {true, false, false, true, true, true, true, true};
        byte[] set = DeviceSetCmdWrapper.setSmartClock(2, ByteUtil.booleansToInt(bits), 7, 30).getData();
        // the device answers with id | 0x80, the status at byte 4 and the set payload after it
        byte[] reply = {0x01, (byte) 0x92, 9, 0, 1, set[4], set[5], set[6], set[7]};
        SystemEventWrapper.onSystemEventCallBack(reply);

        assertEquals(1, results.size());
        assertEquals(116, results.get(0)[0]);
        assertEquals((byte) 1, results.get(0)[1]);
        SmartClock clock = (SmartClock) results.get(0)[2];
        assertEquals(2, clock.getId());
        assertEquals(7, clock.getHour());
        assertEquals(30, clock.getMinute());
        assertTrue(clock.isOpen());
        assertArrayEquals(new boolean[]{true, true, true, true, true, false, false}, clock.getRepeats());
    }

    @Test
    public void eventParsersFollowTheirFrameRules() {
        // sedentary reminder: the break window is read only when the frame is long enough for it
        SystemEventWrapper.onSystemEventCallBack(new byte[]{0x02, (byte) 0x82, 12, 0, 1, 1, 60, 2, 9, 0, 18, 0});
        SystemEventWrapper.onSystemEventCallBack(new byte[]{0x02, (byte) 0x82, 16, 0, 1, 1, 60, 2, 9, 0, 18, 0, 12, 0, 14, 0});
        SedentaryReminder shortOne = (SedentaryReminder) results.get(0)[2];
        SedentaryReminder longOne = (SedentaryReminder) results.get(1)[2];
        assertEquals(9, shortOne.getStartHour());
        assertEquals(0, shortOne.getStartDndHour());
        assertEquals(14, longOne.getEndDndHour());
        assertEquals(60, longOne.getTime());
        // one member: the work window alone
        SystemEventWrapper.onSystemEventCallBack(new byte[]{0x02, (byte) 0x82, 12, 0, 1, 1, 60, 1, 9, 0, 18, 0});
        assertEquals(18, ((SedentaryReminder) results.remove(2)[2]).getEndHour());
        // the time zone follows the status byte; a short exercise-mode frame (no function list
        // stored yet) holds only the state
        SystemEventWrapper.onSystemEventCallBack(new byte[]{0x01, (byte) 0xA2, 6, 0, 1, 8});
        SystemEventWrapper.onSystemEventCallBack(new byte[]{0x01, (byte) 0x9E, 6, 0, 1, 1});
        assertEquals(8, results.remove(2)[2]);
        assertEquals(ExerciseStateEnum.STATE_PAUSE, ((ExerciseMode) results.remove(2)[2]).getState());

        // set acknowledgements of the new multi-pack protocol: alarms 1001, weather 1003, ret 0 is success
        SystemEventWrapper.onSystemEventCallBack(new byte[]{(byte) 0xAA, 0x03, 4, 0, 1, 5, 0, 0});
        SystemEventWrapper.onSystemEventCallBack(new byte[]{(byte) 0xAA, 0x03, 4, 0, 1, 4, 0, 1});
        assertEquals(1001, results.get(2)[0]);
        assertEquals((byte) 1, results.get(2)[1]);
        assertEquals(1003, results.get(3)[0]);
        assertEquals((byte) 0, results.get(3)[1]);

        // live totals and an exercise state report
        List<RealData> live = new ArrayList<>();
        ListenerRouter.from(RealDataListener.class).setCallBack(live::add);
        SystemEventWrapper.onSystemEventCallBack(new byte[]{(byte) 0x80, (byte) 0x80, 13, 0, 1, 0x10, 0x27, 0, 0, (byte) 0xE8, 3, 50, 0});
        assertEquals(10000, live.get(0).getStep());
        assertEquals(1000, live.get(0).getDistance());
        assertEquals(50, live.get(0).getCalories());
        SystemEventWrapper.onSystemEventCallBack(new byte[]{(byte) 0x80, (byte) 0x86, 6, 0, 1, 3});
        assertEquals(Byte.valueOf((byte) 0x14), keys.get(0));

        // truncated frames are dropped: nothing posted, nothing thrown
        int before = results.size();
        SystemEventWrapper.onSystemEventCallBack(new byte[]{0x01, (byte) 0x92, 9, 0, 1, 2});
        SystemEventWrapper.onSystemEventCallBack(new byte[]{0x01, (byte) 0x92});
        SystemEventWrapper.onSystemEventCallBack(new byte[]{0x02, (byte) 0x88, 8, 0, 1});
        assertEquals(before, results.size());
    }

    @Test
    public void newMultiPackRepliesAreCheckedAndSplitIntoRecords() {
        // alarm list query reply: status, param 5, body length, count, then [record length][record] each
        byte[] body = {1, 5, 0, 11, 0, 2, 4, 1, (byte) 0x81, 6, 0, 4, 2, (byte) 0xFE, 22, 15};
        byte[] reply = new NewMultiPackCmd((byte) 0xAA, (byte) 0x04, body).getData();
        SystemEventWrapper.onSystemEventCallBack(reply);
        assertEquals(1002, results.get(0)[0]);
        List<?> clocks = (List<?>) results.get(0)[2];
        assertEquals(2, clocks.size());
        SmartClock second = (SmartClock) clocks.get(1);
        assertEquals(2, second.getId());
        assertEquals(22, second.getHour());
        assertFalse(second.isOpen());
        assertTrue(second.getRepeats()[0]);

        // health sync reply (steps): type, count, then [day][length][record] per day
        byte[] step = new byte[108];
        System.arraycopy(ByteDataConvertUtil.intToBytes(4321, 4), 0, step, 96, 4);
        byte[] health = new byte[3 + 1 + step.length];
        health[0] = 1;
        health[1] = 1;
        health[2] = 0;
        health[3] = (byte) step.length;
        System.arraycopy(step, 0, health, 4, step.length);
        SystemEventWrapper.onSystemEventCallBack(new NewMultiPackCmd((byte) 0xAA, (byte) 0x05, health).getData());
        assertEquals(1006, results.get(1)[0]);
        assertEquals(4321, ((StepData) ((List<?>) results.get(1)[2]).get(0)).getStep());

        // a frame whose check sum does not match is not parsed; a wrong length is refused
        byte[] broken = reply.clone();
        broken[broken.length - 1] ^= 1;
        SystemEventWrapper.onSystemEventCallBack(broken);
        NewBaseMultiPackParser.getInstance().resetParam();
        byte[] truncated = new NewMultiPackCmd((byte) 0xAA, (byte) 0x04, Arrays.copyOf(body, 12)).getData();
        truncated[2] = 16;
        SystemEventWrapper.onSystemEventCallBack(truncated);
        assertEquals(2, results.size());
        // a broken frame leaves the next good one readable
        SystemEventWrapper.onSystemEventCallBack(broken);
        SystemEventWrapper.onSystemEventCallBack(reply);
        assertEquals(3, results.size());
    }

    @Test
    public void multiPackSettingIsReadBackAsTheWatchReportsIt() {
        // a set frame's parameter block is laid out as the watch's 0x09 parameter report
        SmartClock set = new SmartClock();
        set.setId(3);
        set.setHour(6);
        set.setMinute(45);
        set.setOpen(true);
        set.setRepeats(new boolean[]{true, false, true, false, false, false, true});
        SmartClock off = new SmartClock();
        off.setRepeats(new boolean[7]);
        byte[] frame = MultiPackageSetCmdWrapper.setSmartClock(Arrays.asList(set, off)).getData();
        assertEquals((byte) 0x83, frame[1]);
        frame[1] = 0x09;
        SystemEventWrapper.onSystemEventCallBack(frame);

        assertEquals(1002, results.get(0)[0]);
        List<?> clocks = (List<?>) results.get(0)[2];
        assertEquals(2, clocks.size());
        SmartClock read = (SmartClock) clocks.get(0);
        assertEquals(3, read.getId());
        assertEquals(6, read.getHour());
        assertEquals(45, read.getMinute());
        assertTrue(read.isOpen());
        assertArrayEquals(set.getRepeats(), read.getRepeats());
        assertFalse(((SmartClock) clocks.get(1)).isOpen());
    }

    @Test
    public void largePackagesAreJoinedInOrder() {
        // a 32-byte sport record in three packets: 7 bytes in the first, then 16 and 9
        byte[] record = new byte[32];
        System.arraycopy(ByteDataConvertUtil.intToBytes(2024, 2), 0, record, 0, 2);
        record[2] = 3;
        record[3] = 15;
        record[5] = 8;
        record[8] = 2;
        System.arraycopy(ByteDataConvertUtil.intToBytes(2024, 2), 0, record, 16, 2);
        record[18] = 3;
        record[19] = 15;
        record[21] = 9;
        System.arraycopy(ByteDataConvertUtil.intToBytes(5000, 4), 0, record, 28, 4);
        byte[] first = new byte[20];
        first[0] = 3;
        first[1] = (byte) 0x82;
        System.arraycopy(ByteDataConvertUtil.intToBytes(32, 4), 0, first, 2, 4);
        first[7] = 4;
        first[12] = 9;
        System.arraycopy(record, 0, first, 13, 7);
        byte[] second = packet(1, Arrays.copyOfRange(record, 7, 23));
        byte[] third = packet(2, Arrays.copyOfRange(record, 23, 32));

        // a repeated packet breaks the run, which then has to start over
        SystemEventWrapper.onSystemEventCallBack(first);
        SystemEventWrapper.onSystemEventCallBack(second);
        SystemEventWrapper.onSystemEventCallBack(second);
        SystemEventWrapper.onSystemEventCallBack(third);
        assertTrue(results.isEmpty());

        SystemEventWrapper.onSystemEventCallBack(first);
        SystemEventWrapper.onSystemEventCallBack(second);
        SystemEventWrapper.onSystemEventCallBack(third);
        assertEquals(204, results.get(0)[0]);
        SportData sport = (SportData) results.get(0)[2];
        assertEquals(2, sport.getSportType());
        assertEquals(5000f, sport.getSportDistance(), 0f);
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(sport.getStartDate());
        assertEquals(Calendar.MARCH, start.get(Calendar.MONTH));
        assertEquals(3600_000L, sport.getEndDate() - sport.getStartDate());
        assertEquals(0, sport.getStartDate() % 1000);
    }

    private static byte[] packet(int index, byte[] data) {
        byte[] packet = new byte[4 + data.length];
        packet[0] = 3;
        packet[1] = (byte) 0x82;
        packet[2] = (byte) index;
        System.arraycopy(data, 0, packet, 4, data.length);
        return packet;
    }
}
