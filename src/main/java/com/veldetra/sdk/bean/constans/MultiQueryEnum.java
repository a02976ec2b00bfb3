/*
 * Lists the device settings that can be queried, each tagged with a one-byte code and a remark;
 * getMultiQueryByValue maps a code back to its constant.
 */
package com.veldetra.sdk.bean.constans;

/**
 * 描述: 查询所有设备支持的参数
 *
 */
public enum MultiQueryEnum {

    /**
     * 12小时制
     */
    TIME_SY((byte) 2,"时间制式"),

    /**
     * 公英制
     */
    METRIC_SYSTEM((byte) 3,"公英制"),
    /**
     * 抬腕亮屏
     */
    QUICK_VIEW((byte) 6,"抬腕亮屏"),
    /**
     * 屏幕亮度
     */
    SCREEN_BRIGHT_LEVEL((byte) 7,"屏幕亮度"),
    /**
     * 语言类型
     */
    LANGUAGE((byte) 9,"语言类型"),
    /**
     * 步数目标
     */
    STEP_TARGET((byte) 10,"步数目标"),

    /**
     * Codes are not contiguous: 0, 1, 4, 5, 8, 15 and 27 have no constant, so lookups for them
     * find nothing.
     */
    SHOW_STYLE((byte) 11,"公英制"),

    /**
     * 佩戴方式
     */
    WEAR_STYLE((byte) 12,"佩戴方式"),

    /**
     * 锻炼模式
     */
    EXERCISE_TYPE((byte) 13,"锻炼模式"),

    DEVICE_MODE((byte) 14,"设备模式"),

    /**
     * 手机系统类型
     */
    PHONE_TYPE((byte) 16,"手机系统类型"),

    /**
     * 天气单位
     */
    WEATHER_UNIT((byte) 17, " 天气单位") ,

    /**
     * 实时上报使能
     */
    REAL_REPORT((byte) 18, "实时上报使能"),

    /**
     * 自定义表盘信息
     */
    CUSTOM_DIAL((byte) 19, "自定义表盘信息"),

    /**
     * 自定义表盘尺寸信息
     */
    CUSTOM_DIAL_SIZE_INFO((byte) 20, "自定义表盘尺寸信息"),

    /**
     * 亮屏时间
     */
    DISPLAY_TIME((byte) 21, "亮屏时间"),

    /**
     * 24小时心率监测
     */
    HR24_MONITOR((byte)  22, "24小时心率监测"),

    /**
     * 设备 UUID
     */
    UUID((byte)23, "设备 UUID"),

    /**
     * 勿扰设置
     */
    DND_MODE((byte)24, "勿扰设置"),

    /**
     * 睡眠目标
     */
    SLEEP_TARGET((byte)25, "睡眠目标"),

    /**
     * SOS
     */
    SOS_CONTACT((byte)26, "SOS"),

    /**
     * 设备Mac地址
     */
    MAC_ADDRESS((byte)28, "设备 Mac 地址"),

    /**
     * 朝拜闹钟
     */
    PRAY_CLOCK((byte)29,"朝拜闹钟"),

    ;

    /**
     * As with MessageEnum, value and remark can be changed through the setters, and a change
     * affects the shared constant everywhere.
     */
    private MultiQueryEnum(byte value, String remark) {
        this.value = value;
        this.remark = remark;
    }

    private byte value;
    private String remark;

    public void setValue(byte value) {
        this.value = value;
    }

    public byte getValue() {
        return value;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Scans values() in declaration order; the byte code widens to int for the comparison, so 29
     * finds PRAY_CLOCK, while 27, a negative number or anything above 127 returns null, which
     * callers must check.
     */
    public static MultiQueryEnum getMultiQueryByValue(int value){
        for (MultiQueryEnum type:values()) {
            if(type.getValue()==value){
                return type;
            }
        }
        return null;
    }
}
