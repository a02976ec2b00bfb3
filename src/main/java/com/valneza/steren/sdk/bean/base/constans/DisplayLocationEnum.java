/*
 * Lists nine on-screen positions, coded 0 to 8 in declaration order, each with a Chinese label.
 * getDisplayLocationByValue turns a numeric code back into its constant. Because the setters
 * change a constant in place, the lookup always matches on the current codes.
 */
package com.valneza.steren.sdk.bean.base.constans;

public enum DisplayLocationEnum {

    LEFT_TOP(0, "左上"),
    LEFT_CENTER(1, "左中"),
    LEFT_BOTTOM(2, "左下"),
    RIGHT_TOP(3, "右上"),
    RIGHT_CENTER(4, "右中"),
    RIGHT_BOTTOM(5, "右下"),
    MIDDLE_TOP(6, "中上"),
    MIDDLE_CENTER(7, "居中"),
    MIDDLE_BOTTOM(8, "中下");

    private int value;
    private String remark;
    
    DisplayLocationEnum(int value, String remark) {
        this.value = value;
        this.remark = remark;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Scans values() in declaration order and returns the first constant whose current code equals
     * the argument. For example, 7 gives MIDDLE_CENTER. Any code outside 0–8, such as 9 or -1,
     * gives null, so callers must handle a null result.
     */
    public static DisplayLocationEnum getDisplayLocationByValue(int value){
        for(DisplayLocationEnum dle: values()){
            if(dle.getValue() == value){
                return dle;
            }
        }
        return null;
    }
}
