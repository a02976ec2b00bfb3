package com.veldetra.sdk.config;

/**
 * 蓝牙指令id 统一定义，外部请统一调用
 */
public interface CmdConstant {

    /**
     * 获取设备名
     */
    int GET_DEVICE_NAME = 0;
    /**
     * 获取固件版本
     */
    int GET_FIRMWARE_VERSION = 1;
    /**
     * 获取设备序列号
     */
    int GET_SERIAL_NUMBER = 2;
    /**
     * 获取蓝牙mac地址
     */
    int GET_MAC_ADDRESS = 3;
    /**
     * 获取电量
     */
    int GET_BATTERY_LEVEL = 4;
    /**
     * 设置设备时间
     */
    int SET_DEVICE_TIME = 5;
    /**
     * 获取功能列表
     */
    int GET_FUNCTION_LIST = 6;
    /**
     * 获取所有信息
     */
    @Deprecated
    int GET_ALL_SET = 7;
    /**
     * 设置所有信息
     */
    @Deprecated
    int SET_ALL_SET = 8;
    /**
     * 获取设备信息
     */
    int GET_DEVICE_INFO = 9;
    /**
     * 获取个人信息
     */
    int GET_PERSON_INFO = 100;
    /**
     * 设置个人信息
     */
    int SET_PERSON_INFO = 101;
    /**
     * 获取时制
     */
    int GET_TIME_SY = 102;
    /**
     * 设置时制
     */
    int SET_TIME_SY = 103;
    /**
     * 获取单位制
     */
    int GET_UNIT_SY = 104;

    /**
     * 设置单位制
     */
    int SET_UNIT_SY = 105;

    /**
     * 设置天气
     */
    int SET_WEATHER = 106;

    /**
     * 进入拍照状态
     */
    int ENTER_TAKE_PHOTO = 107;

    /**
     * 查找设备
     */
    int FIND_DEVICE = 108;

    /**
     * 获取自动亮屏设置
     */
    int GET_RAISE_BRIGHT_SCREEN = 109;

    /**
     * 设置自动亮屏
     */
    int SET_RAISE_BRIGHT_SCREEN = 110;

    /**
     * 获取屏幕亮度
     */
    int GET_SCREEN_BRIGHT = 111;

    /**
     * 设置屏幕亮度
     */
    int SET_SCREEN_BRIGHT = 112;

    /**
     * 获取本地表盘
     */
    int GET_LOCAL_DAIL = 113;

    /**
     * 设置本地表盘
     */
    int SET_LOCAL_DAIL = 115;

    /**
     * 获取触屏智能时钟
     */
    int GET_SMART_CLOCK = 116;

    /**
     * 设置触屏智能时钟
     */
    int SET_SMART_CLOCK = 117;

    /**
     * 获取语言种类
     */
    int GET_DEVICE_LANGUAGE = 118;

    /**
     * 设置语言种类
     */
    int SET_DEVICE_LANGUAGE = 119;

    /**
     * 获取目标设置
     */
    int GET_TARGET = 120;

    /**
     * 设置目标值
     */
    int SET_TARGET = 121;

    /**
     * 获取界面显示情况
     */
    int GET_SHOW_STYLE = 122;

    /**
     * 设置界面显示风格
     */
    int SET_SHOW_STYLE = 123;

    /**
     * 获取佩戴风格
     */
    int GET_WEAR_STYLE = 124;

    /**
     * 设置佩戴风格
     */
    int SET_WEAR_STYLE = 125;

    /**
     * 获取运动模式
     */
    int GET_EXERCISE_MODE = 126;
    /**
     * 设置运动模式
     */
    int SET_EXERCISE_MODE = 128;

    /**
     * 设置单次测量类型
     */
    int SET_SINGLE_MEASURE = 127;

    /**
     * 设置工作模式如关机
     */
    int SET_DEVICE_MODE = 129;

    /**
     * 获取时区
     */
    int GET_TIME_ZONE = 130;
    /**
     * 设置时区
     */
    int SET_TIME_ZONE = 131;

    /**
     * 通知手机的类型
     */
    int SET_PHONE_TYPE = 132;

    /**
     * 设置音乐播放状态和进度
     */
    int SET_PLAY_STATE = 133;

    /**
     * 获取天气单位
     */
    int GET_WEATHER_UNIT = 134;

    /**
     * 设置天气单位
     */
    int SET_WEATHER_UNIT = 135;

    /**
     * 设置上报标识给手机
     */
    int SET_REPORT_FLAG = 136;

    /**
     * 获取自定义表盘
     */
    int GET_CUSTOM_DAIL = 137;

    /**
     * 设置自定义表盘
     */
    int SET_CUSTOM_DAIL = 138;

    /**
     * 设置电话状态
     */
    int SET_PHONE_STATE = 139;

    /**
     * 获取自定义表盘的属性值
     */
    int GET_CUSTOM_DAIL_SIZE = 140;

    /**
     * 获取久坐提醒参数
     */
    int GET_SEDENTARY_REMINDER = 141;

    /**
     * 设置久坐提醒参数
     */
    int SET_SEDENTARY_REMINDER = 142;

