/*
 * Builds the command objects for device settings under class byte 0x01. Each static factory pairs
 * CMD_CLASS with one id. It returns a ReadCmd for plain queries, a SettingCmd for the two
 * argument-free actions, and a WriteCmd (or its PhoneOffCmd subtype) when arguments must travel.
 * Write factories ask createDataCmd for an array two bytes longer than their payload, never touch
 * offsets 0 and 1, and place arguments from offset 2 onward, either by narrowing casts or by
 * copying multi-byte results of ByteDataConvertUtil.intToBytes. Only static constants exist, so
 * calls share no state and can be made in any order.
 */
package com.veldetra.sdk.protocol.wrapper;

import com.veldetra.sdk.protocol.base.BaseCmdWrapper;
import com.veldetra.sdk.protocol.data.PhoneOffCmd;
import com.veldetra.sdk.protocol.data.ReadCmd;
import com.veldetra.sdk.protocol.data.SettingCmd;
import com.veldetra.sdk.protocol.data.WriteCmd;
import com.veldetra.sdk.util.ByteDataConvertUtil;

import java.nio.ByteBuffer;
import java.util.UUID;

/**
 *Description:对于简单设置类的指令
 */
public class DeviceSetCmdWrapper extends BaseCmdWrapper {
    /**
     * Class byte passed with every id below; no factory in this class uses any other class value.
     */
    public static final byte CMD_CLASS = 0x01;
    /**
     * Every GET id is even and every other id is odd; where both halves of a pair exist the SET id
     * is the GET id plus one, e.g. 0x0e and 0x0f for screen brightness.
     */
    public static final byte CMD_ID_GET_PERSON_INFO = (byte) 0x00;
    public static final byte CMD_ID_SET_PERSON_INFO = (byte) 0x01;
    public static final byte CMD_ID_GET_TIME_SY = (byte) 0x02;
    public static final byte CMD_ID_SET_TIME_SY = (byte) 0x03;
    public static final byte CMD_ID_GET_UNIT_SY = (byte) 0x04;
    public static final byte CMD_ID_SET_UNIT_SY = (byte) 0x05;
    public static final byte CMD_ID_SET_WEATHER = (byte) 0x07;
    public static final byte CMD_ID_ENTER_TAKE_PHOTO = (byte) 0x09;
    public static final byte CMD_ID_FIND_DEVICE = 0x0b;
    public static final byte CMD_ID_GET_RAISE_BRIGHT_SCREEN = (byte) 0x0c;
    public static final byte CMD_ID_SET_RAISE_BRIGHT_SCREEN = (byte) 0x0d;
    public static final byte CMD_ID_GET_SCREEN_BRIGHTNESS = (byte) 0x0e;
    public static final byte CMD_ID_SET_SCREEN_BRIGHTNESS = (byte) 0x0f;
    public static final byte CMD_ID_GET_LOCAL_DAIL = (byte) 0x10;
    public static final byte CMD_ID_SET_LOCAL_DAIL = (byte) 0x11;
    public static final byte CMD_ID_GET_SMART_CLOCK = (byte) 0x12;
    public static final byte CMD_ID_SET_SMART_CLOCK = (byte) 0x13;
    public static final byte CMD_ID_GET_DEVICE_LANGUAGE = (byte) 0x14;
    public static final byte CMD_ID_SET_DEVICE_LANGUAGE = (byte) 0x15;
    public static final byte CMD_ID_GET_TARGET = (byte) 0x16;
    public static final byte CMD_ID_SET_TARGET = (byte) 0x17;
    public static final byte CMD_ID_GET_SHOW_STYLE = (byte) 0x18;
    public static final byte CMD_ID_SET_SHOW_STYLE = (byte) 0x19;
    public static final byte CMD_ID_GET_WEAR_STYLE = (byte) 0x1a;
    public static final byte CMD_ID_SET_WEAR_STYLE = (byte) 0x1b;
    public static final byte CMD_ID_GET_DEVICE_SPORT_STATUS = (byte) 0x20;
    public static final byte CMD_ID_SET_EXERCISE_MODE = (byte) 0x1f;
    public static final byte CMD_ID_GET_EXERCISE_MODE = (byte) 0x1e;
    public static final byte CMD_ID_SET_SINGLE_MEASURE = (byte) 0x1d;
    public static final byte CMD_ID_SET_DEVICE_MODE = (byte) 0x21;
    public static final byte CMD_ID_GET_TIME_ZONE = (byte) 0x22;
    public static final byte CMD_ID_SET_TIME_ZONE = (byte) 0x23;
    public static final byte CMD_ID_SET_PHONE_TYPE = 0x25;
    public static final byte CMD_ID_SET_PLAY_STATE = 0x27;
    public static final byte CMD_ID_GET_WEATHER_UNIT = 0x28;
    public static final byte CMD_ID_SET_WEATHER_UNIT = 0x29;
    public static final byte CMD_ID_SET_REPORT_FLAG = 0x2b;
    public static final byte CMD_ID_GET_CUSTOM_DAIL = 0x2c;
    public static final byte CMD_ID_SET_CUSTOM_DAIL = 0x2d;
    public static final byte CMD_ID_GET_CUSTOM_DAIL_SIZE = 0x30;
    public static final byte CMD_ID_SET_PHONE_STATE = 0x2f;
    public static final byte CMD_ID_GET_SCREEN_TIME = 0x32;
    public static final byte CMD_ID_SET_SCREEN_TIME = 0x33;
    public static final byte CMD_ID_GET_24_HOUR_HR_MONITOR = 0x34;
    public static final byte CMD_ID_SET_24_HOUR_HR_MONITOR = 0x35;
    public static final byte CMD_ID_SET_CAMERA_MODE = 0x37;
    public static final byte CMD_ID_SET_UUID = 0x39;
    public static final byte CMD_ID_GET_BT_STATUS = 0x3a;
    public static final byte CMD_ID_SET_SPORT_DATA = 0x3b;
    public static final byte CMD_ID_SET_CLEAR_ALL_DATA = 0x3d;
    public static final byte CMD_ID_SET_BIND = 0x3f;
    public static final byte CMD_ID_SET_UNBIND = 0x41;
    public static final byte CMD_ID_SET_WEATHER_WITH_UPDATE_TIME = (byte) 0x43;

