package com.veldetra.sdk.protocol.wrapper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.veldetra.sdk.bean.Contact;
import com.veldetra.sdk.bean.SmartClock;
import com.veldetra.sdk.bean.StepData;
import com.veldetra.sdk.bean.constans.LedFunction;
import com.veldetra.sdk.bean.constans.MessageEnum;
import com.veldetra.sdk.protocol.data.ContactCmd;
import com.veldetra.sdk.protocol.data.MessageCmd;
import com.veldetra.sdk.protocol.data.NewMultiPackCmd;
import com.veldetra.sdk.protocol.data.PhoneCmd;
import com.veldetra.sdk.util.ByteDataConvertUtil;
import com.veldetra.sdk.util.ByteUtil;
import com.veldetra.sdk.util.CrcUtil;
import com.veldetra.sdk.util.parser.version.v2.SmartClockParser;
import com.veldetra.sdk.util.parser.version.v2.StepDataParser;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * The frames the command builders write and the records the data parsers read.
 */
public class CmdFrameTest {

    @Test
    public void alarmFrameReadsBackAsTheSameAlarm() {
        // repeat byte as BLEManager.setSmartClock packs it: switch at bit 0, repeats[i] at bit 7 - i
        boolean[] repeats = {true, true, true, true, true, false, false};
        boolean[] bits = new boolean[8];
        bits[0] = true;
        for (int i = 0; i < repeats.length; i++) {
            bits[7 - i] = repeats[i];
        }
        int repeat = ByteUtil.booleansToInt(bits);

        byte[] frame = DeviceSetCmdWrapper.setSmartClock(2, repeat, 7, 30).getData();
        assertArrayEquals(new byte[]{0x01, 0x13, 8, 0, 2, (byte) 0xF9, 7, 30}, frame);

        SmartClock clock = new SmartClockParser(false, -1).parseToData(Arrays.copyOfRange(frame, 4, 8));
        assertEquals(2, clock.getId());
        assertEquals(7, clock.getHour());
        assertEquals(30, clock.getMinute());
        assertTrue(clock.isOpen());
        assertTrue(Arrays.equals(repeats, clock.getRepeats()));
    }

    @Test
    public void stepRecordReadsLittleEndianTotalsAndHalfHours() {
        byte[] record = new byte[108];
        System.arraycopy(ByteDataConvertUtil.intToBytes(1000, 2), 0, record, 2, 2);
        System.arraycopy(ByteDataConvertUtil.intToBytes(70000, 4), 0, record, 96, 4);
        System.arraycopy(ByteDataConvertUtil.intToBytes(321, 4), 0, record, 100, 4);
        System.arraycopy(ByteDataConvertUtil.intToBytes(8765, 4), 0, record, 104, 4);

        StepData data = new StepDataParser(false, 3).parseToData(record);
        assertEquals(48, data.getDetails().length);
        assertEquals(1000, data.getDetails()[1]);
        assertEquals(70000, data.getStep());
        assertEquals(321, data.getCalories());
        assertEquals(8765, data.getDistance());
        assertEquals(3, data.getDay());
    }

    @Test
    public void plainFramesCountTheirWholeLength() {
        // queries and actions carry only the header
        assertArrayEquals(new byte[]{0x01, 0x00, 4, 0}, DeviceSetCmdWrapper.getPersonInfo().getData());
        assertArrayEquals(new byte[]{0x01, 0x0b, 4, 0}, DeviceSetCmdWrapper.findDevice().getData());
        // the LED query keeps that header and adds the function selector
        assertArrayEquals(new byte[]{0x02, 0x16, 4, 0, 0}, DeviceReminderCmdWrapper.getLedSetting(LedFunction.BATTERY_HINT).getData());
        // a 4-byte goal, little-endian
        assertArrayEquals(new byte[]{0x01, 0x17, 8, 0, 0x10, 0x27, 0, 0}, DeviceSetCmdWrapper.setTarget(10000).getData());
        byte[] time = DeviceInfoCmdWrapper.setDeviceTime(2024, 5, 6, 7, 8, 9).getData();
        assertArrayEquals(new byte[]{0x00, 0x09, 11, 0, 20, 24, 5, 6, 7, 8, 9}, time);
    }

    @Test
    public void otaAndNewMultiPackFramesEndWithTheirCrc() {
        byte[] status = OtaCmdWrapper.upgradeStatus().getData();
        assertEquals(status.length, status[2]);
        byte[] data = OtaCmdWrapper.upgradeData(new byte[20]).getData();
        assertEquals(data.length, ByteDataConvertUtil.bytesToInt(data, 2, 2));
        assertArrayEquals(CrcUtil.getCrc16(Arrays.copyOf(data, 24)), Arrays.copyOfRange(data, 24, 26));
        // upgrade data keeps its id for the queue's direct write
        assertEquals(4, OtaCmdWrapper.upgradeData(new byte[1]).getCmdId());

        byte[] frame = new NewMultiPackCmd((byte) 0xAA, (byte) 0x84, new byte[]{1, 5, 0}).getData();
        assertArrayEquals(new byte[]{(byte) 0xAA, (byte) 0x84, 3, 0, 1, 5, 0}, Arrays.copyOf(frame, 7));
        assertArrayEquals(CrcUtil.getCrc16(Arrays.copyOf(frame, 7)), Arrays.copyOfRange(frame, 7, 9));
        // CRC-16/MODBUS, low byte first
        assertArrayEquals(new byte[]{0x37, 0x4B}, CrcUtil.getCrc16("123456789".getBytes(StandardCharsets.US_ASCII)));
    }

    @Test
    public void longPayloadsGoOutAsNumberedPackets() {
        String text = "Hello from the phone";
        List<byte[]> packets = new MessageCmd(text, MessageEnum.TYPE_WECHAT).getMultiPackData();
        assertEquals(2, packets.size());
        byte[] first = packets.get(0);
        byte[] second = packets.get(1);
        assertArrayEquals(new byte[]{0x02, 0x11, 20, 0, 0, 0, 0, 3}, Arrays.copyOf(first, 8));
        assertEquals(13, first[12]);
        assertArrayEquals(new byte[]{0x02, 0x11, 1, 0}, Arrays.copyOf(second, 4));
        String sent = new String(Arrays.copyOfRange(first, 13, first.length), StandardCharsets.UTF_8)
                + new String(Arrays.copyOfRange(second, 4, second.length), StandardCharsets.UTF_8);
        assertEquals(text, sent);

        List<byte[]> call = new PhoneCmd("Ann").getMultiPackData();
        assertEquals(1, call.size());
        assertEquals(MessageEnum.TYPE_PHONE.getValue(), call.get(0)[7]);
        assertEquals(3, call.get(0)[12]);

        Contact contact = new Contact();
        contact.setName("Bo");
        contact.setPhoneNumber("12");
        byte[] book = new ContactCmd(Collections.singletonList(contact)).getData();
        assertArrayEquals(new byte[]{0x02, 0x13}, Arrays.copyOf(book, 2));
        assertArrayEquals(new byte[]{1, 2, 'B', 'o', 2, '1', '2'}, Arrays.copyOfRange(book, 13, 20));
    }
}
