/*
 * Builds the message-send command by handing the given SmartNewMsg to WriteCmd together with
 * ID_MESSAGE.CMD_SEND (161).
 */
package com.valneza.steren.cmd.message;

import com.valneza.steren.bean.SmartNewMsg;
import com.valneza.steren.cmd.base.WriteCmd;
import com.valneza.steren.cmd.constans.CmdValues;

/**
 * 发送消息
 */
public class SendSmartMsgCmd extends WriteCmd<SmartNewMsg> {
    public SendSmartMsgCmd(SmartNewMsg value) {
        super(CmdValues.ID_MESSAGE.CMD_SEND, value);
    }
}