    /**
     * Queries that need no argument carry only class and id, so no data array is built.
     */
    public static ReadCmd getPersonInfo() {
        return new ReadCmd(CMD_CLASS, CMD_ID_GET_PERSON_INFO);
    }

    /**
     * The payload is 8 bytes. Indices 0 and 1 are never written here, so fields start at offset 2:
     * sex at 2, age at 3, height in 4-5 and weight in 6-7. The byte casts keep only the low 8
     * bits, so an age of 300 would go out as 44.
     */
    public static WriteCmd setPersonInfo(int sex, int age, int height, int weight) {
        byte[] data = createDataCmd(8);
        data[2] = (byte) sex;
        data[3] = (byte) age;
        byte[] heightBytes = ByteDataConvertUtil.intToBytes(height, 2);
        System.arraycopy(heightBytes, 0, data, 4, 2);
        byte[] weightBytes = ByteDataConvertUtil.intToBytes(weight, 2);
        System.arraycopy(weightBytes, 0, data, 6, 2);
        return new WriteCmd(CMD_CLASS, CMD_ID_SET_PERSON_INFO, data);
    }

    public static ReadCmd getTimeSy() {
        return new ReadCmd(CMD_CLASS, CMD_ID_GET_TIME_SY);
    }

    public static WriteCmd setTimeSy(int value) {
        // Three bytes: two leading slots plus one value byte at offset 2; the cast keeps the low 8
        // bits, so 256 would be sent as 0.
        byte[] data = createDataCmd(3);
        data[2] = (byte) value;
        return new WriteCmd(CMD_CLASS, CMD_ID_SET_TIME_SY, data);
    }

    public static ReadCmd getMetricSystem() {
        return new ReadCmd(CMD_CLASS, CMD_ID_GET_UNIT_SY);
    }

