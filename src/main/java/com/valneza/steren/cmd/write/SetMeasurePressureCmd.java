/*
 * Sends a SingleMeasure under ID_WRITE.CMD_SET_MEASURE_PRESSURE (1027); only the id sets it apart
 * from the other SingleMeasure commands.
 */
package com.valneza.steren.cmd.write;

import com.veldetra.sdk.bean.SingleMeasure;
import com.valneza.steren.cmd.base.WriteCmd;
import com.valneza.steren.cmd.constans.CmdValues;

/**
 * 设置测量血压
 */
public class SetMeasurePressureCmd extends WriteCmd<SingleMeasure> {
    public SetMeasurePressureCmd(SingleMeasure value) {
        super(CmdValues.ID_WRITE.CMD_SET_MEASURE_PRESSURE, value);
    }
}
