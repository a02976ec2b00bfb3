/*
 * Routes sync-data event frames by code. Codes 0x80, 0x82 and 0x84 each go, after the base class's
 * handling and a log line, into the shared MultiPackParseUtil singleton buffer, and any other code
 * is only logged.
 */
package com.veldetra.sdk.protocol.parser.common;

import com.veldetra.sdk.protocol.parser.base.BaseEventParser;
import com.veldetra.sdk.util.MultiPackParseUtil;

public class SyncDataV1EventParser extends BaseEventParser {

    @Override
    public void handEventBytes(byte code, byte[] data) {
        super.handEventBytes(code, data);
        switch (code) {
            case (byte) 0x80://同步健康数据
                outLog("同步健康数据");
                MultiPackParseUtil.getInstance().appendBuffer(data);
                break;
            case (byte) 0x82://同步锻炼数据
                outLog("同步锻炼数据");
                MultiPackParseUtil.getInstance().appendBuffer(data);
                break;
            case (byte) 0x84:
                outLog("获取设备支持的功能列表");
                MultiPackParseUtil.getInstance().appendBuffer(data);
                break;
            default:
                outLog("同步数据未解析的code编码" + code);
                break;
        }
    }

}
