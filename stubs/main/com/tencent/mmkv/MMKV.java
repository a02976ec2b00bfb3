/*
 * Stand-in for com.tencent.mmkv.MMKV (Tencent's key-value store). The served library is Android
 * native code only and cannot load on the JVM, so this small replacement keeps the values for real
 * in one SharedPreferences file. It holds only the members the app calls.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.util.Set;

public class MMKV {

    private static final String DEFAULT_ID = "mmkv.default";

    private static Context sContext;

    private MMKV() {
    }

    /**
     * Must run before {@link #defaultMMKV()}; returns the storage name.
     */
    public static String initialize(Context context) {
        sContext = context.getApplicationContext();
        return DEFAULT_ID;
    }

    public static MMKV defaultMMKV() {
        if (sContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return new MMKV();
    }

    /** Looked up on each call, so a later initialize() (a new app context) is followed. */
    private SharedPreferences sp() {
        return sContext.getSharedPreferences(DEFAULT_ID, Context.MODE_PRIVATE);
    }

    public boolean encode(String key, String value) {
        return sp().edit().putString(key, value).commit();
    }

    public boolean encode(String key, int value) {
        return sp().edit().putInt(key, value).commit();
    }

    public boolean encode(String key, boolean value) {
        return sp().edit().putBoolean(key, value).commit();
    }

    public boolean encode(String key, float value) {
        return sp().edit().putFloat(key, value).commit();
    }

    public boolean encode(String key, long value) {
        return sp().edit().putLong(key, value).commit();
    }

    /** A double is kept as the long of its bits. */
    public boolean encode(String key, double value) {
        return sp().edit().putLong(key, Double.doubleToRawLongBits(value)).commit();
    }

    /** Bytes are kept as Base64 text. */
    public boolean encode(String key, byte[] value) {
        return sp().edit().putString(key, Base64.encodeToString(value, Base64.NO_WRAP)).commit();
    }

    public boolean encode(String key, Set<String> value) {
        return sp().edit().putStringSet(key, value).commit();
    }

    public int decodeInt(String key, int defaultValue) {
        return sp().getInt(key, defaultValue);
    }

    public float decodeFloat(String key, float defaultValue) {
        return sp().getFloat(key, defaultValue);
    }

    public long decodeLong(String key, long defaultValue) {
        return sp().getLong(key, defaultValue);
    }

    public String decodeString(String key, String defaultValue) {
        return sp().getString(key, defaultValue);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return sp().getBoolean(key, defaultValue);
    }

    public Set<String> decodeStringSet(String key, Set<String> defaultValue) {
        return sp().getStringSet(key, defaultValue);
    }

    public void removeValueForKey(String key) {
        sp().edit().remove(key).commit();
    }

    public void clear() {
        sp().edit().clear().commit();
    }
}
