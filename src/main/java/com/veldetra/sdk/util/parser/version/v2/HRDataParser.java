/*
 * Version-2 heart-rate parser for SYNC_HR. parseToData reads up to 288 one-byte readings and keeps
 * those from 1 to 254. It returns HRData with max, min, a truncated average, the day and a
 * 288-slot details array. Posting is left to DataParser.autoParse.
 */
package com.veldetra.sdk.util.parser.version.v2;

import com.veldetra.sdk.bean.HRData;
import com.veldetra.sdk.config.CmdConstant;
import com.veldetra.sdk.util.ByteDataConvertUtil;

public class HRDataParser extends DataParser<HRData> {
    public HRDataParser(boolean push) {
        super(CmdConstant.SYNC_HR, push);
    }

    public HRDataParser(boolean push, int day) {
        super(CmdConstant.SYNC_HR, push, day);
    }

    @Override
    public HRData parseToData(byte[] data) {
        int max = Integer.MIN_VALUE, min = Integer.MAX_VALUE;
        int[] details = new int[288];
        int beats = 0;
        int validCont = 0;
        final int length = 288;
        // A shorter payload leaves trailing slots at 0, and bytes past 288 are ignored.
        for (int i = 0; i < length && i < data.length; i++) {
            int beat = ByteDataConvertUtil.bytesToInt(data, i, 1);
            // A 0 or 255 counts as no reading and stays 0 in details.
            if (beat < 255 && beat > 0) {
                details[i] = beat;
                validCont++;
                beats += beat;
                if (beat > max) {
                    max = beat;
                }

                if (beat < min) {
                    min = beat;
                }
            }
        }

        // Readings 60, 61 and 63 give 184 / 3 = 61. With no valid reading the average is 0 rather
        // than a division by zero.
        int avg = validCont > 0 ? beats / validCont : 0;
        HRData hrData = new HRData();
        // A sentinel that was never replaced means no valid reading, which is reported as 0.
        if (max == Integer.MIN_VALUE) {
            hrData.setMax(0);
        } else {
            hrData.setMax(max);
        }

        if (min == Integer.MAX_VALUE) {
            hrData.setMin(0);
        } else {
            hrData.setMin(min);
        }
        hrData.setAvg(avg);
        hrData.setDay(day);
        hrData.setDetails(details);
        return hrData;
    }
}
