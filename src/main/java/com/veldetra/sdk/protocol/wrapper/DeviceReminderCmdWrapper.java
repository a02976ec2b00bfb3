/*
 * Builds the command objects for one protocol class of device reminder settings, such as
 * sedentary, do-not-disturb, heart-rate, cycle, hand-washing, drink, low-battery, message, LED and
 * vibration. Getters return a ReadCmd, or a LedReadCmd when a function selector must be sent.
 * Setters pack their arguments one byte per field, usually into an array from createDataCmd that
 * they fill from index 2, and wrap it in a WriteCmd with the matching id. The message-reminder
 * setters instead choose between fixed payloads, depending on whether the FunctionList parsed from
 * SDKLocalData reports the message-expand feature. Two private helpers fold enum lists into bit
 * masks for the LED setters.
 */
package com.veldetra.sdk.protocol.wrapper;

import com.veldetra.sdk.bean.BatteryShowColor;
import com.veldetra.sdk.bean.FunctionList;
import com.veldetra.sdk.bean.LedCustomSetting;
import com.veldetra.sdk.bean.LedSetting;
import com.veldetra.sdk.bean.VibrateCustomSetting;
import com.veldetra.sdk.bean.VibrateParams;
import com.veldetra.sdk.bean.constans.LedColor;
import com.veldetra.sdk.bean.constans.LedFunction;
import com.veldetra.sdk.bean.constans.LedStatusEnum;
import com.veldetra.sdk.data.sp.SDKLocalData;
import com.veldetra.sdk.protocol.base.BaseCmdWrapper;
import com.veldetra.sdk.protocol.data.ReadCmd;
import com.veldetra.sdk.protocol.data.WriteCmd;
import com.veldetra.sdk.util.ByteDataConvertUtil;
import com.veldetra.sdk.util.GsonUtil;

import java.util.List;

/**
 * @desc 设备提醒类
 **/
public class DeviceReminderCmdWrapper extends BaseCmdWrapper {
    /**
     * Class byte passed as the first argument to every ReadCmd, LedReadCmd and WriteCmd built
     * here; the CMD_ID_ constants and the literal ids further down are the second argument.
     */
    public static final byte CMD_CLASS = 0x02;
    public static final byte CMD_ID_SET_MSG_REMIND = 0x01;//消息提醒
    public static final byte CMD_ID_GET_SEDENTARY_REMINDER = 0x02;//get久坐提醒 查询相关已设置参数
    public static final byte CMD_ID_SET_SEDENTARY_REMINDER = 0x03;//set久坐提醒 设置相关参数
    public static final byte CMD_ID_GET_ANTI_LOST_REMINDER = 0x04;//get防丢器
    public static final byte CMD_ID_SET_ANTI_LOST_REMINDER = 0x05;//set防丢器
    public static final byte CMD_ID_GET_DND_MODE_REMINDER = 0x06;//get勿扰模拟
    public static final byte CMD_ID_SET_DND_MODE_REMINDER = 0x07;//set勿扰模拟
    public static final byte CMD_ID_GET_HEART_RATE_REMINDER = 0x08;//get心率异常预警
    public static final byte CMD_ID_SET_HEART_RATE_REMINDER = 0x09;//set心率异常预警
    public static final byte CMD_ID_GET_PHYSIOLOGICAL = 0x0a;//get get女性生犀期提醒
    public static final byte CMD_ID_SET_PHYSIOLOGICAL = 0x0b;//set get女性生犀期提醒
    public static final byte CMD_ID_GET_HAND_WASHING_REMINDER = 0x0c;//get 洗手提醒
    public static final byte CMD_ID_SET_HAND_WASHING_REMINDER = 0x0d;//set 洗手提醒
    public static final byte CMD_ID_GET_DRINK_REMINDER = 0x0e;//get 饮水提醒
    public static final byte CMD_ID_SET_DRINK_REMINDER = 0x0f;//set 饮水提醒
    public static final byte CMD_ID_SET_MESSAGE_CONTENT = 0x11;//消息内容提醒
    public static final byte CMD_ID_SET_LOW_BATTER_REMIND = 0x15;//低电量提醒
    public static final byte CMD_ID_GET_LOW_BATTER_REMIND = 0x14;//低电量提醒
    public static final byte CMD_ID_SET_CONTACTS = 0x13;//紧急联系人
    public static final byte CMD_ID_GET_LED_SETTING = 0x16;//模式设置LED灯
    public static final byte CMD_ID_SET_LED_SETTING = 0x17;//模式设置LED灯
    public static final byte CMD_ID_GET_SHOW_COLOR = 0x18;//获取不同电量显示颜色
    public static final byte CMD_ID_SET_SHOW_COLOR = 0x19;//设置不同电量显示颜色
    public static final byte CMD_ID_GET_VIBRATE_PARAMS = 0x1a;//震动设置
    public static final byte CMD_ID_SET_VIBRATE_PARAMS = 0x1b;//震动设置
    public static final byte CMD_ID_GET_MENSTRUAL_CYCLE_REMINDER = 0x1a;//get生理期设置
    public static final byte CMD_ID_SET_MENSTRUAL_CYCLE_REMINDER = 0x1b;//set生理期设置

