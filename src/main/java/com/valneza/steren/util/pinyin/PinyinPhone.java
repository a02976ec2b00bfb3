package com.valneza.steren.util.pinyin;

import com.valneza.steren.bean.MyContacts;

import java.util.Comparator;

/**
 * Address-book order: by index letter A to Z with "#" last, and within a letter by the names in
 * pinyin.
 */
public class PinyinPhone implements Comparator<MyContacts> {

    @Override
    public int compare(MyContacts o1, MyContacts o2) {
        String letter1 = o1.getPinyin() == null ? ContactUtils.OTHER : o1.getPinyin();
        String letter2 = o2.getPinyin() == null ? ContactUtils.OTHER : o2.getPinyin();
        if (!letter1.equals(letter2)) {
            if (ContactUtils.OTHER.equals(letter1)) {
                return 1;
            }
            if (ContactUtils.OTHER.equals(letter2)) {
                return -1;
            }
            return letter1.compareTo(letter2);
        }
        return ContactUtils.toPinyin(o1.getName()).compareTo(ContactUtils.toPinyin(o2.getName()));
    }
}
