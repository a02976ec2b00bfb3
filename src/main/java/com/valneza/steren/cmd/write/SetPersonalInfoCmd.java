/*
 * Builds the personal info write by handing the given PersonInfo to WriteCmd under
 * ID_WRITE.CMD_SET_PERSON_INFO (1003).
 */
package com.valneza.steren.cmd.write;

import com.veldetra.sdk.bean.PersonInfo;
import com.valneza.steren.cmd.base.WriteCmd;
import com.valneza.steren.cmd.constans.CmdValues;

/**
 * 用户信息
 */
public class SetPersonalInfoCmd extends WriteCmd<PersonInfo> {
    public SetPersonalInfoCmd(PersonInfo value) {
        super(CmdValues.ID_WRITE.CMD_SET_PERSON_INFO, value);
    }
}
