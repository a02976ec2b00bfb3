/*
 * Process-wide holder for one MMKV-backed store; the nested holder class defers building it until
 * getInstance() is first called, and JVM class initialization runs that construction once.
 */
package com.valneza.steren.db.preferences.base;

import com.valneza.steren.db.preferences.imp.ISpValueCreator;

public class SpUtils {

    private ISpValueCreator iSpValueCreator;

    private SpUtils() {
        iSpValueCreator = new MMKVCreator();

    }

    public static SpUtils getInstance() {
        return SingletonHolder.sInstance;
    }

    public ISpValueCreator getSp() {
        return iSpValueCreator;
    }

    private static class SingletonHolder {
        private static final SpUtils sInstance = new SpUtils();
    }
}
