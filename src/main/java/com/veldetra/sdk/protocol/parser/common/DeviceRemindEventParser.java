/*
 * Decodes reply frames from the device for reminder, LED and vibration settings, choosing a branch
 * by the command byte. Each recognised command forwards the byte at index 4 to postResult with a
 * matching CmdConstant key. Odd commands here are acknowledgements of a set request and post only
 * that byte. Even commands are read replies: they build a settings bean from the payload starting
 * at index 5 and post it as well. Two private helpers turn bitmask bytes into LED colour and LED
 * status lists for the LED and battery-colour replies.
 */
package com.veldetra.sdk.protocol.parser.common;

import com.veldetra.sdk.bean.BatteryShowColor;
import com.veldetra.sdk.bean.DndModeReminder;
import com.veldetra.sdk.bean.DrinkReminder;
import com.veldetra.sdk.bean.HandWashingReminder;
import com.veldetra.sdk.bean.HeartRateReminder;
import com.veldetra.sdk.bean.LedCustomSetting;
import com.veldetra.sdk.bean.LedSetting;
import com.veldetra.sdk.bean.LowBatteryRemind;
import com.veldetra.sdk.bean.Physiological;
import com.veldetra.sdk.bean.SedentaryReminder;
import com.veldetra.sdk.bean.VibrateCustomSetting;
import com.veldetra.sdk.bean.VibrateParams;
import com.veldetra.sdk.bean.constans.LedColor;
import com.veldetra.sdk.bean.constans.LedFunction;
import com.veldetra.sdk.bean.constans.LedStatusEnum;
import com.veldetra.sdk.config.CmdConstant;
import com.veldetra.sdk.protocol.parser.base.BaseEventParser;
import com.veldetra.sdk.util.ByteDataConvertUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @ Description:设备提醒事件解析器
 */
public class DeviceRemindEventParser extends BaseEventParser {