    public static WriteCmd setMetricSystem(int value) {
        byte[] data = createDataCmd(3);
        data[2] = (byte) value;
        return new WriteCmd(CMD_CLASS, CMD_ID_SET_UNIT_SY, data);
    }

    public static WriteCmd setWeather(int curWe, int curTem, int maxTem, int minTem, int tomorwe, int tomortem1, int tomortem2, int sex) {
        // Ten bytes, eight one-byte fields at offsets 2 through 9 in parameter order. A
        // temperature below zero is kept as two's complement, so -5 goes out as 0xFB and reads
        // back as -5 only if the receiver treats the byte as signed.
        byte[] data = createDataCmd(10);
        data[2] = (byte) curWe;
        data[3] = (byte) curTem;
        data[4] = (byte) maxTem;
        data[5] = (byte) minTem;
        data[6] = (byte) tomorwe;
        data[7] = (byte) tomortem1;
        data[8] = (byte) tomortem2;
        data[9] = (byte) sex;

        return new WriteCmd(CMD_CLASS, CMD_ID_SET_WEATHER, data);
    }
    public static WriteCmd setWeatherWithUpdateTime(int updateTime,
                                                    int curState, int curTemp, int maxTemp, int minTemp,
                                                    int tomorState, int tomorTemp1, int tomorTemp2, int sex,
                                                    int afterTomorState, int afterTomorTemp1, int afterTomorTemp2,
                                                    int afterAfterTomorState, int afterAfterTomorTemp1) {
        // Seventeen bytes: updateTime fills offsets 2-3 from a 2-byte intToBytes result, and
        // thirteen one-byte fields run from 4 to 16. Compared with setWeather every shared field
        // sits two places later, e.g. sex moves from 9 to 11 and curState from 2 to 4.
        byte[] data = createDataCmd(17);
        byte[] updateTimeBytes = ByteDataConvertUtil.intToBytes(updateTime, 2);
        System.arraycopy(updateTimeBytes, 0, data, 2, 2);

        data[4] = (byte) curState;
        data[5] = (byte) curTemp;
        data[6] = (byte) maxTemp;
        data[7] = (byte) minTemp;

        data[8] = (byte) tomorState;
        data[9] = (byte) tomorTemp1;
        data[10] = (byte) tomorTemp2;

        data[11] = (byte) sex;

        // The later days follow sex: offsets 12-14 hold a state and two temperatures, and 15-16
        // hold a state and a single temperature.
        data[12] = (byte) afterTomorState;
        data[13] = (byte) afterTomorTemp1;
        data[14] = (byte) afterTomorTemp2;

        data[15] = (byte) afterAfterTomorState;
        data[16] = (byte) afterAfterTomorTemp1;
        return new WriteCmd(CMD_CLASS, CMD_ID_SET_WEATHER_WITH_UPDATE_TIME, data);
    }
    /**
     * Argument-free actions use SettingCmd rather than ReadCmd, still carrying only class and id;
     * findDevice below is built the same way.
     */
    public static SettingCmd enterTakePhoto() {
        return new SettingCmd(CMD_CLASS, CMD_ID_ENTER_TAKE_PHOTO);
    }

    public static SettingCmd findDevice() {
        return new SettingCmd(CMD_CLASS, CMD_ID_FIND_DEVICE);
    }

    public static ReadCmd getQuickView() {
        return new ReadCmd(CMD_CLASS, CMD_ID_GET_RAISE_BRIGHT_SCREEN);
    }

    public static WriteCmd setQuickView(boolean status) {
        byte[] data = createDataCmd(3);
        // The boolean becomes 1 or 0 at offset 2, the same encoding set24HourHrMonitor and
        // setCameraMode use.
        data[2] = status ? (byte) 1 : (byte) 0;

        return new WriteCmd(CMD_CLASS, CMD_ID_SET_RAISE_BRIGHT_SCREEN, data);
    }

    public static ReadCmd getScreenBrightness() {
        return new ReadCmd(CMD_CLASS, CMD_ID_GET_SCREEN_BRIGHTNESS);
    }

