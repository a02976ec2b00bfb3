package com.valneza.steren.util.pinyin;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.icu.text.Transliterator;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.valneza.steren.bean.MyContacts;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The phone's address book. Each contact is filed under the first letter of its name in pinyin
 * (Latin names under their own first letter); names that start with anything else are filed
 * under "#".
 */
public class ContactUtils {

    /** Letter of names that start with neither a Latin letter nor a Chinese character. */
    static final String OTHER = "#";

    private static Transliterator sHanLatin;

    /**
     * Every phone number of the address book with its contact, one entry per number; empty when
     * the contacts cannot be read.
     */
    public static ArrayList<MyContacts> getNewSimpleContacts(Context context) {
        ArrayList<MyContacts> contacts = new ArrayList<>();
        String[] projection = {ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER};
        try (Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                projection, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                String name = cursor.getString(1);
                String phone = cursor.getString(2);
                contacts.add(new MyContacts(cursor.getLong(0), name, phone == null ? null : phone.trim(), getLetter(name)));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return contacts;
    }

    /**
     * Name by phone number (spaces and dashes left out) of the address book; empty when the
     * contacts cannot be read.
     */
    public static Map<String, String> getMapContacts(Context context) {
        Map<String, String> map = new HashMap<>();
        for (MyContacts contact : getNewSimpleContacts(context)) {
            if (!TextUtils.isEmpty(contact.getPhone()) && contact.getName() != null) {
                map.put(contact.getPhone().replaceAll("[\\s-]", ""), contact.getName());
            }
        }
        return map;
    }

    /** The contact's full-size photo, or null when it has none. */
    public static Bitmap getHighPhoto(Context context, long contactsId) {
        ContentResolver resolver = context.getContentResolver();
        Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactsId);
        try (InputStream in = ContactsContract.Contacts.openContactPhotoInputStream(resolver, uri, true)) {
            return in == null ? null : BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** The index letter of name: "A" to "Z", or "#". */
    static String getLetter(String name) {
        String pinyin = toPinyin(name);
        if (pinyin.isEmpty()) {
            return OTHER;
        }
        char first = Character.toUpperCase(pinyin.charAt(0));
        return first >= 'A' && first <= 'Z' ? String.valueOf(first) : OTHER;
    }

    /** name with its Chinese characters written in toneless pinyin, lower case and trimmed. */
    static synchronized String toPinyin(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        if (sHanLatin == null) {
            sHanLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return sHanLatin.transliterate(name.trim()).toLowerCase(Locale.ROOT);
    }
}