    /**
     * Entry point for one frame. Each case reads fixed offsets, and only the 0x82 branch checks
     * the length field before reading, so the other branches assume the frame is long enough for
     * their offsets. Commands with no case, such as 0x90 to 0x92 or anything above 0x9f, are
     * logged and nothing is posted.
     */
    @Override
    public void handEventBytes(byte command, byte[] bytes) {
        // The base class handles the frame before any result is posted, so anything it does always
        // happens first.
        super.handEventBytes(command, bytes);
        switch (command){
            case (byte)0x81:
                // The notification-switch acknowledgement carries no payload that is read; only
                // the status byte at index 4 is forwarded.
                postResult(CmdConstant.SET_NOTIFICATION_ON,bytes[4]);
                outLog("设置消息开关");
                break;
            case (byte)0x82:
                SedentaryReminder sedentaryReminder = new SedentaryReminder();
                // Only the exact value 1 counts as on; 0, 2 or any other value gives false. Every
                // later on/off flag in this switch uses the same test.
                boolean isOpen = ByteDataConvertUtil.bytesToInt(bytes,5,1)==1?true:false;
                sedentaryReminder.setOpen(isOpen);
                sedentaryReminder.setTime(ByteDataConvertUtil.bytesToInt(bytes,6,1));
                // The member count at index 7 says how many time windows follow. The length field
                // at index 2 is checked against the highest offset each window reads.
                int memberCount = ByteDataConvertUtil.bytesToInt(bytes,7,1);
                int size = ByteDataConvertUtil.bytesToInt(bytes,2,1);
                // The work window reads bytes 8–11, so the length field must reach 12. The work
                // window needs at least one member and the DND window at least two. With size 12
                // only the window is filled and the DND fields keep their defaults; with size 16
                // or more both are filled.
                if(memberCount>=1&&size>=12)
                {
                    sedentaryReminder.setStartHour(ByteDataConvertUtil.bytesToInt(bytes,8,1));
                    sedentaryReminder.setStartMinute(ByteDataConvertUtil.bytesToInt(bytes,9,1));
                    sedentaryReminder.setEndHour(ByteDataConvertUtil.bytesToInt(bytes,10,1));
                    sedentaryReminder.setEndMinute(ByteDataConvertUtil.bytesToInt(bytes,11,1));
                }

                if(memberCount>=2&&size>=16)
                {
                    sedentaryReminder.setStartDndHour(ByteDataConvertUtil.bytesToInt(bytes,12,1));
                    sedentaryReminder.setStartDndMinute(ByteDataConvertUtil.bytesToInt(bytes,13,1));
                    sedentaryReminder.setEndDndHour(ByteDataConvertUtil.bytesToInt(bytes,14,1));
                    sedentaryReminder.setEndDndMinute(ByteDataConvertUtil.bytesToInt(bytes,15,1));
                }


                // This is posted even when neither window was filled, for example with a member
                // count of 0, so the caller then gets a bean whose window fields keep their
                // defaults.
                postResult(CmdConstant.GET_SEDENTARY_REMINDER,bytes[4],sedentaryReminder);
                outLog("获取久坐提醒 = "+sedentaryReminder.toString());
                break;
            case (byte)0x83:
                outLog("设置久坐提醒");
                postResult(CmdConstant.SET_SEDENTARY_REMINDER,bytes[4]);
                break;
            case (byte)0x84:
                outLog("获取防丢提醒");
                // A single flag at index 5 is posted directly as a Boolean rather than wrapped in
                // a bean.
                boolean antilost = ByteDataConvertUtil.bytesToInt(bytes,5,1)==1?true:false;
                postResult(CmdConstant.GET_LOST_REMINDER,bytes[4],antilost);
                break;
            case (byte)0x85:
                outLog("设置防丢提醒");
                postResult(CmdConstant.SET_LOST_REMINDER,bytes[4]);
                break;
            case (byte)0x86:
                DndModeReminder dndModeReminder = new DndModeReminder();
                // isOpen is declared in the 0x82 case. Java switch scope lets later cases reuse
                // the variable, but each case must assign it before reading it, which every branch
                // here does.
                isOpen = ByteDataConvertUtil.bytesToInt(bytes,5,1)==1?true:false;
                dndModeReminder.setOpen(isOpen);
                // The do-not-disturb window is read from indexes 6 to 9 with no member-count or
                // length check, unlike the sedentary reply.
                dndModeReminder.setStartHour(ByteDataConvertUtil.bytesToInt(bytes,6,1));
                dndModeReminder.setStartMinute(ByteDataConvertUtil.bytesToInt(bytes,7,1));
                dndModeReminder.setEndHour(ByteDataConvertUtil.bytesToInt(bytes,8,1));
                dndModeReminder.setEndMinute(ByteDataConvertUtil.bytesToInt(bytes,9,1));
                outLog("获取勿扰模式 = "+dndModeReminder.toString());
                postResult(CmdConstant.GET_DND_MODE_REMINDER,bytes[4],dndModeReminder);
                break;
            case (byte)0x87:
                outLog("设置勿扰模式");
                postResult(CmdConstant.SET_DND_MODE_REMINDER,bytes[4]);
                break;
            case (byte)0x88:
                HeartRateReminder heartRateReminder = new HeartRateReminder();
                isOpen = ByteDataConvertUtil.bytesToInt(bytes,5,1)==1?true:false;
                heartRateReminder.setOpen(isOpen);
                // The maximum heart rate sits at index 6, before the minimum at index 7.
                heartRateReminder.setMax(ByteDataConvertUtil.bytesToInt(bytes,6,1));
                heartRateReminder.setMin(ByteDataConvertUtil.bytesToInt(bytes,7,1));
                outLog("获取心率预警"+heartRateReminder.toString());
                postResult(CmdConstant.GET_HEART_RATE_WARNING,bytes[4],heartRateReminder);
                break;
            case (byte)0x89:
                outLog("设置心率预警");
                postResult(CmdConstant.SET_HEART_RATE_WARNING,bytes[4]);
                break;
            case (byte)0x8a:
                outLog("获取生理周期");
                Physiological physiological = new Physiological();
                isOpen = ByteDataConvertUtil.bytesToInt(bytes,5,1)==1?true:false;
                physiological.setEnable(isOpen);
                physiological.setCycleDays(ByteDataConvertUtil.bytesToInt(bytes,6,1));
                physiological.setMenstruationDay(ByteDataConvertUtil.bytesToInt(bytes,7,1));
                // The year takes two bytes, indexes 8 and 9, which moves the month to index 10 and
                // every later field one place further than a one-byte layout would put it.
                physiological.setLastYear(ByteDataConvertUtil.bytesToInt(bytes,8,2));
                physiological.setLastMonth(ByteDataConvertUtil.bytesToInt(bytes,10,1));
                physiological.setLastDay(ByteDataConvertUtil.bytesToInt(bytes,11,1));
                // Indexes 12 to 14 follow the date: the start-of-menstruation value, then the
                // reminder hour and minute. The last field read is at index 14.
                physiological.setStartMenstruationDay(ByteDataConvertUtil.bytesToInt(bytes,12,1));
                physiological.setRemindHour(ByteDataConvertUtil.bytesToInt(bytes,13,1));
                physiological.setRemindMinute(ByteDataConvertUtil.bytesToInt(bytes,14,1));
                postResult(CmdConstant.GET_PHYSIOLOGICAL,bytes[4],physiological);
                break;
            case (byte)0x8b:
                outLog("设置生理周期");
                postResult(CmdConstant.SET_PHYSIOLOGICAL,bytes[4]);
                break;
            case (byte)0x8c:
                HandWashingReminder handWashingReminder = new HandWashingReminder();
                isOpen = ByteDataConvertUtil.bytesToInt(bytes,5,1)==1?true:false;
                handWashingReminder.setOpen(isOpen);
                // The layout is time first, then target and cycle, each one byte from index 6 to
                // 9.
                handWashingReminder.setHour(ByteDataConvertUtil.bytesToInt(bytes,6,1));
                handWashingReminder.setMinute(ByteDataConvertUtil.bytesToInt(bytes,7,1));
                handWashingReminder.setTarget(ByteDataConvertUtil.bytesToInt(bytes,8,1));
                handWashingReminder.setCycle(ByteDataConvertUtil.bytesToInt(bytes,9,1));
                outLog("获取洗手提醒"+handWashingReminder.toString());
                postResult(CmdConstant.GET_WASH_HAND_REMIND,bytes[4],handWashingReminder);
                break;
            case (byte)0x8d:
                outLog("设置洗手提醒");
                postResult(CmdConstant.SET_WASH_HAND_REMIND,bytes[4]);
                break;
            case (byte)0x8e:
                DrinkReminder drinkReminder = new DrinkReminder();
                isOpen = ByteDataConvertUtil.bytesToInt(bytes,5,1)==1?true:false;
                drinkReminder.setOpen(isOpen);
                // The drink window uses four bytes from index 6, and the cycle follows at index
                // 10.
                drinkReminder.setStartHour(ByteDataConvertUtil.bytesToInt(bytes,6,1));
                drinkReminder.setStartMinute(ByteDataConvertUtil.bytesToInt(bytes,7,1));
                drinkReminder.setEndHour(ByteDataConvertUtil.bytesToInt(bytes,8,1));
                drinkReminder.setEndMinute(ByteDataConvertUtil.bytesToInt(bytes,9,1));
                drinkReminder.setCycle(ByteDataConvertUtil.bytesToInt(bytes,10,1));
                outLog("获取喝水提醒 = "+drinkReminder.toString());
                postResult(CmdConstant.GET_DRINK_REMIND,bytes[4],drinkReminder);
                break;
            case (byte)0x8f:
                outLog("设置喝水提醒");
                postResult(CmdConstant.SET_DRINK_REMIND,bytes[4]);
                break;
            case (byte)0x93:
                outLog("设置通讯录");
                // The contacts acknowledgement only forwards the status byte.
                postResult(CmdConstant.SET_CONTACTS,bytes[4]);
                break;
            case (byte)0x94:
                LowBatteryRemind lowBatteryReminder = new LowBatteryRemind();
                //0:关闭;1:打开
                isOpen = ByteDataConvertUtil.bytesToInt(bytes,5,1)==1?true:false;
                lowBatteryReminder.setOpen(isOpen);
                // Three one-byte values follow the flag: battery at 6, count at 7 and cycle at 8.
                lowBatteryReminder.setBattery(ByteDataConvertUtil.bytesToInt(bytes,6,1));
                lowBatteryReminder.setCount(ByteDataConvertUtil.bytesToInt(bytes,7,1));
                lowBatteryReminder.setCycle(ByteDataConvertUtil.bytesToInt(bytes,8,1));
                outLog("获取低电量提醒 = "+lowBatteryReminder.toString());
                postResult(CmdConstant.GET_LOW_BATTER_REMIND,bytes[4],lowBatteryReminder);
                break;
            case (byte)0x95:
                outLog("设置低电量提醒");
                postResult(CmdConstant.SET_LOW_BATTER_REMIND,bytes[4]);
                break;
            case (byte)0x96:
                LedSetting ledSetting = new LedSetting();
                // The function byte at index 5 is mapped through the LedFunction lookup. The
                // colour mask at index 6 is expanded by getLedColors; for example, 0x05 gives RED
                // then BLUE.
                ledSetting.setLedFunction(LedFunction.getLedFunctionByValue(ByteDataConvertUtil.bytesToInt(bytes,5,1)));
                ledSetting.setLedColors(getLedColors(bytes[6]));
                ledSetting.setTime(ByteDataConvertUtil.bytesToInt(bytes,7,1));
                // The interval is read at index 8, after the time at index 7.
                ledSetting.setShotInterval(ByteDataConvertUtil.bytesToInt(bytes,8,1));
                postResult(CmdConstant.GET_LED_SETTING,bytes[4],ledSetting);
                outLog("获取led设置参数",ledSetting);
                break;
            //设置设备led参数
            case (byte)0x97:
                outLog("设置led参数");
                postResult(CmdConstant.SET_LED_SETTING,bytes[4]);
                break;
            case (byte)0x98:
                BatteryShowColor batteryShowColor = new BatteryShowColor();
                // Three separate colour masks at indexes 5, 6 and 7 are each decoded on their own,
                // so one level can light several colours and another none.
                batteryShowColor.setLevelHigh(getLedColors(bytes[5]));
                batteryShowColor.setLevelBalance(getLedColors(bytes[6]));
                batteryShowColor.setLevelLow(getLedColors(bytes[7]));
                batteryShowColor.setTime(ByteDataConvertUtil.bytesToInt(bytes,8,1));
                batteryShowColor.setShotInterval(ByteDataConvertUtil.bytesToInt(bytes,9,1));
                outLog("获取电量提醒",batteryShowColor);
                postResult(CmdConstant.GET_BATTERY_SHOW_COLOR,bytes[4],batteryShowColor);
                break;
            //设置电量提醒
            case (byte)0x99:
                outLog("设置电量显示颜色参数");
                postResult(CmdConstant.SET_BATTERY_SHOW_COLOR,bytes[4]);
                break;
            case (byte)0x9a:
                VibrateParams vibrateParams = new VibrateParams();
                // The layout matches the LED-setting reply without its colour byte, so time,
                // interval and strength sit one index earlier, at 6 to 8.
                vibrateParams.setLedFunction(LedFunction.getLedFunctionByValue(ByteDataConvertUtil.bytesToInt(bytes,5,1)));
                vibrateParams.setTime(ByteDataConvertUtil.bytesToInt(bytes,6,1));
                vibrateParams.setShotInterval(ByteDataConvertUtil.bytesToInt(bytes,7,1));
                vibrateParams.setVibrateStrength(ByteDataConvertUtil.bytesToInt(bytes,8,1));
                outLog("获取震动参数",vibrateParams);
                postResult(CmdConstant.GET_VIBRATE_PARAMS,bytes[4],vibrateParams);
                break;
            //设置震动参数
            case (byte)0x9b:
                outLog("设置震动参数");
                postResult(CmdConstant.SET_VIBRATE_PARAMS,bytes[4]);
                break;
            case (byte)0x9c:
                outLog("获取led自定义设置");
                LedCustomSetting ledCustomSetting = new LedCustomSetting();
                // The colour mask is at index 5 here. The status mask at index 8 always expands to
                // a three-entry list through getLedStatus.
                ledCustomSetting.setLedColors(getLedColors(bytes[5]));
                ledCustomSetting.setTime(ByteDataConvertUtil.bytesToInt(bytes,6,1));
                ledCustomSetting.setShotInterval(ByteDataConvertUtil.bytesToInt(bytes,7,1));
                ledCustomSetting.setLedStatusEnums(getLedStatus(bytes[8]));
                postResult(CmdConstant.GET_LED_CUSTOM_SETTING,bytes[4],ledCustomSetting);
                break;
            //设置led自定义
            case (byte)0x9d:
                outLog("设置led自定义设置");
                postResult(CmdConstant.SET_LED_CUSTOM_SETTING,bytes[4]);
                break;
            case (byte)0x9e:
                outLog("获取自定义震动参数");
                VibrateCustomSetting vibrateCustomSetting = new VibrateCustomSetting();
                // This reply has no function byte, so the time, interval and strength start at
                // index 5.
                vibrateCustomSetting.setTime(ByteDataConvertUtil.bytesToInt(bytes,5,1));
                vibrateCustomSetting.setShotInterval(ByteDataConvertUtil.bytesToInt(bytes,6,1));
                vibrateCustomSetting.setVibrateStrength(ByteDataConvertUtil.bytesToInt(bytes,7,1));
                postResult(CmdConstant.GET_VIBRATE_MODE_CUSTOM_PARAMS,bytes[4],vibrateCustomSetting);
                break;
            //设置自定义震动参数
            case (byte)0x9f:
                outLog("设置自定义震动参数");
                postResult(CmdConstant.SET_VIBRATE_MODE_CUSTOM_PARAMS,bytes[4]);
                break;
            default:
                // Java concatenation prints the signed byte value, so an unknown command 0xA0 is
                // logged as -96.
                outLog("设备提醒未解析的code编码"+command);
                break;

        }
    }



