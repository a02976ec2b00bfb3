/*
 * Decodes device-settings reply frames into SDK results. handEventBytes switches on the command
 * code, reads fields at fixed offsets in the frame, and passes the command constant, a status byte
 * and any decoded value to postResult. Byte 4 is the status in every branch that calls postResult,
 * except the exercise-mode query, which fixes it to 1. The BT-switch query skips postResult and
 * notifies BtStatusPoster directly. Get-commands decode a payload from byte 5 onward into ints,
 * beans or enums, while set-commands report only the status. The custom-dial size reply is also
 * saved to SDKLocalData before it is posted.
 */
package com.veldetra.sdk.protocol.parser.common;

import com.veldetra.sdk.bean.CustomDail;
import com.veldetra.sdk.bean.CustomDailSizeInfo;
import com.veldetra.sdk.bean.ExerciseMode;
import com.veldetra.sdk.bean.PersonInfo;
import com.veldetra.sdk.bean.SmartClock;
import com.veldetra.sdk.bean.constans.DisplayLocationEnum;
import com.veldetra.sdk.bean.constans.DisplayTypeEnum;
import com.veldetra.sdk.bean.constans.ExerciseStateEnum;
import com.veldetra.sdk.bean.constans.ExerciseTypeEnum;
import com.veldetra.sdk.bean.constans.LanguageEnum;
import com.veldetra.sdk.bean.constans.MetricEnum;
import com.veldetra.sdk.bean.constans.TimeSyEnum;
import com.veldetra.sdk.bean.constans.WearStyleEnum;
import com.veldetra.sdk.bean.constans.WeatherEnum;
import com.veldetra.sdk.callback.impl.poster.BtStatusPoster;
import com.veldetra.sdk.callback.manager.EventPoster;
import com.veldetra.sdk.config.CmdConstant;
import com.veldetra.sdk.data.sp.SDKLocalData;
import com.veldetra.sdk.protocol.parser.base.BaseEventParser;
import com.veldetra.sdk.util.ByteDataConvertUtil;
import com.veldetra.sdk.util.GsonUtil;

/**
 * <p/>
 * 设备设置的一些解析
 * <p/>
 * 恢复出厂设置不在这里解析,在{@link com.veldetra.sdk.protocol.parser.common.DeviceTestEventParser#handEventBytes(byte, byte[])} 里面解析
 */
public class DeviceSetEventParser extends BaseEventParser {

