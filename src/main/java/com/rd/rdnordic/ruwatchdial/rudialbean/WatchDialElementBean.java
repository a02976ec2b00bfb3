/*
 * Mutable holder for a watch dial layout: the X/Y positions of the week, day, time, AM/PM, health
 * value and health icon elements, the dial width, height and radius, the background color, the
 * digit-or-pointer type, health type names and a screen type string. Every accessor is a plain
 * getter or setter with no checks, so any value is stored as given, including null for the array
 * or the screen type.
 */
package com.rd.rdnordic.ruwatchdial.rudialbean;

public class WatchDialElementBean {

    /**
     * Values for watchType; setWatchType does not restrict its input to these two.
     */
    public static final int TYPE_DIGIT = 0;    // 0数字 1指针
    public static final int TYPE_POINTER = 1;   //指针

    /**
     * Defaults to false and is only stored and returned here, with no effect inside this class.
     */
    private boolean replaceWatchDial;  // 替换图片

    /**
     * Element positions default to 0, the same value the health positions below get from Java's
     * field defaults.
     */
    private int weekX = 0;
    private int weekY = 0;
    private int dayX = 0;
    private int dayY = 0;
    private int timeX = 0;
    private int timeY = 0;
    private int ampmX = 0;
    private int ampmY = 0;
    private int healthValueX;
    private int healthValueY;
    private int healthIconX;
    private int healthIconY;

    /**
     * Null until setHealthType is called.
     */
    private String[] healthType;

    private int watchType = TYPE_DIGIT; // 0数字 1指针

    private int watchWidth = 0;
    private int watchHeight = 0;
    /**
     * Defaults to 0, like the width and height.
     */
    private int watchRadius;

    private int bgColor = 0; // 背景颜色
    private boolean hasHealthFunction; // 是否有健康测量功能
    //屏幕类型，默认值""
    private String screenType = "";

    public int getAmpmX() {
        return ampmX;
    }

    public int getAmpmY() {
        return ampmY;
    }

    public int getBgColor() {
        return bgColor;
    }

    public int getDayX() {
        return dayX;
    }

    public int getDayY() {
        return dayY;
    }

    public int getHealthIconX() {
        return healthIconX;
    }

    public int getHealthIconY() {
        return healthIconY;
    }

    /**
     * Returns the stored array itself, so a caller that edits it also edits this bean's health
     * types.
     */
    public String[] getHealthType() {
        return healthType;
    }

    public int getHealthValueX() {
        return healthValueX;
    }

    public int getHealthValueY() {
        return healthValueY;
    }

    /**
     * Returns "" until a setter call, or null if setScreenType was passed null.
     */
    public String getScreenType() {
        return screenType;
    }

    public int getTimeX() {
        return timeX;
    }

    public int getTimeY() {
        return timeY;
    }

    public int getWatchHeight() {
        return watchHeight;
    }

    public int getWatchRadius() {
        return watchRadius;
    }

    public int getWatchType() {
        return watchType;
    }

    public int getWatchWidth() {
        return watchWidth;
    }

    public int getWeekX() {
        return weekX;
    }

    public int getWeekY() {
        return weekY;
    }

    /**
     * False unless setHasHealthFunction(true) was called.
     */
    public boolean isHasHealthFunction() {
        return hasHealthFunction;
    }

    public boolean isReplaceWatchDial() {
        return replaceWatchDial;
    }

    public void setAmpmX(int ampmX) {
        this.ampmX = ampmX;
    }

    public void setAmpmY(int ampmY) {
        this.ampmY = ampmY;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setDayX(int dayX) {
        this.dayX = dayX;
    }

    public void setDayY(int dayY) {
        this.dayY = dayY;
    }

    public void setHasHealthFunction(boolean hasHealthFunction) {
        this.hasHealthFunction = hasHealthFunction;
    }

    public void setHealthIconX(int healthIconX) {
        this.healthIconX = healthIconX;
    }

    public void setHealthIconY(int healthIconY) {
        this.healthIconY = healthIconY;
    }

    /**
     * Stores the caller's array reference, not a copy.
     */
    public void setHealthType(String[] healthType) {
        this.healthType = healthType;
    }

    public void setHealthValueX(int healthValueX) {
        this.healthValueX = healthValueX;
    }

    public void setHealthValueY(int healthValueY) {
        this.healthValueY = healthValueY;
    }

    public void setReplaceWatchDial(boolean replaceWatchDial) {
        this.replaceWatchDial = replaceWatchDial;
    }

    public void setScreenType(String screenType) {
        this.screenType = screenType;
    }

    public void setTimeX(int timeX) {
        this.timeX = timeX;
    }

    public void setTimeY(int timeY) {
        this.timeY = timeY;
    }

    public void setWatchHeight(int watchHeight) {
        this.watchHeight = watchHeight;
    }

    public void setWatchRadius(int watchRadius) {
        this.watchRadius = watchRadius;
    }

    /**
     * Any int is accepted; 0 matches TYPE_DIGIT and 1 matches TYPE_POINTER, and other values are
     * kept unchanged.
     */
    public void setWatchType(int watchType) {
        this.watchType = watchType;
    }

    public void setWatchWidth(int watchWidth) {
        this.watchWidth = watchWidth;
    }

    public void setWeekX(int weekX) {
        this.weekX = weekX;
    }

    public void setWeekY(int weekY) {
        this.weekY = weekY;
    }
}
