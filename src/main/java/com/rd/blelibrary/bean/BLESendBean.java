/*
 * Holds one outgoing write: the target service and characteristic UUIDs, the payload, and a resend
 * counter capped at MAX_RESEND_NUM.
 */
package com.rd.blelibrary.bean;

import com.rd.rdutils.StringUtils;

import java.util.UUID;

public class BLESendBean {
    private static final int MAX_RESEND_NUM = 3; //发送命令最大次数
    private UUID serviceUUID;//蓝牙设备的服务UUID
    private UUID characteristicUUID;//蓝牙设备的特征UUID
    private byte[] data;//发送的数据
    private int reSendIndex = 0;// 第一次发送命令 index为0 第一次重发index为1

    public UUID getCharacteristicUUID() {
        return characteristicUUID;
    }

    public byte[] getData() {
        return data;
    }

    public int getReSendIndex() {
        return reSendIndex;
    }

    public UUID getServiceUUID() {
        return serviceUUID;
    }

    /**
     * True only when both UUIDs are non-null, since UUID.toString is never empty.
     */
    public boolean haveAvailableUUID() {
        if (serviceUUID != null && characteristicUUID != null) {
            String sUUID = serviceUUID.toString();
            String cUUID = characteristicUUID.toString();
            if (!(StringUtils.isEmpty(sUUID) || StringUtils.isEmpty(cUUID))) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null array and a zero-length array both count as no data.
     */
    public boolean haveData() {
        if (data == null) {
            return false;
        }
        if (data.length == 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * With MAX_RESEND_NUM at 3, calls return false while raising reSendIndex from 0 to 1, 2 and 3,
     * then return true from the fourth call on. That allows three resends after the first send.
     */
    public boolean isReSendIndexMaxAndAdd() {
        if (reSendIndex >= MAX_RESEND_NUM) {
            return true;
        } else {
            reSendIndex++;
            return false;
        }
    }

    public void setCharacteristicUUID(UUID characteristicUUID) {
        this.characteristicUUID = characteristicUUID;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setServiceUUID(UUID serviceUUID) {
        this.serviceUUID = serviceUUID;
    }
}
