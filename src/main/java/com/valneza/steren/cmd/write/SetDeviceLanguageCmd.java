/*
 * Builds the device language write, passing the chosen LanguageEnum constant to WriteCmd under
 * ID_WRITE.CMD_SET_DEVICE_LANGUAGE (1012).
 */
package com.valneza.steren.cmd.write;

import com.veldetra.sdk.bean.constans.LanguageEnum;
import com.valneza.steren.cmd.base.WriteCmd;
import com.valneza.steren.cmd.constans.CmdValues;

/**
 * 语言设置
 */
public class SetDeviceLanguageCmd extends WriteCmd<LanguageEnum> {
    public SetDeviceLanguageCmd(LanguageEnum value) {
        super(CmdValues.ID_WRITE.CMD_SET_DEVICE_LANGUAGE, value);
    }
}
