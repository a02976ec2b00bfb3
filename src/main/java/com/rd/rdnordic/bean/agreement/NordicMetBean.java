package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;

/**
 * 实时MET. The app reads nothing from this frame beyond its kind.
 */
public class NordicMetBean extends NordicBean {
    public NordicMetBean() {
        super(NordicBeanEnum.Met);
    }
}
