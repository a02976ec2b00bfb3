package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;

/**
 * The watch's answer to a unit setting: byte 2 is 0 when it took the units.
 */
public class NordicUnitBean extends NordicBean {
    private boolean success = false;

    public NordicUnitBean(int[] arr) {
        super(NordicBeanEnum.Unit);
        if (arr.length < 3) return;
        success = arr[2] == 0;
    }

    public boolean isSuccess() {
        return success;
    }
}
