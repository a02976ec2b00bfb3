/*
 * Holds the result of a measurement the watch performed on request. Element 2 is the measurement
 * type, element 3 the result and element 4 the error code, each meant to be compared against the
 * constants below. Frames shorter than 5 elements leave all three at 0.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;

public class NordicAppActiveBean extends NordicBean {

    //类型
    public static final byte ACTIVE_TYPE_HEART = 0x01;//测心率
    public static final byte ACTIVE_TYPE_BP = 0x02;//测血压
    public static final byte ACTIVE_TYPE_BO = 0x03;//测血氧
    public static final byte ACTIVE_TYPE_TEMP = 0x04;//测体温
    public static final byte ACTIVE_TYPE_BREATHE = 0x05;//测呼吸

    //result
    public static final byte ACTIVE_RESULT_QUIT = 0x00;//手表正常退出
    public static final byte ACTIVE_RESULT_SUCCESS = 0x01;//测量成功
    public static final byte ACTIVE_RESULT_ERROR = 0x02;//测量失败

    //主动测量：测量失败原因
    public static final byte ACTIVE_ERROR_CODE_HEART = 0x01;
    public static final byte ACTIVE_ERROR_CODE_BP = 0x02;
    public static final byte ACTIVE_ERROR_CODE_BO = 0x03;
    public static final byte ACTIVE_ERROR_CODE_TEMP = 0x04;
    public static final byte ACTIVE_ERROR_CODE_BREATHE = 0x05;
    public static final byte ACTIVE_ERROR_CODE_OTHER = 0x06;


    public NordicAppActiveBean(int[] arr) {
        super(NordicBeanEnum.AppActive);
        if (arr.length < 5) return;
        // The values are stored as given without masking, so they match the byte constants only
        // when the caller passes them as 0 to 255.
        type = arr[2];
        result = arr[3];
        errorCode = arr[4];
    }

    /**
     * The default 0 for a too-short frame is the same value as ACTIVE_RESULT_QUIT, so result alone
     * cannot tell a normal quit from an unparsed frame.
     */
    private int type = 0;
    private int result = 0;
    private int errorCode = 0;

    public int getErrorCode() {
        return errorCode;
    }

    public int getResult() {
        return result;
    }

    public int getType() {
        return type;
    }
}
