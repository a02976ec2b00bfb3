/*
 * Decodes event frames that a device pushes on its own and turns each into a typed callback.
 * handEventBytes first passes the frame to the base parser, then switches on the command byte and
 * reads fields at fixed offsets through ByteDataConvertUtil. Each branch gets a poster by its
 * class from EventPoster.from and calls it with the decoded values, logging as it goes. intToFloat
 * rounds raw integer readings to one decimal for the blood sugar and body temperature callbacks.
 */
package com.veldetra.sdk.protocol.parser.common;

import com.veldetra.sdk.bean.RealData;
import com.veldetra.sdk.bean.SportInteraction;
import com.veldetra.sdk.bean.constans.ExerciseStateEnum;
import com.veldetra.sdk.callback.impl.poster.BloodSugarPoster;
import com.veldetra.sdk.callback.impl.poster.BodyTemperaturePoster;
import com.veldetra.sdk.callback.impl.poster.BtStatusPoster;
import com.veldetra.sdk.callback.impl.poster.CommonPoster;
import com.veldetra.sdk.callback.impl.poster.KeyEventPoster;
import com.veldetra.sdk.callback.impl.poster.MeasurePoster;
import com.veldetra.sdk.callback.impl.poster.MusicEventPoster;
import com.veldetra.sdk.callback.impl.poster.RealDataPoster;
import com.veldetra.sdk.callback.impl.poster.RealHeartRatePoster;
import com.veldetra.sdk.callback.impl.poster.SportInteractionPoster;
import com.veldetra.sdk.callback.manager.EventPoster;
import com.veldetra.sdk.protocol.parser.base.BaseEventParser;
import com.veldetra.sdk.util.ByteDataConvertUtil;

import java.math.BigDecimal;

/**
 * Holds no fields, so each call to handEventBytes depends only on its arguments and on whatever
 * the base class and the posters keep.
 */
