/*
 * Adds commands by BaseCmd.CmdId value or as BaseCmd objects, optionally fast-send, and removes or
 * clears them.
 */
package com.valneza.steren.sdk.manager.biz;

import com.valneza.steren.cmd.base.BaseCmd;

public interface ICmdHandler {

    void addCmd(@BaseCmd.CmdId int cmdId);

    void addCmd(BaseCmd cmd);

    void addCmd(BaseCmd cmd, boolean isFastSend);

    void removeCmd(@BaseCmd.CmdId int cmdId);

    void clearCmdData();

}
