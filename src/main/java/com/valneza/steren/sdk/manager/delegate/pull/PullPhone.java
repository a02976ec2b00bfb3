/*
 * Dispatches phone commands to the BLE manager to place or end a call; other IDs are only logged.
 */
package com.valneza.steren.sdk.manager.delegate.pull;

import com.veldetra.sdk.manager.impl.BLEManager;
import com.valneza.steren.cmd.base.BaseCmd;
import com.valneza.steren.cmd.base.WriteCmd;
import com.valneza.steren.cmd.constans.CmdValues;

public class PullPhone extends BasePull<BaseCmd> {

    @Override
    public void pull(BaseCmd cmd) {
        super.pull(cmd);
        switch (cmd.getCmdID()){
            // The command must be a WriteCmd holding a String number, or the casts throw
            // ClassCastException.
            case CmdValues.ID_PHONE.CMD_CALL:
                BLEManager.getInstance().callPhone((String) ((WriteCmd) cmd).getValue());
                break;
            case CmdValues.ID_PHONE.CMD_CALL_OFF:
                BLEManager.getInstance().callOffPhone();
                break;
            default:
                break;
        }
    }
}
