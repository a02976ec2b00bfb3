/*
 * Integer entry whose reads go through the store's int overload.
 */
package com.valneza.steren.db.preferences.impl;

import com.valneza.steren.db.preferences.base.BaseSpEntry;
import com.valneza.steren.db.preferences.imp.ISpValueCreator;

public class IntegerSpEntry extends BaseSpEntry<Integer> {

    public IntegerSpEntry(ISpValueCreator Creator, String key) {
        super(Creator, key);
    }

    public IntegerSpEntry(ISpValueCreator Creator, String key, Integer defaultValue) {
        super(Creator, key, defaultValue);
    }

    @Override
    public Integer get() {
        // A null default is replaced by 0, so with no default and nothing stored get() returns 0.
        return this.mCreator.getValue(this.key, this.defaultValue != null ? this.defaultValue : 0);
    }

}
