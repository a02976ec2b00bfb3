/*
 * start is true only when element 2, masked to one byte, equals 1; frames under 3 elements leave
 * it false.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;

/**
 * (手表)气压高度开始
 */
public class NordicAtitudePressureBean extends NordicBean {

    public NordicAtitudePressureBean(int[] arr) {
        super(NordicBeanEnum.AtitudePressure);
        if (arr.length < 3) return;
        start = (arr[2] & 0xFF) == 1;
    }

    /**
     * 判断设备是否应答气压
     * @return
     */
    public boolean isStart() {
        return start;
    }

    private boolean start = false;

}
