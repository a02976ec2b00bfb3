/*
 * Starts a data sync on the BLE manager for sport, heart-rate, sleep or step data, passing along
 * the integer value carried by the command.
 */
package com.valneza.steren.sdk.manager.delegate.pull;

import com.veldetra.sdk.manager.impl.BLEManager;
import com.valneza.steren.cmd.base.BaseCmd;
import com.valneza.steren.cmd.base.WriteCmd;
import com.valneza.steren.cmd.constans.CmdValues;

public class PullSync extends BasePull<BaseCmd> {

    @Override
    public void pull(BaseCmd cmd) {
        super.pull(cmd);
        switch (cmd.getCmdID()){
            // Each case requires a WriteCmd whose value is an Integer; any other command or value
            // type throws ClassCastException. The int cast here also throws NullPointerException
            // when the value is null.
            case CmdValues.ID_SYNC.CMD_SYNC_SPORT:
                BLEManager.getInstance().syncExerciseData((int) ((WriteCmd) cmd).getValue());
                break;
            case CmdValues.ID_SYNC.CMD_SYNC_HR:
                BLEManager.getInstance().syncHR((Integer) ((WriteCmd) cmd).getValue());
                break;
            case CmdValues.ID_SYNC.CMD_SYNC_SLEEP:
                BLEManager.getInstance().syncSleep((Integer) ((WriteCmd) cmd).getValue());
                break;
            case CmdValues.ID_SYNC.CMD_SYNC_STEP:
                BLEManager.getInstance().syncStep((Integer) ((WriteCmd) cmd).getValue());
                break;
            default:
                break;
        }
    }
}
