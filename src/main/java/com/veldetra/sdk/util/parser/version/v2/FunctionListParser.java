/*
 * Decodes a device's capability report, handed over as one reassembled multi-packet payload, into
 * a FunctionList, then saves it as JSON in SDKLocalData and posts it through CommonPoster as the
 * GET_FUNCTION_LIST result. The payload starts with a length byte N and then N bitmap bytes of
 * on/off feature flags, of which at most the first eight are decoded. After them comes a run of
 * type-length-value records carrying counts, ranges, measurement modes and more bitmaps.
 * onParseFinished hands the bytes to parseFunctionList, which uses the parse helpers to turn set
 * bits into enum constants by matching each constant's value to the bit position. tlvValueReadSpan
 * sizes a zero-filled tail so that fixed-width record reads stay inside the buffer.
 */
package com.veldetra.sdk.util.parser.version.v2;

import static com.veldetra.sdk.util.ByteDataConvertUtil.bytesToInt;
import static com.veldetra.sdk.util.ByteDataConvertUtil.getBit;

import com.veldetra.sdk.BuildConfig;
import com.veldetra.sdk.bean.CustomDailSetting;
import com.veldetra.sdk.bean.FunctionList;
import com.veldetra.sdk.bean.MeasureMode;
import com.veldetra.sdk.bean.constans.ExerciseTypeEnum;
import com.veldetra.sdk.bean.constans.LanguageEnum;
import com.veldetra.sdk.bean.constans.MessageEnum;
import com.veldetra.sdk.bean.constans.MusicTypeEnum;
import com.veldetra.sdk.bean.constans.PlatformTypeEnum;
import com.veldetra.sdk.callback.impl.poster.CommonPoster;
import com.veldetra.sdk.callback.manager.EventPoster;
import com.veldetra.sdk.config.CmdConstant;
import com.veldetra.sdk.data.sp.SDKLocalData;
import com.veldetra.sdk.util.ByteDataConvertUtil;
import com.veldetra.sdk.util.GsonUtil;
import com.veldetra.sdk.util.LogUtil;
import com.veldetra.sdk.util.TimeUtil;
import com.veldetra.sdk.util.parser.base.BaseMultiPackParser;
import com.veldetra.sdk.util.parser.imp.IMultiPackParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no fields, so each finished payload builds a fresh FunctionList, and calls share no state.
 */
public class FunctionListParser implements IMultiPackParser {

    /**
     * Empty results are dropped here, so nothing is stored or posted when no bytes arrived.
     */
    @Override
    public void onParseFinished(BaseMultiPackParser.Result result) {
        if (!result.isEmpty()) {
            parseFunctionList(result.getData());
        }
    }

