package com.rd.rdnordic.bean.other;

import java.util.ArrayList;
import java.util.List;

/**
 * One medicine reminder: its slot, its title (UTF-16LE on the wire, titleLength bytes) and up to
 * six times of day.
 */
public class NordicTakeMedicineClockBean {
    private int index;
    private String title;
    private int titleLength;
    private List<ClockBean> list = new ArrayList<>();

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTitleLength() {
        return titleLength;
    }

    public void setTitleLength(int titleLength) {
        this.titleLength = titleLength;
    }

    public List<ClockBean> getList() {
        return list;
    }

    public void setList(List<ClockBean> list) {
        this.list = list;
    }

    /**
     * One time of day.
     */
    public static class ClockBean {
        private int hours;
        private int minutes;

        public int getHours() {
            return hours;
        }

        public void setHours(int hours) {
            this.hours = hours;
        }

        public int getMinutes() {
            return minutes;
        }

        public void setMinutes(int minutes) {
            this.minutes = minutes;
        }
    }
}
