/*
 * Boolean entry whose reads go through the store's boolean overload.
 */
package com.valneza.steren.db.preferences.impl;

import com.valneza.steren.db.preferences.base.BaseSpEntry;
import com.valneza.steren.db.preferences.imp.ISpValueCreator;

public class BooleanSpEntry extends BaseSpEntry<Boolean> {

    public BooleanSpEntry(ISpValueCreator Creator, String key) {
        super(Creator, key);
    }

    public BooleanSpEntry(ISpValueCreator Creator, String key, Boolean defaultValue) {
        super(Creator, key, defaultValue);
    }

    @Override
    public Boolean get() {
        // The overload needs a primitive, so a null default is turned into false first; unboxing
        // null would throw.
        return this.mCreator.getValue(this.key, this.defaultValue != null && this.defaultValue);
    }

}
