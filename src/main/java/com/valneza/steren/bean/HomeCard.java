/*
 * Serializable card model with an icon, a color, a time string, a title id and up to eight
 * description/value pairs, where each desc is an int and each value a CharSequence. The two
 * constructors fill either the first four pairs or only the first; the remaining pairs stay 0 and
 * null until their setters are called. Serializing works only if every non-null value is itself
 * Serializable, such as a String.
 */
package com.valneza.steren.bean;

import java.io.Serializable;

public class HomeCard implements Serializable {
    /**
     * typeIcon, color, titleId and every desc are plain ints with no range check.
     */
    private int typeIcon;
    private int color;
    private String time;
    private int titleId;
    private int desc1;
    private CharSequence value1;
    private int desc2;
    private CharSequence value2;
    private int desc3;
    private CharSequence value3;
    private int desc4;
    private CharSequence value4;
    /**
     * Pairs five to eight are never set by a constructor; they change only through their setters.
     */
    private int desc5;
    private CharSequence value5;
    private int desc6;
    private CharSequence value6;
    private int desc7;
    private CharSequence value7;
    private int desc8;
    private CharSequence value8;

    /**
     * Argument order differs from field order: typeId is stored in titleId, and time comes before
     * color, so new HomeCard(icon, 5, "t", 7, ...) gives titleId 5, time "t" and color 7.
     */
    public HomeCard(int typeIcon, int typeId, String time, int color, int desc1, CharSequence value1, int desc2, CharSequence value2, int desc3, CharSequence value3, int desc4, CharSequence value4) {
        this.typeIcon = typeIcon;
        this.titleId = typeId;
        this.time = time;
        this.color = color;
        this.desc1 = desc1;
        this.value1 = value1;
        this.desc2 = desc2;
        this.value2 = value2;
        this.desc3 = desc3;
        this.value3 = value3;
        this.desc4 = desc4;
        this.value4 = value4;
    }

    /**
     * Short form for single-value cards: fills only the first pair and leaves pairs two to eight
     * at 0 and null.
     */
    public HomeCard(int typeIcon, int typeId, String time, int color, int desc1, CharSequence value1) {
        this.typeIcon = typeIcon;
        this.titleId = typeId;
        this.time = time;
        this.color = color;
        this.desc1 = desc1;
        this.value1 = value1;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * time is a free-form String with no parsing or format check here.
     */
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }


    public int getTypeIcon() {
        return typeIcon;
    }

    public void setTypeIcon(int typeIcon) {
        this.typeIcon = typeIcon;
    }

    /**
     * Returns the typeId passed to a constructor, unless setTitleId has replaced it.
     */
    public int getTitleId() {
        return titleId;
    }

    public void setTitleId(int titleId) {
        this.titleId = titleId;
    }

    public int getDesc1() {
        return desc1;
    }

    public void setDesc1(int desc1) {
        this.desc1 = desc1;
    }

    /**
     * Value getters return the stored CharSequence as is, including null for pairs never set.
     */
    public CharSequence getValue1() {
        return value1;
    }

    public void setValue1(CharSequence value1) {
        this.value1 = value1;
    }

    public int getDesc2() {
        return desc2;
    }

    public void setDesc2(int desc2) {
        this.desc2 = desc2;
    }

    public CharSequence getValue2() {
        return value2;
    }

    public void setValue2(CharSequence value2) {
        this.value2 = value2;
    }

    public int getDesc3() {
        return desc3;
    }

    public void setDesc3(int desc3) {
        this.desc3 = desc3;
    }

    public CharSequence getValue3() {
        return value3;
    }

    public void setValue3(CharSequence value3) {
        this.value3 = value3;
    }

    public int getDesc4() {
        return desc4;
    }

    public void setDesc4(int desc4) {
        this.desc4 = desc4;
    }

    public CharSequence getValue4() {
        return value4;
    }

    public void setValue4(CharSequence value4) {
        this.value4 = value4;
    }

    public int getDesc5() {
        return desc5;
    }

    public void setDesc5(int desc5) {
        this.desc5 = desc5;
    }

    public CharSequence getValue5() {
        return value5;
    }

    public void setValue5(CharSequence value5) {
        this.value5 = value5;
    }

    public int getDesc6() {
        return desc6;
    }

    public void setDesc6(int desc6) {
        this.desc6 = desc6;
    }

    public CharSequence getValue6() {
        return value6;
    }

    public void setValue6(CharSequence value6) {
        this.value6 = value6;
    }

    public int getDesc7() {
        return desc7;
    }

    public void setDesc7(int desc7) {
        this.desc7 = desc7;
    }

    public CharSequence getValue7() {
        return value7;
    }

    public void setValue7(CharSequence value7) {
        this.value7 = value7;
    }

    public int getDesc8() {
        return desc8;
    }

    public void setDesc8(int desc8) {
        this.desc8 = desc8;
    }

    public CharSequence getValue8() {
        return value8;
    }

    public void setValue8(CharSequence value8) {
        this.value8 = value8;
    }


}
