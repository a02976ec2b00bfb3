package com.valneza.steren.bean;

/**
 * A contact of the phone's address book.
 */
public class MyContacts {

    private long contactsId;
    private String name;
    private String phone;
    private String pinyin;

    public MyContacts(long contactsId, String name, String phone, String pinyin) {
        this.contactsId = contactsId;
        this.name = name;
        this.phone = phone;
        this.pinyin = pinyin;
    }

    public long getContactsId() {
        return contactsId;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getPinyin() {
        return pinyin;
    }
}
