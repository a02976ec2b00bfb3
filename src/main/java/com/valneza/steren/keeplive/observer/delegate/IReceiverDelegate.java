/*
 * Declares one callback for each kind of decoded system event: time, Bluetooth, screen light,
 * volume, date, locale, contacts, SMS, notifications and phone state. A single implementation can
 * then hold all the reactions, together with the contacts map it keeps.
 */
package com.valneza.steren.keeplive.observer.delegate;

import com.valneza.steren.bean.SmsBean;
import com.valneza.steren.util.notification.SmartMsg;

import java.util.HashMap;
import java.util.Map;

/**
 * 广播变化内容后期集中处理
 */

public interface IReceiverDelegate {

    /**
     * 时间改变回调
     */
    void onTimeChanged();

    /**
     * 蓝牙状态改变回调
     *
     * @param isBluetoothOpen true代表开启 false代表关闭
     */
    void onBlueToothStateChanged(boolean isBluetoothOpen);

    /**
     * 屏幕灯光状态改变回调
     *
     * @param isLightOn true代表开启 false代表关闭
     */
    void onScreenLightChanged(boolean isLightOn);

    /**
     * 系统音量发生变化
     */
    void onVolumeChanged();

    /**
     * 日期发生变化（时区和时间修改也触发）
     */
    void onDateChanged();

    /**
     * 系统语言发生变化
     */
    void onLanguageChanged();

    /**
     * 联系人权限变化
     */
    void onContactPermissionsChanged();

    /**
     * Gives callers the implementation's contacts map, which the SMS and call handling pass to
     * lookup helpers along with a phone number.
     */
    Map<String, String> getContacts();

    /**
     * 短信状态发生变化
     *
     * @param smsBeanList 收到的短信列表
     */
    void onSmsStatusChanged(HashMap<String, SmsBean> smsBeanList);

    /**
     * 收到消息
     */
    void onNotificationChanged(SmartMsg smartMsg);

    /**
     * 电话状态变化
     */
    void onPhoneStateChanged(String state, String phoneNumber);
}
