/*
 * Holds one service and characteristic pair to subscribe to, plus progress state that BLENotifier
 * uses. isEnable marks the descriptor step done, isNotification records that
 * setCharacteristicNotification already succeeded, and a counter limits attempts.
 */
package com.rd.blelibrary.bean;

import com.rd.rdutils.StringUtils;

import java.util.UUID;

public class BLENotificationBean {
    private UUID serviceUUID;
    private UUID characteristicUUID;
    private boolean isEnable = false;
    private boolean isNotification = false;//setCharacteristicNotification 是否被设置
    private int reEnNotifyIndex = 0;

    public UUID getCharacteristicUUID() {
        return characteristicUUID;
    }

    public UUID getServiceUUID() {
        return serviceUUID;
    }

    /**
     * Both UUIDs must be non-null. UUID.toString always yields a non-empty string, so the
     * lowercasing and empty checks do not change the result.
     */
    public boolean haveAvailableUUID() {
        if (serviceUUID != null && characteristicUUID != null) {
            String sUUID = serviceUUID.toString().toLowerCase();
            String cUUID = characteristicUUID.toString().toLowerCase();
            if (!(StringUtils.isEmpty(sUUID) || StringUtils.isEmpty(cUUID))) {
                return true;
            }
        }
        return false;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public boolean isNotification() {
        return isNotification;
    }

    /**
     * @return true 超过或等于上限
     */
    public boolean isReEnNotifyIndexMaxAndAdd() {
        // The counter starts at 0. Calls one to three return false and raise it to 1, 2 and 3; the
        // fourth and later calls return true and leave it unchanged.
        if (reEnNotifyIndex >= 3) {
            return true;
        } else {
            reEnNotifyIndex++;
            return false;
        }
    }

    public void setCharacteristicUUID(UUID characteristicUUID) {
        this.characteristicUUID = characteristicUUID;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public void setNotification(boolean notification) {
        isNotification = notification;
    }

    public void setServiceUUID(UUID serviceUUID) {
        this.serviceUUID = serviceUUID;
    }
}