    /**
     * 解析led颜色
     */
    private List<LedColor> getLedColors(byte code)
    {
        // Bits 0 to 3 are tested in a fixed order, giving red, green, blue and white. Bits 4 to 7
        // are ignored, so 0xF0 yields an empty list and 0x0F yields all four colours in that
        // order.
        List<LedColor> ledColors = new ArrayList<>();

        //bit0	状态 0:关 1:开
        if(ByteDataConvertUtil.getBit(code,0)==1)
        {
            ledColors.add(LedColor.RED);
        }
        //bit1	状态 0:关 1:开
        if(ByteDataConvertUtil.getBit(code,1)==1)
        {
            ledColors.add(LedColor.GREEN);
        }
        //bit2	状态 0:关 1:开
        if(ByteDataConvertUtil.getBit(code,2)==1)
        {
            ledColors.add(LedColor.BLUE);
        }
        //bit3	状态 0:关 1:开
        if(ByteDataConvertUtil.getBit(code,3)==1)
        {
            ledColors.add(LedColor.WHITE);
        }
        return ledColors;
    }

    private List<LedStatusEnum> getLedStatus(byte code)
    {
        // Unlike getLedColors, this always returns exactly three entries. Position i reflects bit
        // i: a set bit gives LOW, MIDDLE or HIGH for its slot, and a clear bit gives OFF. For
        // example, 0x05 gives LOW, OFF, HIGH and 0x00 gives three OFF entries; bits 3 to 7 are
        // ignored.
        List<LedStatusEnum> ledStatusEnums = new ArrayList<>();

        //bit0	状态 0:关 1:开
        if(ByteDataConvertUtil.getBit(code,0)==1)
        {
            ledStatusEnums.add(LedStatusEnum.LOW);
        }else {
            // OFF is added instead of skipping the slot, which keeps each later entry at the index
            // of its bit.
            ledStatusEnums.add(LedStatusEnum.OFF);
        }
        //bit1	状态 0:关 1:开
        if(ByteDataConvertUtil.getBit(code,1)==1)
        {
            ledStatusEnums.add(LedStatusEnum.MIDDLE);
        }else {
            ledStatusEnums.add(LedStatusEnum.OFF);
        }
        //bit2	状态 0:关 1:开
        if(ByteDataConvertUtil.getBit(code,2)==1)
        {
            ledStatusEnums.add(LedStatusEnum.HIGH);
        }else {
            ledStatusEnums.add(LedStatusEnum.OFF);
        }

        return ledStatusEnums;
    }

}
