/*
 * Draws the user's route on an AMap map. getMapController returns an adapter that forwards
 * lifecycle and map commands to the mapGaode view. initMap configures the map and installs a
 * LocationSource whose listener receives every location fix so the my-location dot follows it. It
 * also records zoom changes and stops auto-follow while a finger is on the map. Fixes inside the
 * area are appended to latLngs: the first places the start marker, and later ones redraw the whole
 * polyline and the end marker, recentering when auto-follow is on.
 */
package com.valneza.steren.moudle.sport.activity;

import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.valneza.steren.moudle.sport.view.IMapActivity;
import com.valneza.steren.util.AppUtil;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.map.LocationUtil;
import com.valneza.steren.util.map.PathSmoothTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 高德轨迹画线Activity
 */
public class GaoDeMapsActivity extends MapActivity {

    /**
     * Set in initMap and cleared in onDestroy. Methods that check it for null do nothing once it
     * is cleared.
     */
    private AMap aMapGaoDe;
    /**
     * Every accepted fix, in order. The polyline is rebuilt from this whole list on each new fix.
     */
    private List<LatLng> latLngs = new ArrayList<>();
    /**
     * Marks the next accepted fix as the start of the route.
     */
    private boolean isFirstLatLng = true;
    /**
     * Set by the map in activate and cleared in deactivate. Fixes are pushed to the map only while
     * it is non-null.
     */
    private LocationSource.OnLocationChangedListener mListener;
    private Marker startMarker; //开始定位图标
    private Marker endMarker; //结束定位图标
    private Polyline polyline; //轨迹
    /**
     * Kept in step with the camera by onCameraChangeFinish, so recentering keeps the zoom the user
     * chose instead of going back to 18.
     */
    private float zoomLevel = 18f;
    // 轨迹每个点的颜色
    private List<Integer> colors = new ArrayList<>();
    // 轨迹平滑优化
    private PathSmoothTool mPathSmoothTool = new PathSmoothTool();

    @Override
    protected IMapActivity getMapController() {
     // Each call builds a new adapter bound to this activity's map fields.
     return new IMapActivity() {
         @Override
         public void onCreate(Bundle savedInstanceSta) {
             mapGaode.onCreate(savedInstanceSta);
         }

         @Override
         public void onResume() {
            mapGaode.onResume();
         }

         @Override
         public void onPause() {
             mapGaode.onPause();
         }

         @Override
         public void onDestroy() {
             mapGaode.onDestroy();
             aMapGaoDe = null; //GC回收
         }

         @Override
         public void onSaveInstanceState(Bundle outState) {
             mapGaode.onSaveInstanceState(outState);
         }

         @Override
         public void setAllGesturesEnabled(boolean isEnable) {
             aMapGaoDe.getUiSettings().setAllGesturesEnabled(isEnable);
         }

         @Override
         public void autoMoveCenter() {
             // Centers on the most recent route point. Does nothing while the route is empty.
             int size = latLngs.size();
             if (size > 0) {
                 GaoDeMapsActivity.this.autoMoveCenter(latLngs.get(size - 1));
             }
         }

         @Override
         public void setLanguage() {
             boolean isZh = AppUtil.isZh(getApplicationContext());
             // Chinese map labels when AppUtil.isZh reports Chinese, English otherwise.
             aMapGaoDe.setMapLanguage(isZh ? "zh_cn" : "en");
         }

         @Override
         public void onLocationChanged(LatLng latLng, boolean isLocationInside) {
              // onLocationUpdate is empty here, so fixes given as LatLng draw nothing. Drawing
              // happens in onLocationChanged with an AMapLocation.
              onLocationUpdate(latLng, isLocationInside);
         }
     };
    }