    public static WriteCmd setScreenBrightness(int level, int value) {
        byte[] data = createDataCmd(3);
        data[2] = (byte) level;

        return new WriteCmd(CMD_CLASS, CMD_ID_SET_SCREEN_BRIGHTNESS, data);

    }

    public static ReadCmd getLocalDail() {
        return new ReadCmd(CMD_CLASS, CMD_ID_GET_LOCAL_DAIL);
    }

    public static WriteCmd setLocalDail(int index) {
        byte[] data = createDataCmd(3);
        data[2] = (byte) index;

        return new WriteCmd(CMD_CLASS, CMD_ID_SET_LOCAL_DAIL, data);

    }

    /**
     * Unlike the other getters this query carries an argument, the clock index at offset 2, so it
     * is built as a WriteCmd over a three-byte array instead of a ReadCmd.
     */
    public static WriteCmd getSmartClock(int index) {
        byte[] data = createDataCmd(3);
        data[2] = (byte) index;

        return new WriteCmd(CMD_CLASS, CMD_ID_GET_SMART_CLOCK, data);

    }

    public static WriteCmd setSmartClock(int index, int curhour, int curmin, int stat) {
        // Six bytes: the index sits at offset 2 as in getSmartClock, then hour, minute and stat
        // take offsets 3, 4 and 5, one byte each.
        byte[] data = createDataCmd(6);
        data[2] = (byte) index;
        data[3] = (byte) curhour;
        data[4] = (byte) curmin;
        data[5] = (byte) stat;

        return new WriteCmd(CMD_CLASS, CMD_ID_SET_SMART_CLOCK, data);

    }

    public static ReadCmd getDeviceLanguage() {
        return new ReadCmd(CMD_CLASS, CMD_ID_GET_DEVICE_LANGUAGE);
    }

    public static WriteCmd setDeviceLanguage(int language) {
        byte[] data = createDataCmd(3);
        data[2] = (byte) language;

        return new WriteCmd(CMD_CLASS, CMD_ID_SET_DEVICE_LANGUAGE, data);

    }

    public static ReadCmd getTarget() {
        return new ReadCmd(CMD_CLASS, CMD_ID_GET_TARGET);
    }

    public static WriteCmd setTarget(int num) {

        // Six bytes: the whole int is copied as the 4-byte intToBytes result into offsets 2-5, so
        // no narrowing cast applies here.
        byte[] data = createDataCmd(6);
        byte[] src = ByteDataConvertUtil.intToBytes(num, 4);

        System.arraycopy(src, 0, data, 2, 4);

        return new WriteCmd(CMD_CLASS, CMD_ID_SET_TARGET, data);

    }

    public static ReadCmd getShowStyle() {
        return new ReadCmd(CMD_CLASS, CMD_ID_GET_SHOW_STYLE);
    }

    public static WriteCmd setShowStyle(int style) {
        byte[] data = createDataCmd(3);
        data[2] = (byte) style;

        return new WriteCmd(CMD_CLASS, CMD_ID_SET_SHOW_STYLE, data);

    }

    public static ReadCmd getWearStyle() {
        return new ReadCmd(CMD_CLASS, CMD_ID_GET_WEAR_STYLE);
    }

    public static WriteCmd setWearStyle(int style) {

        byte[] data = createDataCmd(3);
        data[2] = (byte) style;

        return new WriteCmd(CMD_CLASS, CMD_ID_SET_WEAR_STYLE, data);

    }

    public static ReadCmd getExerciseMode() {
        return new ReadCmd(CMD_CLASS, CMD_ID_GET_EXERCISE_MODE);
    }

    public static WriteCmd setExerciseMode(int state, int mode, int heartRate) {
        // Eight bytes: state at 2, mode at 3, and heartRate as a 4-byte value at offsets 4-7.
        byte[] data = createDataCmd(8);
        data[2] = (byte) state;
        data[3] = (byte) mode;

        byte[] src = ByteDataConvertUtil.intToBytes(heartRate, 4);
        System.arraycopy(src, 0, data, 4, 4);

        return new WriteCmd(CMD_CLASS, CMD_ID_SET_EXERCISE_MODE, data);

    }

