package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;

/**
 * 实时血糖. The app reads nothing from this frame beyond its kind.
 */
public class NordicBsBean extends NordicBean {
    public NordicBsBean() {
        super(NordicBeanEnum.BS);
    }
}
