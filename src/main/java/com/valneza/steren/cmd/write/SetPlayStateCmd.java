/*
 * Builds the play state write, passing the chosen PlayStateEnum constant to WriteCmd under
 * ID_WRITE.CMD_SET_PLAY_STATE (1019).
 */
package com.valneza.steren.cmd.write;

import com.veldetra.sdk.bean.constans.PlayStateEnum;
import com.valneza.steren.cmd.base.WriteCmd;
import com.valneza.steren.cmd.constans.CmdValues;

/**
 * set播放状态
 */
public class SetPlayStateCmd extends WriteCmd<PlayStateEnum> {
    public SetPlayStateCmd(PlayStateEnum value) {
        super(CmdValues.ID_WRITE.CMD_SET_PLAY_STATE, value);
    }
}
