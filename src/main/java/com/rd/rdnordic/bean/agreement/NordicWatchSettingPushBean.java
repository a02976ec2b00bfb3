package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;

/**
 * 手表设置推送: sent by the watch when a setting is changed on it, in the layout of the settings
 * answer (NordicWatchSettingBean).
 */
public class NordicWatchSettingPushBean extends NordicWatchSettingBean {
    public NordicWatchSettingPushBean(int[] arr) {
        super(NordicBeanEnum.WatchSettingPush, arr);
    }
}
