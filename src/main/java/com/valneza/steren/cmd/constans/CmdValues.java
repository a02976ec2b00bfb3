/*
 * Defines the integer command ids that the command classes use, grouped into nested interfaces by
 * kind: device actions, reads, writes, phone, message and data sync. Each command class passes one
 * of these ids to its ReadCmd or WriteCmd superclass, so the id chosen here is what tells which
 * command an object represents. Every field is an implicitly public static final int compile-time
 * constant. javac copies its value into each class that uses it, so a changed number only takes
 * effect once those classes are rebuilt.
 */
package com.valneza.steren.cmd.constans;

public class CmdValues {

    /**
     * 设置
     */
    public interface ID_SETTING{
        /**
         * 寻找设备
         */
        int CMD_FIND_DEVICE = 101;
        /**
         * 关机
         */
        int CMD_SHUTDOWN = 102;

        /**
         * 恢复出厂设置
         */
        int CMD_FACTORY = 103;
        /**
         * 电机震动
         */
        int CMD_MOTOR_VIBRATION = 104;
        /**
         * 重启设备
         */
        int CMD_REBOOT = 105;
        /**
         * 进入拍照模式
         */
        int CMD_ENTER_TAKE_PHOTO = 100;
        /**
         * 退出拍照模式
         */
        int CMD_EXIT_TAKE_PHOTO = 106;



    }
    /**
     * 查询类
     */
    public interface ID_READ{
        /**
         * 固件版本号
         */
        int CMD_GET_FIRMWARE_VERSION = 1;
        /**
         * 序列号版本号
         */
        int CMD_GET_SERIAL_VERSION = 2;
        /**
         * 获取硬件地址
         */
        int CMD_GET_DEVICE_ADDRESS = 3;
        /**
         * 电池信息
         */
        int CMD_GET_BATTERY = 4;
        /**
         * 久坐提醒
         */
        int CMD_GET_SEDENTARY_REMINDER = 5;
        /**
         * 查询功能列表
         */
        int CMD_GET_FUNCTION_LIST = 6;
        /**
         * 查询所有设置信息
         */
        int CMD_GET_ALL_SET = 7;
        /**
         * 查询产品信息
         */
        int CMD_GET_PRODUCT_INFO = 8;
        /**
         * 个人信息
         */
        int CMD_GET_PERSON_INFO = 9;
        /**
         * 屏幕时间
         */
        int CMD_GET_SCREEN_TIME = 10;
        /**
         * 查询时间制
         */
        int CMD_GET_TIME_SY = 11;
        /**
         * 查询度量制
         */
        int CMD_GET_METRIC_SYSTEM = 12;
        /**
         * 查询抬手亮屏
         */
        int CMD_GET_RAISE_BRIGHT_SCREEN = 13;
        /**
         * 查询快速查看
         */
        int CMD_GET_GET_QUICK_VIEW = 14;
        /**
         * 查询本地表盘
         */
        int CMD_GET_LOCAL_DAIL = 15;
        /**
         * 查询设备语言
         */
        int CMD_GET_DEVICE_LANGUAGE = 17;
        /**
         * 查询目标步数
         */
        int CMD_GET_TARGET = 18;
        /**
         * 查询展示样式
         */
        int CMD_GET_SHOW_STYLE = 19;
        /**
         * 查询佩戴位置
         */
        int CMD_GET_WEAR_STYLE = 20;
        /**
         * 查询运动模式
         */
        int CMD_GET_EXERCISE_MODE = 21;
        /**
         * 查询时区
         */
        int CMD_GET_TIMEZONE = 22;
        /**
         * 查询天气单位
         */
        int CMD_GET_WEATHER_UNIT = 23;
        /**
         * 查询自定义表盘
         */
        int CMD_GET_CUSTOM_DAIL = 24;
        /**
         * 查询自定义表盘尺寸
         */
        int CMD_GET_CUSTOM_DAIL_SIZE = 25;
        /**
         * 查询勿扰模式
         */
        int CMD_GET_DND_MODE = 26;
        /**
         * 查询心率
         */
        int CMD_GET_HR = 27;
        /**
         * 查询蓝牙状态
         */
        int CMD_GET_BT_STATE = 28;
        /**
         * 查询饮水提醒
         */
        int CMD_GET_DRINK_WATER = 29;


    }
    /**
     * 设置类
     */
    public interface ID_WRITE{
        /**
         * 设备时间
         */
        int CMD_SET_DEVICE_TIME = 1001;
        /**
         * 全量设置
         */
        int CMD_SET_ALL_SET = 1002;
        /**
         * 个人信息
         */
        int CMD_SET_PERSON_INFO = 1003;
        /**
         * 时间制
         */
        int CMD_SET_TIME_SY = 1004;
        /**
         * 设置度量制
         */
        int CMD_SET_METRIC_SYSTEM = 1005;
        /**
         * 设置天气
         */
        int CMD_SET_WEATHER = 1006;
        /**
         * 快速查看
         */
        int CMD_SET_QUICK_VIEW = 1007;
        /**
         * 屏幕显示时间
         */
        int CMD_SET_DISPLAY_TIME = 1008;
        /**
         * 设置本地表盘
         */
        int CMD_SET_LOCAL_DAIL = 1009;
        /**
         * 设置智能闹钟
         */
        int CMD_SET_SMART_CLOCK = 1010;
        /**
         * 设置设备语言
         */
        int CMD_SET_DEVICE_LANGUAGE = 1012;
        /**
         * 设置目标步数
         */
        int CMD_SET_TARGET = 1013;
        /**
         * 设置展示样式
         */
        int CMD_SET_SHOW_STYLE = 1014;
        /**
         * 设置佩戴位置
         */
        int CMD_SET_WEAR_STYLE = 1015;
        /**
         * 设置运动模式
         */
        int CMD_SET_EXERCISE_MODE = 1016;
        /**
         * 设置单次测量
         */
        int CMD_SET_SINGLE_MEASURE = 1017;
        /**
         * 设置时区
         */
        int CMD_SET_TIMEZONE = 1018;
        /**
         * 设置播放状态
         */
        int CMD_SET_PLAY_STATE = 1019;
        /**
         * 设置天气单位
         */
        int CMD_SET_WEATHER_UNIT = 1020;
        /**
         * 设置自定义表盘
         */
        int CMD_SET_CUSTOM_DAIL = 1021;
        /**
         * 设置实时上报数据
         */
        int CMD_SET_REAL_REPORT_DATA = 1022;
        /**
         * 设置久坐提醒
         */
        int CMD_SET_LONG_SIT_REMIND = 1023;
        /**
         * 设置勿扰模式
         */
        int CMD_SET_DND_MODE = 1024;
        /**
         * 设置测量心率
         */
        int CMD_SET_MEASURE_HEART_RATE = 1025;
        /**
         * 设置测量血氧
         */
        int CMD_SET_MEASURE_OXYGEN = 1026;
        /**
         * 设置测量血压
         */
        int CMD_SET_MEASURE_PRESSURE = 1027;
        /**
         * 设置心率开关
         */
        int CMD_SET_HR_SWITCH = 1028;
        /**
         * 获取智能闹钟设置
         */
        int CMD_GET_SMART_CLOCK = 1029;
        /**
         * 设置联系人
         */
        int CMD_SET_CONTACTS = 1030;
        /**
         * 设置饮水提醒
         */
        int CMD_SET_DRINK_WATER = 1031;
        /**
         * 设置低电量提醒
         */
        int CMD_SET_LOW_BATTERY_REMIND = 1032;
        /**
         * 设置app运动数据
         */
        int CMD_SET_APP_SPORT_DATA = 1033;
        /**
         * 设SOS联系人
         */
        int CMD_SET_SOS_CONTACT = 1034;

    }

    /**
     * 电话相关
     */
    public interface ID_PHONE{
        /**
         * 拨号
         */
        int CMD_CALL = 151;
        /**
         * 挂断
         */
        int CMD_CALL_OFF = 152;

    }

    /**
     * 短信相关
     */
    public interface ID_MESSAGE{
        /**
         * 发送短信
         */
        int CMD_SEND = 161;

    }

    /**
     * 同步数据相关
     */
    public interface ID_SYNC{
        /**
         * 同步停止数据
         */
        @Deprecated
        int CMD_STOP_SYNC_DATA = 200;
        /**
         * 同步今天日数据
         */
        @Deprecated
        int CMD_SYNC_TODAY_HEALTH_DATA = 201;
        /**
         * 同步历史日数据
         */
        @Deprecated
        int CMD_SYNC_HISTORY_HEALTH_DATA = 202;

        /**
         * 计步
         */
        int CMD_SYNC_STEP = 203;
        /**
         * 睡眠
         */
        int CMD_SYNC_SLEEP = 204;
        /**
         * 心率
         */
        int CMD_SYNC_HR = 205;
        /**
         * 运动
         */
        int CMD_SYNC_SPORT = 206;
    }



}
