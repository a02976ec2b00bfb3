/*
 * Decodes a medication-reminder payload into an enable flag, a reported clock count and up to six
 * reminder clocks, each with a UTF-16LE title and a list of hour/minute times. Byte 2 is the
 * switch and byte 3 the count. Each clock record after that is a title-length byte, the title
 * bytes, then six hour/minute pairs, so every record is 13 bytes plus its title. The constructor
 * walks the records in sequence with a running offset. It stops at the first truncated record or
 * once the count is reached, keeping the clocks that were complete. The two getter/setter pairs
 * share one list.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.other.NordicTakeMedicineClockBean;
import com.rd.rdnordic.bean.type.NordicBeanEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 服药
 */


public class NordicTakeMedicineBean extends NordicBean {
    /**
     * Count exactly as sent in byte 3; it can exceed the number of clocks decoded when the payload
     * is short or the count is above six.
     */
    private int     clockNum;
    private boolean enable;
    /**
     * Decoded clocks in record order; stays empty for payloads shorter than five bytes or a zero
     * count.
     */
    private ArrayList<NordicTakeMedicineClockBean> clockBeans = new ArrayList<>();

    /**
     * @param value >2
     */
    public NordicTakeMedicineBean(byte[] value) {
        super(NordicBeanEnum.TakeMedicine);
        // Payloads under three bytes leave enable false, clockNum 0 and no clocks.
        if (value.length < 3) {
            return;
        }

        // Only a byte value of exactly 1 turns reminders on; any other value reads as off.
        enable = (value[2] & 0xff) == 1;

        if (value.length < 4) {
            return;
        }
        clockNum = value[3] & 0xff;
        // A zero count means no clock records follow, so the list is cleared and the rest of the
        // payload is ignored.
        if (clockNum == 0) {
            clockBeans.clear();
            return;
        }
        // The bean is created before its bounds checks but added to clockBeans only after its
        // times are read, so an early return leaves it out.
        NordicTakeMedicineClockBean bean0 = new NordicTakeMedicineClockBean();
        bean0.setIndex(0);
        if (value.length < 5) {
            return;
        }
        int titleLength1 = value[4] & 0xff;
        // The first record has its length byte at index 4, then the title, then 12 time bytes
        // ending at index 16 + titleLength1, hence at least titleLength1 + 17 bytes. Example:
        // titleLength1 = 4 puts the title at 5..8 and the times at 9..20, so 21 bytes are needed.
        if (value.length < titleLength1 + 17) {
            return;
        }

        byte[] title = new byte[titleLength1];
        // Title bytes begin right after the length byte at index 4.
        System.arraycopy(value, 5, title, 0, titleLength1);
        try {
            // Title and its byte length are set together; if decoding throws, neither is set and
            // parsing carries on with the times.
            bean0.setTitle(new String(title, "UTF-16LE"));
            bean0.setTitleLength(titleLength1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // start is chosen so that start + 1 is the first byte after the title; with titleLength1 =
        // 4 it is 8, and the pairs occupy 9..20.
        int  start = 4 + titleLength1;
        List<NordicTakeMedicineClockBean.ClockBean> timeRateList = new ArrayList<>();
        // i takes 1, 3, 5, 7, 9 and 11, reading six pairs at start + i (hour) and start + i + 1
        // (minute), so the last minute is at start + 12.
        for (int i = 1; i <= 12; i += 2) {
            NordicTakeMedicineClockBean.ClockBean clock = new NordicTakeMedicineClockBean.ClockBean();
            int                                   hour  = value[start + i] & 0xff;
            int                                   minute = value[start + i + 1] & 0xff;
            // A 0xff in either half marks an unused slot and is skipped, so a clock holds zero to
            // six times and list positions do not map back to slot numbers.
            if (hour == 0xff || minute == 0xff) {
                continue;
            }
            clock.setHours(hour);
            clock.setMinutes(minute);
            timeRateList.add(clock);
        }
        bean0.setList(timeRateList);
        clockBeans.add(bean0);

        // Every later block repeats this layout for the next clock index. The count is checked
        // after each clock, so decoding stops once clockNum clocks are kept.
        if (clockNum == 1) {
            return;
        }

        NordicTakeMedicineClockBean bean1 = new NordicTakeMedicineClockBean();
        bean1.setIndex(1);
        // The next record's length byte sits at start + 13, just past the previous record's last
        // time byte at start + 12, so start + 14 bytes are needed to read it.
        if (value.length < start + 14) {
            return;
        }
        int titleLength2 = value[start + 13] & 0xff;
        // The record spans the length byte, the title from start + 14, and 12 time bytes ending at
        // start + 25 + titleLength2. Example: start 8 and titleLength2 = 6 put the length at 21,
        // the title at 22..27 and the times at 28..39, so 40 bytes are needed.
        if (value.length < start + 26 + titleLength2) {
            return;
        }

        byte[] title2 = new byte[titleLength2];
        System.arraycopy(value, start + 14, title2, 0, titleLength2);
        try {
            bean1.setTitle(new String(title2, "UTF-16LE"));
            bean1.setTitleLength(titleLength2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Advancing by 13 + title length keeps start + 1 on the first time byte; in the example
        // above start becomes 27 and the first hour is at 28.
        start += 13 + titleLength2;


        List<NordicTakeMedicineClockBean.ClockBean> timeRateList2 = new ArrayList<>();
        for (int i = 1; i <= 12; i += 2) {
            NordicTakeMedicineClockBean.ClockBean clock = new NordicTakeMedicineClockBean.ClockBean();
            int                                   hour  = value[start + i] & 0xff;
            int                                   minute = value[start + i + 1] & 0xff;
            if (hour == 0xff || minute == 0xff) {
                continue;
            }
            clock.setHours(hour);
            clock.setMinutes(minute);
            timeRateList2.add(clock);
        }
        bean1.setList(timeRateList2);
        clockBeans.add(bean1);

        if (clockNum == 2) {
            return;
        }

        NordicTakeMedicineClockBean bean2 = new NordicTakeMedicineClockBean();
        bean2.setIndex(2);
        // Same two bounds checks as the second clock, using the offset left by the previous
        // record.
        if (value.length < start + 14) {
            return;
        }
        int titleLength3 = value[start + 13] & 0xff;
        if (value.length < start + 26 + titleLength3) {
            return;
        }

        byte[] title3 = new byte[titleLength3];
        System.arraycopy(value, start + 14, title3, 0, titleLength3);
        try {
            bean2.setTitle(new String(title3, "UTF-16LE"));
            bean2.setTitleLength(titleLength3);
        } catch (Exception e) {
            e.printStackTrace();
        }
        start += 13 + titleLength3;


        List<NordicTakeMedicineClockBean.ClockBean> timeRateList3 = new ArrayList<>();
        for (int i = 1; i <= 12; i += 2) {
            NordicTakeMedicineClockBean.ClockBean clock = new NordicTakeMedicineClockBean.ClockBean();
            int                                   hour  = value[start + i] & 0xff;
            int                                   minute = value[start + i + 1] & 0xff;
            if (hour == 0xff || minute == 0xff) {
                continue;
            }
            clock.setHours(hour);
            clock.setMinutes(minute);
            timeRateList3.add(clock);
        }
        bean2.setList(timeRateList3);
        clockBeans.add(bean2);

        if (clockNum == 3) {
            return;
        }

        NordicTakeMedicineClockBean bean3 = new NordicTakeMedicineClockBean();
        bean3.setIndex(3);
        if (value.length < start + 14) {
            return;
        }
        int titleLength4 = value[start + 13] & 0xff;
        if (value.length < start + 26 + titleLength4) {
            return;
        }

        byte[] title4 = new byte[titleLength4];
        System.arraycopy(value, start + 14, title4, 0, titleLength4);
        try {
            bean3.setTitle(new String(title4, "UTF-16LE"));
            bean3.setTitleLength(titleLength4);
        } catch (Exception e) {
            e.printStackTrace();
        }
        start += 13 + titleLength4;


        List<NordicTakeMedicineClockBean.ClockBean> timeRateList4 = new ArrayList<>();
        for (int i = 1; i <= 12; i += 2) {
            NordicTakeMedicineClockBean.ClockBean clock = new NordicTakeMedicineClockBean.ClockBean();
            int                                   hour  = value[start + i] & 0xff;
            int                                   minute = value[start + i + 1] & 0xff;
            if (hour == 0xff || minute == 0xff) {
                continue;
            }
            clock.setHours(hour);
            clock.setMinutes(minute);
            timeRateList4.add(clock);
        }
        bean3.setList(timeRateList4);
        clockBeans.add(bean3);

        if (clockNum == 4) {
            return;
        }

        NordicTakeMedicineClockBean bean4 = new NordicTakeMedicineClockBean();
        bean4.setIndex(4);
        if (value.length < start + 14) {
            return;
        }
        int titleLength5 = value[start + 13] & 0xff;
        if (value.length < start + 26 + titleLength5) {
            return;
        }

        byte[] title5 = new byte[titleLength5];
        System.arraycopy(value, start + 14, title5, 0, titleLength5);
        try {
            bean4.setTitle(new String(title5, "UTF-16LE"));
            bean4.setTitleLength(titleLength5);
        } catch (Exception e) {
            e.printStackTrace();
        }
        start += 13 + titleLength5;


        List<NordicTakeMedicineClockBean.ClockBean> timeRateList5 = new ArrayList<>();
        for (int i = 1; i <= 12; i += 2) {
            NordicTakeMedicineClockBean.ClockBean clock = new NordicTakeMedicineClockBean.ClockBean();
            int                                   hour  = value[start + i] & 0xff;
            int                                   minute = value[start + i + 1] & 0xff;
            if (hour == 0xff || minute == 0xff) {
                continue;
            }
            clock.setHours(hour);
            clock.setMinutes(minute);
            timeRateList5.add(clock);
        }
        bean4.setList(timeRateList5);
        clockBeans.add(bean4);

        if (clockNum == 5) {
            return;
        }

        // The sixth block is the last one decoded, so a count above six still yields at most six
        // clocks.
        NordicTakeMedicineClockBean bean5 = new NordicTakeMedicineClockBean();
        bean5.setIndex(5);
        if (value.length < start + 14) {
            return;
        }
        int titleLength6 = value[start + 13] & 0xff;
        if (value.length < start + 26 + titleLength6) {
            return;
        }

        byte[] title6 = new byte[titleLength6];
        System.arraycopy(value, start + 14, title6, 0, titleLength6);
        try {
            bean5.setTitle(new String(title6, "UTF-16LE"));
            bean5.setTitleLength(titleLength6);
        } catch (Exception e) {
            e.printStackTrace();
        }
        start += 13 + titleLength6;


        List<NordicTakeMedicineClockBean.ClockBean> timeRateList6 = new ArrayList<>();
        for (int i = 1; i <= 12; i += 2) {
            NordicTakeMedicineClockBean.ClockBean clock = new NordicTakeMedicineClockBean.ClockBean();
            int                                   hour  = value[start + i] & 0xff;
            int                                   minute = value[start + i + 1] & 0xff;
            if (hour == 0xff || minute == 0xff) {
                continue;
            }
            clock.setHours(hour);
            clock.setMinutes(minute);
            timeRateList6.add(clock);
        }
        bean5.setList(timeRateList6);
        clockBeans.add(bean5);
    }

    /**
     * Returns the same list as getClockBeans; both hand out the field itself, so changes made by
     * the caller show up in both.
     */
    public ArrayList<NordicTakeMedicineClockBean> getBeans() {
        return clockBeans;
    }

    public ArrayList<NordicTakeMedicineClockBean> getClockBeans() {
        return clockBeans;
    }

    public int getClockNum() {
        return clockNum;
    }

    public boolean isEnable() {
        return enable;
    }

    /**
     * Replaces the list behind both getters; clockNum is not updated to match.
     */
    public void setBeans(ArrayList<NordicTakeMedicineClockBean> clockBeans) {
        this.clockBeans = clockBeans;
    }

    public void setClockBeans(ArrayList<NordicTakeMedicineClockBean> clockBeans) {
        this.clockBeans = clockBeans;
    }

    public void setClockNum(int clockNum) {
        this.clockNum = clockNum;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
