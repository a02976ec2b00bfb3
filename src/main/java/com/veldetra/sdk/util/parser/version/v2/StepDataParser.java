package com.veldetra.sdk.util.parser.version.v2;

import com.veldetra.sdk.bean.StepData;
import com.veldetra.sdk.config.CmdConstant;
import com.veldetra.sdk.util.ByteDataConvertUtil;

/**
 * One day of steps in the layout of the callback-based step parser, returned tagged with the day.
 */
public class StepDataParser extends DataParser<StepData> {

    public StepDataParser(boolean push, int day) {
        super(CmdConstant.SYNC_STEP, push, day);
    }

    /**
     * Expects 108 bytes: 48 two-byte half-hour counts in bytes 0-95, then the 4-byte step, calorie
     * and distance totals at 96, 100 and 104.
     */
    @Override
    public StepData parseToData(byte[] data) {
        int[] details = new int[48];
        for (int i = 0; i < details.length; i++) {
            details[i] = ByteDataConvertUtil.bytesToInt(data, i * 2, 2);
        }
        StepData stepData = new StepData();
        stepData.setDetails(details);
        stepData.setStep(ByteDataConvertUtil.bytesToInt(data, 96, 4));
        stepData.setCalories(ByteDataConvertUtil.bytesToInt(data, 100, 4));
        stepData.setDistance(ByteDataConvertUtil.bytesToInt(data, 104, 4));
        stepData.setDay(day);
        return stepData;
    }
}
