package com.rd.rdnordic.bean.other;

import java.util.ArrayList;
import java.util.List;

/**
 * Breathing-training reminders: on/off and the reminder times of the day.
 */
public class NordicBreatheSetBean {
    private boolean check;
    private List<Data> list = new ArrayList<>();

    public boolean isCheck() {
        return check;
    }

    public List<Data> getList() {
        return list;
    }

    /**
     * One reminder time.
     */
    public static class Data {
        private int hour;
        private int minute;

        public int getHour() {
            return hour;
        }

        public int getMinute() {
            return minute;
        }
    }
}
