/*
 * Builds the metric system write by handing the chosen MetricEnum constant to WriteCmd under
 * ID_WRITE.CMD_SET_METRIC_SYSTEM (1005).
 */
package com.valneza.steren.cmd.write;

import com.veldetra.sdk.bean.constans.MetricEnum;
import com.valneza.steren.cmd.base.WriteCmd;
import com.valneza.steren.cmd.constans.CmdValues;

/**
 * 度量制
 */
public class SetMetricSystemCmd extends WriteCmd<MetricEnum> {
    public SetMetricSystemCmd(MetricEnum value) {
        super(CmdValues.ID_WRITE.CMD_SET_METRIC_SYSTEM, value);
    }
}
