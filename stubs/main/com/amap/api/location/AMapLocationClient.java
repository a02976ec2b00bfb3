/*
 * Stand-in for the AMap location client (com.amap.api.location), served only as Android native code
 * that needs a key: hands on the fixes of Android's own LocationManager as AMapLocation.
 */
package com.amap.api.location;

import android.app.Notification;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Location client: between startLocation and stopLocation every fix of the providers the option's
 * mode names reaches the listener on the main thread.
 */
public class AMapLocationClient {

    private final LocationManager mLocationManager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption mOption = new AMapLocationClientOption();
    private AMapLocationListener mListener;
    private boolean mStarted;
    private int mBackgroundNotificationId;
    private Notification mBackgroundNotification;

    private final LocationListener mProviderListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            handOn(location);
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    /**
     * Takes effect at the next startLocation.
     */
    public void setLocationOption(AMapLocationClientOption option) {
        mOption = option;
    }

    /**
     * Asks the providers for fixes. With the option's cache on, the newest fix they already know is
     * handed on first. Without location permission the listener gets one AMapLocation with a
     * non-zero error code and the client stays stopped.
     */
    public void startLocation() {
        if (mStarted) {
            return;
        }
        List<String> providers = providers();
        try {
            for (String provider : providers) {
                float minDistance = LocationManager.GPS_PROVIDER.equals(provider)
                        && mOption.getLocationMode() == AMapLocationClientOption.AMapLocationMode.Device_Sensors
                        ? mOption.getDeviceModeDistanceFilter() : 0f;
                mLocationManager.requestLocationUpdates(provider, mOption.getInterval(), minDistance,
                        mProviderListener, Looper.getMainLooper());
            }
            mStarted = true;
            if (mOption.isLocationCacheEnable()) {
                Location newest = null;
                for (String provider : providers) {
                    Location known = mLocationManager.getLastKnownLocation(provider);
                    if (known != null && (newest == null || known.getTime() > newest.getTime())) {
                        newest = known;
                    }
                }
                if (newest != null) {
                    final Location cached = newest;
                    mHandler.post(() -> handOn(cached));
                }
            }
        } catch (SecurityException e) {
            mLocationManager.removeUpdates(mProviderListener);
            final AMapLocation failure = new AMapLocation(LocationManager.GPS_PROVIDER,
                    AMapLocation.ERROR_CODE_NO_PERMISSION);
            mHandler.post(() -> {
                if (mListener != null) {
                    mListener.onLocationChanged(failure);
                }
            });
        }
    }

    public void stopLocation() {
        mLocationManager.removeUpdates(mProviderListener);
        mStarted = false;
    }

    public boolean isStarted() {
        return mStarted;
    }

    /**
     * Stops the client and drops its listener.
     */
    public void onDestroy() {
        stopLocation();
        mListener = null;
    }

    /**
     * Keeps the notification of the foreground service that would hold the fixes coming while the
     * app is in the background; the fixes of this client keep coming as long as it is started.
     */
    public void enableBackgroundLocation(int notificationId, Notification notification) {
        mBackgroundNotificationId = notificationId;
        mBackgroundNotification = notification;
    }

    public void disableBackgroundLocation(boolean removeNotification) {
        mBackgroundNotificationId = 0;
        mBackgroundNotification = null;
    }

    private List<String> providers() {
        List<String> providers = new ArrayList<>();
        AMapLocationClientOption.AMapLocationMode mode = mOption.getLocationMode();
        List<String> available = mLocationManager.getAllProviders();
        if (mode != AMapLocationClientOption.AMapLocationMode.Battery_Saving
                && available.contains(LocationManager.GPS_PROVIDER)) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        if (mode != AMapLocationClientOption.AMapLocationMode.Device_Sensors
                && available.contains(LocationManager.NETWORK_PROVIDER)) {
            providers.add(LocationManager.NETWORK_PROVIDER);
        }
        return providers;
    }

    private void handOn(Location location) {
        if (!mStarted || mListener == null) {
            return;
        }
        boolean mock = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? location.isMock() : location.isFromMockProvider();
        if (mock && !mOption.isMockEnable()) {
            return;
        }
        AMapLocationListener listener = mListener;
        if (mOption.isOnceLocation()) {
            stopLocation();
        }
        listener.onLocationChanged(new AMapLocation(location));
    }
}
