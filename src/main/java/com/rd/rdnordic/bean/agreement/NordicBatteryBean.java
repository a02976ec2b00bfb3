package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;

/**
 * 电量: byte 2 is the battery level in percent.
 */
public class NordicBatteryBean extends NordicBean {
    private int battery = 0;

    public NordicBatteryBean(int[] arr) {
        super(NordicBeanEnum.Battery);
        if (arr.length < 3) return;
        battery = arr[2];
    }

    public int getBattery() {
        return battery;
    }
}
