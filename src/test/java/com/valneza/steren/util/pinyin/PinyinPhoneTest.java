package com.valneza.steren.util.pinyin;

import static org.junit.Assert.assertEquals;

import com.valneza.steren.bean.MyContacts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The address book's index letters and order, as the contact screens file and sort the phone's
 * contacts.
 */
@RunWith(RobolectricTestRunner.class)
public class PinyinPhoneTest {

    private static MyContacts contact(String name) {
        return new MyContacts(1, name, "100", ContactUtils.getLetter(name));
    }

    @Test
    public void contactsAreFiledByPinyinLetterWithOthersLast() {
        List<MyContacts> contacts = new ArrayList<>();
        // The empty name is the bad input: it is filed under "#" like a number.
        for (String name : new String[]{"Zoe", "123", "张三", "", "amy", "李四", "Zhang Li"}) {
            contacts.add(contact(name));
        }
        Collections.sort(contacts, new PinyinPhone());

        StringBuilder letters = new StringBuilder();
        StringBuilder names = new StringBuilder();
        for (MyContacts c : contacts) {
            letters.append(c.getPinyin());
            names.append(c.getName()).append('|');
        }
        assertEquals("ALZZZ##", letters.toString());
        // Within a letter the names go by their pinyin: "zhang li" < "zhang san" < "zoe".
        assertEquals("amy|李四|Zhang Li|张三|Zoe||123|", names.toString());
    }
}
