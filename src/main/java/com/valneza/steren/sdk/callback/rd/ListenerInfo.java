/*
 * Single shared holder for two optional listeners, one for watch-info beans and one for
 * watch-setting beans; each setter replaces its listener, and the refresh overloads forward a bean
 * to it, doing nothing while none is set.
 */
package com.valneza.steren.sdk.callback.rd;

import com.rd.rdnordic.bean.agreement.NordicWatchInfoBean;
import com.rd.rdnordic.bean.agreement.NordicWatchSettingBean;

/**
 * 类描述：封装需要回调的一些接口
 */
public class ListenerInfo {
    private RdCallBack<NordicWatchInfoBean> mWatchInfoListener;

    private RdCallBack<NordicWatchSettingBean> mWatchSettingListener;

    private ListenerInfo() {
    }

    private final static class SingletonHolder {
        private final static ListenerInfo INSTANCE = new ListenerInfo();
    }

    public static ListenerInfo getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void setWatchInfoListener(RdCallBack<NordicWatchInfoBean> watchInfoListener) {
        this.mWatchInfoListener = watchInfoListener;
    }

    public void refreshWatchInfoData(NordicWatchInfoBean watchInfoBean) {
        // Reading the field once keeps the null check and the call on the same listener even if a
        // setter runs in between.
        RdCallBack<NordicWatchInfoBean> listener = this.mWatchInfoListener;
        if (listener != null) {
            listener.onData(watchInfoBean);
        }
    }

    public void setWatchSettingListener(RdCallBack<NordicWatchSettingBean> watchSettingListener) {
        this.mWatchSettingListener = watchSettingListener;
    }

    /**
     * Overload chosen by argument type: a setting bean goes to the setting listener, not the info
     * one.
     */
    public void refreshWatchInfoData(NordicWatchSettingBean watchInfoBean) {
        RdCallBack<NordicWatchSettingBean> listener = this.mWatchSettingListener;
        if (listener != null) {
            listener.onData(watchInfoBean);
        }
    }

}
