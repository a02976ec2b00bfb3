package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;

/**
 * BLE电话: what the user did with the incoming call on the watch; byte 2 is 0 for rejected and 1
 * for answered.
 */
public class NordicBlePhoneCallBean extends NordicBean {
    /**
     * -1 when the frame has no state, so a short frame rejects nothing.
     */
    private int state = -1;

    public NordicBlePhoneCallBean(int[] arr) {
        super(NordicBeanEnum.BlePhoneCall);
        if (arr.length < 3) return;
        state = arr[2];
    }

    public int getState() {
        return state;
    }
}
