package com.veldetra.sdk.manager.multi;

import com.veldetra.sdk.bean.SmartClock;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets the smart clock list (0x83, paramId 5; the set-ack is result 1001).
 */
public class SmartClockMultiPackage extends BaseMultiPackage {
    private static final int PARAM_ID = 5;
    private final List<SmartClock> clocks;

    public SmartClockMultiPackage(List<SmartClock> clocks) {
        this.clocks = clocks;
    }

    @Override
    public byte[] getData() {
        // Each clock as the 0x09 report reads it: [id][repeat bits 7..1, open bit 0][hour][minute]
        List<byte[]> items = new ArrayList<>();
        for (SmartClock clock : clocks) {
            int bits = clock.isOpen() ? 1 : 0;
            boolean[] repeats = clock.getRepeats();
            for (int j = 0; j < 7; j++) {
                if (repeats[j]) {
                    bits |= 1 << (7 - j);
                }
            }
            items.add(new byte[]{(byte) clock.getId(), (byte) bits, (byte) clock.getHour(), (byte) clock.getMinute()});
        }
        return singleParam(PARAM_ID, listValue(items));
    }
}
