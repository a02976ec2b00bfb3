/*
 * Describes a custom watch face: an int font colour, a display position, and the display types for
 * the slots above and below the time. All three enum fields are null and fontColor is 0 until
 * their setters run.
 */
package com.veldetra.sdk.bean;

import com.veldetra.sdk.bean.constans.DisplayLocationEnum;
import com.veldetra.sdk.bean.constans.DisplayTypeEnum;

public class CustomDail {
    /**
     * Stored as a raw int with no check on its format or range.
     */
    private int fontColor; // 字体颜色
    private DisplayLocationEnum position;
    private DisplayTypeEnum timeTop;
    private DisplayTypeEnum timeBottom;

    public int getFontColor() {
        return fontColor;
    }

    public void setFontColor(int fontColor) {
        this.fontColor = fontColor;
    }

    public DisplayLocationEnum getPosition() {
        return position;
    }

    public void setPosition(DisplayLocationEnum position) {
        this.position = position;
    }

    public DisplayTypeEnum getTimeTop() {
        return timeTop;
    }

    public void setTimeTop(DisplayTypeEnum timeTop) {
        this.timeTop = timeTop;
    }

    public DisplayTypeEnum getTimeBottom() {
        return timeBottom;
    }

    public void setTimeBottom(DisplayTypeEnum timeBottom) {
        this.timeBottom = timeBottom;
    }

    /**
     * Enum fields print through their own toString, and unset ones print as "null".
     */
    @Override
    public String toString() {
        return "CustomDail{" +
                "fontColor=" + fontColor +
                ", position=" + position +
                ", timeTop=" + timeTop +
                ", timeBottom=" + timeBottom +
                '}';
    }
}
