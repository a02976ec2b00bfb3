package com.rd.rdnordic.bean.other;

import java.util.ArrayList;

/**
 * The medicine reminders sent to the watch: on/off, how many and the reminders themselves.
 */
public class NordicTakeMedicineSettingBean {
    private boolean enable;
    private int clockNum;
    private ArrayList<NordicTakeMedicineClockBean> beans = new ArrayList<>();

    public boolean isEnable() {
        return enable;
    }

    public int getClockNum() {
        return clockNum;
    }

    public ArrayList<NordicTakeMedicineClockBean> getBeans() {
        return beans;
    }
}
