/*
 * Base class for map fragments that routes fragment lifecycle calls to an IMapFragment delegate
 * built by the subclass. The delegate is created in onCreate, so every later callback can use it.
 * When the view is created, the subclass's initMap runs before the delegate's onCreate.
 */
package com.valneza.steren.moudle.sport.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valneza.steren.base.BaseFragment;
import com.valneza.steren.moudle.sport.callback.MapScreenShotListener;
import com.valneza.steren.moudle.sport.view.IMapFragment;

public abstract class MapBaseFragment extends BaseFragment {

    protected IMapFragment mDelegate;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDelegate = createMapDelegate();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mDelegate.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        mDelegate.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mDelegate.onPause();
    }

    @Override
    protected void onReleaseView() {
        super.onReleaseView();
        // The delegate is destroyed with the view rather than with the fragment, so the map is
        // released each time the view is released.
        mDelegate.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initMap(savedInstanceState);
        mDelegate.onCreate(savedInstanceState);
    }

    protected abstract void initMap(Bundle savedInstanceState);

    protected abstract IMapFragment createMapDelegate();

    public void getMapScreenShot(MapScreenShotListener listener) {
        mDelegate.getMapScreenShot(listener);
    }
}
