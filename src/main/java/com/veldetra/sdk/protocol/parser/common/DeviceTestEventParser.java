/*
 * Decodes device-test reply frames for shutdown, factory reset, motor vibration and restart,
 * posting each command constant with byte 4 as the status; any other code is only logged.
 */
package com.veldetra.sdk.protocol.parser.common;

import com.veldetra.sdk.config.CmdConstant;
import com.veldetra.sdk.protocol.parser.base.BaseEventParser;

/**
 * <p/>
 * 设备测试的一些解析
 */
public class DeviceTestEventParser extends BaseEventParser {
    @Override
    public void handEventBytes(byte code, byte[] data) {
        super.handEventBytes(code, data);
        // Codes are signed bytes, so -127 is wire byte 0x81. Each listed branch reads data[4], so
        // a frame needs at least five bytes.
        switch (code) {
            case -127:
                outLog("关机");
                postResult(CmdConstant.SET_SHUT_DOWN, data[4]);
                break;
            case -125:
                outLog("恢复出厂设置");
                postResult(CmdConstant.SET_RESTORE_FACTORY, data[4]);
                break;
            case -123:
                outLog("马达震动");
                postResult(CmdConstant.SET_MOTOR_VIBRATION, data[4]);
                break;
            case -121:
                outLog("重新启动");
                postResult(CmdConstant.SET_RESTART, data[4]);
                break;
            default:
                outLog("设备测试未解析的code编码" + code);
                break;
        }
    }
}
