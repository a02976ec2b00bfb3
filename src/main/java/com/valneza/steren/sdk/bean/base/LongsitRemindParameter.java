/*
 * Describes an evenly spaced list of values from startIndex to endIndex in steps of space, and
 * maps a value back to its position in that list.
 */
package com.valneza.steren.sdk.bean.base;

//久坐提醒参数类
public class LongsitRemindParameter {
    /**
     * 开始
     */
    private int startIndex;
    /**
     * 结束
     */
    private int endIndex;
    /**
     * 间隔
     */
    private int space;

    public LongsitRemindParameter(int startIndex, int endIndex, int space) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.space = space;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public int getSpace() {
        return space;
    }

    /**
     * Example: startIndex 30, space 15 and data 60 give (60 - 30) / 15 = 2. A value between steps
     * is truncated toward zero, a space of 0 throws ArithmeticException, and endIndex is never
     * checked.
     */
    public int getItemPosition(int data) {
        return (data - startIndex) / space;
    }

    @Override
    public String toString() {
        return "SmartClockParameter{" +
                "startIndex=" + startIndex +
                ", endIndex=" + endIndex +
                ", space=" + space +
                '}';
    }
}
