/*
 * Converts alarm data between this class, which extends BaseSmartClock, and two SDK alarm types.
 * Repeat days are a seven-element boolean array. For the Nordic type, create unpacks a week
 * bitmask into that array and apply packs it back in the matching order, so a round trip gives
 * back the same bits.
 */
package com.valneza.steren.sdk.bean.base;

import com.veldetra.sdk.util.ByteDataConvertUtil;
import com.rd.rdnordic.bean.other.NordicClockBean;

//智能闹钟
public class SmartClock extends BaseSmartClock {
    public SmartClock() {
        super(0);
    }

    /**
     * 第一组闹钟 0
     */
    public final static int FIRST_CLOCK = 0;
    /**
     * 第二组闹钟 1
     */
    public final static int SECOND_CLOCK = 1;
    /**
     * 第三组闹钟 2
     */
    public final static int THIRD_CLOCK = 2;




    /**
     * Puts 255 in both hour and minute, a value no real time of day has; the enable flag and
     * repeat mode keep whatever the base class sets.
     */
    public static SmartClock createInvalid() {
        SmartClock smartClock = new SmartClock();
        smartClock.setHour(255);
        smartClock.setMinute(255);
        return smartClock;
    }


    /**
     * Copies the SDK alarm's id and repeat array as given, with no reordering of days.
     */
    public static SmartClock create(com.veldetra.sdk.bean.SmartClock sc) {
        SmartClock smartClock = new SmartClock();
        smartClock.setEnable(sc.isOpen());
        smartClock.setHour(sc.getHour());
        smartClock.setMinute(sc.getMinute());
        smartClock.setId(sc.getId());
        smartClock.setRepeatMode(sc.getRepeats());
        return smartClock;
    }
    /**
     * The id comes from the position argument, not from the bean.
     */
    public static SmartClock create(NordicClockBean sc, int position) {
        SmartClock smartClock = new SmartClock();
        smartClock.setEnable(sc.isClockCheck());
        smartClock.setHour(sc.getHours());
        smartClock.setMinute(sc.getMinutes());
        smartClock.setId(position);

        boolean[] repeatMode = new boolean[7];
        for (int i = 0; i < 7; i++) {
            // The cast keeps the low 8 bits, and the loop reads only bits 0 to 6.
            byte weeks = (byte) sc.getWeeks();
            // Slot i reads bit i, so slot 0 takes bit 0 and slot 6 takes bit 6.
            boolean bitByByte = ByteDataConvertUtil.getBitByByte(weeks, i, i) == 1;
            repeatMode[i] = bitByByte;
        }
        // repeatMode 的原逻辑 星期一 到 星期日    0-6 的位置
        //这里用星期天到星期六     6 0 1 2 3 4 5 的位置
        boolean[] mode = new boolean[]{
                repeatMode[6],
                repeatMode[0],
                repeatMode[1],
                repeatMode[2],
                repeatMode[3],
                repeatMode[4],
                repeatMode[5]};
        // Example: weeks 65 has bits 0 and 6 set, so repeatMode[0] and repeatMode[6] are true, and
        // after the reorder mode[1] and mode[0] are true.
        smartClock.setRepeatMode(mode);

        return smartClock;
    }

    /**
     * Reverses the reorder in create: mode[0] goes to bit 6, mode[1] to bit 0, and mode[i] to bit
     * i-1, so mode[0] and mode[1] give 64 + 1 = 65 again. The id is not copied. Math.pow returns a
     * double, and += narrows it back to int, which is exact for these small powers of two.
     */
    public static NordicClockBean apply(SmartClock smartClock) {
        NordicClockBean nordicClockBean = new NordicClockBean();
        nordicClockBean.setClockCheck(smartClock.isEnable());
        nordicClockBean.setHours(smartClock.getHour());
        nordicClockBean.setMinutes(smartClock.getMinute());
        boolean[] repeatMode = smartClock.getRepeatMode();
        int weeks = 0;
        for (int i = 0; i < repeatMode.length; i++) {
            if(repeatMode[i]){
                if(i == 0){
                    weeks+=Math.pow(2,6);
                }else {
                    if(i==1){
                        weeks++;
                    }else {
                        weeks+=Math.pow(2,i-1);
                    }
                }
            }
        }
        nordicClockBean.setWeeks(weeks);
        return nordicClockBean;
    }
}