    /**
     * 获取防丢提醒
     */
    int GET_LOST_REMINDER = 143;

    /**
     * 设置防丢提醒
     */
    int SET_LOST_REMINDER = 144;

    /**
     * 获取勿扰模式
     */
    int GET_DND_MODE_REMINDER = 145;

    /**
     * 设置勿扰模式提醒
     */
    int SET_DND_MODE_REMINDER = 146;

    /**
     * 获取屏幕亮屏时间
     */
    int GET_SCREEN_TIME = 147;

    /**
     * 设置屏幕亮屏时间
     */
    int SET_SCREEN_TIME = 148;

    /**
     * get 24 hour hr monitor
     */
    int GET_24_HOUR_HR_MONITOR = 149;

    /**
     * set 24 hour hr monitor
     */
    int SET_24_HOUR_HR_MONITOR = 150;

    /**
     * enter or exit camera
     */
    int ENTER_OR_EXIT_CAMERA = 151;

    /**
     * set contacts
     */
    int SET_CONTACTS = 152;

    /**
     * set hr warning
     */
    int SET_HEART_RATE_WARNING = 153;
    /**
     * get hr warning
     */
    int GET_HEART_RATE_WARNING = 154;
    /**
     * ui get device sport status
     */
    int GET_DEVICE_SPORT_STATUS = 155;
    /**
     * notify
     */
    int SYNC_SPORT_DATA_TO_DEVICE = 164;

    /**
     * 同步步数
     */
    int SYNC_STEP = 201;

    /**
     * 同步睡眠
     */
    int SYNC_SLEEP = 202;

    /**
     * 同步心率
     */
    int SYNC_HR = 203;

    /**
     * 同步运动
     */
    int SYNC_SPORT = 204;

    /**
     * 同步进度
     */
    int SYNC_SYNC_PROGRESS = 200;

    /**
     * set drink remind
     */
    int SET_DRINK_REMIND = 156;

    /**
     * get drink remind
     */
    int GET_DRINK_REMIND = 157;

    /**
     * set low battery remind
     */
    int SET_LOW_BATTER_REMIND = 158;
    /**
     * get low battery remind
     */
    int GET_LOW_BATTER_REMIND = 169;
    /**
     * 重置
     */
    int SET_CLEAR_ALL_DATA = 159;
    /**
     * 绑定 解绑
     */
    int SET_BIND_DEVICE = 160;
    /**
     * Unbind shares the comment above with bind. Interface fields are implicitly public static
     * final compile-time constants, so callers hold copies of the values and must be recompiled if
     * one changes. All int ids in this interface, Multi included, are distinct, but they are not
     * in numeric order and a getter is sometimes above its setter, sometimes below; 114 is unused.
     * A new id needs a value not already taken. The byte KEY_ and WEATHER_ codes form a separate
     * set and do repeat: 0x18, 0x19, 0x20 and 0x21 each name two keys, and 0 is also KEY_START and
     * KEY_FAIL. So one switch cannot list both names of such a pair as case labels. KEY_ERROR is
     * written 02, an octal literal equal to 2.
     */
    int SET_UNBIND_DEVICE = 161;
    /**
     * 上传设备唯一id
     */
    int SET_UUID = 162;

    /**
     * 开关通知
     */
    int SET_NOTIFICATION_ON = 163;

    /**
     * set physiological : ovulation period && menstrual period
     */
    int SET_PHYSIOLOGICAL = 167;
    /**
     * get physiological : ovulation period && menstrual period
     */
    int GET_PHYSIOLOGICAL = 168;

    /**
     * set wash hand remind
     */
    int SET_WASH_HAND_REMIND = 166;
    /**
     * get wash hand remind
     */
    int GET_WASH_HAND_REMIND = 165;

    /**
     * 设置低电范围亮度模式
     */
    int SET_BATTERY_SHOW_COLOR = 173;
    /**
     * 获取低电范围亮度模式
     */
    int GET_BATTERY_SHOW_COLOR = 172;

    /**
     * 设置声音振动模式
     */
    int SET_LED_SETTING = 171;
    /**
     * 获取声音振动模式
     */
    int GET_LED_SETTING = 170;


    /**
     * 设置自定义模式震动参数
     */
    int SET_VIBRATE_PARAMS = 175;
    /**
     * 获取自定义模式震动参数
     */
    int GET_VIBRATE_PARAMS = 174;

    /**
     * 设置自定义声音振动模式
     */
    int SET_LED_CUSTOM_SETTING = 177;
    /**
     * 获取自定义声音振动模式
     */
    int GET_LED_CUSTOM_SETTING = 176;

    /**
     * 设置自定义振动模式参数
     */
    int SET_VIBRATE_MODE_CUSTOM_PARAMS = 179;
    /**
     * 获取自定义振动模式参数
     */
    int GET_VIBRATE_MODE_CUSTOM_PARAMS = 178;

    /**
     * 震动测试
     */
    int SET_MOTOR_VIBRATION = 303;
    /**
     * 重启
     */
    int SET_RESTART = 304;
    /**
     * 恢复出厂设置
     */
    int SET_RESTORE_FACTORY = 302;
    /**
     * 关机
     */
    int SET_SHUT_DOWN = 301;

