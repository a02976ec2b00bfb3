/*
 * Fragment base that registers callbacks once the activity is created and unregisters them when
 * its view is destroyed.
 */
package com.valneza.steren.base;

import android.os.Bundle;

public abstract class BLEBaseFragment extends BaseFragment {
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        registerCallBacks();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterCallBacks();
    }
}
