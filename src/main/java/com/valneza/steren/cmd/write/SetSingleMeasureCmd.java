/*
 * Sends a SingleMeasure under ID_WRITE.CMD_SET_SINGLE_MEASURE (1017); the heart rate, oxygen and
 * pressure commands carry the same bean type under other ids.
 */
package com.valneza.steren.cmd.write;

import com.veldetra.sdk.bean.SingleMeasure;
import com.valneza.steren.cmd.base.WriteCmd;
import com.valneza.steren.cmd.constans.CmdValues;

/**
 * 设置测量
 */
public class SetSingleMeasureCmd extends WriteCmd<SingleMeasure> {
    public SetSingleMeasureCmd(SingleMeasure value) {
        super(CmdValues.ID_WRITE.CMD_SET_SINGLE_MEASURE, value);
    }
}
