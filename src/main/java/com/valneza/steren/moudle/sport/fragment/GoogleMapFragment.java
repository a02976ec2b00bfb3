/*
 * Shows a recorded track on a Google map held in a child MySupportMapFragment. The map is
 * requested asynchronously, and onMapReady stores it before loading the GPS points. When the
 * points arrive, the delegate converts them from AMap to Google coordinates, draws one styled
 * polyline with start and end icons, and fits the camera to the track 500 ms later. The delegate's
 * lifecycle methods stay empty because the child fragment manager drives the map fragment's own
 * lifecycle.
 */
package com.valneza.steren.moudle.sport.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.valneza.steren.R;
import com.valneza.steren.component.MySupportMapFragment;
import com.valneza.steren.moudle.sport.callback.MapScreenShotListener;
import com.valneza.steren.moudle.sport.view.IMapFragment;
import com.valneza.steren.util.CommonUtil;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CustomCap;
import com.google.android.gms.maps.model.JointType;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMapFragment extends MapFragment implements OnMapReadyCallback {

    private static final int POLYLINE_STROKE_WIDTH_V = 10;
    private GoogleMap googleMap;
    private View.OnTouchListener mTouchListener;
    /**
     * The polyline last drawn, kept so a redraw can remove it and leave only one track on the map.
     */
    private Polyline mLastPolyline;

    @Override
    protected void initMap(Bundle savedInstanceState) {
        setMapType(1);
        // Reusing a map fragment that the child fragment manager has already restored avoids
        // adding a second one when the view is recreated.
        MySupportMapFragment mapFragment = (MySupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        if (mapFragment == null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            mapFragment = new MySupportMapFragment();
            transaction.replace(R.id.map, mapFragment).commit();
        }
        // The touch listener is read only here, so setTouchListener must be called before initMap
        // runs in onViewCreated; a later call does not reach the map fragment.
        mapFragment.setListener(mTouchListener);
        mapFragment.getMapAsync(this);
    }

    @Override
    protected IMapFragment createMapDelegate() {
        return new IMapFragment() {
            @Override
            public void onCreate(Bundle savedInstanceState) {
            }

            @Override
            public void onResume() {
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onDestroy() {
            }

            @Override
            public void onSaveInstanceState(Bundle outState) {
                mapGaoDe.onSaveInstanceState(outState);
            }

            @Override
            public void autoMoveCamera() {
                if (mGpsDataList.isEmpty()) {
                    return;
                }
                List<LatLng> latLngList = new ArrayList<>();
                for (com.amap.api.maps.model.LatLng latLng : mGpsDataList) {
                    latLngList.add(new LatLng(latLng.latitude, latLng.longitude));
                }
                // Padding comes from the bound value; 16 is the zoom used when no bounds can be
                // built.
                CameraUpdate update = getCameraUpdate(latLngList, bound, 16f);
                googleMap.animateCamera(update, 300, null);
                // The first camera change reported after the animation starts zooms out one level
                // around its target and then unregisters the listener, so this runs only once per
                // fit.
                googleMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
                    @Override
                    public void onCameraChange(CameraPosition cameraPosition) {
                        LatLng target = cameraPosition.target;
                        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(target, cameraPosition.zoom - 1));
                        googleMap.setOnCameraChangeListener(null);
                    }
                });
            }

            @Override
            public void onGpsDataLoadCompleted() {
                if (mGpsDataList.isEmpty()) {
                    return;
                }
                addPolyline();
                // The camera fit is posted with a 500 ms delay, so it runs after the line has been
                // drawn.
                CommonUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        autoMoveCamera();
                    }
                }, 500);
            }

            @Override
            public void getMapScreenShot(MapScreenShotListener listener) {
                // Requires googleMap, which is set only in onMapReady; the snapshot bitmap is
                // passed straight to the listener.
                googleMap.snapshot(new GoogleMap.SnapshotReadyCallback() {
                    @Override
                    public void onSnapshotReady(Bitmap bitmap) {
                        listener.onMapScreenShot(bitmap);
                    }
                });
            }

        };
    }

    public View.OnTouchListener getTouchListener() {
        return mTouchListener;
    }

    public void setTouchListener(View.OnTouchListener listener) {
        mTouchListener = listener;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        googleMap.getUiSettings().setZoomControlsEnabled(false);
        // The map is stored before loadGpsData is called, because the drawing and camera methods
        // here all use this field.
        loadGpsData();
    }

    /**
     * Fits the camera to the points inside a box from getBoundWidth and getBoundHeight with the
     * given padding, or only zooms to defaultZoom when the list is null or empty.
     */
    public CameraUpdate getCameraUpdate(List<LatLng> latLngList, int padding, float defaultZoom) {
        LatLngBounds bounds = getLatLngBounds(latLngList);
        return bounds != null
                ? CameraUpdateFactory.newLatLngBounds(bounds, getBoundWidth(), getBoundHeight(), padding)
                : CameraUpdateFactory.zoomTo(defaultZoom);
    }

    /**
     * Returns null for a null or empty list instead of building empty bounds.
     */
    private LatLngBounds getLatLngBounds(List<LatLng> latLngList) {
        if (latLngList != null && latLngList.size() > 0) {
            LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
            for (int i = 0; i < latLngList.size(); i++) {
                boundsBuilder.include(latLngList.get(i));
            }
            return boundsBuilder.build();
        }
        return null;
    }

    private void addPolyline() {
        if (mGpsDataList.isEmpty()) {
            return;
        }
        List<LatLng> latLngList = new ArrayList<>();
        for (com.amap.api.maps.model.LatLng latLng : mGpsDataList) {
            latLngList.add(new LatLng(latLng.latitude, latLng.longitude));
        }
        PolylineOptions options = new PolylineOptions()
                .clickable(false)
                .addAll(latLngList);
        // The previous line is removed before the new one is added, so calling this again redraws
        // the track rather than stacking a second one.
        if (googleMap != null && options != null) {
            if (mLastPolyline != null) {
                mLastPolyline.remove();
            }
            Polyline polyline = googleMap.addPolyline(options);
            if (polyline != null) {
                stylePolyline(polyline);
            }
            mLastPolyline = polyline;
        }
    }

    private void stylePolyline(Polyline polyline) {
        // Both ends get an icon cap; CustomCap's reference width of 10 matches the stroke width,
        // so the icons are drawn at their native size on this line.
        polyline.setStartCap(addMarker(R.mipmap.icon_location_start));
        polyline.setEndCap(addMarker(R.mipmap.icon_location_end));
        polyline.setWidth(POLYLINE_STROKE_WIDTH_V);
        polyline.setColor(DEF_COLOR);
        polyline.setJointType(JointType.ROUND);
    }

    private CustomCap addMarker(int resourceId) {
        return new CustomCap(
                BitmapDescriptorFactory.fromResource(resourceId), POLYLINE_STROKE_WIDTH_V);
    }
}
