package com.valneza.steren.bean;

import java.io.Serializable;

/**
 * An address book contact (SOS contact); status 1 means selected.
 */
public class AddressBook implements Serializable {

    private static final long serialVersionUID = 1L;

    private long contactsId;
    private String name;
    private String phoneNumber;
    private String pinyin;
    private int status;

    public long getContactsId() {
        return contactsId;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setContactsId(long contactsId) {
        this.contactsId = contactsId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isSelected() {
        return status == 1;
    }
}
