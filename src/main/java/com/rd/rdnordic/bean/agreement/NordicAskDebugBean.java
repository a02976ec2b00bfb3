/*
 * Parses a watch request. Byte 2, read unsigned, selects one of the AD_TYPE constants, and
 * everything from index 3 onward is copied into bytes.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;

/**
 * 手表请求（睡眠数据，高精度心率数据，高精度步数数据）--->等APP值响应
 */
public class NordicAskDebugBean extends NordicBean {
    public static final int AD_TYPE_SLEEP = 0;
    public static final int AD_TYPE_ECG = 1;
    public static final int AD_TYPE_HEART = 2;
    public static final int AD_TYPE_STEP = 3;

    ///<解析手表请求数据>
    public NordicAskDebugBean(byte[] arr) {
        super(NordicBeanEnum.AskDebug);
        // Null input or fewer than 3 bytes leaves type at -1 and bytes null; exactly 3 bytes gives
        // an empty bytes array.
        if (arr == null) return;
        if (arr.length < 3) return;
        type = arr[2] & 0xFF;
        bytes = new byte[arr.length - 3];
        System.arraycopy(arr, 3, bytes, 0, bytes.length);
    }

    private int type = -1;
    private byte[] bytes;

    public byte[] getBytes() {
        return bytes;
    }

    public int getType() {
        return type;
    }
}
