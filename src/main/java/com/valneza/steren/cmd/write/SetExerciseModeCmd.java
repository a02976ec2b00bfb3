/*
 * Builds the exercise mode write by handing the given ExerciseMode to WriteCmd under
 * ID_WRITE.CMD_SET_EXERCISE_MODE (1016).
 */
package com.valneza.steren.cmd.write;

import com.veldetra.sdk.bean.ExerciseMode;
import com.valneza.steren.cmd.base.WriteCmd;
import com.valneza.steren.cmd.constans.CmdValues;

/**
 * 运动风格
 */
public class SetExerciseModeCmd extends WriteCmd<ExerciseMode> {
    public SetExerciseModeCmd(ExerciseMode value) {
        super(CmdValues.ID_WRITE.CMD_SET_EXERCISE_MODE, value);
    }
}
