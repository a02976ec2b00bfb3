/*
 * Builds the read and write commands for command class 0x00, which query and configure the device.
 * Each method returning a ReadCmd pairs the class with one command id and carries no payload.
 * setDeviceTime is the only builder that fills a data buffer, obtained from the base class's
 * createDataCmd, before wrapping it in a WriteCmd.
 */
package com.veldetra.sdk.protocol.wrapper;

import com.veldetra.sdk.protocol.base.BaseCmdWrapper;
import com.veldetra.sdk.protocol.data.ReadCmd;
import com.veldetra.sdk.protocol.data.WriteCmd;

/**
 * 设备信息协议指令封装
 *
 */
public class DeviceInfoCmdWrapper extends BaseCmdWrapper {
    /**
     * DeviceInfo
     */
    public static final byte CMD_CLASS = 0x00;

    // 设备信息
    /**
     * 获取设备名称
     */
    public static final byte CMD_ID_GET_DEVICE_NAME = 0x00;
    /**
     * 获取固件版本
     */
    public static final byte CMD_ID_GET_FIRMWARE_VERSION = 0x02;
    /**
     * 获取设备序列号
     */
    public static final byte CMD_ID_GET_SERIAL_NUMBER = 0x04;
    /**
     * 获取设备的物理地址
     */
    public static final byte CMD_ID_GET_MAC = 0x06;
    /**
     * 获取电池电量
     */
    public static final byte CMD_ID_GET_BATTERY_LEVEL = 0x08;
    /**
     * 设置时间
     */
    public static final byte CMD_ID_SET_DEVICE_TIME = 0x09;
    /**
     * 获取手表所有设置项
     */
    public static final byte CMD_ID_GET_ALL_SET = 0x0C;
    /**
     * 设置手表所有设置项
     */
    public static final byte CMD_ID_SET_ALL_SET = 0x0D;
    /**
     * 获取手表所有基本信息
     */
    public static final byte CMD_ID_GET_ALL_INFO = 0x0E;


    /**
     * 获取设备名称命令
     */
    public static ReadCmd getDeviceName() {
        return new ReadCmd(CMD_CLASS, CMD_ID_GET_DEVICE_NAME);
    }

    /**
     * 获取固件版本命令
     */
    public static ReadCmd getFirmwareVersion() {
        return new ReadCmd(CMD_CLASS, CMD_ID_GET_FIRMWARE_VERSION);
    }

    /**
     * 获取设备序列号命令
     */
    public static ReadCmd getSerialNumber() {
        return new ReadCmd(CMD_CLASS, CMD_ID_GET_SERIAL_NUMBER);
    }

    /**
     * 获取设备mac地址命令
     */
    public static ReadCmd getMacAddress() {
        return new ReadCmd(CMD_CLASS, CMD_ID_GET_MAC);
    }

    /**
     * 获取设备电量命令
     */
    public static ReadCmd getBatteryLevel() {
        return new ReadCmd(CMD_CLASS, CMD_ID_GET_BATTERY_LEVEL);
    }

    /**
     * 设置设备时间
     *
     * @param year   年 比如2018
     * @param month  月
     * @param day    日
     * @param hour   时
     * @param minute 分
     * @param second 秒
     */
    public static WriteCmd setDeviceTime(int year, int month, int day, int hour, int minute, int second) {
        // The time fields are written at indices 2 through 8, so the buffer from createDataCmd
        // must hold at least 9 bytes.
        byte[] data = createDataCmd(CMD_ID_SET_DEVICE_TIME);
        // The year is split into century and remainder, e.g. 2018 gives 20 at index 2 and 18 at
        // index 3; each other field is one byte, so values are cut to their low 8 bits.
        data[2] = (byte) (year / 100);
        data[3] = (byte) (year % 100);
        data[4] = (byte) month;
        data[5] = (byte) day;
        data[6] = (byte) hour;
        data[7] = (byte) minute;
        data[8] = (byte) second;
        return new WriteCmd(CMD_CLASS, CMD_ID_SET_DEVICE_TIME, data);
    }

    /**
     * 获取手表所有设置项
     */
    public static ReadCmd getAllSet() {
        return new ReadCmd(CMD_CLASS, CMD_ID_GET_ALL_SET);
    }

    /**
     * 设置手表所有设置项
     */
    public static ReadCmd setAllSet() {
        return new ReadCmd(CMD_CLASS, CMD_ID_SET_ALL_SET);
    }

    /**
     * 获取手表所有基本信息
     */
    public static ReadCmd getAllInfo() {
        return new ReadCmd(CMD_CLASS, CMD_ID_GET_ALL_INFO);
    }
}
