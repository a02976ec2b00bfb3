package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;

/**
 * The watch's answer to a file push start: byte 2 is 1 when it wants the pixel bytes reversed
 * (high byte first) and byte 3 is 1 when it wants the image compressed.
 */
public class NordicFileStartBean extends NordicBean {
    private boolean reverse = false;
    private boolean compress = false;

    public NordicFileStartBean(int[] arr) {
        super(NordicBeanEnum.PushFileStart);
        if (arr.length < 4) return;
        reverse = arr[2] == 1;
        compress = arr[3] == 1;
    }

    public boolean isReverse() {
        return reverse;
    }

    public boolean isCompress() {
        return compress;
    }
}
