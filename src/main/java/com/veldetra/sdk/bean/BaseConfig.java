/*
 * Deprecated holder for device display and unit settings, paired with int constants that give the
 * values each field is meant to hold. The setters copy values in with no range checks, so any int
 * is kept as given. Java's default field values line up with the zero constants: a new instance
 * reads as metric units, 24-hour time, English, horizontal show style, left-hand wear and Celsius.
 */
package com.veldetra.sdk.bean;

@Deprecated
public class BaseConfig {

    /**
     * Language codes run from 0 to 14, one per constant; language stores one of these.
     */
    public final static int LANGUAGE_EN=0;
    public final static int LANGUAGE_ZH_CN=1;
    public final static int LANGUAGE_JA=2;
    public final static int LANGUAGE_KO=3;
    public final static int LANGUAGE_DE=4;
    public final static int LANGUAGE_FR=5;
    public final static int LANGUAGE_ES=6;
    public final static int LANGUAGE_AR=7;
    public final static int LANGUAGE_RU=8;
    public final static int LANGUAGE_ZH_HK=9;
    public final static int LANGUAGE_IT=10;
    public final static int LANGUAGE_PY=11;
    public final static int LANGUAGE_UK=12;
    public final static int LANGUAGE_HI=13;
    public final static int LANGUAGE_BL=14;

    /**
     * Named values for the raise boolean: SWITCH_ON is true and SWITCH_OFF is false.
     */
    public final static boolean SWITCH_ON=true;
    public final static boolean SWITCH_OFF=false;

    /**
     * Values for unitSy: 0 is metric and 1 is imperial.
     */
    public final static int UNIT_METRIC=0; //公制
    public final static int UNIT_IMPERIAL=1;//英制

    /**
     * Values for timeSy: 0 is 24-hour and 1 is 12-hour.
     */
    public final static int TIME_24=0;
    public final static int TIME_12=1;

    /**
     * Every constant from here to LANGUAGE_ESN, like LANGUAGE_BL, equals 14. Comparing language
     * with any one of them matches every other one too, so a stored 14 cannot tell which of these
     * languages was picked.
     */
    public final static int LANGUAGE_GC = 14; // 广东话 Gc
    public final static int LANGUAGE_SD = 14; // 普通话 Sd
    public final static int LANGUAGE_PS=14; // 潘希 ps
    public final static int LANGUAGE_CT=14; // 潮汕话 ct
    public final static int LANGUAGE_MA=14; // 马来语 ma
    public final static int LANGUAGE_DM=14; // 东马 dm
    public final static int LANGUAGE_BLR=14;
    public final static int LANGUAGE_RIA=14; // 印尼文 ria
    public final static int LANGUAGE_LT=14; // 立陶宛语 lt
    public final static int LANGUAGE_TAI=14; // 台湾 Tai
    public final static int LANGUAGE_LTI=14; // 立陶宛语-立体
    public final static int LANGUAGE_VT=14; // 越南语 VT
    public final static int LANGUAGE_SKA=14; // 西班牙语 Ska
    public final static int LANGUAGE_SLA=14; // 斯洛文尼亚语 Sla
    public final static int LANGUAGE_HB=14; // 希伯来语 Hb
    public final static int LANGUAGE_HG=14; // 匈牙利语 Hg
    public final static int LANGUAGE_KM=14; // 高棉语 Km
    public final static int LANGUAGE_DT=14; // 荷兰语 dt
    public final static int LANGUAGE_IDE=14; // 印尼语 Ide
    public final static int LANGUAGE_CZR=14; // 捷克语 Czr
    public final static int LANGUAGE_PL=14; // 波兰语 pl
    public final static int LANGUAGE_URD=14; // 乌尔都语 urd
    public final static int LANGUAGE_TK=14; // 土耳其语 tk
    public final static int LANGUAGE_ESN=14; // 西语北美 esn

