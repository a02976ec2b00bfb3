package com.veldetra.sdk.util.parser.version.v2;

import com.veldetra.sdk.bean.SmartClock;
import com.veldetra.sdk.config.CmdConstant;
import com.veldetra.sdk.util.ByteDataConvertUtil;

/**
 * One alarm record of the alarm list: [id][repeat byte][hour][minute], the repeat byte holding
 * the seven repeat days in bits 7..1 and the switch in bit 0.
 */
public class SmartClockParser extends DataParser<SmartClock> {

    public SmartClockParser(boolean push, int day) {
        super(CmdConstant.Multi.GET_SMART_CLOCK, push, day);
    }

    @Override
    public SmartClock parseToData(byte[] data) {
        SmartClock smartClock = new SmartClock();
        smartClock.setId(ByteDataConvertUtil.bytesToInt(data, 0, 1));
        boolean[] repeats = new boolean[7];
        for (int i = 0; i < repeats.length; i++) {
            repeats[i] = ByteDataConvertUtil.getBit(data[1], 7 - i) == 1;
        }
        smartClock.setRepeats(repeats);
        smartClock.setOpen(ByteDataConvertUtil.getBit(data[1], 0) == 1);
        smartClock.setHour(ByteDataConvertUtil.bytesToInt(data, 2, 1));
        smartClock.setMinute(ByteDataConvertUtil.bytesToInt(data, 3, 1));
        return smartClock;
    }
}
