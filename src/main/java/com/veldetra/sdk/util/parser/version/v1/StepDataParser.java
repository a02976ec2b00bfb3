/*
 * Decodes a finished multi-packet step transfer into StepData and posts it under SYNC_STEP, or
 * posts null for an empty result. parseStep reads 48 two-byte values from bytes 0 to 95 as
 * details. It then reads total steps, calories and distance as four-byte values at offsets 96, 100
 * and 104, using 108 bytes in all.
 */
package com.veldetra.sdk.util.parser.version.v1;

import com.veldetra.sdk.bean.StepData;
import com.veldetra.sdk.callback.impl.poster.CommonPoster;
import com.veldetra.sdk.callback.manager.EventPoster;
import com.veldetra.sdk.config.CmdConstant;
import com.veldetra.sdk.util.ByteDataConvertUtil;
import com.veldetra.sdk.util.LogUtil;
import com.veldetra.sdk.util.parser.base.BaseMultiPackParser;
import com.veldetra.sdk.util.parser.imp.IMultiPackParser;

public class StepDataParser implements IMultiPackParser {

    @Override
    public void onParseFinished(BaseMultiPackParser.Result result) {
        if (result.isEmpty()) {
            EventPoster.from(CommonPoster.class).onResult(CmdConstant.SYNC_STEP, (byte) 1, null);
        } else {
            parseStep(result.getData());
        }
    }

    public void parseStep(byte[] data) {
        int[] details = new int[48];
        // Entry i sits at offset i * 2, so entry 47 occupies bytes 94 and 95, just before the
        // totals at 96.
        for (int i = 0; i < 48 ; i++) {
            details[i] = ByteDataConvertUtil.bytesToInt(data, i * 2, 2);
        }

        // The step total is taken from the payload as sent, not summed from details.
        int step = ByteDataConvertUtil.bytesToInt(data, 96, 4);
        int calories = ByteDataConvertUtil.bytesToInt(data, 100, 4);
        int distance = ByteDataConvertUtil.bytesToInt(data, 104, 4);

        StepData stepData = new StepData();
        stepData.setStep(step);
        stepData.setCalories(calories);
        stepData.setDistance(distance);
        stepData.setDetails(details);
        LogUtil.d("BaseMultiPackParser: 解析步数数据，data.toString() = " + stepData.toString());

        EventPoster.from(CommonPoster.class).onResult(CmdConstant.SYNC_STEP, (byte) 1, stepData);
    }
}
