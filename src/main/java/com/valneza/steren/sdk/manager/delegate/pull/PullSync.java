package com.valneza.steren.sdk.manager.delegate.pull;

import com.veldetra.sdk.manager.impl.BLEManager;
import com.valneza.steren.cmd.base.BaseCmd;
import com.valneza.steren.cmd.base.WriteCmd;

public class PullSync extends BasePull<BaseCmd> {

    @Override
    public void pull(BaseCmd cmd) {
        super.pull(cmd);
        // Every sync ID needs a WriteCmd with an Integer value. A null value throws
        // NullPointerException on unboxing, and any other type throws ClassCastException.
        switch (cmd.getCmdID()){
            case 206:
                BLEManager.getInstance().syncExerciseData((int) ((WriteCmd) cmd).getValue());
                break;
            case 205:
                BLEManager.getInstance().syncHR((Integer) ((WriteCmd) cmd).getValue());
                break;
            case 204:
                BLEManager.getInstance().syncSleep((Integer) ((WriteCmd) cmd).getValue());
                break;
            case 203:
                BLEManager.getInstance().syncStep((Integer) ((WriteCmd) cmd).getValue());
                break;
            default:
                break;
        }
    }
}
