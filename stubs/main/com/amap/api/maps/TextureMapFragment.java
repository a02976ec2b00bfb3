/*
 * Stand-in for the AMap map views (com.amap.api.maps), a map renderer served only as Android native
 * code that needs a key: a fragment showing one TextureMapView.
 */
package com.amap.api.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * A fragment holding a map.
 */
public class TextureMapFragment extends Fragment {

    private TextureMapView mMapView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMapView = new TextureMapView(inflater.getContext());
        mMapView.onCreate(savedInstanceState);
        return mMapView;
    }

    /**
     * The map, once the fragment's view exists; null before.
     */
    public AMap getMap() {
        return mMapView == null ? null : mMapView.getMap();
    }
}
