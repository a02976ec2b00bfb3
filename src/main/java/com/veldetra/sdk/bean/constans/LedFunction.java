package com.veldetra.sdk.bean.constans;

/**
 * The device function an LED or vibration setting applies to; the value is the one-byte selector
 * sent to the device.
 */
public enum LedFunction {
    BATTERY_HINT(0, "电量提示");

    private final int value;
    private final String remark;

    LedFunction(int value, String remark) {
        this.value = value;
        this.remark = remark;
    }

    public int getValue() {
        return value;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * The function with this selector, or null if there is none.
     */
    public static LedFunction getLedFunctionByValue(int value) {
        for (LedFunction item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
