package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;

/**
 * 查找手机: byte 2 is 1 to start ringing and 0 to stop.
 */
public class NordicFindPhoneBean extends NordicBean {
    private boolean check = false;

    public NordicFindPhoneBean(int[] arr) {
        super(NordicBeanEnum.FindPhone);
        if (arr.length < 3) return;
        check = arr[2] == 1;
    }

    public boolean isCheck() {
        return check;
    }
}
