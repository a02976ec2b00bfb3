package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;

/**
 * 固件是否完整: byte 2 is 1 when the watch's firmware is complete.
 */
public class NordicFirmComBean extends NordicBean {
    private boolean firmwareComplete = false;

    public NordicFirmComBean(int[] arr) {
        super(NordicBeanEnum.FirmwareComplete);
        if (arr.length < 3) return;
        firmwareComplete = arr[2] == 1;
    }

    public boolean isFirmwareComplete() {
        return firmwareComplete;
    }
}
