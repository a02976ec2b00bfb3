/*
 * Shows the weather city and lets the user either auto-locate it or pick one manually. initDatas
 * restores the saved city and the auto-location flag, then wires the toggle and the city text.
 * Auto-location runs in order: permissions are requested, then the location service and network
 * are checked, then the shared LocationUtil singleton gets a listener. A location fix starts a
 * weather update. Its callback saves the city name reported by the weather service and broadcasts
 * it as a CityMessageEvent. A manual pick from CitySearchActivity stops any running location,
 * turns auto-location off and saves the chosen city. The isFail flag is set by the two display
 * helpers and read by the click handler.
 */
package com.valneza.steren.moudle.device.activity;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.valneza.steren.R;
import com.valneza.steren.base.LeftTitleActivity;
import com.valneza.steren.bean.eventbus.CityMessageEvent;
import com.valneza.steren.component.ItemLayout;
import com.valneza.steren.component.MsgItemLayout;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.network.bean.City;
import com.valneza.steren.network.bean.Weather;
import com.valneza.steren.util.AppUtil;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.NetUtil;
import com.valneza.steren.util.map.LocationUtil;
import com.valneza.steren.util.permission.AppPermissionsManager;
import com.valneza.steren.util.permission.XxPermissionsUtil;
import com.valneza.steren.util.ui.ToastUtil;
import com.valneza.steren.weather.WeatherUpdateService;
import com.valneza.steren.weather.WeatherUpdater;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.List;

public class WeatherInfoActivity extends LeftTitleActivity {

