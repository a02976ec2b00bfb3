/*
 * Turns packed alarm bytes into flags and readable text, and picks a free alarm id. getBoolens and
 * getEnable read bits of one byte. getRepeatMode turns the flags into a label built from the
 * arr_clock string array, and getSmartClockId scans the ids already in use.
 */
package com.valneza.steren.util;

import android.content.res.Resources;

import com.valneza.steren.R;
import com.valneza.steren.sdk.bean.base.SmartClock;

import java.util.ArrayList;
import java.util.List;

public class ClockUtil {

    /**
     * Returns seven flags, where flag i comes from bit offset i via ByteUtil.getBit; offset 7 is
     * read separately by getEnable.
     */
    public static boolean[] getBoolens(byte b) {
        boolean[] booleans = {false, false, false, false, false, false, false};
        for (int objectIndex = 0; objectIndex < booleans.length; ++objectIndex) {
            // For indices 0 to 6, objectIndex % 8 equals objectIndex, so the offsets run 0 to 6.
            int offset = (byte) (objectIndex % Byte.SIZE);
            if (ByteUtil.getBit(b, offset) == 1) {
                booleans[objectIndex] = true;
            } else {
                booleans[objectIndex] = false;
            }
        }
        return booleans;
    }

    public static boolean getEnable(byte b) {
        return (ByteUtil.getBit(b, 7)) == 1;
    }

    /**
     * arr_clock must hold at least as many entries as there are flags. Null, empty or all-false
     * input gives the last entry, and all-true gives the second to last; otherwise the entries at
     * the set positions are joined, so flags 0 and 2 give arr[0] + "/" + arr[2].
     */
    public static String getRepeatMode(boolean[] booleans, Resources resources) {
        String[] arr = resources.getStringArray(R.array.arr_clock);
        if(booleans == null || booleans.length == 0){
            return arr[arr.length - 1];
        }
        StringBuilder sb = new StringBuilder("");
        int count = 0;
        for (int i = 0; i < booleans.length; ++i){
            if(booleans[i]){
                sb.append(arr[i]).append("/");
                ++count;
            }
        }
        if(count == 0){
            return arr[arr.length - 1];
        }
        if(count == booleans.length){
            return arr[arr.length - 2];
        }
        // Removes the "/" left after the final entry.
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString().trim();
    }

    /**
     * Returns the smallest id from 0 to 9 that no clock uses; if all ten are taken it falls back
     * to 0.
     */
    public static int getSmartClockId(List<SmartClock> beanList) {
        List<Integer> integerList = new ArrayList<>();
        if(beanList != null && beanList.size() > 0){
            for (SmartClock bean : beanList){
                integerList.add(bean.getId());
            }
        }

        int id = 0;
        for (int i = 0; i < 10 ; ++i){
            if(!integerList.contains(i)){
                id = i;
                break;
            }
        }
        return id;
    }

}
