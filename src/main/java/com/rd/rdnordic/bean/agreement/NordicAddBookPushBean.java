/*
 * Reads a 16-bit big-endian index from elements 4 and 5, each masked to one byte. For example,
 * 0x01 and 0x02 give 258. Frames under 6 elements keep index 0.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;

/**
 * 解析:通讯录推送的索引
 */
public class NordicAddBookPushBean extends NordicBean {
    public NordicAddBookPushBean(int[] arr) {
        super(NordicBeanEnum.AddressBookPush);
        if (arr.length < 6) return;
        index = ((arr[4] << 8) & 0xFF00)
                | (arr[5] & 0xff);
    }

    private int index = 0;

    @Override
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