    public static final byte SWITCH_CALL = 0x00;
    public static final byte SWITCH_CALENDAR = 0x01;
    public static final byte SWITCH_SMS = 0x02;
    public static final byte SWITCH_EMAIL = 0X03;
    public static final byte SWITCH_WHATSAPP = 0X04;
    public static final byte SWITCH_WECHAT = 0X05;
    public static final byte SWITCH_FACEBOOK = 0X06;
    public static final byte SWITCH_SUN = 0X07;
    public static final byte SWITCH_TWITTER = 0X08;
    public static final byte SWITCH_MESSENGER = 0X09;
    public static final byte SWITCH_QQ = 0X0A;
    public static final byte SWITCH_QZONE = 0X0B;
    public static final byte SWITCH_SNAPCHAT = 0X0C;
    public static final byte SWITCH_SKYPE = 0X0D;
    public static final byte SWITCH_LINE = 0X0E;
    public static final byte SWITCH_LINKEDIN = 0X0F;
    /**
     * 内容类型
     * 通话：Phone call
     * 短信：Message
     * 邮件：eMail
     * WhatsApp
     * WeChat
     * Facebook
     * SUN messenger
     * Twitter
     * messenger
     * QQ
     * QZone
     * SnapChat
     * Skype
     * LINE
     * LinkedIn
     */
    public static final byte CONTENT_CALL = 0x01;
    public static final byte CONTENT_SMS  = 0X03;
    public static final byte CONTENT_EMAIL = 0X04;
    public static final byte CONTENT_WHATSAPP = 0X05;
    public static final byte CONTENT_WECHAT = 0X06;
    public static final byte CONTENT_FACEBOOK = 0X07;
    public static final byte CONTENT_SUN = 0X08;
    public static final byte CONTENT_TWITTER = 0X09;
    public static final byte CONTENT_MESSENGER = 0X0A;
    public static final byte CONTENT_QQ = 0X0B;
    public static final byte CONTENT_QZONE = 0X0C;
    public static final byte CONTENT_SNAPCHAT = 0X0D;
    public static final byte CONTENT_SKYPE = 0X0E;
    public static final byte CONTENT_LINE = 0X0F;
    public static final byte CONTENT_LINKEDIN = 0X20;
    public static final byte CONTENT_CALENDAR = 0X02;


    /**
     * 获取久坐提醒
     */
    public static ReadCmd getSedentaryReminder() {
        return new ReadCmd(CMD_CLASS, CMD_ID_GET_SEDENTARY_REMINDER);
    }