    public static ReadCmd getDeviceSportStatus() {
        return new ReadCmd(CMD_CLASS, CMD_ID_GET_DEVICE_SPORT_STATUS);
    }

    public static WriteCmd setSingleMeasure(int type, boolean status) {

        // Four bytes: type at 2 and the flag as 1 or 0 at 3; setDeviceMode below uses the same
        // layout under its own id.
        byte[] data = createDataCmd(4);
        data[2] = (byte) type;
        data[3] = status ? (byte) 1 : (byte) 0;

        return new WriteCmd(CMD_CLASS, CMD_ID_SET_SINGLE_MEASURE, data);

    }

    public static WriteCmd setDeviceMode(int type, boolean status) {
        byte[] data = createDataCmd(4);
        data[2] = (byte) type;
        data[3] = status ? (byte) 1 : (byte) 0;

        return new WriteCmd(CMD_CLASS, CMD_ID_SET_DEVICE_MODE, data);

    }

    public static ReadCmd getTimeZone() {
        return new ReadCmd(CMD_CLASS, CMD_ID_GET_TIME_ZONE);
    }

    public static WriteCmd setTimeZone(int zone) {
        byte[] data = createDataCmd(3);
        data[2] = (byte) zone;

        return new WriteCmd(CMD_CLASS,  CMD_ID_SET_TIME_ZONE, data);

    }

    public static WriteCmd setPhoneType(int type){
        byte[] data = createDataCmd(3);
        data[2] = (byte)type;
        return new WriteCmd(CMD_CLASS, CMD_ID_SET_PHONE_TYPE, data);
    }

    public static WriteCmd setPlayState(int state){
        byte[] data = createDataCmd(3);
        data[2] = (byte) state;
        return new WriteCmd(CMD_CLASS, CMD_ID_SET_PLAY_STATE, data);
    }

    public static ReadCmd getWeatherUnit(){
        return new ReadCmd(CMD_CLASS, CMD_ID_GET_WEATHER_UNIT);
    }

    public static WriteCmd setWeatherUnit(int unit){
        byte data[] = createDataCmd(3);
        data[2] = (byte) unit;
        return new WriteCmd(CMD_CLASS, CMD_ID_SET_WEATHER_UNIT, data);
    }

    public static WriteCmd setReportFlag(int flag){
        byte data[] = createDataCmd(3);
        data[2] = (byte) flag;
        return new WriteCmd(CMD_CLASS, CMD_ID_SET_REPORT_FLAG, data);
    }

    public static ReadCmd getCustomDail(){
        return new ReadCmd(CMD_CLASS, CMD_ID_GET_CUSTOM_DAIL);
    }

    public static WriteCmd setCustomDail(int position, int posX, int posY, int posW){
        // Eight bytes: position takes three bytes at offsets 2-4 via intToBytes(position, 3), then
        // posX, posY and posW take one byte each at 5, 6 and 7, so each of those wraps past 255.
        byte data[] = createDataCmd(8);

        byte[] src = ByteDataConvertUtil.intToBytes(position, 3);
        System.arraycopy(src, 0, data, 2, 3);

        data[5] = (byte) posX;
        data[6] = (byte) posY;
        data[7] = (byte) posW;

        return new WriteCmd(CMD_CLASS, CMD_ID_SET_CUSTOM_DAIL, data);
    }

    public static ReadCmd getCustomDailSize(){
        return new ReadCmd(CMD_CLASS, CMD_ID_GET_CUSTOM_DAIL_SIZE);
    }

    public static WriteCmd setPhoneState(int state){
        byte data[] = createDataCmd(3);
        data[2] = (byte) state;
        // A PhoneOffCmd is returned here instead of a plain WriteCmd; because it is a WriteCmd
        // subtype, callers get the same declared type as for every other setter.
        return new PhoneOffCmd(CMD_CLASS, CMD_ID_SET_PHONE_STATE, data);
    }

