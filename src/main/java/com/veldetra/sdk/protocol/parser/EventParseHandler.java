/*
 * Routes raw feedback packets from the device to a parser chosen by the first byte, the event
 * type, and passes the second byte as the sub-type together with the whole packet. A static table
 * built once at class load maps each supported type to one shared parser instance, so every call
 * for a given type reaches the same object. handleEventBytes dispatches any registered type, while
 * handleOtaEventBytes accepts the same input but forwards only OTA packets. Both throw on null or
 * short input and drop unknown types after a debug log.
 */
package com.veldetra.sdk.protocol.parser;

import com.veldetra.sdk.protocol.parser.base.BaseEventParser;
import com.veldetra.sdk.protocol.parser.common.DeviceInfoEventParser;
import com.veldetra.sdk.protocol.parser.common.DeviceOtaEventParser;
import com.veldetra.sdk.protocol.parser.common.DeviceRemindEventParser;
import com.veldetra.sdk.protocol.parser.common.DeviceReportEventParser;
import com.veldetra.sdk.protocol.parser.common.DeviceSetEventParser;
import com.veldetra.sdk.protocol.parser.common.DeviceTestEventParser;
import com.veldetra.sdk.protocol.parser.common.MultiPackEventParser;
import com.veldetra.sdk.protocol.parser.common.SyncDataV1EventParser;
import com.veldetra.sdk.util.LogUtil;

import java.util.HashMap;

/**
 * 反馈事件解析入口，按事件类型分发到对应的解析器
 * 规则   0   事件类型
 * 1   子类型
 */

public class EventParseHandler {


    private static final byte EVENT_TYPE_DEVICE_INFO = (byte) 0x00;
    private static final byte EVENT_TYPE_DEVICE_SET = (byte) 0x01;
    private static final byte EVENT_TYPE_DEVICE_REMINDER = (byte) 0x02;
    private static final byte EVENT_TYPE_SYNC_DATA = (byte) 0x03;
    private static final byte EVENT_TYPE_TEST_CMD = (byte) 0x04;
    private static final byte EVENT_TYPE_OTA_CMD = (byte) 0x05;

    private static final byte EVENT_TYPE_MULTI_PACK = (byte) 0xAA;
    private static final byte EVENT_TYPE_DEVICE_REPORT = (byte) 0x80;

    public static final int BYTE_LEN_TOTAL = 20;

    public static final int BYTE_LEN_MIN = 4;

    /**
     * Filled only in the static block below and only read afterwards; keys are autoboxed bytes, so
     * 0xAA is stored and looked up as -86.
     */
    private static HashMap<Byte, BaseEventParser> mRouteMap;


    static {
        mRouteMap = new HashMap<>();
        mRouteMap.put(EVENT_TYPE_DEVICE_INFO, new DeviceInfoEventParser());

        mRouteMap.put(EVENT_TYPE_DEVICE_SET, new DeviceSetEventParser());

        mRouteMap.put(EVENT_TYPE_DEVICE_REMINDER, new DeviceRemindEventParser());

        mRouteMap.put(EVENT_TYPE_SYNC_DATA, new SyncDataV1EventParser());

        mRouteMap.put(EVENT_TYPE_TEST_CMD, new DeviceTestEventParser());

        mRouteMap.put(EVENT_TYPE_OTA_CMD, new DeviceOtaEventParser());

        mRouteMap.put(EVENT_TYPE_DEVICE_REPORT, new DeviceReportEventParser());

        mRouteMap.put(EVENT_TYPE_MULTI_PACK, new MultiPackEventParser());

    }


    /**
     * @param subData 解析的数据
     */
    public static void handleEventBytes(byte[] subData) {
        // The four-byte minimum covers the reads of bytes 0 and 1 here; the parsers read further
        // offsets on their own.
        if (subData == null || subData.length < BYTE_LEN_MIN)
            throw new IllegalArgumentException("最小长度为4个字节");
        byte type = subData[0];
        byte subType = subData[1];
        if (!mRouteMap.containsKey(type)) {
            LogUtil.d("不支持的解析数据类型..");
            return;
        }
        mRouteMap.get(type).handEventBytes(subType, subData);
    }

    public static void handleOtaEventBytes(byte[] subData) {
        if (subData == null || subData.length < BYTE_LEN_MIN)
            throw new IllegalArgumentException("最小长度为4个字节");
        byte type = subData[0];
        byte subType = subData[1];
        if (!mRouteMap.containsKey(type)) {
            LogUtil.d("不支持的解析数据类型..");
            return;
        }
        // Types that are registered but are not OTA fall through this switch and are ignored, so a
        // device-info packet sent here produces no callback.
        switch (type) {
            case EVENT_TYPE_OTA_CMD:
                mRouteMap.get(type).handEventBytes(subType, subData);
                break;
        }
    }
}
