package com.rd.rdutils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;

/**
 * The byte, text and date rules the watch protocol code relies on.
 */
public class RdUtilsRulesTest {

    @Test
    public void numbersAreUnsignedBigEndianAndBitsCountFromZero() {
        assertEquals(0x02000001L, ByteUtils.byteToIntBig4(new byte[]{0x02, 0, 0, 1}));
        assertEquals(0xFFFFFFFFL, ByteUtils.byteToIntBig4(new byte[]{-1, -1, -1, -1}));
        int[] dialFrame = new int[14];
        dialFrame[10] = 0x80;
        dialFrame[13] = 0x01;
        long ids = ByteUtils.intsToIntBig4(dialFrame, 10, 4);
        assertEquals(0x80000001L, ids);
        assertTrue(StringUtils.B2b(ids, 31));
        assertFalse(StringUtils.B2b(ids, 30));
        assertTrue(StringUtils.B2b(0x800000, 23));
        assertEquals(5, StringUtils.orInt("05"));
        assertEquals(0, StringUtils.orInt("12a"));
        assertEquals(0, StringUtils.orInt(null));
    }

    @Test
    public void bytesTurnIntoTextAndBack() {
        byte[] bytes = {0x0A, (byte) 0xFF, 0x01};
        assertEquals("0A FF 01", ByteUtils.byteToString(bytes));
        assertEquals("0AFF01", ByteUtils.byteToString2(bytes));
        assertEquals("", ByteUtils.byteToString(new byte[0]));
        byte[] name = {'W', 'a', 't', 'c', 'h', 0, 0, 0};
        assertEquals("Watch", ByteUtils.hex2String(name, StandardCharsets.UTF_8).trim());
        assertEquals("V1.2", ByteUtils.hex2String("V1.2".getBytes(StandardCharsets.US_ASCII), StandardCharsets.US_ASCII));
        assertArrayEquals(new byte[]{0x41, 0, 0x62, 0}, StringUtils.getCmdList("Ab"));
        assertArrayEquals(new byte[0], StringUtils.getCmdList(null));
    }

    @Test
    public void dataIsCutIntoFramesAndJoined() {
        byte[] data = new byte[10];
        for (int i = 0; i < data.length; i++) data[i] = (byte) i;
        assertArrayEquals(new byte[]{4, 5, 6, 7}, ByteUtils.copyBytesAndCheckCode(data, 1, 4));
        assertArrayEquals(new byte[]{8, 9}, ByteUtils.copyBytesAndCheckCode(data, 2, 4));
        assertNull(ByteUtils.copyBytesAndCheckCode(data, 3, 4));

        List<byte[]> pieces = RDUtils.splitByteArr(data, 4);
        assertEquals(3, pieces.size());
        assertArrayEquals(new byte[]{8, 9}, pieces.get(2));
        byte[] joined = new byte[0];
        for (byte[] piece : pieces) joined = ByteUtils.arrayCat(joined, piece);
        assertArrayEquals(data, joined);
        assertTrue(RDUtils.splitByteArr(new byte[0], 4).isEmpty());

        byte[] header = {0, 3, 0, 2};
        assertArrayEquals(new byte[]{0, 3, 0, 2, 8, 9}, ByteUtils.arrayCat(header, pieces.get(2)));
        assertArrayEquals(header, ByteUtils.arrayCat(header, null));
    }

    @Test
    public void macAddOneCarriesAndLeavesBadInputAlone() {
        assertEquals("11:22:33:44:55:67", StringUtils.getMacAddOne("11:22:33:44:55:66"));
        assertEquals("11:22:33:44:56:00", StringUtils.getMacAddOne("11:22:33:44:55:ff"));
        assertEquals("00:00:00:00:00:00", StringUtils.getMacAddOne("FF:FF:FF:FF:FF:FF"));
        assertEquals("11:22:33:44:55", StringUtils.getMacAddOne("11:22:33:44:55"));
        assertEquals("", StringUtils.getMacAddOne(""));
    }

    @Test
    public void datesRoundTripInLocalTime() {
        long millis = DateUtils.Time2Long("2024-06-15 07:05:03");
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(2024, Calendar.JUNE, 15, 7, 5, 3);
        assertEquals(calendar.getTimeInMillis(), millis);
        assertEquals("2024-06-15", DateUtils.long2YMD(millis));
        assertEquals("07:05:03", DateUtils.long2HMS(millis));

        String[] ymd = DateUtils.long2YMD(millis + 999).split("-");
        String[] hms = DateUtils.long2HMS(millis + 999).split(":");
        assertEquals(24, StringUtils.orInt(ymd[0]) - 2000);
        assertEquals(6, StringUtils.orInt(ymd[1]));
        assertEquals(3, StringUtils.orInt(hms[2]));
        assertEquals(0, DateUtils.getNowCurrentTime2s() % 1000);
        assertEquals(0, DateUtils.Time2Long("15/06/2024 07:05"));
    }
}
