/*
 * Typed preference entry binding one key to a value store; subclasses supply get(), set() writes
 * through the store, and reset() writes the default back.
 */
package com.valneza.steren.db.preferences.base;

import com.valneza.steren.db.preferences.imp.ISpValueCreator;

public abstract class BaseSpEntry<T> {

    protected ISpValueCreator mCreator;

    protected String key;

    protected T defaultValue;


    public BaseSpEntry(ISpValueCreator Creator, String key) {
        this.mCreator = Creator;
        this.key = key;
    }

    public BaseSpEntry(ISpValueCreator Creator, String key, T defaultValue) {
        this.mCreator = Creator;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public abstract T get();

    public void set(T value) {
        // A null value is dropped, not stored, so reset() changes nothing when no default was
        // given.
        if (value == null) {
            return;
        }
        mCreator.putValue(key, value);
    }

    public void reset() {
        set(defaultValue);
    }
}