    /**
     * 音乐上
     */
    byte KEY_MUSIC_UP = 0x11;
    /**
     * 音乐暂停或播放
     */
    byte KEY_MUSIC_PLAY_OR_PAUSE = 0x08;
    /**
     * 音乐下一首
     */
    byte KEY_MUSIC_NEXT = 0x07;
    /**
     * 音乐上一首
     */
    byte KEY_MUSIC_PREV = 0x06;
    /**
     * 打开音乐
     */
    byte KEY_MUSIC_OPEN = 0x05;
    /**
     * 拍照
     */
    byte KEY_CAMERA_CONTROL = 0x04;
    /**
     * 查找手机
     */
    byte KEY_FIND_PHONE = 0x03;
    /**
     * 血氧
     */
    byte KEY_MEASURE_OXYGEN = 0x02;
    /**
     * 血压
     */
    byte KEY_MEASURE_BP = 0x01;
    /**
     * 心率
     */
    byte KEY_MEASURE_HR = 0x00;

    /**
     * 进入拍照
     */
    byte KEY_CAMERA_ENTER = 0x18;
    /**
     * 退出拍照
     */
    byte KEY_CAMERA_EXIT = 0x19;
    /**
     * 压力
     */
    byte KEY_MEASURE_PRESSURE = 0x19;
    /**
     * 血糖
     */
    byte KEY_BLOOD_SUGAR = 0x20;
    /**
     * 体温
     */
    byte KEY_BODY_TEMPERATURE = 0x21;
    /**
     * 辅助定位
     */
    byte KEY_ASSIST_SUPPORT_LOCATION = 0x21;
    /**
     * 拜访麦加
     */
    byte KEY_QIBLA_DIRECTION = 0x20;
    /**
     * 心电图
     */
    byte KEY_MEASURE_ECG = 0x18;
    /**
     * 开
     */
    byte KEY_START = 0;
    /**
     * 关
     */
    byte KEY_STOP = 1;
    /**
     * 失败
     */
    byte KEY_FAIL = 0;
    /**
     * 成功
     */
    byte KEY_SUCCESS = 1;
    /**
     * 出错
     */
    byte KEY_ERROR = 02;
    /**
     * 接听
     */
    byte KEY_CALL_ON = 0x10;
    /**
     * 挂断
     */
    byte KEY_CALL_OFF = 0x09;
    /**
     * 结束查找手机
     */
    byte KEY_FIND_PHONE_END = 0x13;
    /**
     * 音乐下
     */
    byte KEY_MUSIC_DOWN = 0x12;
    /**
     * 开启运动
     */
    byte KEY_EXERCISE_STATE_START = 0x15;
    /**
     * 退出运动
     */
    byte KEY_EXERCISE_STATE_EXIT = 0x14;
    /**
     * 恢复
     */
    byte KEY_EXERCISE_STATE_RESUME = 0x16;
    /**
     * 暂停
     */
    byte KEY_EXERCISE_STATE_PAUSE = 0x17;
    /**
     * 晴天
     */
    byte WEATHER_SUNNY = 0x02;
    /**
     * 阴
     */
    byte WEATHER_CLOUDY = 0x00;
    /**
     * 雾霾天气
     */
    byte WEATHER_FOG = 0x01;
    /**
     * 雨
     */
    byte WEATHER_RAIN = 0x05;
    /**
     * 雪
     */
    byte WEATHER_SNOW = 0x04;
    /**
     * 冰雹
     */
    byte WEATHER_NEGATIVE = 0x03;
    /**
     * 沙尘暴
     */
    byte WEATHER_SANDSTORM = 0x06;

    /**
     * Nested in an interface, Multi is implicitly public and static, and its fields are constants
     * too. Its ids run from 1001 to 1008, above DEFAULT_START_LENGTH (1000), and none clashes with
     * an outer id. SET_SMART_CLOCK and GET_SMART_CLOCK reuse outer names with other values:
     * CmdConstant.SET_SMART_CLOCK is 117 while Multi.SET_SMART_CLOCK is 1001, and inside Multi the
     * simple name means its own. A class implementing CmdConstant does not get Multi's fields by
     * simple name; they must be qualified with Multi.
     */
    interface Multi {
        /** 默认报文长度 */
        int DEFAULT_START_LENGTH = 1000;
        /**
         * 设置智能时钟
         */
        int SET_SMART_CLOCK = 1001;
        /**
         * 获取智能时钟
         */
        int GET_SMART_CLOCK = 1002;
        /**
         * 设置天气信息
         */
        int SET_WEATHER_INFO = 1003;
        /**
         * 获取心率
         */
        int GET_HR = 1004;
        /**
         * 获取睡眠
         */
        int GET_SLEEP = 1005;
        /**
         * 获取步数
         */
        int GET_STEP = 1006;
        /**
         * 获取运动数据
         */
        int GET_SPORT_DATA = 1007;
        /**
         * 设置SOS联系人
         */
        int SET_SOS_CONTACT = 1008;
    }
}
