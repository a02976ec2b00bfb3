/*
 * Decodes incoming event frames into key events or results for the SDK's posters. After the base
 * class sees each frame, a nonzero byte at index 3 sends the whole frame to the shared
 * NewBaseMultiPackParser singleton for reassembly. Codes 0x04 and 0x05 are sent there too, and
 * every other code is decoded here. Decoding reads a two-byte length at index 2 and a payload from
 * index 4, then dispatches on command and parameter ids, posting through KeyEventPoster,
 * CommonPoster or the base class's postResult. Unknown codes are logged, and unknown ids post
 * nothing.
 */
package com.veldetra.sdk.protocol.parser.common;

import com.veldetra.sdk.bean.DndModeReminder;
import com.veldetra.sdk.bean.SmartClock;
import com.veldetra.sdk.bean.constans.LanguageEnum;
import com.veldetra.sdk.callback.impl.poster.CommonPoster;
import com.veldetra.sdk.callback.impl.poster.KeyEventPoster;
import com.veldetra.sdk.callback.manager.EventPoster;
import com.veldetra.sdk.config.CmdConstant;
import com.veldetra.sdk.protocol.parser.base.BaseEventParser;
import com.veldetra.sdk.util.ByteDataConvertUtil;
import com.veldetra.sdk.util.parser.base.NewBaseMultiPackParser;

import java.util.ArrayList;
import java.util.List;