    /**
     * Works in two phases on one FunctionList: bitmap flags read straight from data, then TLV
     * records read from a padded copy. A null or empty payload, or a header length that cannot
     * fit, returns before anything is saved or posted. A truncated record only stops the record
     * walk, and the partial list is still saved and posted.
     */
    private void parseFunctionList(byte[] data) {
        if (BuildConfig.DEBUG && data != null && data.length > 0) {
            LogUtil.d(TimeUtil.formatTime() + " BaseMultiPackParser: 功能列表前--->>> " + ByteDataConvertUtil.bytesToHexString(data));
        }
        if (data == null || data.length == 0) {
            return;
        }
        // The list starts with FunctionList's own defaults, and only flags and records present in
        // the payload overwrite them.
        FunctionList functionList = new FunctionList();
        // 获取数据
        int payloadLen = bytesToInt(data, 0, 1);
        // The header length must fit in the bytes after it. With data.length 10, N may be 0 to 9.
        // With N of 0, every bitmap block is skipped and all of data[1..9] is treated as records.
        if (payloadLen < 0 || payloadLen > data.length - 1) {
            return;
        }
        // p1 and p2 are reused by every block and several record cases, while the other bit locals
        // live only inside their block. Block k (byte k, for k from 1 to 8) runs only when N >= k.
        // Header bytes past the eighth are not decoded, but they still count when locating the
        // records.
        int p1 = 0, p2 = 0;
        //如果至少有1个字节，则按照协议内容进行解析
        if (payloadLen >= 1) {
            // 0x01
            p1 = getBit(data[1], 0);
            p2 = getBit(data[1], 1);
            int p3 = getBit(data[1], 2);
            int p4 = getBit(data[1], 3);
            int p5 = getBit(data[1], 4);
            int p6 = getBit(data[1], 5);
            int p7 = getBit(data[1], 6);
            int p8 = getBit(data[1], 7);

            // In byte 1, bits 0 to 7 feed these flags in order, and a bit value of 1 means
            // supported.
            functionList.setSupportExercise(p1 == 1);
            functionList.setSupportStep(p2 == 1);
            functionList.setSupportSleep(p3 == 1);
            functionList.setSupportHr(p4 == 1);
            functionList.setSupportBp(p5 == 1);
            functionList.setSupportBo(p6 == 1);
            functionList.setSupportMsg(p7 == 1);
            functionList.setSupportMetric(p8 == 1);
        }
        if (payloadLen >= 2) {
            // 0x02
            p1 = getBit(data[2], 0);
            p2 = getBit(data[2], 1);
            int p3 = getBit(data[2], 2);
            int p4 = getBit(data[2], 3);
            int p5 = getBit(data[2], 4);
            int p6 = getBit(data[2], 5);
            int p7 = getBit(data[2], 6);
            int p8 = getBit(data[2], 7);

            functionList.setSupportClock(p1 == 1);
            functionList.setSupportLongSit(p2 == 1);
            functionList.setSupportTarget(p3 == 1);
            functionList.setSupportVibration(p4 == 1);
            functionList.setSupportDndMode(p5 == 1);
            functionList.setSupportAnti(p6 == 1);
            functionList.setSupportWeather(p7 == 1);
            functionList.setSupportMultiLanguage(p8 == 1);
        }
        if (payloadLen >= 3) {
            // 0x03
            p1 = getBit(data[3], 0);
            p2 = getBit(data[3], 1);
            int p3 = getBit(data[3], 2);
            int p4 = getBit(data[3], 3);
            int p5 = getBit(data[3], 4);
            int p6 = getBit(data[3], 5);
            int p7 = getBit(data[3], 6);
            int p8 = getBit(data[3], 7);


            functionList.setSupportBacklightControl(p1 == 1);
            functionList.setSupportAddressBook(p2 == 1);
            functionList.setSupportOnlineWatch(p3 == 1);
            functionList.setSupportCustomWatch(p4 == 1);
            functionList.setSupportLocalWatch(p5 == 1);
            functionList.setSupportHrWarning(p6 == 1);
            functionList.setSupportMenstrualCycle(p7 == 1);
            functionList.setSupportDrinkWater(p8 == 1);
        }

        if (payloadLen >= 4) {
            // 0x04
            p1 = getBit(data[4], 0);
            p2 = getBit(data[4], 1);
            int p3 = getBit(data[4], 2);
            int p4 = getBit(data[4], 3);
            int p5 = getBit(data[4], 4);
            int p6 = getBit(data[4], 5);
            int p7 = getBit(data[4], 6);
            int p8 = getBit(data[4], 7);

            functionList.setSupportRaise(p1 == 1);
            functionList.setSupportHrAllDay(p2 == 1);
            functionList.setSupportCameraControl(p3 == 1);
            functionList.setSupportMusicControl(p4 == 1);
            functionList.setSupportFindBracelet(p5 == 1);
            functionList.setSupportShutdown(p6 == 1);
            functionList.setSupportRestart(p7 == 1);
            functionList.setSupportFactory(p8 == 1);
        }
        if (payloadLen >= 5) {
            // 0x05
            p1 = getBit(data[5], 0);
            p2 = getBit(data[5], 1);
            int p3 = getBit(data[5], 2);
            // Byte 5 skips bits 3 and 5. Bit 4 drives the Bt flag, and bits 6 and 7 drive the last
            // two flags.
            int p4 = getBit(data[5], 4);
            int p5 = getBit(data[5], 6);
            int p6 = getBit(data[5], 7);

            functionList.setSupportHangupPhone(p1 == 1);
            functionList.setSupportAnswerPhone(p2 == 1);
            functionList.setSupportTimeFormat(p3 == 1);
            functionList.setSupportBt(p4 == 1);
            functionList.setSupportLowBatteryRemind(p5 == 1);
            functionList.setSupportSportInteraction(p6 == 1);
        }

        if (payloadLen >= 6) {
            // 0x06 (Settings_3)
            p1 = getBit(data[6], 0);
            p2 = getBit(data[6], 1);
            int p3 = getBit(data[6], 2);
            int p4 = getBit(data[6], 3);
            int p5 = getBit(data[6], 6);   // 血糖测量
            int p6 = getBit(data[6], 7);   // 压力测量

            // Bits 4 and 5 of byte 6 are not read.
            functionList.setClearDataWhenBind(p1 == 1);
            functionList.setSupportBindOrUnbind(p2 == 1);
            functionList.setSupportSetWeatherUpdateTime(p3 == 1);
            functionList.setSupportNewProtocol(p4 == 1);
            functionList.setSupportBsDetect(p5 == 1);
            functionList.setSupportPressureDetect(p6 == 1);
        }
        if (payloadLen >= 7) {
            // 0x07
            p1 = getBit(data[7], 0);
            p2 = getBit(data[7], 1);
            int p3 = getBit(data[7], 2);  // sos
            int p4 = getBit(data[7], 3);  // 祈祷闹钟
            int p5 = getBit(data[7], 4);  // 设备列表音乐
            int p6 = getBit(data[7], 5);  // 获取位置
            int p7 = getBit(data[7], 6);
            int p8 = getBit(data[7], 7);

            // Bit 1 (p2) feeds the Bt-detect flag and bit 0 (p1) the ECG flag, so the setter order
            // here does not follow the bit order.
            functionList.setSupportBtDetect(p2 == 1);
            functionList.setSupportEcgDetect(p1 == 1);
            functionList.setSupportSosContact(p3 == 1);
            functionList.setSupportPrayClock(p4 == 1);
            functionList.setSupportLocalMusic(p5 == 1);
            functionList.setSupportLocation(p6 == 1);
            functionList.setSupportCustomSport(p7 == 1);
            functionList.setSupportSetTimeZone(p8 == 1);
        }


        if (payloadLen >= 8) {
            // 0x08
            p1 = getBit(data[8], 1);
            p2 = getBit(data[8], 2);

            functionList.setSupportBleNameSet(p1 == 1);  //  设置BLE广播名称
            functionList.setSupportSquareDialLocationExpand(p2 == 1);    // 方屏表盘扩展位置
        }

        // Records begin right after the header. With data.length 20 and N 8 they occupy
        // data[9..19], so dataLength is 11.
        int dataLength = data.length - 1 - payloadLen;
        // Java arrays start zeroed, so the padding after dataLength holds zeros. Handlers that
        // read a fixed width past a short record's declared length get zeros instead of an
        // out-of-bounds error. The check inside the loop only guarantees the two head bytes and
        // the declared value.
        byte[] dataNoHeader = new byte[dataLength + tlvValueReadSpan()];
        System.arraycopy(data, 1 + payloadLen, dataNoHeader, 0, dataLength);
        //载荷里的数据
        int index = 0;
        // Each record needs at least a type byte and a length byte, so a single trailing byte is
        // ignored.
        while (index + 2 <= dataLength) {
            //一个TLV的TLV属性字，主要解析类型
            int typeTlv = bytesToInt(dataNoHeader, index, 1);
            //获取属性的长度
            int lenTlv = bytesToInt(dataNoHeader, index + 1, 1);
            // If a record's value would run past the copied bytes, the walk ends and keeps what
            // was decoded so far. For example, at index 6 with dataLength 11, a length of 3 ends
            // at 11 and fits, while a length of 4 would end at 12 and breaks.
            if (lenTlv < 0 || index + 2 + lenTlv > dataLength) {
                break;
            }
            // Value bytes start at index + 2. A type with no case here is skipped whole by the
            // advance at the bottom, so an unknown record never stops the walk.
            switch (typeTlv) {
                case 0:
                    // Bit i, taken as bit i % 8 of value byte i / 8, marks exercise type i, so bit
                    // 10 is bit 2 of value byte 1. The loop reads one bit per ExerciseTypeEnum
                    // constant whatever the record length is, and relies on the padding when the
                    // record is shorter.
                    List<ExerciseTypeEnum> exerciseTypeEnumList = new ArrayList<>();
                    for (int i = 0; i < ExerciseTypeEnum.values().length; i++) {
                        ExerciseTypeEnum exerciseTypeEnum = parseExerciseType(i, getBit(dataNoHeader[2 + i / 8 + index], i % 8));
                        if (exerciseTypeEnum != null) exerciseTypeEnumList.add(exerciseTypeEnum);
                    }
                    functionList.setExerciseTypeEnums(exerciseTypeEnumList);
                    break;
                // Measurement-mode layout: value byte 0 picks the mode (1 single, 2 all-day, 3
                // ALL, and any other value leaves the type unset). Bytes 1 and 2 hold the
                // single-measurement store count and bytes 3 to 5 hold the all-day interval, six
                // value bytes in total.
                case 3:
                    // 心率测量模式
                    MeasureMode stepMeasureMode = new MeasureMode();
                    int stepMeasureType = bytesToInt(dataNoHeader, index + 2, 1);
                    switch (stepMeasureType) {
                        case 1:
                            stepMeasureMode.setType(MeasureMode.MeasureModeType.SINGLE);
                            break;
                        case 2:
                            stepMeasureMode.setType(MeasureMode.MeasureModeType.ALL_DAY);
                            break;
                        case 3:
                            stepMeasureMode.setType(MeasureMode.MeasureModeType.ALL);
                            break;
                    }
                    stepMeasureMode.setSingleStoreCount(bytesToInt(dataNoHeader, index + 3, 2));
                    stepMeasureMode.setAllDayInterval(bytesToInt(dataNoHeader, index + 5, 3));
                    functionList.setHeartRateMeasureMode(stepMeasureMode);
                    break;
                case 4:
                    // Same six-byte layout as case 3, stored as the blood pressure mode.
                    MeasureMode bpMeasureMode = new MeasureMode();
                    int bpMeasureType = bytesToInt(dataNoHeader, index + 2, 1);
                    switch (bpMeasureType) {
                        case 1:
                            bpMeasureMode.setType(MeasureMode.MeasureModeType.SINGLE);
                            break;
                        case 2:
                            bpMeasureMode.setType(MeasureMode.MeasureModeType.ALL_DAY);
                            break;
                        case 3:
                            bpMeasureMode.setType(MeasureMode.MeasureModeType.ALL);
                            break;
                    }
                    bpMeasureMode.setSingleStoreCount(bytesToInt(dataNoHeader, index + 3, 2));
                    bpMeasureMode.setAllDayInterval(bytesToInt(dataNoHeader, index + 5, 3));
                    functionList.setBloodPressureMeasureMode(bpMeasureMode);
                    break;
                case 5:
                    // Same layout again, stored as the blood oxygen mode.
                    MeasureMode boMeasureMode = new MeasureMode();
                    int boMeasureType = bytesToInt(dataNoHeader, index + 2, 1);
                    switch (boMeasureType) {
                        case 1:
                            boMeasureMode.setType(MeasureMode.MeasureModeType.SINGLE);
                            break;
                        case 2:
                            boMeasureMode.setType(MeasureMode.MeasureModeType.ALL_DAY);
                            break;
                        case 3:
                            boMeasureMode.setType(MeasureMode.MeasureModeType.ALL);
                            break;
                    }
                    boMeasureMode.setSingleStoreCount(bytesToInt(dataNoHeader, index + 3, 2));
                    boMeasureMode.setAllDayInterval(bytesToInt(dataNoHeader, index + 5, 3));
                    functionList.setBloodOxygenMeasureMode(boMeasureMode);
                    break;
                case 6:
                    // Bits 0 to 12 span value byte 0 and bits 0 to 4 of value byte 1. Each set bit
                    // maps to the message type whose value equals the bit index.
                    List<MessageEnum> messageEnumList = new ArrayList<>();
                    // p1-p13  0-12 设备端支持的推送信息类型
                    for (int i = 0; i <= 12; i++) {
                        p1 = getBit(dataNoHeader[2 + i / 8 + index], i % 8);
                        MessageEnum messageEnum = parseMessageType(i, p1);
                        if (messageEnum != null) {
                            messageEnumList.add(messageEnum);
                        }
                    }
                    // p14 是否支持扩展（第2字节的第5位）
                    int p14 = getBit(dataNoHeader[3 + index], 5);
                    // Bit 5 of value byte 1 (bit 13 overall) is the expansion flag, and bits 14
                    // and 15 are not read.
                    functionList.setSupportMessageExpand(p14 == 1);
                    // Expanded types start at bit 16, the first bit of value byte 2, and map from
                    // position 13 upward: bit 16 gives 13, bit 17 gives 14. One bit is read per
                    // MessageEnum constant beyond the first 13, and the loop is empty when there
                    // are 13 or fewer constants.
                    if (functionList.isSupportMessageExpand()) {
                        // 获取总数， 额外添加
                        int remainSize = MessageEnum.values().length - 13;
                        //扩展从第三个字节开始
                        for (int i = 16; i < remainSize + 16; i++) {
                            p1 = getBit(dataNoHeader[2 + i / 8 + index], i % 8);
                            MessageEnum messageEnum = parseMessageType(i - 16 + 13, p1);
                            if (messageEnum != null) {
                                messageEnumList.add(messageEnum);
                            }
                        }
                    }
                    functionList.setMessageEnumList(messageEnumList);
                    break;
                case 8:
                    // Value byte 0 is the clock count. Value byte 1 enables editing only when it
                    // equals exactly 1.
                    functionList.setClockNumber(bytesToInt(dataNoHeader, index + 2, 1));
                    functionList.setSupportClockEdit(bytesToInt(dataNoHeader, index + 3, 1) == 1);
                    break;
                case 10:
                    // p1 - p5， 精准训练目标设置
                    p1 = getBit(dataNoHeader[2 + index], 0);
                    p2 = getBit(dataNoHeader[2 + index], 1);
                    int p3 = getBit(dataNoHeader[2 + index], 2);
                    int p4 = getBit(dataNoHeader[2 + index], 3);
                    int p5 = getBit(dataNoHeader[2 + index], 4);
                    functionList.setSupportTargetStep(p1 == 1);
                    functionList.setSupportTargetSleep(p2 == 1);
                    functionList.setSupportTargetCalories(p3 == 1);
                    functionList.setSupportTargetDuration(p4 == 1);
                    functionList.setSupportTargetDistance(p5 == 1);
                    break;
                case 15:
                    // 多语言支持
                    List<LanguageEnum> languageEnumList = new ArrayList<>();
                    // Unlike the exercise bitmap, this loop is bounded by the record's own length.
                    // A 2-byte value checks positions 0 to 15, and positions with no matching
                    // LanguageEnum value are dropped.
                    for (int i = 0; i < lenTlv * 8; i++) {
                        LanguageEnum languageEnum = parseLanguageEnum(i, getBit(dataNoHeader[2 + i / 8 + index], i % 8));
                        if (languageEnum != null) {
                            languageEnumList.add(languageEnum);
                        }
                    }
                    functionList.setLanguageEnumList(languageEnumList);
                    break;
                case 16:
                    // 背光设置
                    int brightnessLevel = bytesToInt(dataNoHeader, index + 2, 1);
                    // The value stores the maximum duration before the minimum, at value bytes 1
                    // and 2.
                    int brightnessDurationMax = bytesToInt(dataNoHeader, index + 3, 1);
                    int brightnessDurationMin = bytesToInt(dataNoHeader, index + 4, 1);
                    int lenBrightness = lenTlv;
                    // A 3-byte record has no current-duration byte, so the duration falls back to
                    // 1. Any longer record takes value byte 3.
                    if (lenBrightness == 3) {
                        functionList.setBrightnessDuration(1);
                    } else {
                        int brightnessDuration = bytesToInt(dataNoHeader, index + 5, 1);
                        functionList.setBrightnessDuration(brightnessDuration);
                    }
                    functionList.setBrightnessLevel(brightnessLevel);
                    functionList.setBrightnessDurationMin(brightnessDurationMin);
                    functionList.setBrightnessDurationMax(brightnessDurationMax);
                    break;
                case 17:
                    // 通讯录支持数量
                    int contactNumber = bytesToInt(dataNoHeader, index + 2, 2);
                    functionList.setContactNumber(contactNumber);
                    break;
                case 19:
                    // 是否支持多彩屏表盘
                    int isSupportCustomDial = bytesToInt(dataNoHeader, index + 2, 1);
                    // Only a value of exactly 1 counts as supported.
                    functionList.setSupportCustomColor(isSupportCustomDial == 1);
                    break;
                case 20:
                    // 本地表盘数量
                    int localWatchNumber = bytesToInt(dataNoHeader, index + 2, 1);
                    functionList.setLocalWatchNumber(localWatchNumber);
                    break;
                case 21:
                    // 心率报警警告
                    int hrWarningMax = bytesToInt(dataNoHeader, index + 2, 1);
                    // The value stores the maximum before the minimum.
                    int hrWarningMin = bytesToInt(dataNoHeader, index + 3, 1);
                    functionList.setHrWarningMax(hrWarningMax);
                    functionList.setHrWarningMin(hrWarningMin);
                    break;
                case 35:
                    //运动倒数
                    int sportCountDownSeconds = bytesToInt(dataNoHeader, index + 2, 1);
                    functionList.setSportCountDownSeconds(sportCountDownSeconds);
                    break;
                case 37:
                    // mp3，wav音乐
                    int mp3 = getBit(dataNoHeader[2 + index], 0);
                    int wav = getBit(dataNoHeader[2 + index], 1);
                    List<MusicTypeEnum> musicTypeEnumList = new ArrayList<>();
                    if (mp3 == 1) {
                        musicTypeEnumList.add(MusicTypeEnum.MP3);
                    }
                    if (wav == 1) {
                        musicTypeEnumList.add(MusicTypeEnum.WAV);
                    }
                    functionList.setMusicTypeEnums(musicTypeEnumList);
                    break;
                case 43:
                    // A two-byte limit decoded like the contact count.
                    int messageMaxSize = bytesToInt(dataNoHeader, index + 2, 2);
                    functionList.setMaxSendLength(messageMaxSize);
                    break;
                case 44:
                    // 设备平台
                    int platformId = bytesToInt(dataNoHeader, index + 2, 1);
                    // The platform byte is resolved by value through PlatformTypeEnum, and the
                    // result is stored whatever the lookup returns.
                    PlatformTypeEnum platformTypeEnum = PlatformTypeEnum.getExerciseTypeByValue(platformId);
                    functionList.setPlatform(platformTypeEnum);
                    break;
                // Cases 46 to 49 reuse the six-byte measurement-mode layout of case 3 for the
                // remaining measurement kinds.
                case 46:
                    MeasureMode bsMeasureMode = new MeasureMode();
                    int bsMeasureType = bytesToInt(dataNoHeader, index + 2, 1);
                    switch (bsMeasureType) {
                        case 1:
                            bsMeasureMode.setType(MeasureMode.MeasureModeType.SINGLE);
                            break;
                        case 2:
                            bsMeasureMode.setType(MeasureMode.MeasureModeType.ALL_DAY);
                            break;
                        case 3:
                            bsMeasureMode.setType(MeasureMode.MeasureModeType.ALL);
                            break;
                    }
                    bsMeasureMode.setSingleStoreCount(bytesToInt(dataNoHeader, index + 3, 2));
                    bsMeasureMode.setAllDayInterval(bytesToInt(dataNoHeader, index + 5, 3));
                    functionList.setBloodSugarMeasureMode(bsMeasureMode);
                    break;
                case 47:
                    // Same layout, stored as the pressure mode.
                    MeasureMode pressureMeasureMode = new MeasureMode();
                    int pressureMeasureType = bytesToInt(dataNoHeader, index + 2, 1);
                    switch (pressureMeasureType) {
                        case 1:
                            pressureMeasureMode.setType(MeasureMode.MeasureModeType.SINGLE);
                            break;
                        case 2:
                            pressureMeasureMode.setType(MeasureMode.MeasureModeType.ALL_DAY);
                            break;
                        case 3:
                            pressureMeasureMode.setType(MeasureMode.MeasureModeType.ALL);
                            break;
                    }
                    pressureMeasureMode.setSingleStoreCount(bytesToInt(dataNoHeader, index + 3, 2));
                    pressureMeasureMode.setAllDayInterval(bytesToInt(dataNoHeader, index + 5, 3));
                    functionList.setPressureMeasureMode(pressureMeasureMode);
                    break;
                case 48:
                    // Same layout, stored as the ECG mode.
                    MeasureMode ecgMeasureMode = new MeasureMode();
                    int ecgMeasureType = bytesToInt(dataNoHeader, index + 2, 1);
                    switch (ecgMeasureType) {
                        case 1:
                            ecgMeasureMode.setType(MeasureMode.MeasureModeType.SINGLE);
                            break;
                        case 2:
                            ecgMeasureMode.setType(MeasureMode.MeasureModeType.ALL_DAY);
                            break;
                        case 3:
                            ecgMeasureMode.setType(MeasureMode.MeasureModeType.ALL);
                            break;
                    }
                    ecgMeasureMode.setSingleStoreCount(bytesToInt(dataNoHeader, index + 3, 2));
                    ecgMeasureMode.setAllDayInterval(bytesToInt(dataNoHeader, index + 5, 3));
                    functionList.setEcgMeasureMode(ecgMeasureMode);
                    break;
                case 49:
                    // Same layout, stored as the body temperature mode.
                    MeasureMode bodyTemperatureMeasureMode = new MeasureMode();
                    int bodyTemperatureMeasureType = bytesToInt(dataNoHeader, index + 2, 1);
                    switch (bodyTemperatureMeasureType) {
                        case 1:
                            bodyTemperatureMeasureMode.setType(MeasureMode.MeasureModeType.SINGLE);
                            break;
                        case 2:
                            bodyTemperatureMeasureMode.setType(MeasureMode.MeasureModeType.ALL_DAY);
                            break;
                        case 3:
                            bodyTemperatureMeasureMode.setType(MeasureMode.MeasureModeType.ALL);
                            break;
                    }
                    bodyTemperatureMeasureMode.setSingleStoreCount(bytesToInt(dataNoHeader, index + 3, 2));
                    bodyTemperatureMeasureMode.setAllDayInterval(bytesToInt(dataNoHeader, index + 5, 3));
                    functionList.setBodyTemperatureMeasureMode(bodyTemperatureMeasureMode);
                    break;
                case 52:
                    // 支持的表盘风格
                    int style = bytesToInt(dataNoHeader, index + 2, 1);
                    functionList.setWatchStyle(style);
                    break;
                case 56:
                    // Only bit 0 of value byte 0 is kept, so the stored version is always 0 or 1.
                    int dataVersion = getBit(dataNoHeader[2 + index], 0);
                    functionList.setSleepDataVersionInfo(dataVersion);
                    break;
                case 57:
                    // 设备的蓝牙名称长度
                    int bleNameLength = bytesToInt(dataNoHeader, index + 2, 1);
                    functionList.setBleNameMaxLength(bleNameLength);
                    break;
                case 59:
                    // Bit i of value byte 0 enables the DisplayData constant at ordinal i. This
                    // case maps by declaration order, unlike the value-matched bitmaps above. Set
                    // bits are added to the CustomDailSetting that functionList holds,
                    // accumulating across records of this type.
                    int dataDisplay = CustomDailSetting.DisplayData.values().length;
                    for (int i = 0; i < dataDisplay; i++) {
                        int p = getBit(dataNoHeader[2 + index], i);
                        if (p == 1) {
                            CustomDailSetting customDailSetting = functionList.getCustomDailSetting();
                            customDailSetting.addDisplayData(CustomDailSetting.DisplayData.values()[i]);
                        }
                    }
                    break;
            }
            // The walk advances by the declared length, whether the case read less or read on into
            // the padding. A type-6 record of length 4 at index 0 moves the walk to index 6.
            index = index + 2 + lenTlv;
        }
        if (BuildConfig.DEBUG) {
            LogUtil.d(TimeUtil.formatTime() + " BaseMultiPackParser: 功能列表后--->>> " + functionList.toString());
        }
        // The list is stored as JSON first and then posted with status byte 1 under
        // GET_FUNCTION_LIST. Both steps also run after an early stop of the record walk.
        SDKLocalData.getInstance().setFunctionList(GsonUtil.toJsonString(functionList));
        EventPoster.from(CommonPoster.class).onResult(CmdConstant.GET_FUNCTION_LIST, (byte) 1, functionList);
    }

