package com.veldetra.sdk.config;

import com.veldetra.sdk.protocol.base.BaseCmd;

/**
 * Told when a command could not be written to the connected device.
 */
public interface CmdFailListener {

    void onCmdSendFailed(BaseCmd cmd);
}
