package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;

/**
 * 拍照控制 from the watch: byte 2 is 0 to leave camera mode, 1 to enter it and 2 to take a photo.
 */
public class NordicCameraBean extends NordicBean {
    /**
     * -1 when the frame has no status, which no camera action answers.
     */
    private int status = -1;

    public NordicCameraBean(int[] arr) {
        super(NordicBeanEnum.Camera);
        if (arr.length < 3) return;
        status = arr[2];
    }

    public int getStatus() {
        return status;
    }
}
