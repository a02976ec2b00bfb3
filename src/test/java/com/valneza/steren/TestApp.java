package com.valneza.steren;

import com.valneza.steren.db.preferences.AppLocalData;

/**
 * The app as the tests start it: App's own start, and its settings store opened on this app before
 * onCreate returns. The start-up thread opens it too, but a test's first setting must not reach the
 * store of the test before it (all tests of a sandbox share the app's singletons).
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        super.onCreate();
        AppLocalData.getInstance().init(this);
    }
}