    /**
     * 设置久坐提醒
     *
     * @param enable  功能是否开启
     * @param periodStartHour   时间段开始小时
     * @param periodStartMinute 时间段开始分钟
     * @param periodEndHour     时间段结束小时
     * @param periodEndMinute   时间段结束分钟
     * @param interval          久坐时间
     * @param circleDay         提醒周期（为2时附带间歇时间段）
     * @param beginHour         间歇时间开始小时
     * @param beginMinute       间歇时间开始分钟
     * @param endHour           间歇时间结束小时
     * @param endMinute         间歇时间结束分钟
     */
    public static WriteCmd setSedentaryReminder(
            boolean enable,
            int periodStartHour,
            int periodStartMinute,
            int periodEndHour,
            int periodEndMinute,
            int interval,
            int circleDay,
            int beginHour, int beginMinute, int endHour, int endMinute) {
        // The length counts the two slots before the fields written from index 2: circleDay 1
        // gives 9 (seven fields at indices 2..8), and any other value gives 13, but only circleDay
        // 2 writes the break window into indices 9..12.
        byte[] bytes = createDataCmd(circleDay == 1 ? 9 : 13);
        bytes[2] = (byte) (enable ? 1 : 0);
        // Each int is cast to byte, so only its low 8 bits are kept; for example, an interval of
        // 300 is sent as 44 (300 - 256).
        bytes[3] = (byte) interval;
        bytes[4] = (byte) circleDay;
        bytes[5] = (byte) periodStartHour;
        bytes[6] = (byte) periodStartMinute;
        bytes[7] = (byte) periodEndHour;
        bytes[8] = (byte) periodEndMinute;
        if (circleDay == 2) {
            bytes[9] = (byte) beginHour;
            bytes[10] = (byte) beginMinute;
            bytes[11] = (byte) endHour;
            bytes[12] = (byte) endMinute;
        }
        return new WriteCmd(CMD_CLASS, CMD_ID_SET_SEDENTARY_REMINDER, bytes);
    }

    /**
     * 获取防丢器
     */
    public static ReadCmd getAntiLostReminder() {
        return new ReadCmd(CMD_CLASS, CMD_ID_GET_ANTI_LOST_REMINDER);
    }

    /**
     * 设置防丢器
     *
     * @param enable 功能是否开启
     */
    public static WriteCmd setAntiLostReminder(boolean enable) {
        // Built directly rather than through createDataCmd, so the single switch byte sits at
        // index 0 with no leading slots.
        byte[] bytes = new byte[1];
        bytes[0] = (byte) (enable ? 1 : 0);
        return new WriteCmd(CMD_CLASS, CMD_ID_SET_ANTI_LOST_REMINDER, bytes);
    }

    /**
     * 获取勿扰模式
     */
    public static ReadCmd getDndMode() {
        return new ReadCmd(CMD_CLASS, CMD_ID_GET_DND_MODE_REMINDER);
    }

    /**
     * 勿扰模式
     *
     * @param enable    功能是否开启
     * @param beginHour 间歇时间开始小时
     * @param beginMinute 间歇时间开始分钟
     * @param endHour   间歇时间结束小时
     * @param endMinute 间歇时间结束分钟
     */
    public static WriteCmd setDndMode(boolean enable, int beginHour, int beginMinute, int endHour, int endMinute) {
        // Seven slots: the switch at index 2, then start hour and minute at 3..4 and end hour and
        // minute at 5..6.
        byte[] bytes = createDataCmd(7);
        bytes[2] = (byte) (enable ? 1 : 0);
        bytes[3] = (byte) beginHour;
        bytes[4] = (byte) beginMinute;
        bytes[5] = (byte) endHour;
        bytes[6] = (byte) endMinute;
        return new WriteCmd(CMD_CLASS, CMD_ID_SET_DND_MODE_REMINDER, bytes);
    }

    /**
     * 获取心率异常预警
     */
    public static ReadCmd getHeartRateReminder() {
        return new ReadCmd(CMD_CLASS, CMD_ID_GET_HEART_RATE_REMINDER);
    }