    @Override
    public void handEventBytes(byte code, byte[] data) {
        // Base-class handling runs first, before the code-specific decoding below.
        super.handEventBytes(code, data);
        // Codes are signed Java bytes, so -128 is wire byte 0x80, -127 is 0x81 and so on up to -63
        // (0xC1); unlisted codes fall to the default branch. Each non-default branch indexes
        // data[4] or data[5] directly, so a frame shorter than the offset read throws
        // ArrayIndexOutOfBoundsException.
        switch (code) {
            case -128:
                //获取个人信息
                int gender = ByteDataConvertUtil.bytesToInt(data, 5, 1);
                int age = ByteDataConvertUtil.bytesToInt(data, 6, 1);
                // Height and weight are two-byte fields divided by 10 with integer division, so a
                // raw 1755 yields 175 and the fraction is dropped.
                int height = ByteDataConvertUtil.bytesToInt(data, 7, 2) / 10;
                int weight = ByteDataConvertUtil.bytesToInt(data, 9, 2) / 10;
                // Gender and age are single bytes at offsets 5 and 6, passed to PersonInfo as read
                // without mapping.
                PersonInfo personInfo = new PersonInfo(gender, age, height, weight);
                outLog("获取个人资料 = " + personInfo.toString());
                postResult(CmdConstant.GET_PERSON_INFO, data[4], personInfo);
                break;
            case -127:
                //设置个人信息
                outLog("设置个人资料");
                postResult(CmdConstant.SET_PERSON_INFO, data[4]);
                break;
            case -126:
                //获取时间制式
                int time = ByteDataConvertUtil.bytesToInt(data, 5, 1);
                outLog("获取时间制式 = " + time);
                // Only 0 maps to 24-hour; any other value, not just 1, maps to 12-hour.
                postResult(CmdConstant.GET_TIME_SY, data[4], time == 0 ? TimeSyEnum.TIME_SY_24 : TimeSyEnum.TIME_SY_12);
                break;
            case -125:
                //设置时间制式
                outLog("设置时间制式");
                postResult(CmdConstant.SET_TIME_SY, data[4]);
                break;
            case -124:
                //获取公英制
                int metric = ByteDataConvertUtil.bytesToInt(data, 5, 1);
                outLog("获取公英制 = " + metric);
                // Only 0 means metric; every nonzero byte is reported as imperial.
                postResult(CmdConstant.GET_UNIT_SY, data[4], metric == 0 ? MetricEnum.METRIC : MetricEnum.IMPERIAL);
                break;
            case -123:
                //设置公英制
                outLog("设置公英制");
                postResult(CmdConstant.SET_UNIT_SY, data[4]);
                break;

            case -121:
                outLog("设置天气");
                // Set-command replies like this one carry no payload; only the status in byte 4 is
                // posted.
                postResult(CmdConstant.SET_WEATHER, data[4]);
                break;

            case -119:
                outLog("设备进入拍照模式");
                postResult(CmdConstant.ENTER_TAKE_PHOTO, data[4]);
                break;

            case -117:
                outLog("寻找手环");
                postResult(CmdConstant.FIND_DEVICE, data[4]);
                break;

            case -116:
                outLog("获取抬腕亮屏");
                int result = ByteDataConvertUtil.bytesToInt(data, 5, 1);
                // Only exactly 1 counts as enabled, so 0 and any other value such as 2 post false.
                postResult(CmdConstant.GET_RAISE_BRIGHT_SCREEN, data[4], result == 1);
                break;
            case -115:
                outLog("设置抬腕亮屏");
                postResult(CmdConstant.SET_RAISE_BRIGHT_SCREEN, data[4]);
                break;
            case -114:
                int brightScreen = ByteDataConvertUtil.bytesToInt(data, 5, 1);
                outLog("获取屏幕亮度 = " + brightScreen);
                postResult(CmdConstant.GET_SCREEN_BRIGHT, data[4], brightScreen);
                break;
            case -113:
                outLog("设置屏幕亮度");
                postResult(CmdConstant.SET_SCREEN_BRIGHT, data[4]);
                break;
            case -112:
                outLog("获取本地表盘");
                // The byte at offset 5 is posted as a plain int, reusing the int local declared in
                // the brightness branch.
                brightScreen = ByteDataConvertUtil.bytesToInt(data, 5, 1);
                postResult(CmdConstant.GET_LOCAL_DAIL, data[4], brightScreen);
                break;
            case -111:
                outLog("设置本地表盘");
                postResult(CmdConstant.SET_LOCAL_DAIL, data[4]);
                break;
            case -110:
                SmartClock smartClock = new SmartClock();
                int id = ByteDataConvertUtil.bytesToInt(data, 5, 1);
                smartClock.setId(id);
                // bits 7..1 are the repeat days, bit 0 is the on/off switch
                byte bitByte = data[6];
                boolean[] repeats = new boolean[7];
                // Repeats are filled from the high bit down, so a flag byte of 0x83 gives
                // repeats[0] and repeats[6] true with the alarm open, while 0x02 gives only
                // repeats[6] true with the alarm closed.
                boolean repeat1 = ByteDataConvertUtil.getBitByByte(bitByte, 7, 7) == 1;

                boolean repeat2 = ByteDataConvertUtil.getBitByByte(bitByte, 6, 6) == 1;

                boolean repeat3 = ByteDataConvertUtil.getBitByByte(bitByte, 5, 5) == 1;

                boolean repeat4 = ByteDataConvertUtil.getBitByByte(bitByte, 4, 4) == 1;

                boolean repeat5 = ByteDataConvertUtil.getBitByByte(bitByte, 3, 3) == 1;

                boolean repeat6 = ByteDataConvertUtil.getBitByByte(bitByte, 2, 2) == 1;

                boolean repeat7 = ByteDataConvertUtil.getBitByByte(bitByte, 1, 1) == 1;

                repeats[0] = repeat1;
                repeats[1] = repeat2;
                repeats[2] = repeat3;
                repeats[3] = repeat4;
                repeats[4] = repeat5;
                repeats[5] = repeat6;
                repeats[6] = repeat7;
                smartClock.setRepeats(repeats);

                // Bit 0 is read separately as the switch, so it never appears in the repeats
                // array.
                int enableByBits = ByteDataConvertUtil.getBitByByte(bitByte, 0, 0);
                smartClock.setOpen(enableByBits == 1);
                // Hour and minute are single bytes at offsets 7 and 8, stored as read with no
                // range check.
                int alarmHour = ByteDataConvertUtil.bytesToInt(data, 7, 1);
                int alarmMinute = ByteDataConvertUtil.bytesToInt(data, 8, 1);
                smartClock.setHour(alarmHour);
                smartClock.setMinute(alarmMinute);
                outLog("获取闹钟：" + smartClock.toString());
                postResult(CmdConstant.GET_SMART_CLOCK, data[4], smartClock);
                break;

            case -109:
                outLog("设置闹钟 = ");
                postResult(CmdConstant.SET_SMART_CLOCK, data[4]);
                break;

            case -108:
                int language = ByteDataConvertUtil.bytesToInt(data, 5, 1);
                outLog("获取设置语言 = " + language);
                // The raw value goes through LanguageEnum.getLanguageByValue, which decides what
                // an unrecognised value turns into.
                postResult(CmdConstant.GET_DEVICE_LANGUAGE, data[4], LanguageEnum.getLanguageByValue(language));
                break;

            case -107:
                outLog("设置设备语言");
                postResult(CmdConstant.SET_DEVICE_LANGUAGE, data[4]);
                break;

            case -106:
                // The step target is a four-byte field starting at offset 5, so the frame must
                // extend through offset 8.
                int target = ByteDataConvertUtil.bytesToInt(data, 5, 4);
                outLog("获取目标步数 = " + target);
                postResult(CmdConstant.GET_TARGET, data[4], target);
                break;

            case -105:
                outLog("设置目标步数");
                postResult(CmdConstant.SET_TARGET, data[4]);
                break;

            case -104:
                //获取显示方式
                outLog("获取显示方式");
                // No payload is decoded for this query; only the status byte is reported.
                postResult(CmdConstant.GET_SHOW_STYLE, data[4]);
                break;

            case -103:
                //设置显示方式
                outLog("设置显示方式");
                postResult(CmdConstant.SET_SHOW_STYLE, data[4]);
                break;

            case -102:
                //获取佩戴方式
                int style = ByteDataConvertUtil.bytesToInt(data, 5, 1);
                outLog("获取佩戴方式");
                // Only 0 maps to left hand; any other value is reported as right hand.
                postResult(CmdConstant.GET_WEAR_STYLE, data[4], style == 0 ? WearStyleEnum.HAND_LEFT : WearStyleEnum.HAND_RIGHT);
                break;

            case -101:
                //设置佩戴方式
                outLog("设置佩戴方式");
                postResult(CmdConstant.SET_WEAR_STYLE, data[4]);
                break;

            case -99:
                outLog("设置单次测量");
                postResult(CmdConstant.SET_SINGLE_MEASURE, data[4]);
                break;

            case -98:
                outLog("获取锻炼模式");
                ExerciseMode mode = new ExerciseMode();
                // A zero byte 4 means no active exercise: the result is forced to run type with
                // exit state, and bytes 5 onward are not read.
                if (data[4] == 0) {
                    mode.setType(ExerciseTypeEnum.TYPE_RUN);
                    mode.setState(ExerciseStateEnum.STATE_EXIT);
                } else {
                    // The one-field layout, with state at byte 5 and type fixed to run, is used
                    // whenever the frame is shorter than 7 bytes. Otherwise type is read from
                    // byte 5 and state from byte 6.
                    if (data.length < 7) {
                        // short frame: only the state is sent
                        int state = ByteDataConvertUtil.bytesToInt(data, 5, 1);
                        mode.setType(ExerciseTypeEnum.TYPE_RUN);
                        mode.setState(ExerciseStateEnum.getExerciseStateByValue(state));
                    } else {
                        int type = ByteDataConvertUtil.bytesToInt(data, 5, 1);
                        int state = ByteDataConvertUtil.bytesToInt(data, 6, 1);
                        // Type and state are mapped through their enums' lookup methods, which
                        // decide what unrecognised values become.
                        mode.setType(ExerciseTypeEnum.getExerciseTypeByValue(type));
                        mode.setState(ExerciseStateEnum.getExerciseStateByValue(state));
                    }
                }
                // The status argument is the constant 1 rather than byte 4, so listeners receive 1
                // even on the zero/exit path.
                postResult(CmdConstant.GET_EXERCISE_MODE, (byte) 1, mode);
                break;

            case -97:
                outLog("设置锻炼模式");
                postResult(CmdConstant.SET_EXERCISE_MODE, data[4]);
                break;

            case -96:
            // Codes -96 and -95 both report as SET_DEVICE_MODE with the same status handling.
            case -95:
                outLog("设置设备模式");
                postResult(CmdConstant.SET_DEVICE_MODE, data[4]);
                break;

            case -94:
                // The time zone is taken from byte 5; byte 4 is passed as the status argument.
                int timeZone = ByteDataConvertUtil.bytesToInt(data, 5, 1);
                outLog("获取时区,timeZone = " + timeZone);
                postResult(CmdConstant.GET_TIME_ZONE, data[4], timeZone);
                break;

            case -93:
                outLog("设置时区");
                postResult(CmdConstant.SET_TIME_ZONE, data[4]);
                break;

            case -91:
                outLog("设置手机类型");
                postResult(CmdConstant.SET_PHONE_TYPE, data[4]);
                break;

            case -89:
                outLog("设置播放状态");
                postResult(CmdConstant.SET_PLAY_STATE, data[4]);
                break;

            case -88:
                int weatherUnit = ByteDataConvertUtil.bytesToInt(data, 5, 1);
                outLog("获取天气单位");
                // Only 0 means Celsius; every nonzero byte is reported as Fahrenheit.
                postResult(CmdConstant.GET_WEATHER_UNIT, data[4], weatherUnit == 0 ? WeatherEnum.CELSIUS : WeatherEnum.FAHRENHEIT);
                break;

            case -87:
                outLog("设置天气单位");
                postResult(CmdConstant.SET_WEATHER_UNIT, data[4]);
                break;

            case -85:
                outLog("设置实时上报标志");
                postResult(CmdConstant.SET_REPORT_FLAG, data[4]);
                break;

            case -84:
                // Font colour is a three-byte field at offsets 5 to 7, followed by one byte each
                // for start location (8) and the two time-position types (9 and 10). Each of those
                // three bytes is mapped through its enum's lookup.
                int fontColor = ByteDataConvertUtil.bytesToInt(data, 5, 3);
                int startLocation = ByteDataConvertUtil.bytesToInt(data, 8, 1);
                int firstPosType = ByteDataConvertUtil.bytesToInt(data, 9, 1);
                int secondPosType = ByteDataConvertUtil.bytesToInt(data, 10, 1);
                CustomDail customDail = new CustomDail();
                customDail.setFontColor(fontColor);
                customDail.setPosition(DisplayLocationEnum.getDisplayLocationByValue(startLocation));
                customDail.setTimeTop(DisplayTypeEnum.getDisplayTypeByValue(firstPosType));
                customDail.setTimeBottom(DisplayTypeEnum.getDisplayTypeByValue(secondPosType));
                outLog("获取自定义表盘 = " + customDail.toString());
                postResult(CmdConstant.GET_CUSTOM_DAIL, data[4], customDail);
                break;

            case -83:
                outLog("设置自定义表盘");
                postResult(CmdConstant.SET_CUSTOM_DAIL, data[4]);
                break;

            case -81:
                outLog("设置电话状态");
                postResult(CmdConstant.SET_PHONE_STATE, data[4]);
                break;

            case -80:
                // The four sizes are consecutive two-byte fields at offsets 5, 7, 9 and 11, so the
                // frame must extend through offset 12.
                int imageSourceSize = ByteDataConvertUtil.bytesToInt(data, 5, 2);
                int imageUsedSize = ByteDataConvertUtil.bytesToInt(data, 7, 2);
                int otherFileSize = ByteDataConvertUtil.bytesToInt(data, 9, 2);
                int systemFileSize = ByteDataConvertUtil.bytesToInt(data, 11, 2);
                CustomDailSizeInfo customDailSizeInfo = new CustomDailSizeInfo(imageSourceSize, imageUsedSize, otherFileSize, systemFileSize);
                outLog("获取自定义表盘尺寸 = " + customDailSizeInfo.toString());
                // The sizes are saved as JSON before posting, so the stored copy is already
                // updated when listeners receive the result.
                SDKLocalData.getInstance().setCustomDailSizeInfo(GsonUtil.toJsonString(customDailSizeInfo)); //保存自定義表盤信息
                postResult(CmdConstant.GET_CUSTOM_DAIL_SIZE, data[4], customDailSizeInfo);
                break;

            case -78:
                int time1 = ByteDataConvertUtil.bytesToInt(data, 5, 1);
                // The screen-on time is a single byte posted without scaling.
                postResult(CmdConstant.GET_SCREEN_TIME, data[4], time1);
                outLog("获取亮屏时间 = " + time1);
                break;
            case -77:
                outLog("设置亮屏时间");
                postResult(CmdConstant.SET_SCREEN_TIME, data[4]);
                break;
            case -73:
                outLog("设置设备进入或退出拍照模式");
                postResult(CmdConstant.ENTER_OR_EXIT_CAMERA, data[4]);
                break;
            case -76:
                int state = ByteDataConvertUtil.bytesToInt(data, 5, 1);
                // As with raise-to-wake, only exactly 1 is reported as enabled.
                postResult(CmdConstant.GET_24_HOUR_HR_MONITOR, data[4], state == 1);
                outLog("获取24小时心率监测 = " + state);
                break;
            case -75:
                outLog("设置24小时心率监测");
                postResult(CmdConstant.SET_24_HOUR_HR_MONITOR, data[4]);
                break;

            case -70:
                outLog("查询BT连接开关状态");
                // This query bypasses postResult and ignores byte 4: byte 5 equal to 1 reports the
                // BT switch as on, and any other value reports it as off, straight to
                // BtStatusPoster.
                EventPoster.from(BtStatusPoster.class).onStatusChanged(data[5] == 1);
                break;
            case -69:
                outLog("同步运动信息到设备");
                postResult(CmdConstant.SYNC_SPORT_DATA_TO_DEVICE, data[4]);
                break;
            case -67:
                outLog("清除所有数据");
                postResult(CmdConstant.SET_CLEAR_ALL_DATA, data[4]);
                break;
            case -65:
                outLog("绑定设备回调");
                postResult(CmdConstant.SET_BIND_DEVICE, data[4]);
                break;
            case -63:
                outLog("解绑回调");
                postResult(CmdConstant.SET_UNBIND_DEVICE, data[4]);
                break;
            case -71:
                outLog("设置uuid");
                postResult(CmdConstant.SET_UUID, data[4]);
                break;
            default:
                // Unknown codes are only logged with their signed value; no result is posted for
                // them.
                outLog("设备设置未解析的code编码" + code);
                break;
        }
    }


}
