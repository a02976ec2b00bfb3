package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;

/**
 * 屏幕时长列表 (the screen-on times the watch offers). The app reads nothing from this frame beyond its kind.
 */
public class NordicBrightTimeListBean extends NordicBean {
    public NordicBrightTimeListBean() {
        super(NordicBeanEnum.BrightTimeList);
    }
}