    /**
     * Gives the number of zero bytes appended after the records: the widest run of value bytes any
     * handler reads regardless of the declared length. A record head is read only when index + 2
     * <= dataLength, so value byte k lands at most at dataLength + k, which stays in the buffer
     * while k is below this span.
     */
    private static int tlvValueReadSpan() {
        // One bit per exercise type, rounded up to whole bytes. For example, 20 constants need (20
        // + 7) / 8 = 3 bytes.
        int exerciseBytes = (ExerciseTypeEnum.values().length + 7) / 8;
        // The message bitmap reaches bit 15 + extra, where extra is the number of constants past
        // 13. With 18 constants, extra is 5, the last bit is 20 in value byte 2, and (5 + 23) / 8
        // = 3 bytes.
        int messageBytes = (Math.max(MessageEnum.values().length - 13, 0) + 23) / 8;
        // The floor of 6 covers the measure-mode cases, which read value bytes 0 to 5 (index + 2
        // to index + 7), and the backlight case, which reads value bytes 0 to 3.
        return Math.max(6, Math.max(exerciseBytes, messageBytes));
    }

    /**
     * 解析运动类型， 0： 关闭，1: 使用
     *
     * @param position 位置
     * @param type     配置信息数据，0: 关闭，1： 使用
     */
    private ExerciseTypeEnum parseExerciseType(int position, int type) {
        // A clear bit returns null with no search. Otherwise the constants are scanned for one
        // whose value equals the position, and null is returned if none matches. Callers skip both
        // nulls.
        if (type == 0) return null;
        ExerciseTypeEnum[] enums = ExerciseTypeEnum.values();
        for (ExerciseTypeEnum exerciseTypeEnum : enums) {
            if (exerciseTypeEnum.getValue() == position) {
                return exerciseTypeEnum;
            }
        }
        return null;
    }

    /**
     * 解析消息类型
     *
     * @param position 位置
     * @param type     配置信息数据，0: 关闭，1： 使用
     */
    private MessageEnum parseMessageType(int position, int type) {
        // Matching is by getValue(), so the expanded message types are found only if their values
        // run from 13 upward as case 6 maps them.
        if (type == 0) {
            return null;
        }
        MessageEnum[] values = MessageEnum.values();
        for (MessageEnum ame : values) {
            if (ame.getValue() == position) {
                return ame;
            }
        }
        return null;
    }

    /**
     * The same lookup for languages: null for a clear bit or for a position that no LanguageEnum
     * value equals, otherwise the first constant with that value.
     */
    private LanguageEnum parseLanguageEnum(int position, int type) {
        if (type == 0) {
            return null;
        }
        LanguageEnum[] languageEnums = LanguageEnum.values();
        for (LanguageEnum languageEnum : languageEnums) {
            if (languageEnum.getValue() == position) {
                return languageEnum;
            }
        }
        return null;
    }
}
