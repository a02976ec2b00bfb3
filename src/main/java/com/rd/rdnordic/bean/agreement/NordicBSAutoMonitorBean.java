/*
 * Parses an automatic monitoring schedule: the check flag at byte 2, start hour and minute at 3
 * and 4, end hour and minute at 5 and 6, and time at 7. got reports whether the schedule was
 * parsed.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;

public class NordicBSAutoMonitorBean extends NordicBean {
    public NordicBSAutoMonitorBean(byte[] arr) {
        super(NordicBeanEnum.BSAutoMonitor);
        if (arr.length < 8) {
            got = false;
            return;
        }

        // A zero end hour at byte 5 is treated as no schedule, so got stays false and every other
        // field keeps its default.
        if (arr[5] == 0) {
            got = false;
            return;
        }
        got = true;
        check = arr[2] == 0x01;
        // The bytes are stored signed and unmasked, so values of 0x80 and above become negative.
        start_h = arr[3];
        start_m = arr[4];
        end_h = arr[5];
        end_m = arr[6];
        time = arr[7];
    }

    private boolean got = false;
    private boolean check = false;
    private int start_h = 0;
    private int start_m = 0;
    private int end_h = 0;
    private int end_m = 0;
    private int time = 0;

    public int getEnd_h() {
        return end_h;
    }

    public int getEnd_m() {
        return end_m;
    }

    public int getStart_h() {
        return start_h;
    }

    public int getStart_m() {
        return start_m;
    }

    public int getTime() {
        return time;
    }

    public boolean isCheck() {
        return check;
    }

    public boolean isGet() {
        return got;
    }
}