    /**
     * 设置心率异常预警
     *
     * @param enable 功能是否开启
     * @param rapidHeartRate 快心率参数0-200有效 (250,预留)
     * @param slowlyHeartRate 慢心率参数0-200有效 (250,预留)
     */
    public static WriteCmd setHeartRateReminder(boolean enable, int rapidHeartRate, int slowlyHeartRate) {
        // Thresholds above 127 still fit in one byte: 200 is stored as the signed byte -56, whose
        // bit pattern 0xC8 reads back as 200 when treated as unsigned.
        byte[] bytes = createDataCmd(5);
        bytes[2] = (byte) (enable ? 1 : 0);
        bytes[3] = (byte) rapidHeartRate;
        bytes[4] = (byte) slowlyHeartRate;
        return new WriteCmd(CMD_CLASS, CMD_ID_SET_HEART_RATE_REMINDER, bytes);
    }

    /**
     * 获取生理期(经期)
     */
    public static ReadCmd getMenstrualCycle() {
        return new ReadCmd(CMD_CLASS, CMD_ID_GET_MENSTRUAL_CYCLE_REMINDER);
    }

    /**
     * 设置生理期(经期)
     *
     * @param manners 提醒方式
     * @param surpTime 提醒前时间
     * @param interval 经期间隔天数
     * @param periodDays 经期天数
     * @param startYear 开始年份参数超出范围表不开启
     * @param startMonth 开始月份范囿1~12
     * @param startDay 开始日范囿1~31
     */
    public static WriteCmd setMenstrualCycle(int manners, int surpTime, int interval, int periodDays, int startYear, int startMonth, int startDay) {
        // Seven one-byte fields at indices 2..8 in parameter order; every value, the start year
        // included, is cast to a single byte.
        byte[] bytes = createDataCmd(9);
        bytes[2] = (byte) manners;
        bytes[3] = (byte) surpTime;
        bytes[4] = (byte) interval;
        bytes[5] = (byte) periodDays;
        bytes[6] = (byte) startYear;
        bytes[7] = (byte) startMonth;
        bytes[8] = (byte) startDay;
        return new WriteCmd(CMD_CLASS, CMD_ID_SET_MENSTRUAL_CYCLE_REMINDER, bytes);
    }

    /**
     * 获取女性生理期提醒
     */
    public static ReadCmd getPhysiological() {
        return new ReadCmd(CMD_CLASS, CMD_ID_GET_PHYSIOLOGICAL);
    }

    /**
     * 获取洗手提醒
     */
    public static ReadCmd getHandWashingReminder() {
        return new ReadCmd(CMD_CLASS, CMD_ID_GET_HAND_WASHING_REMINDER);
    }

    /**
     * 设置洗手提醒
     *
     * @param iMode    间隔数(0~23),类型不生效
     * @param type     提醒类型（定时/间隔）
     * @param beginHour 间歇时间开始小时
     * @param beginMinute 间歇时间开始分钟
     * @param endHour   间歇时间结束小时
     * @param endMinute 间歇时间结束分钟
     */
    public static WriteCmd setHandWashingReminder(int iMode, boolean type, int beginHour, int beginMinute, int endHour, int endMinute) {
        // The interval count goes to index 2 and the type flag becomes 1 or 0 at index 3; the
        // start and end times fill 4..7.
        byte[] bytes = createDataCmd(8);
        bytes[2] = (byte) iMode;
        bytes[3] = (byte) (type ? 1 : 0);
        bytes[4] = (byte) beginHour;
        bytes[5] = (byte) beginMinute;
        bytes[6] = (byte) endHour;
        bytes[7] = (byte) endMinute;
        return new WriteCmd(CMD_CLASS, CMD_ID_SET_HAND_WASHING_REMINDER, bytes);
    }

    /**
     * 获取饮水提醒
     */
    public static ReadCmd getDrinkReminder() {
        return new ReadCmd(CMD_CLASS, CMD_ID_GET_DRINK_REMINDER);
    }

