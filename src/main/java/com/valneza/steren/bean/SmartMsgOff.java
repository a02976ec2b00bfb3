/*
 * Tracks, for each message type key, whether the device supports that notification type and
 * whether its switch is on, along with global notification, calendar, SMS and phone flags.
 * updateSupportMessageEnum fills the map from the device's supported list. setMessageState and
 * setNoticeSwitch change the switches, while getMessageState, isMessageSupport and
 * isAllMessageDisabled read the combined result. The map starts empty, so every type reads as off
 * and unsupported until updateSupportMessageEnum has run.
 */
package com.valneza.steren.bean;

import com.veldetra.sdk.bean.constans.MessageEnum;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 关闭某typeKey对应的消息提醒的状态
 */
public class SmartMsgOff {
    // type key : state
    private Map<Integer, State> messageStateMap = new HashMap<>();

    private boolean notificationEnable, isCalendarEnable, isSmsOff, isPhoneOff;

    // 过滤掉目前不支持开关设置的类型
    public void updateSupportMessageEnum(List<MessageEnum> messageEnumList) {
        // Adds a State for each listed type not yet present (new States start switched on) and
        // marks it supported; existing entries keep their switch, and entries for unlisted types
        // are left as they were.
        for (MessageEnum messageEnum : messageEnumList) {
            int key = messageEnum.getValue();
            State state = messageStateMap.get(key);
            if (state == null) {
                state = new State();
                messageStateMap.put(key, state);
            }
            state.isDeviceSupport = true;
        }
        // 屏蔽 LINKEDIN，MESSENGER， SNAPCHAT
        messageStateMap.remove(MessageEnum.TYPE_LINKEDIN.getValue());
        messageStateMap.remove(MessageEnum.TYPE_MESSENGER.getValue());
        messageStateMap.remove(MessageEnum.TYPE_SNAPCHAT.getValue());
    }

    public void setMessageState(MessageEnum key, boolean open) {
        final int typeKey = key.getValue();
        State state = messageStateMap.get(typeKey);
        // Unknown keys are ignored, so switching a type on before updateSupportMessageEnum has
        // added it has no effect.
        if (state != null) {
            state.isOpen = open;
        }
    }

    // 获取整个组合状态
    public boolean getMessageState(MessageEnum key) {
        final int typeKey = key.getValue();
        State state = messageStateMap.get(typeKey);
        return state != null && state.isDeviceSupport && state.isOpen;
    }

    // 判断设备是否支持
    public boolean isMessageSupport(MessageEnum key) {
        final int typeKey = key.getValue();
        State state = messageStateMap.get(typeKey);
        if (state != null) {
            return state.isDeviceSupport;
        }
        return false;
    }

    // 控制所有消息通知
    public void setNoticeSwitch(boolean open) {
        // Only keys already in the map change; the SMS flag becomes true whether open is true or
        // false, and the phone flag is not touched.
        for (Integer typeKey : messageStateMap.keySet()) {
            State state = messageStateMap.get(typeKey);
            state.isOpen = open;
        }
        notificationEnable = open;
        isSmsOff = true;
        isCalendarEnable = open;
    }

    public boolean isAllMessageDisabled() {
        // Example: map holds MESSAGE on and one other type off, calendar off, so MESSAGE is
        // skipped, nothing else is enabled and the result is true; an empty map returns
        // !isCalendarEnable.
        for (Integer typeKey : messageStateMap.keySet()) {
            // 过滤掉两条特殊
            if (typeKey.equals(MessageEnum.TYPE_MESSAGE.getValue()) ||
                    typeKey.equals(MessageEnum.TYPE_PHONE.getValue())) {
                continue;
            }
            State state = messageStateMap.get(typeKey);
            if (state.isEnable()) {
                return false;
            }
        }
        return !isCalendarEnable;
    }

    public void reset() {
        // Reopens every mapped type and the notification and calendar flags; the phone flag keeps
        // its current value.
        setNoticeSwitch(true);
    }

    @Override
    public String toString() {
        return "SmartMsgOff{" +
                "messageStateMap=" + printMap() +
                ", notificationEnable=" + notificationEnable +
                ", isCalendarEnable=" + isCalendarEnable +
                '}';
    }

    /**
     * Runs with an empty map, so here setNoticeSwitch only sets notification, calendar and SMS to
     * true, and then phone becomes true.
     */
    public SmartMsgOff() {
        // init default
        setNoticeSwitch(true);
        setPhoneOff(true);
    }

    public static class State {
        boolean isDeviceSupport = true;
        boolean isOpen = true; // switch

        public boolean isEnable() {
            return isDeviceSupport && isOpen;
        }

        @Override
        public String toString() {
            return "State{" +
                    "isDeviceSupport=" + isDeviceSupport +
                    ", isOpen=" + isOpen +
                    '}';
        }
    }

    public void setNotificationEnable(boolean notificationEnable) {
        this.notificationEnable = notificationEnable;
    }

    public boolean isNotificationEnable() {
        return notificationEnable;
    }

    public boolean isSmsOff() {
        return isSmsOff;
    }

    public void setSmsOff(boolean smsOff) {
        isSmsOff = smsOff;
    }

    public boolean isPhoneOff() {
        return isPhoneOff;
    }

    public void setPhoneOff(boolean phoneOff) {
        isPhoneOff = phoneOff;
    }

    public boolean isCalendarEnable() {
        return isCalendarEnable;
    }

    public void setCalendarEnable(boolean calendarEnable) {
        isCalendarEnable = calendarEnable;
    }

    private String printMap() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<Integer, State> entry : messageStateMap.entrySet()) {
            sb.append(" key:").append(entry.getKey())
                    .append(" value:").append(entry.getValue());
        }
        return sb.toString();
    }
}
