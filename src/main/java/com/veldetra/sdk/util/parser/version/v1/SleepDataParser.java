/*
 * Decodes a completed multi-packet sleep transfer into SleepData and posts it under SYNC_SLEEP, or
 * posts null when the result is empty. parseSleep unpacks 2-bit states into a 1440-slot array. It
 * then finds the span from the first state 1 or 2 to the last state 0, 1 or 2, counting state 1 as
 * light and state 2 as deep. The rest of the span is counted as awake. Slot h becomes a time value
 * of (720 + h) % 1440, and the span is also run-length encoded into items.
 */
package com.veldetra.sdk.util.parser.version.v1;

import com.veldetra.sdk.BuildConfig;
import com.veldetra.sdk.bean.SleepData;
import com.veldetra.sdk.callback.impl.poster.CommonPoster;
import com.veldetra.sdk.callback.manager.EventPoster;
import com.veldetra.sdk.config.CmdConstant;
import com.veldetra.sdk.util.ByteDataConvertUtil;
import com.veldetra.sdk.util.LogUtil;
import com.veldetra.sdk.util.parser.base.BaseMultiPackParser;
import com.veldetra.sdk.util.parser.imp.IMultiPackParser;

import java.util.ArrayList;
import java.util.List;

public class SleepDataParser implements IMultiPackParser {

    @Override
    public void onParseFinished(BaseMultiPackParser.Result result) {
        if (result.isEmpty()) {
            EventPoster.from(CommonPoster.class).onResult(CmdConstant.SYNC_SLEEP, (byte) 1, null);
        } else {
            parseSleep(result.getData());
        }
    }

    public void parseSleep(byte[] data) {
        int min = 1440;
        // Four slots per byte means 360 bytes fill the array. A shorter payload leaves the later
        // slots at 0.
        int[] sleep = new int[min];
        int index = 0;
        // each byte holds four 2-bit sleep states
        for (byte b : data) {
            // Stops before a write would pass slot 1439. At index 359 the highest slot is 1439,
            // and at index 360 it would be 1443, so every byte after the 360th is dropped.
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
            // State 3 never starts the span, never moves endIndex and is not counted. If it lies
            // inside the span, it still ends up in awake.
            if (m == 3) {
                continue;
            }
            // Leading 0 slots are skipped, so the span begins only at the first light or deep
            // slot.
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

            // Every non-3 state after the start moves endIndex. Trailing 0 slots therefore extend
            // the span, while trailing 3 slots do not.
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
        // Awake is the span length minus light and deep, so it covers both the 0 and the 3 slots
        // inside the span. For example, states 1,0,3,2 at slots 10 to 13 give 13 - 10 - 1 - 1 + 1
        // = 2. Both indexes are set together or both stay -1.
        int awake = (endIndex == -1 && startIndex == -1) ? 0 : endIndex - startIndex - light - deep + 1;
        if (BuildConfig.DEBUG) {
            LogUtil.d("BaseMultiPackParser: 调试睡眠数据，startIndex = " + startIndex
                    + "，endIndex = " + endIndex + "，light = " + light + "，deep = " + deep
                    + "，awake = " + awake);
        }

        // When no light or deep slot exists, deep, light and awake are all 0, and details, times
        // and items are not set.
        SleepData sleepData = new SleepData();
        sleepData.setDeep(deep);
        sleepData.setLight(light);
        sleepData.setAwake(awake);

        if (endIndex != -1 && startIndex != -1) {
            int distance = endIndex - startIndex;
            // Covers startIndex through endIndex inclusive, hence distance + 1 elements.
            int[] details = new int[distance + 1];
            System.arraycopy(sleep, startIndex, details, 0, distance + 1);
            for (int i = 0; i < details.length; i++) {
                // Details use only 0, 1 and 2. Because this runs before encoding, a 3 merges into
                // neighbouring 0 runs in items.
                if (details[i] == 3) {
                    details[i] = 0;
                }
            }
            sleepData.setDetails(details);

            // startIndex 600 gives 1320, while startIndex 800 gives 1520 % 1440 = 80, wrapping
            // past 1440.
            int startTime = 720 + startIndex;
            startTime = startTime % 1440;
            sleepData.setStartTime(startTime);

            int endTime = 720 + endIndex;
            endTime = endTime % 1440;
            sleepData.setEndTime(endTime);

            // Run-length encodes details; starting with runLength at 0 makes the first element
            // count as 1. Example: [1,1,2,0] gives (1,2), (2,1), (0,1).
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

                // The final run is never closed by a state change, so it is added on the last
                // element. Details is never empty here, so this runs exactly once.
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

        // Posted even when no sleep span was found, unlike an empty result, which posts null.
        EventPoster.from(CommonPoster.class).onResult(CmdConstant.SYNC_SLEEP, (byte) 1, sleepData);
    }
}