    /**
     * 设置饮水提醒
     *
     * @param flag     标识，一天的某个时间点是否提醒 0x01是有效，0x00是无效
     * @param iMode     间隔数(0~16),类型不生效
     * @param beginHour 间歇时间开始小时
     * @param beginMinute 间歇时间开始分钟
     * @param endHour   间歇时间结束小时
     * @param endMinute 间歇时间结束分钟
     */
    public static WriteCmd setDrinkReminder(boolean flag, int iMode, int beginHour, int beginMinute, int endHour, int endMinute) {
        // Same layout as setHandWashingReminder except that the boolean comes first, at index 2,
        // and the interval count follows at index 3.
        byte[] bytes = createDataCmd(8);
        bytes[2] = (byte) (flag ? 1 : 0);
        bytes[3] = (byte) iMode;
        bytes[4] = (byte) beginHour;
        bytes[5] = (byte) beginMinute;
        bytes[6] = (byte) endHour;
        bytes[7] = (byte) endMinute;
        return new WriteCmd(CMD_CLASS, CMD_ID_SET_DRINK_REMINDER, bytes);
    }

    /**
     * 设置低电量提醒
     * @param open 开关
     * @param level 电池电量等级
     * @param shockIntensity 马达震动强度(0-4)，0:停止 1:弱 2:中 3:强 4:自定义
     * @param shockCycle 马达震动周期(1-20)，最大电池图标3秒闪烁5次
     */
    public static WriteCmd setLowBatterRemind(boolean open, int level,int shockIntensity,int shockCycle) {
        // Four fields at 2..5: switch, battery level, motor intensity and motor cycle, each cast
        // to one byte.
        byte[] bytes = createDataCmd(6);
        bytes[2] = (byte) (open?1:0);
        bytes[3] = (byte) level;
        bytes[4] = (byte) shockIntensity;
        bytes[5] = (byte) shockCycle;
        return new WriteCmd(CMD_CLASS, CMD_ID_SET_LOW_BATTER_REMIND, bytes);
    }

    /**
     * 获取低电量提醒
     */
    public static ReadCmd getLowBatterRemind() {
        return new ReadCmd(CMD_CLASS, CMD_ID_GET_LOW_BATTER_REMIND);
    }

    /**
     * 设置女性生理期提醒
     *
     * @param open 开关
     * @param mode 震动模式(0-4)，0:停止 1:弱 2:中 3:强 4:自定义
     * @param shockCycle 马达震动周期
     * @param startYear 开始年份 (0-9999) 年份超出范囿 表不开启功能
     * @param startMonth 开始月份 (1-12)
     * @param startDay 开始日期 (1-31)
     * @param endYear 结束年份 (0-9999) 年份超出范囿 表不开启功能
     * @param endMonth 结束月份 (1-12)
     * @param endDay 结束日期 (1-31)
     */
    public static WriteCmd setPhysiological(boolean open, int mode, int shockCycle, int startYear, int startMonth, int startDay, int endYear, int endMonth, int endDay) {
        // Twelve slots, because the start year takes two bytes at 5..6, which pushes the start
        // month and day to 7..8 and the end date to 9..11.
        byte[] bytes = createDataCmd(12);
        bytes[2] = (byte) (open?1:0);
        bytes[3] = (byte) mode;
        bytes[4] = (byte) shockCycle;
        byte[] startYears = ByteDataConvertUtil.intToBytes(startYear,4);
        // intToBytes returns four bytes and only the first two are copied, so which half of the
        // year reaches the device depends on the byte order that helper produces.
        System.arraycopy(startYears,0,bytes,5,2);
        bytes[7] = (byte) startMonth;
        bytes[8] = (byte) startDay;
        bytes[9] = (byte) endYear;
        bytes[10] = (byte) endMonth;
        bytes[11] = (byte) endDay;
        return new WriteCmd(CMD_CLASS, CMD_ID_SET_PHYSIOLOGICAL, bytes);
    }

