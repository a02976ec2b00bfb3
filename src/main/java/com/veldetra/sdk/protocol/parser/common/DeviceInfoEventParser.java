/*
 * Decodes device-information responses: the sub-type selects which field to read from fixed
 * offsets, and the value is logged and then posted upward through postResult with byte 4 as the
 * result type. Text fields are built by StringUtil from the packet, the MAC from six raw bytes,
 * and the battery level from one byte. The version block is assembled into a DeviceInfo that is
 * also saved as JSON in SDK local data. Set and list sub-types carry no payload and post only the
 * result byte, and unlisted sub-types are only logged.
 */
package com.veldetra.sdk.protocol.parser.common;

import com.veldetra.sdk.bean.DeviceInfo;
import com.veldetra.sdk.config.CmdConstant;
import com.veldetra.sdk.data.sp.SDKLocalData;
import com.veldetra.sdk.protocol.parser.base.BaseEventParser;
import com.veldetra.sdk.util.ByteDataConvertUtil;
import com.veldetra.sdk.util.GsonUtil;
import com.veldetra.sdk.util.StringUtil;

/**
 * 设备信息类事件的解析
 */

public class DeviceInfoEventParser extends BaseEventParser {
    @Override
    public void handEventBytes(byte subEventType, byte[] subData) {
        super.handEventBytes(subEventType, subData);
        switch (subEventType) {

            // Sub-types are compared as signed bytes, so -128 matches 0x80, -126 matches 0x82, and
            // so on.
            case -128:
                String deviceName = StringUtil.getString(subData);
                outLog("获取设备名称 = " + deviceName);
                postResult(CmdConstant.GET_DEVICE_NAME, subData[4], deviceName);
                break;

            case -126:
                String firmwareVersion = StringUtil.getString(subData);
                outLog("获取固件版本 = " + firmwareVersion);
                postResult(CmdConstant.GET_FIRMWARE_VERSION, subData[4], firmwareVersion);
                break;

            case -124:
                String sno = StringUtil.getString(subData);
                outLog("获取序列号 = " + sno);
                postResult(CmdConstant.GET_SERIAL_NUMBER, subData[4], sno);
                break;

            case -122:
                byte[] mac = new byte[6];
                // The MAC occupies bytes 5 to 10, so this branch needs a packet of at least 11
                // bytes.
                System.arraycopy(subData, 5, mac, 0, 6);
                String deviceMac = ByteDataConvertUtil.bytesToHexStringMac(mac);
                outLog("获取 mac = " + deviceMac);
                postResult(CmdConstant.GET_MAC_ADDRESS, subData[4], deviceMac);
                break;
            case -120:
                int power = ByteDataConvertUtil.bytesToInt(subData, 5, 1);
                outLog("获取电量 = " + power);
                postResult(CmdConstant.GET_BATTERY_LEVEL, subData[4],power);
                break;

            case -119:
                outLog("设置设备时间");
                postResult(CmdConstant.SET_DEVICE_TIME, subData[4]);
                break;

            case -118:
                outLog("获取设备支持的功能列表");
                postResult(CmdConstant.GET_FUNCTION_LIST, subData[4]);
                break;

            case -116:
                outLog("获取所有设置 = ");
                postResult(CmdConstant.GET_ALL_SET, subData[4]);
                break;

            case -115:
                outLog("设置所有设置 = ");
                postResult(CmdConstant.SET_ALL_SET, subData[4]);
                break;

            case -114:
                int productCodeOld = ByteDataConvertUtil.bytesToInt(subData, 5, 2);
                int programCodeOld = ByteDataConvertUtil.bytesToInt(subData, 7, 2);
                String productVersionOld = StringUtil.getString(subData, 9, 2);

                String curFirmVersion = StringUtil.getString(subData, 11, 2);
                String curResVersion = StringUtil.getString(subData, 13, 2);
                String curPatVersion = StringUtil.getString(subData, 15, 2);

                // Legacy conversion runs only when product and program code are both 1 and the
                // product version begins with "0."; all four version strings are then rewritten
                // together so they stay in one format.
                if (productCodeOld == 1 && programCodeOld == 1 && productVersionOld.startsWith("0.")) {
                    // 把旧版的版本号转换为标准的版本号
                    productVersionOld = newString(productVersionOld);
                    curFirmVersion = newString(curFirmVersion);
                    curResVersion = newString(curResVersion);
                    curPatVersion = newString(curPatVersion);
                }

                DeviceInfo info = new DeviceInfo(productCodeOld, programCodeOld, productVersionOld, curFirmVersion, curResVersion, curPatVersion);
                outLog("获取产品、固件、资源等版本信息 = " + info.toString());
                // The info is saved locally before posting, so a listener reacting to the result
                // can already read it from SDKLocalData.
                SDKLocalData.getInstance().setDeviceInfo(GsonUtil.toJsonString(info));
                postResult(CmdConstant.GET_DEVICE_INFO, subData[4], info);

                break;

            default:
                outLog("设备信息未解析的code编码" + subEventType);
                break;
        }
    }

    /**
     * Swaps the first two dot-separated parts: "0.5" becomes "5.0"; any part after the second is
     * dropped, so "1.2.3" gives "2.1".
     */
    private String newString(String oldV) {
        return String.format("%s.%s", oldV.split("\\.")[1], oldV.split("\\.")[0]);
    }

}
