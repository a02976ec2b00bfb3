package com.valneza.steren.sdk.manager.delegate.pull;

import com.veldetra.sdk.manager.impl.BLEManager;
import com.valneza.steren.cmd.base.BaseCmd;

public class PullSetting extends BasePull<BaseCmd> {

    @Override
    public void pull(BaseCmd cmd) {
        super.pull(cmd);
        // The case order does not matter; each ID maps to exactly one call, and unlisted IDs are
        // only logged.
        switch (cmd.getCmdID()){
            case 101:
                BLEManager.getInstance().findDevice();
                break;
            case 102:
                BLEManager.getInstance().shutDown();
                break;
            case 103:
                BLEManager.getInstance().factory();
                break;
            case 104:
                // Always passes 1, whatever the command carries.
                BLEManager.getInstance().setMotorVibration(1);
                break;
            case 105:
                BLEManager.getInstance().reStartDevice();
                break;
            case 100:
                BLEManager.getInstance().enterTakePhoto();
                break;
            case 106:
                // Always passes true; the command's value is not read.
                BLEManager.getInstance().setCameraMode(true);
                break;
            default:
                break;
        }
    }
}
