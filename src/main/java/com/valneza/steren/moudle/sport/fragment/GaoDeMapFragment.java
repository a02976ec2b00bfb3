/*
 * Shows a recorded track on an AMap map. Once the map has loaded it loads the GPS points; when
 * they arrive, it draws the path, adds a label at each whole kilometre or mile and fits the camera
 * to the track. The IMapFragment delegate forwards lifecycle calls to the map view and supplies
 * camera fitting, drawing and screenshots to the shared base class. Map touches go to an optional
 * listener.
 */
package com.valneza.steren.moudle.sport.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.TextOptions;
import com.valneza.steren.R;
import com.valneza.steren.moudle.sport.callback.MapScreenShotListener;
import com.valneza.steren.moudle.sport.view.IMapFragment;
import com.valneza.steren.util.AppUtil;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.StringUtil;
import com.valneza.steren.util.map.LocationUtil;

import java.util.List;

/**
 * 高德地图
 */
public class GaoDeMapFragment extends MapFragment {

    private AMap aMapGaoDe;
    /**
     * Read on every touch event, so it can be set or replaced at any time after the map is
     * created.
     */
    private View.OnTouchListener mTouchListener;

    public void setTouchListener(View.OnTouchListener mTouchListener) {
        this.mTouchListener = mTouchListener;
    }

    @Override
    protected void initMap(Bundle savedInstanceState) {
        setMapType(0);

        aMapGaoDe = mapGaoDe.getMap();
        aMapGaoDe.getUiSettings().setZoomControlsEnabled(false);  // 隐藏默认的放大缩小按钮
        aMapGaoDe.getUiSettings().setIndoorSwitchEnabled(true);//设置室内地图开关状态
        boolean isZh = AppUtil.isZh(getApplicationContext());
        // Map labels follow the app locale: Chinese when the app is in Chinese, English otherwise.
        aMapGaoDe.setMapLanguage(isZh ? "zh_cn" : "en");
        // GPS data is loaded only after the map reports that it has loaded, so the path is drawn
        // on a ready map.
        aMapGaoDe.setOnMapLoadedListener(() -> loadGpsData());
        aMapGaoDe.setOnMapTouchListener(motionEvent -> {
            if (mTouchListener != null) {
                mTouchListener.onTouch(mapGaoDe, motionEvent);
            }
        });
    }

    @Override
    protected IMapFragment createMapDelegate() {
        return new IMapFragment() {
            @Override
            public void onCreate(Bundle savedInstanceState) {
                mapGaoDe.onCreate(savedInstanceState);
            }

            @Override
            public void onResume() {
                mapGaoDe.onResume();
            }

            @Override
            public void onPause() {
                mapGaoDe.onPause();
            }

            @Override
            public void onDestroy() {
                mapGaoDe.onDestroy();
            }

            @Override
            public void onSaveInstanceState(Bundle outState) {
                mapGaoDe.onSaveInstanceState(outState);
            }

            @Override
            public void autoMoveCamera() {
                // An empty track has no points to fit, so the camera is left where it is.
                if (mGpsDataList.isEmpty()) {
                    return;
                }
                /**
                 * 移动镜头，让地图显示完整的轨迹图
                 */
                final int h = bound;
                final CameraUpdate update = CameraUpdateFactory.newLatLngBounds(getLatLngBounds(mGpsDataList), h);
                aMapGaoDe.animateCamera(update, 300, null);
                // After the animated fit finishes, the camera zooms out one level around the same
                // centre, then the listener removes itself so later camera moves are not zoomed
                // out again.
                aMapGaoDe.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
                    @Override
                    public void onCameraChange(CameraPosition cameraPosition) {

                    }

                    @Override
                    public void onCameraChangeFinish(CameraPosition cameraPosition) {
                        LatLng target = cameraPosition.target;
                        aMapGaoDe.moveCamera(CameraUpdateFactory.newLatLngZoom(target, cameraPosition.zoom - 1));
                        aMapGaoDe.setOnCameraChangeListener(null);
                    }
                });
            }

            @Override
            public void onGpsDataLoadCompleted() {
                if (mGpsDataList.isEmpty()) {
                    return;
                }
                addMarker();
            }

            @Override
            public void getMapScreenShot(MapScreenShotListener listener) {
                aMapGaoDe.getMapScreenShot(new AMap.OnMapScreenShotListener() {
                    @Override
                    public void onMapScreenShot(Bitmap bitmap, int i) {
                        listener.onMapScreenShot(bitmap);
                    }

                    @Override
                    public void onMapScreenShot(Bitmap bitmap) {
                    }
                });
            }

        };
    }

    /**
     * 绘制轨迹，添加距离标记并移动镜头
     */
    private void addMarker() {
        /**
         * 高德地图路径绘制，有自动绘制路径函数
         */
        LocationUtil.markerMapPath(getResources(), aMapGaoDe, mGpsDataList);
        /**
         * 添加距离标记文字
         */
        addText();
        /**
         * 移动镜头，让地图显示完整的轨迹图
         */
        mDelegate.autoMoveCamera();

    }

    /**
     * Walks the track, adding up segment lengths, and each time the running total passes the next
     * whole unit (1000 m metric, 1609 m imperial) it places a label at that point. Example,
     * metric: running totals of 900 m and then 2350 m give one label "2km" at the second point,
     * and the next threshold becomes 3000, so a unit crossed inside one long segment gets no label
     * of its own.
     */
    private void addText() {
        // Fewer than two points means there are no segments to measure.
        if (mGpsDataList.size() < 2) {
            return;
        }
        int unit = isMetric ? 1000 : 1609;
        float lastDistance = 0;
        int count = unit;
        for (int i = 1, size = mGpsDataList.size(); i < size; i++) {
            float distance = AMapUtils.calculateLineDistance(mGpsDataList.get(i - 1), mGpsDataList.get(i));
            lastDistance += distance;
            LogUtil.d("计算距离..." + lastDistance);
            if (lastDistance >= count) {
                String format = isMetric ? "%dkm" : "%d" + getString(R.string.public_unit_mi);
                TextOptions options = LocationUtil.createTextOptions(mGpsDataList.get(i), StringUtil.format(format, ((int) (lastDistance / unit))));
                aMapGaoDe.addText(options);
                count = ((int) (lastDistance / unit) + 1) * unit;
            }
        }
    }

    private LatLngBounds getLatLngBounds(List<LatLng> gpsDataList) {
        LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();

        for (LatLng latlng : gpsDataList) {
            boundsBuilder.include(latlng);
        }
        return boundsBuilder.build();
    }
}