    /**
     * Each field starts at Java's default of 0 or false until its setter runs, so unitSy is metric
     * and raise matches SWITCH_OFF at first.
     */
    private int unitSy; // 英制
    private int timeSy; // 24H
    private boolean raise; // 抬手亮屏开关
    /**
     * Meant to hold one of BRIGHTNESS_0 to BRIGHTNESS_4, values 0 to 4.
     */
    private int brightness; //屏幕亮度
    private int brighttime; // 亮屏时间
    private int language; // 语言
    private int targetStep; // 日目标步数
    /**
     * Meant to hold SHOW_STYLE_VER (1) or SHOW_STYLE_HOR (0); the default of 0 is horizontal.
     */
    private int showStyle;
    /**
     * Meant to hold WEAR_STYLE_LEFT (0) or WEAR_STYLE_RIGHT (1).
     */
    private int wearStyle; // 佩戴方式
    /**
     * Meant to hold WEATHER_UNIT_C (0) or WEATHER_UNIT_F (1); the default of 0 is Celsius.
     */
    private int weatherUnit;
    private int hrMonitor24Hour; // 24小时心率监控


    // 分屏 横屏分屏
    public static final int SHOW_STYLE_VER = 0x01;
    public static final int SHOW_STYLE_HOR = 0x00;

    // 亮度 1-5档
    public final static int BRIGHTNESS_0 = 0x00;
    /**
     * Five brightness levels run from 0x00 to 0x04, so the level number is the stored int.
     */
    public final static int BRIGHTNESS_1 = 0x01;
    public final static int BRIGHTNESS_2 = 0x02;
    public final static int BRIGHTNESS_3 = 0x03;
    public final static int BRIGHTNESS_4 = 0x04;


    public final static int WEAR_STYLE_LEFT = 0x00; //左手
    public final static int WEAR_STYLE_RIGHT = 0x01; //右手

    public final static int WEATHER_UNIT_C = 0x00; //C
    public final static int WEATHER_UNIT_F = 0x01; //F


    /**
     * Getters and setters below pass values straight through, so a caller must keep each field
     * within its constants' range.
     */
    public int getUnitSy() {
        return unitSy;
    }

    public void setUnitSy(int unitSy) {
        this.unitSy = unitSy;
    }

    public int getTimeSy() {
        return timeSy;
    }

    public void setTimeSy(int timeSy) {
        this.timeSy = timeSy;
    }

    public boolean isRaise() {
        return raise;
    }

    public void setRaise(boolean raise) {
        this.raise = raise;
    }

    public int getBrightness() {
        return brightness;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    public int getBrighttime() {
        return brighttime;
    }

    public void setBrighttime(int brighttime) {
        this.brighttime = brighttime;
    }

    public int getLanguage() {
        return language;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public int getTargetStep() {
        return targetStep;
    }

    public void setTargetStep(int targetStep) {
        this.targetStep = targetStep;
    }

    public int getShowStyle() {
        return showStyle;
    }

    public void setShowStyle(int showStyle) {
        this.showStyle = showStyle;
    }

    public int getWearStyle() {
        return wearStyle;
    }

    public void setWearStyle(int wearStyle) {
        this.wearStyle = wearStyle;
    }

    public int getWeatherUnit() {
        return weatherUnit;
    }

    public void setWeatherUnit(int weatherUnit) {
        this.weatherUnit = weatherUnit;
    }

    public int getHrMonitor24Hour() {
        return hrMonitor24Hour;
    }

    public void setHrMonitor24Hour(int hrMonitor24Hour) {
        this.hrMonitor24Hour = hrMonitor24Hour;
    }

    /**
     * Prints the raw ints, so language=14 shows no matter which of the constants equal to 14 was
     * set.
     */
    @Override
    public String toString() {
        return "BaseConfig{" +
                "unitSy=" + unitSy +
                ", timeSy=" + timeSy +
                ", raise=" + raise +
                ", brightness=" + brightness +
                ", brighttime=" + brighttime +
                ", language=" + language +
                ", targetStep=" + targetStep +
                ", showStyle=" + showStyle +
                ", wearStyle=" + wearStyle +
                ", weatherUnit=" + weatherUnit +
                ", hrMonitor24Hour=" + hrMonitor24Hour +
                '}';
    }
}
