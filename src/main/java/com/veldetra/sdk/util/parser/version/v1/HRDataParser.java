/*
 * Turns a completed multi-packet heart-rate transfer into an HRData summary and posts it through
 * CommonPoster under SYNC_HR. onParseFinished is the entry point: an empty result posts null data,
 * and any other result hands its bytes to parseHR. parseHR reads up to 288 one-byte readings,
 * keeps the values from 1 to 254, and derives max, min and an integer average from them.
 */
package com.veldetra.sdk.util.parser.version.v1;

import com.veldetra.sdk.bean.HRData;
import com.veldetra.sdk.callback.impl.poster.CommonPoster;
import com.veldetra.sdk.callback.manager.EventPoster;
import com.veldetra.sdk.config.CmdConstant;
import com.veldetra.sdk.util.ByteDataConvertUtil;
import com.veldetra.sdk.util.LogUtil;
import com.veldetra.sdk.util.parser.base.BaseMultiPackParser;
import com.veldetra.sdk.util.parser.imp.IMultiPackParser;

public class HRDataParser implements IMultiPackParser {

    @Override
    public void onParseFinished(BaseMultiPackParser.Result result) {
        // An empty result still posts code 1 with null data, so listeners learn the sync finished
        // with nothing in it.
        if (result.isEmpty()) {
            EventPoster.from(CommonPoster.class).onResult(CmdConstant.SYNC_HR, (byte) 1, null);
        } else {
            parseHR(result.getData());
        }
    }

    public void parseHR(byte[] data) {
        // These are sentinels: if either survives the loop, no reading was valid and 0 is reported
        // instead.
        int max = Integer.MIN_VALUE, min = Integer.MAX_VALUE;
        int[] details = new int[288];
        int totalHR = 0, validCont = 0;
        final int length = 288;
        // Reads at most 288 bytes. A shorter payload leaves the remaining slots at 0, and bytes
        // past 288 are ignored.
        for (int i = 0; i < length && i < data.length; i++) {
            int hr = ByteDataConvertUtil.bytesToInt(data, i, 1);
            // A 0 or 255 counts as no reading: it stays 0 in details and is left out of the total,
            // count, max and min.
            if (hr < 255 && hr > 0) {
                details[i] = hr;
                totalHR += hr;
                validCont++;
                if (hr > max) max = hr;
                if (hr < min) min = hr;
            }
        }
        // Integer division truncates, so readings 70 and 71 give 141 / 2 = 70. With no valid
        // reading the average is 0, which avoids dividing by zero.
        int avg = validCont > 0 ? totalHR / validCont : 0;
        HRData hrData = new HRData();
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
        hrData.setDetails(details);
        LogUtil.d("BaseMultiPackParser: 解析心率数据，data.toString() = " + hrData.toString());
        EventPoster.from(CommonPoster.class).onResult(CmdConstant.SYNC_HR, (byte) 1, hrData);
    }
}
