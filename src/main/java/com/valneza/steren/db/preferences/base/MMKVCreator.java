/*
 * Implements the key-value store contract on the default MMKV instance, mapping each typed read to
 * the matching decode call and choosing the encode overload for a write from the value's runtime
 * type.
 */
package com.valneza.steren.db.preferences.base;

import com.valneza.steren.db.preferences.imp.ISpValueCreator;
import com.tencent.mmkv.MMKV;

import java.util.Set;

public class MMKVCreator implements ISpValueCreator {

    /**
     * Resolved when the object is built, so MMKV must already be initialized by then.
     */
    private MMKV mkv = MMKV.defaultMMKV();

    @Override
    public boolean remove(String key) {
        // The outcome of the removal is not checked; true is returned regardless.
        mkv.removeValueForKey(key);
        return true;
    }

    @Override
    public boolean clear() {
        mkv.clear();
        return true;
    }

    @Override
    public int getValue(String key, int defaultValue) {
        return mkv.decodeInt(key, defaultValue);
    }

    @Override
    public float getValue(String key, float defaultValue) {
        return mkv.decodeFloat(key, defaultValue);
    }

    @Override
    public long getValue(String key, long defaultValue) {
        return mkv.decodeLong(key, defaultValue);
    }

    @Override
    public String getValue(String key, String defaultValue) {
        return mkv.decodeString(key, defaultValue);
    }

    @Override
    public boolean getValue(String key, boolean defaultValue) {
        return mkv.decodeBool(key, defaultValue);
    }

    @Override
    public Set<String> getValue(String key, Set<String> defaultValue) {
        return mkv.decodeStringSet(key, defaultValue);
    }

    @Override
    public void putValue(String key, Object value) {
        // Each branch unboxes to the primitive or array overload of encode that matches the
        // runtime type, so an Integer is stored as an int and a Long as a long.
        if (value instanceof String) {
            mkv.encode(key, (String) value);
        } else if (value instanceof Integer) {
            mkv.encode(key, (int) value);
        } else if (value instanceof Boolean) {
            mkv.encode(key, (boolean) value);
        } else if (value instanceof Float) {
            mkv.encode(key, (float) value);
        } else if (value instanceof Long) {
            mkv.encode(key, (long) value);
        } else if (value instanceof Double) {
            mkv.encode(key, (double) value);
        }else if( value instanceof byte[]){
            mkv.encode(key,(byte[]) value);
        }else if( value instanceof Set){
            mkv.encode(key,(Set<String>) value);
        }else {
            // Any other type is stored as its toString() text and can later be read back only as a
            // String; a null value reaches this branch and throws a NullPointerException, which
            // BaseSpEntry.set avoids by returning early on null.
            mkv.encode(key, value.toString());
        }
    }

    @Override
    public boolean isInitialized() {
        // Returns true unconditionally, since the MMKV instance is obtained at construction.
        return true;
    }
}
