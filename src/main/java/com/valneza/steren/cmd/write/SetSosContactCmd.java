/*
 * Builds the SOS contact write by handing the given SosContact to WriteCmd under
 * ID_WRITE.CMD_SET_SOS_CONTACT (1034).
 */
package com.valneza.steren.cmd.write;

import com.veldetra.sdk.bean.SosContact;
import com.valneza.steren.cmd.base.WriteCmd;
import com.valneza.steren.cmd.constans.CmdValues;

/**
 * SOS联系人
 */
public class SetSosContactCmd extends WriteCmd<SosContact> {
    public SetSosContactCmd(SosContact value) {
        super(CmdValues.ID_WRITE.CMD_SET_SOS_CONTACT, value);
    }
}