    /**
     * 开启消息提醒
     */
    public static WriteCmd setMessageReminderOn() {
        // The stored function-list JSON is parsed on every call; a null result is handled like a
        // device without message expansion and selects the shorter payload.
        FunctionList functionList = GsonUtil.parserJsonToArrayBean(SDKLocalData.getInstance().getFunctionList(), FunctionList.class);
        byte[] bytes;
        if (functionList != null && functionList.isSupportMessageExpand()) {
            // Fixed literals rather than a createDataCmd buffer: the expanded payload is eight
            // bytes and the basic one four.
            bytes = new byte[]{0x06, 0x00, (byte) 0xFE,(byte) 0xFF, (byte) 0x00, (byte) 0x07, (byte) 0xFF, (byte) 0xFF};
        } else {
            bytes = new byte[]{0x06, 0x00, (byte) 0xFE, (byte) 0xBF};
        }
        return new WriteCmd(CMD_CLASS, CMD_ID_SET_MSG_REMIND, bytes);
    }

    /**
     * 开关单独的消息提醒
     */
    public static WriteCmd setPhoneMessageReminderOn(boolean flag) {
        byte[] bytes;
        // Same feature check as setMessageReminderOn. For each payload length, the on and off
        // variants differ only in their third byte, and the on variants equal the payloads
        // setMessageReminderOn sends.
        FunctionList functionList = GsonUtil.parserJsonToArrayBean(SDKLocalData.getInstance().getFunctionList(), FunctionList.class);
        if (functionList != null && functionList.isSupportMessageExpand()) {
            if (flag) {
                bytes = new byte[]{0x06, 0x00, (byte) 0xFE,(byte) 0xFF, (byte) 0x00, (byte) 0x07, (byte) 0xFF, (byte) 0xFF};
            } else {
                bytes = new byte[]{0x06, 0x00, (byte) 0xFC,(byte) 0xFF, (byte) 0x00, (byte) 0x07, (byte) 0xFF, (byte) 0xFF};
            }
        }else {
            if (flag) {
                bytes = new byte[]{0x06, 0x00, (byte) 0xFE, (byte) 0xBF};
            } else {
                bytes = new byte[]{0x06, 0x00, (byte) 0xFC, (byte) 0xBF};
            }
        }
        return new WriteCmd(CMD_CLASS, CMD_ID_SET_MSG_REMIND, bytes);
    }

    /**
     * 消息内容提醒
     */
    @Deprecated
    public static WriteCmd setMessageContent(String context){
        // String.getBytes() with no argument encodes with the platform default charset; a null
        // context throws NullPointerException here.
        byte[] bytes = context.getBytes();
        return new WriteCmd(CMD_CLASS, CMD_ID_SET_MESSAGE_CONTENT, bytes);
    }

    /**
     * 获取LED灯设置
     */
    public static LedReadCmd getLedSetting(LedFunction function) {
        // Returns the LedReadCmd subclass so that the requested LED function travels with the read
        // request instead of an empty payload.
        return new LedReadCmd(CMD_CLASS, CMD_ID_GET_LED_SETTING,function);
    }

    /**
     * 设置LED灯设置
     * ledColors Led设置灯颜色
     *                   bit0 红色
     *                   bit1 绿色
     *                   bit2 蓝色
     *                   bit3 白色
     * LED周期时间 单位秒
     * LED 间隔 单位秒
     */
    public static WriteCmd setLedSetting(LedSetting ledSetting) {
        byte[] bytes = createDataCmd(6);
        // The function value goes to index 2 and the colour mask from getLedColorStr to index 3;
        // time and interval follow as single bytes.
        bytes[2] = (byte) ledSetting.getLedFunction().getValue();
        bytes[3] = (byte) getLedColorStr(ledSetting.getLedColors());
        bytes[4] = (byte) ledSetting.getTime();
        bytes[5] = (byte) ledSetting.getShotInterval();
        return new WriteCmd(CMD_CLASS, CMD_ID_SET_LED_SETTING, bytes);
    }

    /**
     * 获取不同电量显示颜色
     */
    public static LedReadCmd getBatteryShowColor(LedFunction function) {
        // Uses the same LedReadCmd payload as getLedSetting, with only the command id changed.
        return new LedReadCmd(CMD_CLASS, CMD_ID_GET_SHOW_COLOR,function);
    }

