/*
 * Orders BLEDevice objects by RSSI in descending order, so the strongest signal sorts first.
 */
package com.valneza.steren.sdk.bean.base;

import java.util.Comparator;

//蓝牙对象比较器
public class BLEDeviceComparator implements Comparator<BLEDevice> {
    @Override
    public int compare(BLEDevice o1, BLEDevice o2) {
        return o2.getRssi() - o1.getRssi();
    }
}
