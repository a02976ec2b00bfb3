package com.valneza.steren.sdk.constant;

/**
 * Feature ids. Values are not in declaration order (e.g. BODY_TEMPERATURE is 58, BREATHING_LIGHT
 * is 24), but together they use each number from 1 to 61 exactly once. A new id needs a value that
 * is not already taken, starting at 62. This interface is separate from the
 * com.veldetra.sdk.bean.FunctionList class used in RDWrapDelegate.
 */
public interface FunctionList {
    /**同步时间*/
    int SYNC_TIME = 1;
    /**同步电量*/
    int QUERY_BATTERY = 2;
    /**同步个人信息*/
    int USER_INFO = 3;
    /**天气*/
    int TODAY_WEATHER = 4;
    /**未来天气*/
    int FUTURE_WEATHER = 5;
    /**步数*/
    int STEP =  6;
    /**睡眠*/
    int SLEEP = 7;
    /**心率*/
    int HEART_RATE = 8;
    /**血压*/
    int BLOOD_PRESSURE = 9;
    /**血氧*/
    int BLOOD_OXYGEN = 10;
    /**体温*/
    int BODY_TEMPERATURE = 58;
    /**呼吸率*/
    int BREATHING_LIGHT = 24;
    /**压力*/
    int PRESSURE = 59;
    /**心电ECG*/
    int ECG = 60;
    /**血糖*/
    int BLOOD_SUGAR = 57;
    /**快捷视图*/
    int QUICK_VIEW = 12;
    /**12:24小时显示*/
    int TIME_SY = 11;

    /**在线表盘*/
    int ONLINE_DAIL = 14;
    /**目标步数*/
    int TARGET_STEP = 13;
    /**闹钟*/
    int CLOCK = 15;
    /**多语言*/
    int LANGUAGE = 16;
    /**信息推送*/
    int MESSAGE_PUSH = 17;
    /**久坐提醒*/
    int SEDENTARY_REMINDER = 18;
    /**寻找手环*/
    int FIND_DEVICE = 19;
    /**24小时心率自动检测*/
    int HOUR_RATE_24 = 20;
    /**重力感应校准*/
    int GSENSOR_CALIBRATION = 21;
    /**关机*/
    int SHUT_DOWN = 22;
    /**勿扰模式*/
    int DO_NOT_DISTRUB_TIME = 23;
    /**生理期提醒*/
    int PHYSIOLOGCAL_PERIOD = 25;
    /**公英制 单位*/
    int METRIC_SYSTEM = 26;
    /**喝水提醒*/
    int DRINK_WATER = 27;
    /** 心率过高报警*/
    int HEART_RATE_HIGH_CALL = 28;
    /** 点亮时间*/
    int DISPLAY_TIME = 29;
    /** 洗手提醒*/
    int HAND_WASHING_REMINDER = 30;
    /** 手环掉线*/
    int BAND_LOST = 31;
    /** 版本号*/
    int QUERY_VERSION = 32;
    /** 步长*/
    int STEP_LENGTH = 33;
    /** 心率过低报警*/
    int HEART_RATE_LOW_CALL = 34;
    /**拍照*/
    int TAKE_PHOTO = 35;
    /**恢复出厂设置*/
    int FACTORY = 36;
    /**来电提醒*/
    int DISTURB_MESSAGE = 37;
    /** 来电 震动*/
    int DISTURB_MOTOR = 38;
    /**勿扰停留时长*/
    int DISTURB_TIME = 39;
    /**翻转屏幕*/
    int SCREEN_HV = 40;
    /**戴手*/
    int HAND_WEAR = 41;
    /**心率校准*/
    int HEART_RATE_CALIBRATION = 42;
    /**音乐播放*/
    int MUSIC_PLAY = 43;
    /**固件更新*/
    int FIRMWARE_UPDATE = 44;
    /**单次测试*/
    int SINGLE_TEST = 45;
    /**喝水次数*/
    int DRINK_WATER_COUNT = 46;
    /**血氧检测*/
    int OXYGEN_DETECTION = 47;
    /**血压校准*/
    int PRESSURE_DETECTION = 48;
    /**重启设备*/
    int RESTART_DEVICE = 49;
    /**版本*/
    int FIRMWARE_VERSION = 50;
    /**同步手表设备时间*/
    int GET_DEVICE_CLOCK = 51;
    /**一键测量*/
    int ONE_KEY_MEASURE = 52;
    /**更换温度单位*/
    int TEMP_UNIT = 53;
    /**联系人列表*/
    int CONTACTS = 54;
    /**固件更新完成*/
    int FIRMWARE_UPDATE_FINISH = 55;

    /**低电量提醒*/
    int LOW_BATTERY_REMIND = 56;
    /**sos联系人*/
    int SOS_CONTACT = 61;
}
