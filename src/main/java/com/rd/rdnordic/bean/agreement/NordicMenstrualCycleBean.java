package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;

/**
 * 手表的月经周期提醒设置. The app reads nothing from this frame beyond its kind.
 */
public class NordicMenstrualCycleBean extends NordicBean {
    public NordicMenstrualCycleBean() {
        super(NordicBeanEnum.MenstrualCycle);
    }
}
