/*
 * Maps setting-command IDs to action calls on the BLE manager, such as find, shut down, factory,
 * reboot and take-photo. None of these cases reads a value from the command.
 */
package com.valneza.steren.sdk.manager.delegate.pull;

import com.veldetra.sdk.manager.impl.BLEManager;
import com.valneza.steren.cmd.base.BaseCmd;
import com.valneza.steren.cmd.constans.CmdValues;

public class PullSetting extends BasePull<BaseCmd> {

    @Override
    public void pull(BaseCmd cmd) {
        super.pull(cmd);
        switch (cmd.getCmdID()){
            case CmdValues.ID_SETTING.CMD_FIND_DEVICE:
                BLEManager.getInstance().findDevice();
                break;
            case CmdValues.ID_SETTING.CMD_SHUTDOWN:
                BLEManager.getInstance().shutDown();
                break;
            case CmdValues.ID_SETTING.CMD_FACTORY:
                BLEManager.getInstance().factory();
                break;
            case CmdValues.ID_SETTING.CMD_MOTOR_VIBRATION:
                // Vibration always passes the fixed argument 1; nothing from the command reaches
                // the motor call.
                BLEManager.getInstance().setMotorVibration(1);
                break;
            case CmdValues.ID_SETTING.CMD_REBOOT:
                BLEManager.getInstance().reStartDevice();
                break;
            case CmdValues.ID_SETTING.CMD_ENTER_TAKE_PHOTO:
                BLEManager.getInstance().enterTakePhoto();
                break;
            // This case matches the literal ID 106 rather than a named constant, and turns camera
            // mode on with true.
            case 106:
                BLEManager.getInstance().setCameraMode(true);
                break;
            default:
                break;
        }
    }
}
