/*
 * Builds the contacts write, passing the whole List of Contact objects as one value under
 * ID_WRITE.CMD_SET_CONTACTS (1030).
 */
package com.valneza.steren.cmd.write;

import com.veldetra.sdk.bean.Contact;
import com.valneza.steren.cmd.base.WriteCmd;
import com.valneza.steren.cmd.constans.CmdValues;

import java.util.List;

/**
 * 联系人
 */
public class SetContactCmd extends WriteCmd<List<Contact>> {
    public SetContactCmd(List<Contact> value) {
        super(CmdValues.ID_WRITE.CMD_SET_CONTACTS, value);
    }
}