public class DeviceReportEventParser extends BaseEventParser {
    /**
     * The base implementation runs before any dispatch. Offsets are absolute indexes into frame,
     * and no branch except 0x9C checks the length first, so a frame that is too short for its
     * command throws ArrayIndexOutOfBoundsException.
     */
    @Override   //  设备上报事件回调函数
    public void handEventBytes(byte cmdType, byte[] frame) {
        super.handEventBytes(cmdType, frame);
        switch (cmdType) {
            case (byte) 0x84:  //  单次测量结果
                outLog("上报单次测量结果");
                // Both one-byte readings are taken before the measurement code is known, so every
                // sub-case reads frames 6 and 7 even where it later ignores them, as the
                // temperature case does.
                final int value_1 = ByteDataConvertUtil.bytesToInt(frame, 6, 1);
                final int value_2 = ByteDataConvertUtil.bytesToInt(frame, 7, 1);
                // Byte 5 picks the measurement kind and byte 4 its progress. A code outside 0 to 6
                // falls out of this switch and posts nothing.
                switch (frame[5]) {   //  相应测量code
                    case 0: //心率
                        // The progress byte maps to a second callback byte: 1 gives 0x00, 2 gives
                        // 0x01, and any other value, including 0, is reported as an error with
                        // 0x02. The same mapping repeats in every case below.
                        if (frame[4] == 0x01) { //  正在测量中
                            // MeasurePoster gets the first callback byte 0x00 here, 0x01 for code
                            // 1, 0x02 for code 2, 0x18 for code 3 and 0x19 for code 4. So the
                            // callback byte equals the frame code only for codes 0 to 2.
                            EventPoster.from(MeasurePoster.class)
                                    .onMeasure((byte) 0x00, (byte) 0x00, value_1, value_2);
                            outLog("心率正在测量中");
                        } else if (frame[4] == 0x02) {  //  测量完成
                            EventPoster.from(MeasurePoster.class)
                                    .onMeasure((byte) 0x00, (byte) 0x01, value_1, value_2);
                            outLog("心率测量完成");
                        } else {    //   测量出错
                            EventPoster.from(MeasurePoster.class)
                                    .onMeasure((byte) 0x00, (byte) 0x02, value_1, value_2);
                            outLog("心率测量出错");
                        }
                        break;
                    case 1: //血压
                        if (frame[4] == 0x01) { //  正在测量中
                            EventPoster.from(MeasurePoster.class)
                                    .onMeasure((byte) 0x01, (byte) 0x00, value_1, value_2);
                            outLog("血压正在测量中");
                        } else if (frame[4] == 0x02) {  //  测量完成
                            EventPoster.from(MeasurePoster.class)
                                    .onMeasure((byte) 0x01, (byte) 0x01, value_1, value_2);
                            outLog("血压测量完成");
                        } else {    //   测量出错
                            EventPoster.from(MeasurePoster.class)
                                    .onMeasure((byte) 0x01, (byte) 0x02, value_1, value_2);
                            outLog("血压测量出错");
                        }
                        break;
                    case 2: //血氧
                        if (frame[4] == 0x01) { //  正在测量中
                            EventPoster.from(MeasurePoster.class)
                                    .onMeasure((byte) 0x02, (byte) 0x00, value_1, value_2);

                            outLog("血氧正在测量中");
                        } else if (frame[4] == 0x02) {  //  测量完成
                            EventPoster.from(MeasurePoster.class)
                                    .onMeasure((byte) 0x02, (byte) 0x01, value_1, value_2);
                            outLog("血氧测量完成");
                        } else {    //   测量出错
                            EventPoster.from(MeasurePoster.class)
                                    .onMeasure((byte) 0x02, (byte) 0x02, value_1, value_2);
                            outLog("血氧测量出错");
                        }
                        break;
                    case 3: //心电
                        if (frame[4] == 0x01) { //  正在测量中
                            EventPoster.from(MeasurePoster.class)
                                    .onMeasure((byte) 0x18, (byte) 0x00, value_1, value_2);
                            outLog("心电正在测量中");
                        } else if (frame[4] == 0x02) {  //  测量完成
                            EventPoster.from(MeasurePoster.class)
                                    .onMeasure((byte) 0x18, (byte) 0x01, value_1, value_2);
                            outLog("心电测量完成");
                        } else {    //   测量出错
                            EventPoster.from(MeasurePoster.class)
                                    .onMeasure((byte) 0x18, (byte) 0x02, value_1, value_2);
                            outLog("心电测量出错");
                        }
                        break;
                    case 4: //压力
                        if (frame[4] == 0x01) { //  正在测量中
                            EventPoster.from(MeasurePoster.class)
                                    .onMeasure((byte) 0x19, (byte) 0x00, value_1, value_2);
                            outLog("压力正在测量中");
                        } else if (frame[4] == 0x02) {  //  测量完成
                            EventPoster.from(MeasurePoster.class)
                                    .onMeasure((byte) 0x19, (byte) 0x01, value_1, value_2);
                            outLog("压力测量完成");
                        } else {    //   测量出错
                            EventPoster.from(MeasurePoster.class)
                                    .onMeasure((byte) 0x19, (byte) 0x02, value_1, value_2);
                            outLog("压力测量出错");
                        }
                        break;
                    // Unlike the cases above, this goes to a separate poster and scales both
                    // readings by 10. A raw 57 arrives as 5.7.
                    case 5: //血糖
                        if (frame[4] == 0x01) { //  正在测量中
                            EventPoster.from(BloodSugarPoster.class)
                                    .onMeasure((byte) 0x20, (byte) 0x00,
                                            intToFloat(value_1, 10), intToFloat(value_2, 10));
                            outLog("血糖正在测量中");
                        } else if (frame[4] == 0x02) {  //  测量完成
                            EventPoster.from(BloodSugarPoster.class)
                                    .onMeasure((byte) 0x20, (byte) 0x01,
                                            intToFloat(value_1, 10), intToFloat(value_2, 10));
                            outLog("血糖测量完成");
                        } else {    //   测量出错
                            EventPoster.from(BloodSugarPoster.class)
                                    .onMeasure((byte) 0x20, (byte) 0x02,
                                            intToFloat(value_1, 10), intToFloat(value_2, 10));
                            outLog("血糖测量出错");
                        }
                        break;
                    case 6: //体温
                        // The two reading bytes are put back in swapped order, frame[7] first,
                        // before they are read as one 16-bit value. The callback therefore sees a
                        // different number than it would if frame[6..7] were read directly.
                        byte[] value_4 = new byte[]{frame[7], frame[6]};
                        int value_5 = ByteDataConvertUtil.bytesToInt(value_4, 0, 2);
                        if (frame[4] == 0x01) { //  正在测量中
                            // The same scaled temperature is passed as both readings. With a raw
                            // value of 3675, both arguments are 36.8, because 36.75 rounds half up
                            // at one decimal.
                            EventPoster.from(BodyTemperaturePoster.class)
                                    .onMeasure((byte)0x21, (byte) 0x00,
                                            intToFloat(value_5, 100), intToFloat(value_5, 100));
                            outLog("体温正在测量中");
                        } else if (frame[4] == 0x02) {  //  测量完成
                            EventPoster.from(BodyTemperaturePoster.class)
                                    .onMeasure((byte)0x21, (byte) 0x01,
                                            intToFloat(value_5, 100), intToFloat(value_5, 100));
                            outLog("体温测量完成");
                        } else {    //   测量出错
                            EventPoster.from(BodyTemperaturePoster.class)
                                    .onMeasure((byte)0x21, (byte) 0x02,
                                            intToFloat(value_5, 100), intToFloat(value_5, 100));
                            outLog("体温测量出错");
                        }
                        break;
                }
                break;
            case (byte) 0x80:  //  上报实时步数
                // The step count takes 4 bytes at offsets 5 to 8, the distance 2 bytes at 9 to 10
                // and the calorie count 2 bytes at 11 to 12, so this branch needs a frame of at
                // least 13 bytes.
                int step = ByteDataConvertUtil.bytesToInt(frame, 5, 4);
                int distance = ByteDataConvertUtil.bytesToInt(frame, 9, 2);
                int calorie = ByteDataConvertUtil.bytesToInt(frame, 11, 2);
                outLog("上报实时步数，step = "+step+",distance = "+distance+",calories = "+calorie);
                EventPoster.from(RealDataPoster.class).onData(new RealData(step, distance, calorie));
                break;
            case (byte) 0x82:  //  上报实时心率
                // The heart rate is one byte at offset 5, converted by bytesToInt rather than by
                // sign extension.
                int heartRate = ByteDataConvertUtil.bytesToInt(frame,5,1);
                outLog("上报实时心率，hr = " + heartRate);
                EventPoster.from(RealHeartRatePoster.class).onData(heartRate);
                break;
            case (byte) 0x88:  //  找手机
                outLog("找手机");
                // Start and end of the phone search go to the same listener with codes 0x03 and
                // 0x13, so the listener tells them apart only by the code.
                EventPoster.from(KeyEventPoster.class).onKeyEvent((byte) 0x03);
                break;
            case (byte) 0x89:  //  结束找手机
                outLog("结束找手机");
                EventPoster.from(KeyEventPoster.class).onKeyEvent((byte) 0x13);
                break;
            case (byte) 0x8A:  //  拍照
                outLog("拍照");
                EventPoster.from(KeyEventPoster.class).onKeyEvent((byte) 0x04);
                break;
            case (byte) 0x8C:  //  音乐控制
                // The sub-codes tested are single bits 1, 4, 8, 16 and 32, plus -16, which is how
                // the byte 0xF0 reads as a signed Java byte. Any other value, including a mix of
                // bits, posts nothing.
                switch (frame[5]){
                    case 1:
                        outLog("播放或暂停");
                        EventPoster.from(MusicEventPoster.class).onKeyEvent((byte) 0x08);
                        break;
                    case 4:
                        outLog("下一曲");
                        EventPoster.from(MusicEventPoster.class).onKeyEvent((byte) 0x07);
                        break;
                    case 8:
                        outLog("上一曲");
                        EventPoster.from(MusicEventPoster.class).onKeyEvent((byte) 0x06);
                        break;
                    case 16:
                        outLog("音量减");
                        EventPoster.from(MusicEventPoster.class).onKeyEvent((byte) 0x12);
                        break;
                    case 32:
                        outLog("音量加");
                        EventPoster.from(MusicEventPoster.class).onKeyEvent((byte) 0x11);
                        break;
                    case -16:
                        outLog("进入音乐控制");
                        EventPoster.from(MusicEventPoster.class).onKeyEvent((byte) 0x05);
                        break;

                }
                break;
            case (byte) 0x8E:  //  来电控制
                outLog("来电控制");
                // Only 0 and 1 post a key event, 0x09 and 0x10. Any other value of byte 5 skips
                // this switch but still reaches the status callback below.
                switch (frame[5]){
                    case 0:
                        EventPoster.from(KeyEventPoster.class).onKeyEvent((byte) 0x09);
                        break;
                    case 1:
                        EventPoster.from(KeyEventPoster.class).onKeyEvent((byte) 0x10);
                        break;
                }
                // This runs for every 0x8E frame. It reports true only when byte 5 equals 1 and
                // false for all other values.
                EventPoster.from(BtStatusPoster.class).onStatusChanged(frame[5] == 0x01); //  通话控制及连接状态回调
                break;
            case (byte) 0x9A:  //  连接及断开状态上报
                // Only a value of exactly 1 counts as connected. Every other value, 0 included, is
                // reported as disconnected.
                if (frame[5] == 1){ //  连接状态回调
                    EventPoster.from(BtStatusPoster.class).onStatusChanged(true);
                }else{  //  断开状态回调
                    EventPoster.from(BtStatusPoster.class).onStatusChanged(false);
                }
                break;
            case (byte) 0x94:  //  通用结果上报
                // Passes a fixed 109 along with byte 4 unchanged, and a success flag that is true
                // only when byte 5 equals 1.
                EventPoster.from(CommonPoster.class).onResult(109, frame[4], frame[5] == 0x01);
                break;
            case (byte) 0x86:  //  上报单次锻炼模式结束
                outLog("上报单次锻炼模式结束");
                // Byte 5 is mapped to an exercise state, and each state handled below posts its
                // own key code. A state without a case here posts nothing, although the log line
                // above has already been written.
                switch (ExerciseStateEnum.getExerciseStateByValue(ByteDataConvertUtil.bytesToInt(frame, 5, 1))) {
                    case STATE_START:
                        EventPoster.from(KeyEventPoster.class).onKeyEvent((byte) 0x15);
                        break;
                    case STATE_PAUSE:
                        EventPoster.from(KeyEventPoster.class).onKeyEvent((byte) 0x17);
                        break;
                    case STATE_RESUME:
                        EventPoster.from(KeyEventPoster.class).onKeyEvent((byte) 0x16);
                        break;
                    case STATE_EXIT:
                        EventPoster.from(KeyEventPoster.class).onKeyEvent((byte) 0x14);
                        break;
                }
                break;
            case (byte) 0x9C:  //  上报运动互动
                // Sport interaction frames must be exactly 14 bytes. Any other length returns at
                // once without logging or posting, which also keeps the one-byte read at index 13
                // within bounds.
                if (frame.length != 14) {
                    return;
                }
                // The frame is read as two 4-byte fields at offsets 5 to 8 and 9 to 12, then one
                // byte at offset 13.
                SportInteraction sportInteraction = new SportInteraction(
                        ByteDataConvertUtil.bytesToInt(frame, 5, 4),
                        ByteDataConvertUtil.bytesToInt(frame, 9, 4),
                        ByteDataConvertUtil.bytesToInt(frame, 13, 1)
                );
                EventPoster.from(SportInteractionPoster.class).onData(sportInteraction);
                break;
            default:
                // cmdType is added to the string as a signed byte. An unknown command such as 0x90
                // is therefore logged as -112, not as its hex value.
                outLog("设备上报未解析的code编码" + cmdType);
                break;

        }

    }

    /**
     * Divides in float, widens that float to a double inside BigDecimal, rounds half up to one
     * decimal, and returns a float again. For example, 3675 / 100 gives 36.75, which rounds to
     * 36.8. A base of 0 never throws here, because float division by zero yields Infinity or NaN,
     * but BigDecimal then rejects that value with NumberFormatException.
     */
    private float intToFloat(int value, int base) {
        //  保留一位小数，四舍五入
        return new BigDecimal((float) value / base).
                setScale(1, BigDecimal.ROUND_HALF_UP).
                floatValue();
    }
}
