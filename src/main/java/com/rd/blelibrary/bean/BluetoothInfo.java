package com.rd.blelibrary.bean;

/**
 * A connected device as BLEManagerUtils lists it: address, name and how it is connected.
 */
public class BluetoothInfo {
    private String address;
    private String name;
    private int type;//0 GATT连接 1 已配对且已连接

    public void setAddress(String address) {
        this.address = address;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }
}
