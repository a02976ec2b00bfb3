package com.rd.rdnordic.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rd.rdnordic.bean.agreement.NordicBatteryBean;
import com.rd.rdnordic.bean.agreement.NordicBean;
import com.rd.rdnordic.bean.agreement.NordicFileStartBean;
import com.rd.rdnordic.bean.agreement.NordicStepPartBean;
import com.rd.rdnordic.bean.other.NordicWatchPushBean;
import com.rd.rdnordic.bean.type.NordicBeanEnum;
import com.rd.rdnordic.listener.BleAgmListener;
import com.rd.rdnordic.listener.RDWatchPushFileListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * DataAnalyzer's framing: the CRC check, frames across notifications, messages across frames
 * and the answers to pushes.
 */
public class DataAnalyzerTest {
    private final List<NordicBean> heard = new ArrayList<>();
    private final DataAnalyzer analyzer = new DataAnalyzer(null, new BleAgmListener() {
        @Override
        public void onAgmReceive(NordicBean nordicBean) {
            heard.add(nordicBean);
        }

        @Override
        public void onConnectChange(int state) {
        }

        @Override
        public void setSuspendReConnect(boolean isSuspend) {
        }

        @Override
        public void setSuspendReConnect(boolean isSuspend, boolean authDisconnect) {
        }
    });

    @Test
    public void mistakesAreDroppedAndReadingGoesOn() {
        byte[] badCrc = frame(0x40, 0x04, 0x0B, 10);
        badCrc[3]++;
        byte[][] mistakes = {
                badCrc,
                // cut short: says 3 data bytes, brings 2
                Arrays.copyOf(frame(0x40, 0x04, 0x0B, 20), 8),
                // not even a whole header
                {(byte) 0xED, 0x40},
                // longer than any frame may be
                {(byte) 0xED, 0x40, 0x00, 0x00, 0x03, 0x00, 0x04, 0x0B},
                // noise that is no frame
                {0x01, 0x02, 0x03},
        };
        int level = 50;
        for (byte[] mistake : mistakes) {
            assertEquals(NordicBeanEnum.NordicBean, analyzer.parseData(mistake).getBeanEnum());
            NordicBean next = analyzer.parseData(frame(0x40, 0x04, 0x0B, level));
            assertEquals(level++, ((NordicBatteryBean) next).getBattery());
        }
        // noise in front of a frame in the same notification is skipped
        byte[] noisy = concat(new byte[]{0x00, 0x11}, frame(0x40, 0x04, 0x0B, 99));
        assertEquals(99, ((NordicBatteryBean) analyzer.parseData(noisy)).getBattery());
        assertTrue(heard.isEmpty());
    }

    @Test
    public void framesAndMessagesAreJoined() {
        // one frame in two notifications
        byte[] battery = frame(0x40, 0x04, 0x0B, 64);
        assertEquals(NordicBeanEnum.NordicBean, analyzer.parseData(Arrays.copyOf(battery, 4)).getBeanEnum());
        assertEquals(64, ((NordicBatteryBean) analyzer.parseData(Arrays.copyOfRange(battery, 4, battery.length))).getBattery());

        // a steps part in two frames (more flag on the first), with a battery frame between them
        int[] first = {0x0A, 0x03, 0, 1, 0, 1, 24, 3, 9, 8, 0, 0, 0, 100, 0, 70, 0, 30};
        int[] second = {0x0A, 0x03, 24, 3, 9, 9, 0, 0, 0, 200, 0, 140, 0, 60};
        assertEquals(NordicBeanEnum.NordicBean, analyzer.parseData(frame(0xC0, first)).getBeanEnum());
        assertEquals(NordicBeanEnum.Battery, analyzer.parseData(frame(0x40, 0x04, 0x0B, 63)).getBeanEnum());
        NordicStepPartBean steps = (NordicStepPartBean) analyzer.parseData(frame(0x40, second));
        assertEquals(1, steps.getMax());
        assertEquals(2, steps.getList().size());
        assertEquals(100, steps.getList().get(0).getStep());
        assertEquals(200, steps.getList().get(1).getStep());
        assertEquals(6.0f, steps.getList().get(1).getCalorie(), 0.001f);

        // two frames in one notification: the first goes to the listener, the last is returned
        NordicBean last = analyzer.parseData(concat(frame(0x40, 0x04, 0x0B, 1), frame(0x40, 0x04, 0x0B, 2)));
        assertEquals(1, heard.size());
        assertEquals(1, ((NordicBatteryBean) heard.get(0)).getBattery());
        assertEquals(2, ((NordicBatteryBean) last).getBattery());
    }

    @Test
    public void pushAnswersGoToThePushListener() {
        List<Object> answers = new ArrayList<>();
        analyzer.setWatchPushFileListener(new RDWatchPushFileListener() {
            @Override
            public void onWatchPushDataStart(NordicFileStartBean bean) {
                answers.add(bean);
            }

            @Override
            public void onWatchPushData(NordicWatchPushBean bean) {
                answers.add(bean);
            }
        });
        NordicBean start = analyzer.parseData(frame(0x40, 0x03, 0x44, 1, 0));
        analyzer.parseData(frame(0x40, 0x03, 0x45, 0xFF, 0xFF, 0xFF, 0xFD));
        analyzer.cancelWatchPushFileListener();
        analyzer.parseData(frame(0x40, 0x03, 0x45, 0xFF, 0xFF, 0xFF, 0xFF));

        assertEquals(2, answers.size());
        assertTrue(answers.get(0) == start && ((NordicFileStartBean) start).isReverse());
        NordicWatchPushBean ack = (NordicWatchPushBean) answers.get(1);
        assertEquals(0xFFFF, ack.getIndex());
        assertEquals(0xFFFD, ack.getReceivedIndex());
    }

    /**
     * A frame as the watch sends it: head, flags, 0, CRC-8 of data, length, data.
     */
    static byte[] frame(int flags, int... data) {
        byte[] bytes = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            bytes[i] = (byte) data[i];
        }
        byte[] header = {(byte) 0xED, (byte) flags, 0, (byte) ProtocolCodes.computeChecksum(bytes),
                (byte) (bytes.length >> 8), (byte) bytes.length};
        return concat(header, bytes);
    }

    private static byte[] concat(byte[] first, byte[] second) {
        byte[] joined = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, joined, first.length, second.length);
        return joined;
    }
}