public class MultiPackEventParser extends BaseEventParser {
    @Override
    public void handEventBytes(byte code, byte[] data) {
        super.handEventBytes(code, data);
        // Index 3 is the second byte of the two-byte length field that the cases below read, so
        // only frames whose byte 3 is zero reach the decoding switch.
        if ((data[3] & 0xff) > 0) {
            // 多包处理
            NewBaseMultiPackParser.getInstance().appendBuffer(data);
        } else {
            switch (code) {
                case (byte) 0x08:
                    // Payload length after the 4-byte header. It must cover at least the command
                    // and type bytes and must not run past the frame, otherwise the frame is
                    // dropped; e.g. a 10-byte frame allows 2 to 6.
                    int listValueLength = ByteDataConvertUtil.bytesToInt(data, 2, 2);
                    if (listValueLength < 2 || listValueLength > data.length - 4) {
                        return;
                    }
                    byte[] lists = new byte[listValueLength];
                    System.arraycopy(data, 4, lists, 0, listValueLength);
                    byte commandName = lists[0];
                    byte listsType = lists[1];
                    // Command 5 maps type 0 to key event 24 and type 1 to key event 25, the log
                    // lines marking entry to and exit from camera mode; other types and commands
                    // post nothing.
                    switch (commandName) {
                        case 5:
                            if (listsType == 0) {
                                outLog("进入拍照模式");
                                EventPoster.from(KeyEventPoster.class).onKeyEvent((byte) 24);
                            } else if (listsType == 1) {
                                outLog("退出拍照模式");
                                EventPoster.from(KeyEventPoster.class).onKeyEvent((byte) 25);
                            }
                            break;
                    }
                    break;
                case (byte) 0x09:
                    int bytesToInt = ByteDataConvertUtil.bytesToInt(data, 2, 2);
                    // Only a lower bound is checked here, so the fixed-offset reads below need a
                    // frame long enough for them.
                    if (bytesToInt < 2) {
                        return;
                    }
                    int typeOfValue = ByteDataConvertUtil.bytesToInt(data, 4, 1);
                    // Only value type 0x01 is decoded: parameter id at 5–6, a two-byte parameter
                    // value at 7–8, and parameter-specific data from index 9.
                    if (typeOfValue == 0x01) {
                        int paramId = ByteDataConvertUtil.bytesToInt(data, 5, 2);
                        int paramValue = ByteDataConvertUtil.bytesToInt(data, 7, 2);
                        switch (paramId) {
                            case 5://闹钟列表
                                // Byte 9 holds the alarm count; a count of 0 still posts an empty
                                // list.
                                int commandSetValue = ByteDataConvertUtil.bytesToInt(data, 9, 1);
                                int currentIndex = 0;
                                List<SmartClock> smartClockList = new ArrayList<>();
                                // Each record is a length byte followed by that many bytes,
                                // starting with id, repeat mask, hour and minute. currentIndex
                                // sums the lengths and i counts the length bytes already passed.
                                // E.g. the first record has its length at 10, id 11, mask 12, hour
                                // 13, minute 14; if that length is 4, the next length byte sits at
                                // 9+4+1+1 = 15.
                                for (int i = 0; i < commandSetValue; i++) {
                                    // 每条记录的起始位置同时包含已读记录的条数
                                    int mEveryCommandLength = ByteDataConvertUtil.bytesToInt(data, 9 + currentIndex + i + 1, 1);
                                    int mEveryRepeatId = ByteDataConvertUtil.bytesToInt(data, 9 + currentIndex + i + 2, 1);
                                    int mEveryRepeat = ByteDataConvertUtil.bytesToInt(data, 9 + currentIndex + i + 3, 1);
                                    int alarmHour = ByteDataConvertUtil.bytesToInt(data, 9 + currentIndex + i + 4, 1);
                                    int alarmMinute = ByteDataConvertUtil.bytesToInt(data, 9 + currentIndex + i + 5, 1);
                                    currentIndex += mEveryCommandLength;
                                    SmartClock smartClock = new SmartClock();
                                    smartClock.setId(mEveryRepeatId);
                                    smartClock.setHour(alarmHour);
                                    smartClock.setMinute(alarmMinute);
                                    // repeats[0] comes from mask bit 7 and repeats[6] from bit 1,
                                    // as numbered by getBitByByte; bit 0 is read separately as the
                                    // alarm's on/off flag.
                                    boolean[] repeats = new boolean[7];
                                    for (int j = 0; j < 7; j++) {
                                        int index = 7 - j;
                                        Integer bitIntByte = ByteDataConvertUtil.getBitByByte((byte) mEveryRepeat, index, index);
                                        repeats[j] = (bitIntByte == 1) ? true : false;
                                    }
                                    smartClock.setRepeats(repeats);
                                    int isOpenAlarm = ByteDataConvertUtil.getBitByByte((byte) mEveryRepeat, 0, 0);
                                    smartClock.setOpen((isOpenAlarm == 1) ? true : false);
                                    smartClockList.add(smartClock);
                                }
                                EventPoster.from(CommonPoster.class).onResult(CmdConstant.Multi.GET_SMART_CLOCK, (byte) 0x01, smartClockList);
                                break;
                            case 9://语言
                                int languageValue = ByteDataConvertUtil.bytesToInt(data, 9, 1);
                                outLog("上报语言 = " + languageValue);
                                // data[4] passed as status is the value type, which is 0x01 on
                                // this path; the raw byte is mapped to a LanguageEnum.
                                postResult(CmdConstant.GET_DEVICE_LANGUAGE, data[4], LanguageEnum.getLanguageByValue(languageValue));
                                break;
                            case 24:
                                // Parameter 24 is decoded only when its value field is 5. Bytes
                                // 9–13 are the on flag (1 means on), start hour, start minute, end
                                // hour and end minute.
                                if (paramValue == 5) {
                                    DndModeReminder dndModeReminder = new DndModeReminder();
                                    boolean isOpen = (ByteDataConvertUtil.bytesToInt(data, 9, 1) == 1) ? true : false;
                                    dndModeReminder.setOpen(isOpen);
                                    int startHour = ByteDataConvertUtil.bytesToInt(data, 10, 1);
                                    dndModeReminder.setStartHour(startHour);
                                    int startMinute = ByteDataConvertUtil.bytesToInt(data, 11, 1);
                                    dndModeReminder.setStartMinute(startMinute);
                                    int endHour = ByteDataConvertUtil.bytesToInt(data, 12, 1);
                                    dndModeReminder.setEndHour(endHour);
                                    int endMinute = ByteDataConvertUtil.bytesToInt(data, 13, 1);
                                    dndModeReminder.setEndMinute(endMinute);
                                    outLog("获取勿扰模式 = " + dndModeReminder.toString());
                                    postResult(CmdConstant.GET_DND_MODE_REMINDER, (byte) 0x01, dndModeReminder);
                                }
                                break;
                        }
                    }
                    break;
                case (byte) 0x05:
                case (byte) 0x04:
                    // These codes are buffered for multi-pack reassembly even when byte 3 is zero.
                    NewBaseMultiPackParser.getInstance().appendBuffer(data);
                    break;
                case (byte) 0x03:
                    // Reply to a set command: count at 4, parameter id at 5–6 and a one-byte
                    // return code at 7, where 0 means success. The posted status is 1 for success
                    // and 0 otherwise, and parameter ids other than 26, 5 and 4 are only logged.
                    int dataLength = ByteDataConvertUtil.bytesToInt(data, 2, 2);
                    int count = ByteDataConvertUtil.bytesToInt(data, 4, 1);
                    int paramId = ByteDataConvertUtil.bytesToInt(data, 5, 2);
                    int paramValue = ByteDataConvertUtil.bytesToInt(data, 7, 1);
                    outLog("设置参数后 设备回复 datalength:", dataLength, " count:", count, " paramId:", paramId, " ret:", paramValue);
                    boolean result = (paramValue == 0);
                    switch (paramId) {
                        case 26:
                            postResult(CmdConstant.Multi.SET_SOS_CONTACT, (byte) (result ? 1 : 0));
                            break;
                        case 0x05:
                            postResult(CmdConstant.Multi.SET_SMART_CLOCK, (byte) (result ? 1 : 0));
                            break;
                        case 0x04:
                            postResult(CmdConstant.Multi.SET_WEATHER_INFO, (byte) (result ? 1 : 0));
                            break;
                    }
                    break;
                case (byte) 0x0A:
                    int subCommandLength = ByteDataConvertUtil.bytesToInt(data, 2, 2);
                    // Same bounds rule as code 0x08; only sub-command 7 is acted on, posting key
                    // event 33.
                    if (subCommandLength < 2 || subCommandLength > data.length - 4) {
                        return;
                    }
                    byte[] subPackData = new byte[subCommandLength];
                    System.arraycopy(data, 4, subPackData, 0, subCommandLength);
                    byte cmdIdValue = subPackData[0];
                    byte type = subPackData[1];
                    switch (cmdIdValue) {
                        case 7:
                            EventPoster.from(KeyEventPoster.class).onKeyEvent((byte) 33);
                            break;
                    }
                    break;
                case (byte) 0x0b:
                    // Posts key event 32 without reading any payload.
                    EventPoster.from(KeyEventPoster.class).onKeyEvent((byte) 32);
                    break;
                default:
                    outLog("多包未解析的code编码" + code);
                    break;
            }
        }
    }


}