    /**
     * 设置不同电量显示颜色
     * ledColorsHigh Led电量高设置灯颜色
     * ledColorsBalance Led电量中设置灯颜色
     * ledColorsLow Led电量低设置灯颜色
     *                   bit0 红色
     *                   bit1 绿色
     *                   bit2 蓝色
     *                   bit3 白色
     * LED周期时间 单位秒
     * LED 间隔 单位秒
     */
    public static WriteCmd setBatteryShowColor(BatteryShowColor showColor) {
        byte[] bytes = createDataCmd(7);
        // One colour mask per battery level at indices 2..4, each using getLedColorStr's bit
        // layout; for example, a list holding only GREEN gives 2.
        bytes[2] = (byte) getLedColorStr(showColor.getLevelHigh());
        bytes[3] = (byte) getLedColorStr(showColor.getLevelBalance());
        bytes[4] = (byte) getLedColorStr(showColor.getLevelLow());
        bytes[5] = (byte) showColor.getTime();
        bytes[6] = (byte) showColor.getShotInterval();
        return new WriteCmd(CMD_CLASS, CMD_ID_SET_SHOW_COLOR,bytes);
    }

    /**
     * 震动设置
     */
    public static LedReadCmd getVibrateParams(LedFunction function) {
        // Also sends the LedFunction selector through LedReadCmd, so the device is asked for the
        // vibration settings of one function.
        return new LedReadCmd(CMD_CLASS, CMD_ID_GET_VIBRATE_PARAMS,function);
    }

    /**
     * 设置震动参数
     * ledFunction 功能模式
     * vibrateTime 震动周期时间 单位秒
     * shotInterval 震动间隔时间 (单位秒)
     * vibrateStrength 震动强度
     */
    public static WriteCmd setVibrateParams(VibrateParams vibrateParams) {
        byte[] bytes = createDataCmd(6);
        bytes[2] = (byte) vibrateParams.getLedFunction().getValue();
        // These getters are assigned without a cast, so they already return byte values; only the
        // function value needs narrowing.
        bytes[3] = vibrateParams.getTime();
        bytes[4] = vibrateParams.getShotInterval();
        bytes[5] = vibrateParams.getVibrateStrength();
        return new WriteCmd(CMD_CLASS, CMD_ID_SET_VIBRATE_PARAMS,bytes);
    }

    /**
     * 获取LED自定义配置
     */
    public static ReadCmd getLedCustomSetting() {
        // 0x1C is passed straight in as the command id, with no named constant, as are 0x1D, 0x1E
        // and 0x1F below.
        return new ReadCmd(CMD_CLASS, (byte) 0x1C);
    }

    /**
     * 设置LED自定义配置
     * ledColors Led设置灯颜色
     *                   bit0 红色
     *                   bit1 绿色
     *                   bit2 蓝色
     *                   bit3 白色
     * time 周期时间 单位秒
     * shotInterval 间隔时间 (单位秒)
     * LED状态：bit n 对应第n+1个点，0:灭，1:设置
     */
    public static WriteCmd setLedCustomSetting(LedCustomSetting customSetting) {
        byte[] bytes = createDataCmd(6);
        bytes[2] = (byte) getLedColorStr(customSetting.getLedColors());
        bytes[3] = (byte) customSetting.getTime();
        bytes[4] = (byte) customSetting.getShotInterval();
        // Index 5 holds the per-point mask from getLedStatus; the byte cast keeps bits 0..7 only,
        // that is, the first eight list entries.
        bytes[5] = (byte) getLedStatus(customSetting.getLedStatusEnums());
        return new WriteCmd(CMD_CLASS, (byte) 0x1D,bytes);
    }

    /**
     * 获取振动设置
     */
    public static ReadCmd getVibrateModeCustomParams(){
        return new ReadCmd(CMD_CLASS, (byte) 0x1E);
    }

