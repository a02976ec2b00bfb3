/*
 * Shows a live sport track on a Google map on top of the shared map session screen. onCreate asks
 * for the map asynchronously, and only when Play services report success. onMapReady stores the
 * map, wires camera listeners that toggle isAutoLocation, and zooms to DEF_V. Each measured
 * location reaching onLocationChanged is copied from AMap coordinates into a Google LatLng and
 * appended to latLngs, and the whole track is redrawn as one new polyline that replaces the last
 * one. The camera follows the newest point only while isAutoLocation is true, and every map call
 * first checks googleMap for null, because locations can arrive before the map is ready.
 */
package com.valneza.steren.moudle.sport.activity;

import android.content.res.Configuration;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.valneza.steren.R;
import com.valneza.steren.moudle.sport.view.IMapActivity;
import com.valneza.steren.util.AppUtil;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CustomCap;
import com.google.android.gms.maps.model.JointType;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GoogleMapsActivity extends MapActivity implements OnMapReadyCallback {


    /**
     * Null until onMapReady runs, and stays null when Play services are unavailable.
     */
    private GoogleMap googleMap;
    /**
     * Every measured point in arrival order; nothing here removes points, so the drawn track
     * always starts at the first fix.
     */
    private List<LatLng> latLngs = new ArrayList<>();
    private static final int POLYLINE_STROKE_WIDTH_V = 10;

    /**
     * The polyline currently on the map, removed before each redraw so only one track line is
     * visible.
     */
    private Polyline mLastPolyline;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map_google);

        // Without SUCCESS, getMapAsync is never called, so drawing and camera moves silently do
        // nothing for the whole session.
        int playServiceAvailable = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (playServiceAvailable == ConnectionResult.SUCCESS) {
            mapFragment.getMapAsync(this);
        }
    }

    @Override
    protected IMapActivity getMapController() {
        // Controller handed to the base class; its lifecycle hooks are empty, and only gesture
        // toggling and recentering act on the map.
        return new IMapActivity() {
            @Override
            public void setAllGesturesEnabled(boolean enabled) {
                if (googleMap != null) {
                    googleMap.getUiSettings().setAllGesturesEnabled(enabled);
                }

            }

            @Override
            public void setLanguage() {

            }

            @Override
            public void onCreate(Bundle savedInstanceState) {

            }

            @Override
            public void onSaveInstanceState(Bundle outState) {

            }

            @Override
            public void onResume() {

            }

            @Override
            public void onDestroy() {

            }

            @Override
            public void onPause() {

            }

            @Override
            public void onLocationChanged(com.amap.api.maps.model.LatLng latLng, boolean isMeasure) {

            }

            @Override
            public void autoMoveCenter() {
                int size;
                // Centers on the newest point: with 5 points it zooms to latLngs.get(4) at DEF_V,
                // which is 18.
                if ((size = latLngs.size()) > 0) {
                    if (googleMap != null) {
                        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLngs.get(size - 1), DEF_V));
                    }
                }
            }
        };
    }


    protected void setLanguage() {

        // Picks Chinese or English from the app setting and makes it the JVM default locale.
        Locale locale = AppUtil.isZh(getApplicationContext()) ? Locale.CHINESE : Locale.ENGLISH;
        String language = locale.getLanguage();
        locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.setLocale(locale);
        getApplicationContext().createConfigurationContext(config);
    }

    @Override
    protected void initMap() {
        //不需要用到
    }

    @Override
    protected void onLocationUpdate(com.amap.api.maps.model.LatLng latLng, boolean isMeasure) {
        //不需要用到
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation, boolean isMeasure) {
        super.onLocationChanged(amapLocation, isMeasure);
        // Unmeasured updates still reach the base class through super, but they add no track
        // point.
        if (!isMeasure) return;

        com.amap.api.maps.model.LatLng latLng = new com.amap.api.maps.model.LatLng(amapLocation.getLatitude(),
                amapLocation.getLongitude());
        // Copies latitude and longitude unchanged from the AMap type into the Google type.
        LatLng point = new LatLng(latLng.latitude, latLng.longitude);
        latLngs.add(point);
        addPolyline();
        if (isAutoLocation) {
            autoMoveCenter(latLng);
        }
    }

    @Override
    public void onMapReady(final GoogleMap googleMap) {

        this.googleMap = googleMap;

        // A camera move, including a user drag, clears isAutoLocation so following pauses; it is
        // set again when the camera settles, and the next measured point recenters.
        googleMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                isAutoLocation = true;
            }
        });

        googleMap.setOnCameraMoveListener(new GoogleMap.OnCameraMoveListener() {
            @Override
            public void onCameraMove() {
                isAutoLocation = false;
            }
        });

        // Calls this activity's setLanguage, not the empty one on the controller.
        setLanguage();
        showMoveCamera();
    }

    private void addPolyline() {

        if (latLngs == null || latLngs.size() <= 0) return;
        PolylineOptions options = new PolylineOptions()
                .clickable(false)
                .addAll(latLngs);

        if (googleMap != null) {
            // The full list is redrawn on every point, so each redraw costs time in proportion to
            // the track length.
            if (mLastPolyline != null) mLastPolyline.remove();
            // Get back the mutable Polyline
            Polyline polyline = googleMap.addPolyline(options);
            if (polyline != null) {
                stylePolyline(polyline);
            }
            mLastPolyline = polyline;
        }
    }

    private void showMoveCamera() {
        if (googleMap != null) {
            googleMap.moveCamera(CameraUpdateFactory.zoomTo(DEF_V));
        }
    }


    protected void autoMoveCenter() {
        if (latLngs.size() > 0) {
            if (googleMap != null) {
                // Zooms to the first recorded point, the start of the track, while the
                // controller's autoMoveCenter uses the last one.
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLngs.get(0), DEF_V));
            }
        }
    }

    protected void autoMoveCenter(com.amap.api.maps.model.LatLng latLng) {

        if (latLng == null) return;
        LatLng point = new LatLng(latLng.latitude, latLng.longitude);
        if (googleMap != null) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(point, DEF_V));
        }
    }

    private void stylePolyline(Polyline polyline) {

        // Both caps are bitmaps drawn at the line ends; see addMarker for their scale.
        polyline.setStartCap(addMarker(R.mipmap.icon_location_start));
        polyline.setEndCap(addMarker(R.mipmap.icon_location_end));
        polyline.setWidth(DEF_WIDTH);
        // The color is set twice; the app color resource applied next is the one that stays.
        polyline.setColor(DEF_COLOR);
        polyline.setColor(getResources().getColor(R.color.color_app));
        polyline.setJointType(JointType.ROUND);
    }

    private CustomCap addMarker(int resId) {
        BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(resId);
        // The second argument is the reference stroke width, 10, at which the bitmap is drawn at
        // its native size.
        return new CustomCap(icon, DEF_WIDTH);
    }


}
