/*
 * AMap texture map fragment that exposes its AMap instance through a public getter.
 */
package com.valneza.steren.moudle.sport.fragment;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapFragment;

public class GaoDeMapChildFragment extends TextureMapFragment {

    public AMap getMapDelegate() {
        return getMap();
    }
}
