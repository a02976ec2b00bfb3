/*
 * Builds the device time write by handing the given DeviceTime to WriteCmd under
 * ID_WRITE.CMD_SET_DEVICE_TIME (1001).
 */
package com.valneza.steren.cmd.write;

import com.veldetra.sdk.bean.DeviceTime;
import com.valneza.steren.cmd.base.WriteCmd;
import com.valneza.steren.cmd.constans.CmdValues;

/**
 * 设置时间
 */
public class SetDeviceTimeCmd extends WriteCmd<DeviceTime> {
    public SetDeviceTimeCmd(DeviceTime value) {
        super(CmdValues.ID_WRITE.CMD_SET_DEVICE_TIME, value);
    }
}
