/*
 * Contract for a typed key-value store: each overloaded read takes a fallback default, writes
 * accept any object, and remove and clear report a boolean result.
 */
package com.valneza.steren.db.preferences.imp;

import java.util.Set;

public interface ISpValueCreator {
    boolean remove(String key);
    boolean clear();

    int getValue(String key, int defaultValue);

    float getValue(String key, float defaultValue);

    long getValue(String key, long defaultValue);

    String getValue(String key, String defaultValue);
    boolean getValue(String key, boolean defaultValue);
    Set<String> getValue(String key, Set<String> defaultValue);

    void putValue(String key, Object value);

    boolean isInitialized();
}