    @Override
    protected void initMap() {
        // Requires mapGaode to be created already, since every later call in this method uses the
        // map obtained here.
        aMapGaoDe = mapGaode.getMap();
        aMapGaoDe.setMyLocationStyle(LocationUtil.getMyLocationStyle());
        aMapGaoDe.setMyLocationEnabled(true); //设置定位监听
        UiSettings uiSettings = aMapGaoDe.getUiSettings();
        uiSettings.setZoomControlsEnabled(false); //关闭缩放按钮
        aMapGaoDe.setMyLocationEnabled(true);
        uiSettings.setGestureScaleByMapCenter(true);
        // The map does not locate itself. Fixes reach it only through mListener in
        // onLocationChanged.
        aMapGaoDe.setLocationSource(new LocationSource() {
            @Override
            public void activate(OnLocationChangedListener onLocationChangedListener) {
                mListener = onLocationChangedListener;
            }

            @Override
            public void deactivate() {
                mListener = null;
            }
        });

        aMapGaoDe.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Only the final zoom is stored, so intermediate frames of a pinch are ignored.
                zoomLevel = cameraPosition.zoom;
            }
        });

        aMapGaoDe.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                // A press turns auto-follow off and a release turns it back on, so the camera does
                // not jump while the user pans. Other actions are ignored.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // 手指第一次触屏
                        isAutoLocation = false;
                        break;
                    case MotionEvent.ACTION_UP:
                        // 手指离开触屏
                        isAutoLocation = true;
                        break;
                    default:
                        break;
                }
            }
        });
        // Applies the initial zoom of 18 without moving the center.
        showMoveCamera();

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation, boolean isLocationInside) {
        super.onLocationChanged(aMapLocation,isLocationInside);
        // The my-location dot is updated for every fix, including fixes outside the area, which
        // are never drawn.
        if (mListener != null) {
           mListener.onLocationChanged(aMapLocation);
        }
        if (!isLocationInside) return;
        LatLng polyLatLng = new LatLng(aMapLocation.getLatitude(),aMapLocation.getLongitude());
        LogUtil.d("绘制的经纬度:"+polyLatLng.longitude + "---" + polyLatLng.latitude);
        // The first fix gets the start marker and is always centered, whatever the auto-follow
        // state.
        if (isFirstLatLng) {
            latLngs.add(polyLatLng);
            isFirstLatLng = false;
            addStartMarker(polyLatLng);
            autoMoveCenter(polyLatLng);
        }else {
            latLngs.add(polyLatLng);
            int size = latLngs.size();
            addPolyline(latLngs);
            // The list is never empty after the add above, so the newest point is always used. The
            // end marker is replaced on each fix.
            addEndMarker(size > 0 ? latLngs.get(size - 1) : polyLatLng);
            if (isAutoLocation) {
                autoMoveCenter(size > 0 ? latLngs.get(size - 1) : polyLatLng);
            }
        }
    }

    @Override
    protected void onLocationUpdate(LatLng polyLatLng, boolean isLocationInside) {

    }

    @Override
    public void onViewExpand(boolean isExpand, View view) {
        super.onViewExpand(isExpand, view);
        if (view == null) return;
        // The screen size gives the horizontal midpoint x and the full height used below.
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        final int width = point.x;
        final int height = point.y;
        final int x =  width/2;
        // Waits 50 ms so the expanded view has been measured, then centers the map in the space
        // above it. For example, a height of 2000 and a view of 800 give y = 600.
        view.postDelayed(() -> {
            int measuredHeight = view.getMeasuredHeight();
            LogUtil.d("中心点高度:"+measuredHeight);
            int y = (height - measuredHeight) / 2;
            if (aMapGaoDe != null) {
                aMapGaoDe.setPointToCenter(x, y);
            }
        }, 50);

    }

    /**
     * 添加开始点
     */
    private void addStartMarker(LatLng polyLatLng) {
        // Any earlier start marker is removed so only one is ever shown.
        if (startMarker != null) {
            startMarker.remove();
        }
        if (aMapGaoDe != null) {
            startMarker =  aMapGaoDe.addMarker(LocationUtil.createStartMarkerOptions(getResources(),polyLatLng));

        }
    }

    /**
     * 添加结束点
     */
    private void addEndMarker(LatLng polyLatLng) {
        if (endMarker != null) {
            endMarker.remove();
        }
        if (aMapGaoDe != null) {
            endMarker =  aMapGaoDe.addMarker(LocationUtil.createEndMarkerOptions(getResources(),polyLatLng));

        }
    }

    /**
     * 添加轨迹画线
     */
    private void addPolyline(List<LatLng> latLngs) {
        // Returns when there is no map or no points to draw.
        if (aMapGaoDe == null || latLngs == null || latLngs.size() <= 0) return;
        if (polyline != null) {
            // The old line is removed and a new one is built from all points, so each redraw costs
            // time in step with the route length.
            polyline.remove();
        }
        int size = latLngs.size();
        List<Integer> colors = new ArrayList<>();
        // One color per point, all the same blue. Speed is ignored and 0 is passed.
        for (int i = 0; i < size; i++) {
            colors.add(getPolyLineColor(0));
        }
        // Copied into the field because createPolylineOptions reads this.colors, not the local
        // list.
        this.colors.clear();
        this.colors.addAll(colors);
        polyline = aMapGaoDe.addPolyline(createPolylineOptions(latLngs));
    }
    private PolylineOptions createPolylineOptions(List<LatLng> latLngs){
        //构造多种颜色的PolylineOptions对象
        PolylineOptions mPolylineOptions = new PolylineOptions();
        mPolylineOptions.addAll(latLngs);
        //设置PolylineOptions的属性
        mPolylineOptions.width(10f);
        mPolylineOptions.colorValues(colors);
        // A gradient between identical colors draws a solid line.
        mPolylineOptions.useGradient(true);
        mPolylineOptions.visible(true);
        return mPolylineOptions;
    }


    /**
     * 轨迹颜色，目前与速度无关，固定为蓝色
     */
    private int getPolyLineColor(float speed){
        return Color.parseColor("#007EDE");
    }


    //按当前缩放等级移动地图
    private void showMoveCamera() {
        if (aMapGaoDe != null) {
            // zoomTo changes only the zoom and keeps the current center.
            aMapGaoDe.moveCamera(CameraUpdateFactory.zoomTo(zoomLevel));
        }
    }

    protected void autoMoveCenter(LatLng latLng) {
        if (aMapGaoDe == null || latLng == null) return;
        // Moves the camera without animation to the point, at the zoom last recorded.
        aMapGaoDe.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng,zoomLevel));
    }
}
