/*
 * Version-2 sleep parser for SYNC_SLEEP, returning SleepData tagged with day and leaving posting
 * to DataParser.autoParse. Each byte unpacks into four 2-bit states in a 1440-slot array. The
 * sleep span runs from the first state 1 or 2 to the last state 0, 1 or 2. Light counts state 1,
 * deep counts state 2, and awake is whatever else lies in the span. Slot h maps to (720 + h) %
 * 1440, and the span is run-length encoded into items.
 */
package com.veldetra.sdk.util.parser.version.v2;

import com.veldetra.sdk.BuildConfig;
import com.veldetra.sdk.bean.SleepData;
import com.veldetra.sdk.config.CmdConstant;
import com.veldetra.sdk.util.ByteDataConvertUtil;
import com.veldetra.sdk.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class SleepDataParser extends DataParser<SleepData> {

    public SleepDataParser(boolean push) {
        super(CmdConstant.SYNC_SLEEP, push);
    }

    public SleepDataParser(boolean push, int day) {
        super(CmdConstant.SYNC_SLEEP, push, day);
    }

    @Override
    public SleepData parseToData(byte[] data) {
        int min = 1440;
        // 360 bytes fill the array. A shorter payload leaves the remaining slots at 0.
        int[] sleep = new int[min];
        int index = 0;
        // each byte holds four 2-bit sleep states
        for (byte b : data) {
            // At index 360 the highest slot would be 1443, so the loop stops there and every later
            // byte is dropped.
            if (index * 4 + 3 >= min) {
                break;
            }
            sleep[index * 4] = ByteDataConvertUtil.getBitByByte(b, 0, 1);
            sleep[index * 4 + 1] = ByteDataConvertUtil.getBitByByte(b, 2, 3);
            sleep[index * 4 + 2] = ByteDataConvertUtil.getBitByByte(b, 4, 5);
            sleep[index * 4 + 3] = ByteDataConvertUtil.getBitByByte(b, 6, 7);
            index++;
        }

        int startIndex = -1;
        int endIndex = -1;
        boolean hasStarted = false;
        int deep = 0;
        int light = 0;
        for (int h = 0; h < min; h++) {
            int m = sleep[h];
            // State 3 is ignored for start, end and counts. Inside the span it still adds to
            // awake.
            if (m == 3) {
                continue;
            }
            // Leading 0 slots are skipped, so sleep begins only at a light or deep slot.
            if (!hasStarted) {
                if (m == 1 || m == 2) {
                    hasStarted = true;
                } else {
                    continue;
                }
            }
            if (startIndex == -1) {
                startIndex = h;
            }

            // Any non-3 state after the start moves endIndex, so trailing 0 slots lengthen the
            // span and trailing 3 slots do not.
            switch (m) {
                case 0:
                    endIndex = h;
                    break;
                case 1:
                    light++;
                    endIndex = h;
                    break;
                case 2:
                    deep++;
                    endIndex = h;
                    break;
            }
        }
        // The span length minus light and deep slots gives awake. For example, states 2,2,0,1 at
        // slots 100 to 103 give 103 - 100 - 1 - 2 + 1 = 1. The indexes are either both -1 or both
        // set.
        int awake = (endIndex == -1 && startIndex == -1) ? 0 : endIndex - startIndex - light - deep + 1;
        if (BuildConfig.DEBUG) {
            LogUtil.d("BaseMultiPackParser: 调试睡眠数据，startIndex = " + startIndex
                    + "，endIndex = " + endIndex + "，light = " + light + "，deep = " + deep
                    + "，awake = " + awake);
        }

        // Without a light or deep slot, only zero counts and the day are set.
        SleepData sleepData = new SleepData();
        sleepData.setDeep(deep);
        sleepData.setLight(light);
        sleepData.setAwake(awake);

        if (endIndex != -1 && startIndex != -1) {
            int distance = endIndex - startIndex;
            // Inclusive copy from startIndex to endIndex, so the length is distance + 1.
            int[] details = new int[distance + 1];
            System.arraycopy(sleep, startIndex, details, 0, distance + 1);
            for (int i = 0; i < details.length; i++) {
                // State 3 is reported as 0, and since this runs before encoding, such slots join
                // adjacent 0 runs in items.
                if (details[i] == 3) {
                    details[i] = 0;
                }
            }
            sleepData.setDetails(details);

            // startIndex 700 gives 1420, and startIndex 730 gives 1450 % 1440 = 10.
            int startTime = 720 + startIndex;
            startTime = startTime % 1440;
            sleepData.setStartTime(startTime);

            int endTime = 720 + endIndex;
            endTime = endTime % 1440;
            sleepData.setEndTime(endTime);

            // Run-length encodes details, e.g. [1,1,2,0] gives (1,2), (2,1), (0,1); runLength
            // starts at 0 because the first element matches itself.
            int lastState = details[0];
            int runLength = 0;
            List<SleepData.Item> items = new ArrayList<>();
            for (int i = 0; i < details.length; i++) {
                int state = details[i];

                if (state == lastState) {
                    runLength++;
                } else {
                    SleepData.Item item = new SleepData.Item();
                    item.setState(lastState);
                    item.setTime(runLength);
                    items.add(item);
                    lastState = state;
                    runLength = 1;
                }

                // The last run has no following state change to close it, so it is added on the
                // final element. Details always has at least one element here.
                if (i == details.length - 1) {
                    SleepData.Item item = new SleepData.Item();
                    item.setState(lastState);
                    item.setTime(runLength);
                    items.add(item);
                }
            }
            sleepData.setItems(items);
            LogUtil.d("BaseMultiPackParser: 解析睡眠数据，data.toString() = " + sleepData.toString());
        }
        // Set even when no span was found, so the result always carries the requested day, or -1
        // by default.
        sleepData.setDay(day);
        return sleepData;
    }
}
