/*
 * String entry whose reads go through the store's String overload.
 */
package com.valneza.steren.db.preferences.impl;

import com.valneza.steren.db.preferences.base.BaseSpEntry;
import com.valneza.steren.db.preferences.imp.ISpValueCreator;

public class StringSpEntry extends BaseSpEntry<String> {

    public StringSpEntry(ISpValueCreator Creator, String key) {
        super(Creator, key);
    }

    public StringSpEntry(ISpValueCreator Creator, String key, String defaultValue) {
        super(Creator, key, defaultValue);
    }

    @Override
    public String get() {
        // A String default is already an object, so a null default is passed through unchanged
        // instead of being replaced.
        return this.mCreator.getValue(this.key, this.defaultValue);
    }

}
