package com.valneza.steren.sdk.manager.delegate.pull;

import com.veldetra.sdk.manager.impl.BLEManager;
import com.valneza.steren.cmd.base.BaseCmd;
import com.valneza.steren.cmd.base.WriteCmd;

public class PullPhone extends BasePull<BaseCmd> {

    @Override
    public void pull(BaseCmd cmd) {
        super.pull(cmd);
        // Other phone IDs are only logged.
        switch (cmd.getCmdID()){
            case 151:
                // ID 151 needs a WriteCmd whose value is a String; ID 152 takes no value.
                BLEManager.getInstance().callPhone((String) ((WriteCmd) cmd).getValue());
                break;
            case 152:
                BLEManager.getInstance().callOffPhone();
                break;
            default:
                break;
        }
    }
}
