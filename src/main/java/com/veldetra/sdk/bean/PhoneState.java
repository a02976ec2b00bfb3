package com.veldetra.sdk.bean;

import com.veldetra.sdk.bean.constans.PhoneStateEnum;

/**
 * Call state to send to the device.
 */
public class PhoneState {
    private PhoneStateEnum state;

    public PhoneStateEnum getState() {
        return state;
    }

    public void setState(PhoneStateEnum state) {
        this.state = state;
    }
}
