/*
 * Long entry whose reads go through the store's long overload.
 */
package com.valneza.steren.db.preferences.impl;

import com.valneza.steren.db.preferences.base.BaseSpEntry;
import com.valneza.steren.db.preferences.imp.ISpValueCreator;

public class LongSpEntry extends BaseSpEntry<Long> {

    public LongSpEntry(ISpValueCreator Creator, String key) {
        super(Creator, key);
    }

    public LongSpEntry(ISpValueCreator Creator, String key, Long defaultValue) {
        super(Creator, key, defaultValue);
    }

    @Override
    public Long get() {
        // A null default is replaced by 0L, so with no default and nothing stored get() yields 0.
        return this.mCreator.getValue(this.key, this.defaultValue != null ? this.defaultValue : 0L);
    }

}
