package com.valneza.steren.util.map;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.TextOptions;
import com.valneza.steren.R;
import com.valneza.steren.db.greendao.entity.GpsDataEntity;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.StringUtil;
import com.valneza.steren.util.map.biz.ILocationCallBackManager;
import com.valneza.steren.util.map.impl.LocationCallBackManager;
import com.valneza.steren.util.map.impl.MapLocationClientWrapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The app's one location client and the sport-map helpers. Listeners added with
 * {@link #addListener(ICallBack)} hear every fix; the client stops by itself once the last
 * listener is gone. {@link #startOnceLocation()} asks for the weather's fix,
 * {@link #startLocation()} for the sport's fixes every two seconds.
 */
public class LocationUtil {

    /** A fix counts for the sport path only within this accuracy, in metres. */
    private static final float VALID_ACCURACY_METRES = 50f;
    /** Calories per kilogram of body weight and kilometre. */
    private static final double KCAL_PER_KG_KM = 1.036;
    private static final int CAMERA_PADDING = 100;

    private static final LocationUtil INSTANCE = new LocationUtil();

    private final ILocationCallBackManager mCallBackManager = new LocationCallBackManager();
    private Context mContext;
    private MapLocationClientWrapper mClient;

    private LocationUtil() {
    }

    public static LocationUtil getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
        mClient = new MapLocationClientWrapper(mContext) {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null && aMapLocation.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
                    mCallBackManager.notifyLocationResult(String.valueOf(aMapLocation.getErrorCode()));
                }
                mCallBackManager.notifyLocation(aMapLocation);
            }
        };
    }

    public void addListener(ICallBack callBack) {
        mCallBackManager.addListener(callBack);
    }

    public void removeListener(ICallBack callBack) {
        mCallBackManager.removeListener(callBack);
    }

    public boolean isEmptyListener() {
        return mCallBackManager.isEmpty();
    }

    /** Starts fixes every two seconds (sport). */
    public void startLocation() {
        start(MapLocationType.CONTINUED);
    }

    /** Starts the fix for the weather. */
    public void startOnceLocation() {
        start(MapLocationType.ONCE);
    }

    private void start(MapLocationType type) {
        if (mClient == null) {
            return;
        }
        // A running client already delivers fixes, so the one-fix listeners need no restart, and
        // a sport run is not cut short by a weather fix.
        if (type == MapLocationType.ONCE && mClient.isRunning()) {
            return;
        }
        // Stopped first, so the client restarts with the options of the new type.
        mClient.stopLocation();
        mClient.initLocationClient(type);
        mClient.startLocation();
    }

    public void stopLocation() {
        if (mClient != null) {
            mClient.stopLocation();
        }
    }

    public void destroyLocation() {
        if (mClient != null) {
            mClient.stopLocation();
            mClient.destroyLocation();
        }
    }

    public boolean isRunning() {
        return mClient != null && mClient.isRunning();
    }

    /** Keeps the sport fixes coming while the app is in the background. */
    public void enableBackgroundLocation() {
        if (mClient != null) {
            mClient.enableBackgroundLocation();
        }
    }

    public void disableBackgroundLocation() {
        if (mClient != null) {
            mClient.disableBackgroundLocation();
        }
    }

    /**
     * Name of the place of the fix (its town, else its area); "" when the phone cannot tell.
     */
    public String parseText(AMapLocation location) {
        if (mContext == null || location == null || !Geocoder.isPresent()) {
            return "";
        }
        try {
            List<Address> addresses = new Geocoder(mContext, Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses == null || addresses.isEmpty()) {
                return "";
            }
            Address address = addresses.get(0);
            if (address.getLocality() != null) {
                return address.getLocality();
            }
            return address.getSubAdminArea() != null ? address.getSubAdminArea()
                    : (address.getAdminArea() != null ? address.getAdminArea() : "");
        } catch (IOException | IllegalArgumentException e) {
            return "";
        }
    }

    public void printLocation(AMapLocation location) {
        LogUtil.d("location: errorCode = " + location.getErrorCode()
                + ", lat = " + location.getLatitude() + ", lon = " + location.getLongitude()
                + ", accuracy = " + location.getAccuracy() + ", altitude = " + location.getAltitude()
                + ", gps = " + location.getGpsAccuracyStatus());
    }

    /** Whether the fix succeeded and is accurate enough to draw the sport path. */
    public static boolean isLocationValid(AMapLocation location) {
        return location != null && location.getErrorCode() == AMapLocation.LOCATION_SUCCESS
                && location.hasAccuracy() && location.getAccuracy() <= VALID_ACCURACY_METRES;
    }

    /** Calories burnt by a person of weight kg over km kilometres. */
    public static double calcCalorie(int weight, float km) {
        return weight * km * KCAL_PER_KG_KM;
    }

    /** A pace in seconds (per km or mile) as minutes'seconds", e.g. 330 gives 5'30". */
    public static String calcPace(int pace) {
        return StringUtil.format("%d'%02d\"", pace / 60, pace % 60);
    }

    /**
     * Total climb and total descent in metres along the points, in time order: {rise, decline},
     * both positive. Null or fewer than two points give {0, 0}.
     */
    public static double[] getAltitudeUpDown(List<GpsDataEntity> points) {
        double up = 0;
        double down = 0;
        if (points != null) {
            for (int i = 1; i < points.size(); i++) {
                double diff = points.get(i).getAltitude() - points.get(i - 1).getAltitude();
                if (diff > 0) {
                    up += diff;
                } else {
                    down -= diff;
                }
            }
        }
        return new double[]{up, down};
    }

    /** The camera move that shows the whole path; null for no points. */
    public static CameraUpdate getCameraUpdate(List<LatLng> points) {
        if (points == null || points.isEmpty()) {
            return null;
        }
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (LatLng point : points) {
            builder.include(point);
        }
        return CameraUpdateFactory.newLatLngBounds(builder.build(), CAMERA_PADDING);
    }

    /** The map follows the user without recentring on every fix. */
    public static MyLocationStyle getMyLocationStyle() {
        return new MyLocationStyle().myLocationType(MyLocationStyle.LOCATION_TYPE_FOLLOW_NO_CENTER);
    }

    public static MarkerOptions createStartMarkerOptions(Resources resources, LatLng latLng) {
        return new MarkerOptions().position(latLng)
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(resources, R.mipmap.icon_location_start)));
    }

    public static MarkerOptions createEndMarkerOptions(Resources resources, LatLng latLng) {
        return new MarkerOptions().position(latLng)
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(resources, R.mipmap.icon_location_end)));
    }

    /** A distance label at latLng. */
    public static TextOptions createTextOptions(LatLng latLng, String text) {
        return new TextOptions().position(latLng).text(text);
    }

    /** Draws the path with start and end markers; nothing for no points. */
    public static void markerMapPath(Resources resources, AMap aMap, List<LatLng> points) {
        if (aMap == null || points == null || points.isEmpty()) {
            return;
        }
        List<Integer> colors = new ArrayList<>();
        for (int i = 0; i < points.size(); i++) {
            colors.add(Color.GREEN);
        }
        aMap.addPolyline(new PolylineOptions().addAll(points).width(10f).colorValues(colors));
        aMap.addMarker(createStartMarkerOptions(resources, points.get(0)));
        if (points.size() > 1) {
            aMap.addMarker(createEndMarkerOptions(resources, points.get(points.size() - 1)));
        }
    }

    /**
     * Hears the location client: every fix, and the error code of a failed one.
     */
    public interface ICallBack {
        void onLocationResult(String callBackTag);

        void onLocationChanged(AMapLocation location);
    }
}
