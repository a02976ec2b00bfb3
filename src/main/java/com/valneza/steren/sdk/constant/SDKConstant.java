/*
 * Holds shared constants for vendor names, UTE setting kinds, page tabs, permission request codes,
 * time and unit formats, sleep states and date spans. The class only holds values and has no
 * behaviour, so callers compare against these numbers and strings directly.
 */
package com.valneza.steren.sdk.constant;

public final class SDKConstant {

    /**
     * CAN and NO are 0 and 1, while BIND, DISCONNECT and BOUND are all 0 as well. A plain int
     * cannot tell these apart, so only the caller's context gives the meaning.
     */
    public static final int CAN = 0;
    public static final int NO = 1;

    public static final int BIND = 0;
    public static final int DISCONNECT = 0;
    public static final int CONNECTED = 1;
    public static final int BOUND = 0;

    public static final String COMPANY_MOY = "MOY";

    public static final String COMPANY_ANT = "ANT";
    public static final String COMPANY_UTE = "UTE";
    public static final String COMPANY_RD = "RD";
    public static final String COMPANY_QC = "QC";

    /**
     * UTE setting kinds run from 1 to 20 with no gaps, so a new kind would take 21.
     */
    public static final int UTE_PERSON_INFO = 1;
    public static final int UTE_SCREEN_BRIGHT = 2;
    public static final int UTE_STEP_TARGET = 3;
    public static final int UTE_METRICE = 4;
    public static final int UTE_TIME_SY = 5;
    public static final int UTE_SYNC_IFNO = 6;
    public static final int UTE_BAND_LOST = 7;
    public static final int UTE_PHYSIOLOGICAL_CYCLE = 8;
    public static final int UTE_HEART_RATE_REMIND = 9;
    public static final int UTE_HAND_WEAR = 10;
    public static final int UTE_SHOW_STYLE = 11;
    public static final int UTE_MEASURE_OXYGEN = 12;
    public static final int UTE_MEASURE_PRESSURE = 13;
    public static final int UTE_MEASURE_HEART_RATE = 14;
    public static final int UTE_WEATHER = 15;
    public static final int UTE_SPORT_TYPE = 16;
    public static final int UTE_DISPLAY_TIME = 17;
    public static final int UTE_TEMP_UNIT = 18;
    public static final int UTE_SYNC_TIME = 19;
    public static final int UTE_TIME_SY_AND_METRICE = 20;

    //页面切换
    public static final int PAGE_TYPE_HOME = 0;
    public static final int PAGE_TYPE_SPORT = 1;
    public static final int PAGE_TYPE_DEVICE = 2;
    public static final int PAGE_TYPE_MINE = 3;

    /**
     * The single permission codes run from 256 to 264 with 259 not assigned, and REQUEST_ALL
     * stands apart at 65536.
     */
    public static final int REQUEST_ALL = 65536;
    public static final int REQUEST_CALLPHONE = 256;
    public static final int REQUEST_STORAGE = 257;
    public static final int REQUEST_SCAN = 258;
    public static final int REQUEST_LOCATION = 260;
    public static final int REQUEST_SMS = 261;
    public static final int REQUEST_CALL_PHONE = 262;
    public static final int REQUEST_CAMERA = 263;
    public static final int REQUEST_INTERNET = 264;

    //时间显示格式 12时制 24时制
    public static final boolean TIME_FORMAT_12 = false;
    /**
     * true means the 24-hour display and false the 12-hour one.
     */
    public static final boolean TIME_FORMAT_24 = true;

    //单位 公制 英制
    public static final byte UNIT_METRIC = 0;
    /**
     * Unit values are bytes: 0 is metric and 1 is British.
     */
    public static final byte UNIT_BRITISH = 1;

    //0清醒 1浅睡 2深度睡眠
    public static final int SLEEP_STATE_SOBER = 0;
    public static final int SLEEP_STATE_LIGHT = 1;
    public static final int SLEEP_STATE_RESTFUL = 2;

    //时间表示
    public static final int WEEK = 1;
    /**
     * These are declared out of order, but DAY, WEEK, MONTH and YEAR take 0 to 3 by increasing
     * span.
     */
    public static final int YEAR = 3;
    public static final int MONTH = 2;
    public static final int DAY = 0;


}
