/*
 * Sends a SingleMeasure under ID_WRITE.CMD_SET_MEASURE_HEART_RATE (1025); the oxygen, pressure and
 * single-measure commands carry the same bean type under other ids.
 */
package com.valneza.steren.cmd.write;

import com.veldetra.sdk.bean.SingleMeasure;
import com.valneza.steren.cmd.base.WriteCmd;
import com.valneza.steren.cmd.constans.CmdValues;

/**
 * 设置测量心率
 */
public class SetMeasureHeartRateCmd extends WriteCmd<SingleMeasure> {
    public SetMeasureHeartRateCmd(SingleMeasure value) {
        super(CmdValues.ID_WRITE.CMD_SET_MEASURE_HEART_RATE, value);
    }
}
