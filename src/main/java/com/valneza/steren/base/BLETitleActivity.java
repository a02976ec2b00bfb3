/*
 * Registers callbacks after the base onCreate finishes and unregisters them after the base
 * onDestroy, covering the whole activity lifetime.
 */
package com.valneza.steren.base;

import android.os.Bundle;

public abstract class BLETitleActivity extends TitleActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerCallBacks();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterCallBacks();
    }

}
