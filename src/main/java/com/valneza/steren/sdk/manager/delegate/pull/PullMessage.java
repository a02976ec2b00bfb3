/*
 * Handles message commands: only the send ID forwards the command's content and message type to
 * the BLE manager. Any other ID is logged and dropped.
 */
package com.valneza.steren.sdk.manager.delegate.pull;

import com.veldetra.sdk.manager.impl.BLEManager;
import com.valneza.steren.cmd.constans.CmdValues;
import com.valneza.steren.cmd.message.SendSmartMsgCmd;

public class PullMessage extends BasePull<SendSmartMsgCmd> {
    @Override
    public void pull(SendSmartMsgCmd cmd) {
        super.pull(cmd);
        if (cmd.getCmdID() == CmdValues.ID_MESSAGE.CMD_SEND) {
            BLEManager.getInstance().sendSmartMsg(cmd.getValue().getContent(), cmd.getValue().getMessageEnum());
        }
    }
}
