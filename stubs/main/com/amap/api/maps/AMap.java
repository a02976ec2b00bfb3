/*
 * Stand-in for the AMap map views (com.amap.api.maps), a map renderer served only as Android native
 * code that needs a key. Draws nothing: keeps the camera, markers, lines, labels and settings the
 * code gives it, and reports to the code's listeners on the main thread as a map would (loaded,
 * camera moved, touched, screenshot taken).
 */
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.Text;
import com.amap.api.maps.model.TextOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The map of a MapView.
 */
public class AMap {

    /**
     * Hears camera moves.
     */
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    /**
     * Hears touches on the map.
     */
    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    /**
     * Hears that the map is ready.
     */
    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    /**
     * Takes a screenshot of the map.
     */
    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);

        void onMapScreenShot(Bitmap bitmap, int status);
    }

    /**
     * Hears the end of an animated camera move.
     */
    public interface CancelableCallback {
        void onFinish();
    }

    private final View mView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final UiSettings mUiSettings = new UiSettings();
    private final List<Marker> mMarkers = new ArrayList<>();
    private final List<Polyline> mPolylines = new ArrayList<>();
    private final List<Text> mTexts = new ArrayList<>();
    private CameraPosition mCameraPosition = new CameraPosition(new LatLng(0, 0), 10f);
    private OnCameraChangeListener mOnCameraChangeListener;
    private OnMapTouchListener mOnMapTouchListener;
    private String mMapLanguage;
    private MyLocationStyle mMyLocationStyle;
    private boolean mMyLocationEnabled;
    private LocationSource mLocationSource;
    private boolean mLocationSourceActive;
    private Location mMyLocation;
    private int mCenterX;
    private int mCenterY;

    private final LocationSource.OnLocationChangedListener mMyLocationListener = location -> mMyLocation = location;

    AMap(View view) {
        mView = view;
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public void setMapLanguage(String language) {
        mMapLanguage = language;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        mMyLocationStyle = style;
    }

    /**
     * While enabled, the location source is active and its locations are kept as the user's own.
     */
    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
        updateLocationSource();
    }

    public void setLocationSource(LocationSource source) {
        if (mLocationSource != null && mLocationSourceActive) {
            mLocationSource.deactivate();
            mLocationSourceActive = false;
        }
        mLocationSource = source;
        updateLocationSource();
    }

    private void updateLocationSource() {
        if (mLocationSource == null || mLocationSourceActive == mMyLocationEnabled) {
            return;
        }
        mLocationSourceActive = mMyLocationEnabled;
        if (mLocationSourceActive) {
            mLocationSource.activate(mMyLocationListener);
        } else {
            mLocationSource.deactivate();
        }
    }

    /**
     * The listener hears onCameraChangeFinish after each camera move.
     */
    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        mOnCameraChangeListener = listener;
    }

    /**
     * The listener hears the touch events of the map's view.
     */
    public void setOnMapTouchListener(OnMapTouchListener listener) {
        mOnMapTouchListener = listener;
    }

    /**
     * There is nothing to load: the listener hears on the next turn of the main thread that the map
     * is loaded.
     */
    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        if (listener != null) {
            mHandler.post(listener::onMapLoaded);
        }
    }

    /**
     * Keeps the screen point, in pixels of the view, that the camera target is shown at.
     */
    public void setPointToCenter(int x, int y) {
        mCenterX = x;
        mCenterY = y;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, mMarkers);
        mMarkers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, mPolylines);
        mPolylines.add(polyline);
        return polyline;
    }

    public Text addText(TextOptions options) {
        Text text = new Text(options);
        mTexts.add(text);
        return text;
    }

    public void moveCamera(CameraUpdate update) {
        mCameraPosition = update.apply(mCameraPosition);
        final CameraPosition position = mCameraPosition;
        mHandler.post(() -> {
            if (mOnCameraChangeListener != null) {
                mOnCameraChangeListener.onCameraChangeFinish(position);
            }
        });
    }

    /**
     * Moves the camera (at once; nothing is animated) and tells {@code callback} it is done.
     */
    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            mHandler.post(callback::onFinish);
        }
    }

    /**
     * Hands the listener a blank bitmap of the view's size, status 0: there are no map tiles.
     */
    public void getMapScreenShot(OnMapScreenShotListener listener) {
        final Bitmap bitmap = Bitmap.createBitmap(Math.max(1, mView.getWidth()), Math.max(1, mView.getHeight()),
                Bitmap.Config.ARGB_8888);
        mHandler.post(() -> listener.onMapScreenShot(bitmap, 0));
    }

    void dispatchTouch(MotionEvent event) {
        if (mOnMapTouchListener != null) {
            mOnMapTouchListener.onTouch(event);
        }
    }
}