    public static ReadCmd getScreenTime(){
        return new ReadCmd(CMD_CLASS, CMD_ID_GET_SCREEN_TIME);
    }

    /**
     * The time is cast to one byte, so a value of 270 would be sent as 14.
     */
    public static WriteCmd setScreenTime(int time){
        byte data[] = createDataCmd(3);
        data[2] = (byte) time;
        return new WriteCmd(CMD_CLASS, CMD_ID_SET_SCREEN_TIME, data);
    }

    public static ReadCmd get24HourHrMonitor(){
        return new ReadCmd(CMD_CLASS, CMD_ID_GET_24_HOUR_HR_MONITOR);
    }

    public static WriteCmd set24HourHrMonitor(boolean on){
        byte data[] = createDataCmd(3);
        data[2] = (byte) (on ? 1 : 0);
        return new WriteCmd(CMD_CLASS, CMD_ID_SET_24_HOUR_HR_MONITOR, data);
    }

    public static WriteCmd setCameraMode(boolean enter) {
        byte data[] = createDataCmd(3);
        data[2] = (byte) (enter ? 1 : 0);
        return new WriteCmd(CMD_CLASS, CMD_ID_SET_CAMERA_MODE, data);
    }

    public static WriteCmd setUUID(UUID uuid){
        // ByteBuffer.wrap uses big-endian order, so the most significant 64 bits fill bytes 0-7
        // and the least significant bytes 8-15. The 16 bytes are then copied to offsets 2-17 of an
        // 18-byte array. A null uuid fails at getMostSignificantBits before createDataCmd is
        // called.
        ByteBuffer byteBuffer = ByteBuffer.wrap(new byte[16]);
        byteBuffer.putLong(uuid.getMostSignificantBits());
        byteBuffer.putLong(uuid.getLeastSignificantBits());
        byte src[] = byteBuffer.array();
        byte data[] = createDataCmd(18);
        System.arraycopy(src, 0, data, 2, 16);

        return new WriteCmd(CMD_CLASS, CMD_ID_SET_UUID, data);
    }

    public static ReadCmd getBTStatus(){
        return new ReadCmd(CMD_CLASS, CMD_ID_GET_BT_STATUS);
    }

    public static WriteCmd syncSportDataToDevice(int sportState, int pace, int distance, int step){
        // Fifteen bytes: sportState at 2, then pace, distance and step as 4-byte values at 3-6,
        // 7-10 and 11-14; each copy offset is the previous one plus four.
        byte data[] = createDataCmd(15);
        data[2] = (byte) sportState;

        byte[] src1 = ByteDataConvertUtil.intToBytes(pace, 4);
        System.arraycopy(src1, 0, data, 3, 4);

        byte[] src2 = ByteDataConvertUtil.intToBytes(distance, 4);
        System.arraycopy(src2, 0, data, 7, 4);

        byte[] src3 = ByteDataConvertUtil.intToBytes(step, 4);
        System.arraycopy(src3, 0, data, 11, 4);
        return new WriteCmd(CMD_CLASS, CMD_ID_SET_SPORT_DATA, data);
    }

    /** 清空设备数据 */
    public static WriteCmd clearAllData(){
        // A length of 2 leaves only offsets 0 and 1, so the command carries no argument bytes;
        // bindDevice and unbindDevice are built the same way with their own ids.
        byte data[] = createDataCmd(2);
        return new WriteCmd(CMD_CLASS, CMD_ID_SET_CLEAR_ALL_DATA, data);
    }

    /** 用户绑定设备 */
    public static WriteCmd bindDevice(){
        byte data[] = createDataCmd(2);
        return new WriteCmd(CMD_CLASS, CMD_ID_SET_BIND, data);
    }

    /** 用户解除设备绑定 */
    public static WriteCmd unbindDevice(){
        // Same empty payload as bindDevice; only the id differs.
        byte data[] = createDataCmd(2);
        return new WriteCmd(CMD_CLASS, CMD_ID_SET_UNBIND, data);
    }
}