    /**
     * 设置振动设置
     * vibrateTime 震动周期时间 单位秒
     * shotInterval 震动间隔时间 (单位秒)
     * vibrateStrength 震动强度
     */
    public static WriteCmd setVibrateModeCustomParams(VibrateCustomSetting vibrateCustomSetting){
        // Three byte fields at indices 2..4: cycle time, interval and strength, taken unchanged
        // from the getters.
        byte[] bytes = createDataCmd(5);
        bytes[2] = vibrateCustomSetting.getTime();
        bytes[3] = vibrateCustomSetting.getShotInterval();
        bytes[4] = vibrateCustomSetting.getVibrateStrength();
        return new WriteCmd(CMD_CLASS, (byte) 0x1F,bytes);
    }

    /**
     * Folds a colour list into a 4-bit mask. Characters are appended for WHITE, BLUE, GREEN and
     * RED in that order and then shifted in from left to right, so RED lands in bit 0, GREEN in
     * bit 1, BLUE in bit 2 and WHITE in bit 3. For example, [BLUE, RED] builds "0101" and returns
     * 5. Only contains() is checked, so list order and duplicates make no difference; an empty
     * list returns 0 and a null list throws.
     */
    private static  int getLedColorStr(List<LedColor> ledColors){
        StringBuilder builder = new StringBuilder();
        if (ledColors.contains(LedColor.WHITE)){
            builder.append("1");
        }else {
            builder.append("0");
        }
        if (ledColors.contains(LedColor.BLUE)){
            builder.append("1");
        }else {
            builder.append("0");
        }
        if (ledColors.contains(LedColor.GREEN)){
            builder.append("1");
        }else {
            builder.append("0");
        }
        if (ledColors.contains(LedColor.RED)){
            builder.append("1");
        }else {
            builder.append("0");
        }
        // Reads the string as binary, most significant character first: each step shifts num left
        // one bit and sets the new low bit when the character is '1'.
        int num=0;
        for(int i=0;i<builder.length();i++){
           char c= builder.charAt(i);
           num<<=1;
           if(c=='1'){
               num|=1;
           }
        }
        return num;
    }

    /**
     * Walks the list from last to first so that, after the left-to-right parse below, entry 0 ends
     * up in bit 0 and entry i in bit i. OFF gives a 0 bit while LOW, MIDDLE and HIGH all give 1,
     * so the level itself is not encoded. For example, [HIGH, OFF, LOW] appends 1, 0, 1 and
     * returns 5. An empty list returns 0, a null entry makes the switch throw, and entries at
     * index 32 or above are shifted out of the int.
     */
    private static  int getLedStatus(List<LedStatusEnum> ledStatusEnums){
        StringBuilder builder = new StringBuilder();
        for (int i=ledStatusEnums.size()-1;i>=0;i--){
            LedStatusEnum ledStatusEnum = ledStatusEnums.get(i);
            switch (ledStatusEnum){
                case OFF:
                    builder.append("0");
                    break;
                case LOW:
                case HIGH:
                case MIDDLE:
                    builder.append("1");
                    break;
            }
        }
        // Same binary parse as in getLedColorStr: shift left, then set the low bit for each '1'.
        int num=0;
        for(int i=0;i<builder.length();i++){
            char c= builder.charAt(i);
            num<<=1;
            if(c=='1'){
                num|=1;
            }
        }
        return num;
    }

    /**
     * Read command whose payload names a LedFunction. It is returned by the LED, battery-colour
     * and vibration getters above and replaces the data ReadCmd would build with a three-byte
     * array that ends in the function value.
     */
    public static class LedReadCmd extends ReadCmd {

        private LedFunction ledFunction;

        /**
         * The function is stored here and only read in getData, so a null value fails when the
         * data is built rather than at construction.
         */
        public LedReadCmd(byte cmdClass, byte cmdId,LedFunction ledFunction) {
            super(cmdClass, cmdId);
            this.ledFunction = ledFunction;
        }

        @Override
        public byte[] getData() {
            // 04 and 00 are Java octal literals equal to 4 and 0; the third byte is the function
            // value cast to byte. cmdId and key are inherited from ReadCmd and passed with this
            // data to createCmd.
            byte[] data = {04, 00, (byte) ledFunction.getValue()};
            return createCmd(cmdId, key, data);
        }
    }
}