    @BindView(R.id.item_location_info)
    ItemLayout mItemLocationInfo;
    @BindView(R.id.item_location_enable)
    MsgItemLayout mItemLayoutEnable;
    private TextView mViewLocationText;
    private boolean isLocationEnable = false;
    private final int REQUEST_CITY_NAME = 1001;
    private City mWeatherCity;
    private boolean isFail = false;
    /**
     * Listener registered with the shared LocationUtil in permissionValid and removed in
     * onDestroy, or when a city is picked by hand while location is running.
     */
    private LocationUtil.ICallBack iSingleCallBack = new LocationUtil.ICallBack() {
        @Override
        public void onLocationResult(String result) {
            // Deregisters itself on the first text result, so later results from the shared
            // locator no longer reach this screen.
            LocationUtil.getInstance().removeListener(this);
            if (!TextUtils.isEmpty(result)) {
                LogUtil.d("\u6536\u5230\u5929\u6c14\u66f4\u65b0\u56de\u8c03...");
                // The result is shown only while the auto-location toggle is still on, so turning
                // it off during a lookup leaves the current text in place.
                if (mItemLayoutEnable.isChecked()) {
                    showLocationSuccess(result);
                }
            }
        }

        @Override
        public void onLocationChanged(AMapLocation retMap) {
            // Everything below touches views and mWeatherCity, so it is moved to the UI thread.
            runOnUiThread(() -> {
                if (null != retMap && retMap.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    // When the fix can be turned into a readable name, that name is broadcast at
                    // once and replaced later by the weather service's city name. Otherwise the
                    // else branch sends only coordinates and broadcasts nothing until the weather
                    // reply arrives.
                    String locationText = LocationUtil.getInstance().parseText(retMap);
                    if (!TextUtils.isEmpty(locationText)) {
                        mWeatherCity = new City();
                        mWeatherCity.setName(locationText);
                        mWeatherCity.setLatitude(String.valueOf(retMap.getLatitude()));
                        mWeatherCity.setLongitude(String.valueOf(retMap.getLongitude()));
                        CityMessageEvent.create(mWeatherCity).post2EventBus();
                        WeatherUpdateService.startUpdateWeather(WeatherInfoActivity.this, mWeatherCity)
                                .setCallBack(new WeatherUpdater.CallBack() {
                                    @Override
                                    public void onWeatherUpdate(Weather weather) {
                                        // Drops the weather reply if auto-location was switched
                                        // off while the request was pending, so a manual city
                                        // chosen meanwhile is not overwritten.
                                        if (!mItemLayoutEnable.isChecked()) {
                                            return;
                                        }
                                        // Replace the city with the name reported by the weather service
                                        mWeatherCity = new City();
                                        mWeatherCity.setName(weather.getCity());
                                        mWeatherCity.setLatitude(String.valueOf(retMap.getLatitude()));
                                        mWeatherCity.setLongitude(String.valueOf(retMap.getLongitude()));
                                        // The fix's coordinates and the service's city name are
                                        // stored together as the saved city.
                                        DataManager.setCity(mWeatherCity);
                                        if (mItemLayoutEnable.isChecked()) {
                                            showLocationSuccess(weather.getCity());
                                        }
                                        CityMessageEvent.create(mWeatherCity).post2EventBus();
                                    }
                                });
                    } else {
                        mWeatherCity = new City();
                        mWeatherCity.setLatitude(String.valueOf(retMap.getLatitude()));
                        mWeatherCity.setLongitude(String.valueOf(retMap.getLongitude()));
                        // Coordinates-only request: the city name comes solely from the weather
                        // reply.
                        WeatherUpdateService.startUpdateWeather(WeatherInfoActivity.this, mWeatherCity)
                                .setCallBack(new WeatherUpdater.CallBack() {
                                    @Override
                                    public void onWeatherUpdate(Weather weather) {
                                        if (!mItemLayoutEnable.isChecked()) {
                                            return;
                                        }
                                        // Replace the city with the name reported by the weather service
                                        mWeatherCity = new City();
                                        mWeatherCity.setName(weather.getCity());
                                        mWeatherCity.setLatitude(String.valueOf(retMap.getLatitude()));
                                        mWeatherCity.setLongitude(String.valueOf(retMap.getLongitude()));
                                        DataManager.setCity(mWeatherCity);
                                        if (mItemLayoutEnable.isChecked()) {
                                            showLocationSuccess(weather.getCity());
                                        }
                                        CityMessageEvent.create(mWeatherCity).post2EventBus();
                                    }
                                });
                    }
                }
            });
        }
    };

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_weather_info;
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        mViewLocationText = mItemLocationInfo.findViewById(R.id.tv_right);
        // Tapping anywhere on the row behaves like tapping its right-hand text, which routes
        // through the handler below.
        mItemLocationInfo.setOnClickListener(v -> mViewLocationText.performClick());
        isLocationEnable = AppLocalData.getInstance().isAutoLocationEnable();
        titleLayout.setVisibleRight(false);
        mWeatherCity = DataManager.getCity();
        // Restores the toggle before this class installs its check listener, so restoring the
        // saved state does not rewrite the flag.
        mItemLayoutEnable.setChecked(isLocationEnable);
        mItemLayoutEnable.setTimeMarginLeft(0);
        if (isLocationEnable) {
            // Passing true means a permission refusal will switch the toggle back off.
            startLocation(true);
        }
        if (mWeatherCity != null) {
            mViewLocationText.setText(mWeatherCity.getName());
        }
        mViewLocationText.setOnClickListener(v -> {
            // With auto location on, a tap only retries a failed location; otherwise pick a city manually
            if (mItemLayoutEnable.isChecked()) {
                if (isFail) {
                    startLocation();
                }
            } else {
                toTargetActivityForResult(CitySearchActivity.class, REQUEST_CITY_NAME);
            }
        });
        mItemLayoutEnable.setCheckListener((button, isChecked) -> {
            if (isChecked) {
                startLocation(true);
            }
            // Saved whether the toggle is turned on or off. Only turning it on starts a lookup.
            AppLocalData.getInstance().setIsAutoLocationEnable(isChecked);
        });
    }

    /**
     * Retry path: a permission refusal here leaves the toggle as it is.
     */
    private void startLocation() {
        startLocation(false);
    }

    /**
     * isChecked only decides whether a refusal unchecks the toggle. An empty list of missing
     * permissions goes straight to the service and network checks.
     */
    private void startLocation(boolean isChecked) {
        ArrayList<String> permissionList = AppPermissionsManager.checkLocationPermissions(this, false);
        if (!permissionList.isEmpty()) {
            requestLocationPermissions(isChecked, permissionList);
        } else {
            permissionValid();
        }
    }

    private void permissionValid() {
        // 260: request code for the location service settings screen
        if (!AppUtil.isOpenLocationServer(this)) {
            AppUtil.openGPS(this, 260);
            return;
        }
        if (!NetUtil.isConnected(this)) {
            ToastUtil.show(this, R.string.login_net_unconnct);
            return;
        }
        // If the singleton is already locating, the listener just joins that session instead of
        // restarting it.
        if (LocationUtil.getInstance().isRunning()) {
            LogUtil.d("\u5929\u6c14\u66f4\u65b0\u5b9a\u4f4d\u670d\u52a1\u5df2\u5f00\u542f....");
            LocationUtil.getInstance().addListener(iSingleCallBack);
        } else {
            LogUtil.d("\u5f00\u59cb\u5929\u6c14\u66f4\u65b0\u5b9a\u4f4d...");
            // The listener is added before starting so the first result cannot be missed.
            LocationUtil.getInstance().addListener(iSingleCallBack);
            LocationUtil.getInstance().startLocation();
        }
    }

    private void requestLocationPermissions(boolean isChecked, ArrayList<String> requestPermissions) {
        XXPermissions.with(getActivity())
                .permission(requestPermissions)
                .unchecked()
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            // With everything granted, startLocation re-checks, finds nothing
                            // missing and reaches permissionValid.
                            startLocation();
                        } else {
                            // Location is usable if either the coarse or the background permission was granted
                            if (requestPermissions.contains(Manifest.permission.ACCESS_COARSE_LOCATION) &&
                                    requestPermissions.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                                if (!permissions.contains(Manifest.permission.ACCESS_COARSE_LOCATION) &&
                                        !permissions.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                                    showLocationFail(getString(R.string.device_weather_locateFailure));
                                    if (isChecked) {
                                        mItemLayoutEnable.setChecked(false);
                                    }
                                } else {
                                    permissionValid();
                                }
                            } else {
                                permissionValid();
                            }
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // Any denial marks failure, so a later tap on the text retries.
                        showLocationFail(getString(R.string.device_weather_locateFailure));
                        if (isChecked) {
                            mItemLayoutEnable.setChecked(false);
                        }
                        // never means the refusal is permanent. The user is told, and the app's
                        // permission screen is opened because the dialog cannot be shown again.
                        if (never) {
                            ToastUtil.show(WeatherInfoActivity.this, R.string.sports_permission_denied_location);
                            XxPermissionsUtil.startPermissionActivity(WeatherInfoActivity.this, permissions);
                        }
                    }
                });
    }

    /**
     * Shows the located city name.
     */
    private void showLocationSuccess(String result) {
        // Callers may be off the main thread, so the view and flag updates are posted to the UI
        // thread. Clearing isFail makes taps on the text do nothing while auto-location is on.
        runOnUiThread(() -> {
            isFail = false;
            mItemLocationInfo.setRightText(result);
            mViewLocationText.setTextColor(getResources().getColor(R.color.color_666666));
        });
    }

    /**
     * Shows a location failure message.
     */
    private void showLocationFail(String desc) {
        runOnUiThread(() -> {
            // Setting isFail lets the next tap on the text retry location.
            isFail = true;
            mItemLocationInfo.setRightText(desc);
            mViewLocationText.setTextColor(getResources().getColor(R.color.color_FF453A));
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this screen's listener and then stops and destroys the shared locator, in that
        // order.
        LocationUtil.getInstance().removeListener(iSingleCallBack);
        LocationUtil.getInstance().stopLocation();
        LocationUtil.getInstance().destroyLocation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 260) {
            // Returning from the location settings screen retries only if the service is now on.
            // Otherwise the toggle is forced off.
            if (AppUtil.isOpenLocationServer(this)) {
                startLocation();
            } else {
                showLocationFail(getString(R.string.device_weather_locateFailure));
                mItemLayoutEnable.setChecked(false);
            }
        } else if (requestCode == REQUEST_CITY_NAME) {
            if (resultCode == RESULT_OK && data != null) {
                // A running lookup is stopped before the manual city is applied, so a late fix
                // cannot replace it.
                if (LocationUtil.getInstance().isRunning()) {
                    LocationUtil.getInstance().removeListener(iSingleCallBack);
                    LocationUtil.getInstance().stopLocation();
                }
                if (data.hasExtra("city")) {
                    City city = (City) data.getSerializableExtra("city");
                    // Re-picking the current city is ignored: nothing is broadcast, saved or
                    // refreshed.
                    if (isSameCity(city, mWeatherCity)) {
                        return;
                    }
                    CityMessageEvent.create(city).post2EventBus();
                    DataManager.setCity(city);
                    mWeatherCity = city;
                    // A manual choice switches auto-location off both on screen and in saved
                    // settings.
                    mItemLayoutEnable.setChecked(false);
                    showLocationSuccess(mWeatherCity.getName());
                    AppLocalData.getInstance().setIsAutoLocationEnable(false);
                    // Refresh without a callback: the picked city's name stays as chosen.
                    WeatherUpdateService.startUpdateWeather(WeatherInfoActivity.this, mWeatherCity);
                }
            }
        }
    }

    private boolean isSameCity(City city, City weatherCity) {
        // A missing current city never counts as a match, so the first manual pick is always
        // applied.
        if (city == null || weatherCity == null) {
            return false;
        }
        // All three of latitude, longitude and name must be equal. Example: same name but a
        // different latitude gives false.
        if (!city.getLatitude().equals(weatherCity.getLatitude())) {
            return false;
        }
        if (!city.getLongitude().equals(weatherCity.getLongitude())) {
            return false;
        }
        if (!city.getName().equals(weatherCity.getName())) {
            return false;
        }
        return true;
    }
}
