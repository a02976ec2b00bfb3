/*
 * Wraps the AMap location client behind IMapLocationClientWrapper. initLocationClient builds a
 * one-shot or continuous option set from the MapLocationType and creates the client only once.
 * startLocation and stopLocation are gated by the isStop flag, so repeated calls do nothing.
 * destroyLocation releases the client, and a later init creates a new one. Calls need the order
 * init, then start; after a type change the client is left stopped and must be started again. On
 * API 26 and above, background location runs behind a foreground notification.
 */
package com.valneza.steren.util.map.impl;

import android.app.Notification;
import android.content.Context;
import android.os.Build;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.valneza.steren.keeplive.BackgroundManager;
import com.valneza.steren.monitor.LogMonitor;
import com.valneza.steren.util.BuildModelUtil;
import com.valneza.steren.util.ForegroundServicePoster;
import com.valneza.steren.util.ForegroundServiceUtil;
import com.valneza.steren.util.map.LocationUtil;
import com.valneza.steren.util.map.MapLocationType;
import com.valneza.steren.util.map.biz.IMapLocationClientWrapper;

public class MapLocationClientWrapper implements IMapLocationClientWrapper {
    private Context mContext;
    private AMapLocationClient mAMapLocationClient;
    private AMapLocationClientOption mOption;

    private MapLocationType mMapLocationType;
    /**
     * Starts true, so the first startLocation actually starts the client. It reflects this
     * wrapper's own start and stop calls, not the client's state.
     */
    private boolean isStop=true;

    /**
     * Interval in milliseconds, shared by both option sets.
     */
    private long INTERVAL = 2000;

    public MapLocationClientWrapper(Context context) {
        this.mContext = context;
    }

    @Override
    public void initLocationClient(MapLocationType mapLocationType) {
        if (mapLocationType == null) {
            return;
        }

        // The same type on an existing client is a no-op, so its options are not rebuilt. For
        // example, ONCE followed by ONCE keeps the first option set, while ONCE followed by
        // CONTINUED rebuilds it.
        if (null != mAMapLocationClient && mMapLocationType == mapLocationType) {
            return;
        }
        mMapLocationType = mapLocationType;

        switch (mapLocationType) {
            case ONCE:
                mOption = getDefaultOption();
                break;
            case CONTINUED:
                mOption = getSportLocationOption();
                break;
            // Any other type leaves mOption as it was before.
            default:
                break;
        }

        // Exceptions are only printed. If construction fails, mAMapLocationClient stays null and
        // startLocation returns early.
        try {
            // Switching type on a live client applies the new options and stops it. isStop becomes
            // true, so the next startLocation restarts it under those options.
            if (null != mAMapLocationClient) {
                mAMapLocationClient.setLocationOption(mOption);
                mAMapLocationClient.stopLocation();
                isStop = true;
            }

            if (null == mAMapLocationClient) {
                mAMapLocationClient = new AMapLocationClient(mContext.getApplicationContext());
                mAMapLocationClient.setLocationListener(mAMapLocationListener);
                mAMapLocationClient.setLocationOption(mOption);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startLocation() {
        LogMonitor.logPrint("开始定位: 定位对象是否初始化？" + (mAMapLocationClient==null));
        if (null == mAMapLocationClient) {
            return;
        }

        LogMonitor.logPrint("开始定位: 是否已停止定位？" + isStop);
        LogMonitor.logPrint("开始定位: 定位服务是否正在运行" + mAMapLocationClient.isStarted());

        // Skips the start call when this wrapper already started the client and has not stopped it
        // since.
        if (isStop) {
            LogMonitor.logPrint("开始定位: 启动定位");
            isStop = false;
            mAMapLocationClient.startLocation();
        }
    }

    @Override
    public void stopLocation() {
        LogMonitor.logPrint("停止定位: 定位对象是否初始化？" + (mAMapLocationClient==null));
        LogMonitor.logPrint("停止定位: 是否已停止定位？" + isStop);

        // Nothing happens unless this wrapper started the client. The flag is reset even when the
        // client is already null.
        if (!isStop) {
            if (null!=mAMapLocationClient) {
                mAMapLocationClient.stopLocation();
                LogMonitor.logPrint("停止定位: 定位服务是否正在运行" + mAMapLocationClient.isStarted());
            }
            isStop = true;
        }
    }

    @Override
    public void destroyLocation() {

        LogMonitor.logPrint("销毁定位: 定位对象是否初始化？" + (mAMapLocationClient==null));

        if (null != mAMapLocationClient) {
            mAMapLocationClient.onDestroy();
            // Clearing the field makes the next initLocationClient create a fresh client, even for
            // the same type.
            mAMapLocationClient = null;
            LogMonitor.logPrint("销毁定位:");
        }
    }

    @Override
    public boolean isRunning() {
        return !isStop && mAMapLocationClient.isStarted();
    }

    @Override
    public void enableBackgroundLocation() {

        if (null == mAMapLocationClient) {
            return;
        }

        //适配android8.0
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            //开启后台定位前先关闭后台定位
            disableBackgroundLocation();

            Notification notification = ForegroundServicePoster.createBackgroundNotification(
                    mContext,
                    ForegroundServiceUtil.GD_MAP_LOCATION_SERVICE,
                    0, 0);
            // The notification is attached under the same service id that
            // disableBackgroundLocation later passes to disableForeground.
            mAMapLocationClient.enableBackgroundLocation(ForegroundServiceUtil.GD_MAP_LOCATION_SERVICE.id, notification);
        }

    }

    @Override
    public void disableBackgroundLocation() {

        if (null == mAMapLocationClient) {
            return;
        }

        if (Build.VERSION.SDK_INT >= 26) {
            //关闭后台定位
            mAMapLocationClient.disableBackgroundLocation(true);
            // Removes the foreground notification for the same service id used when enabling
            // background location.
            ForegroundServicePoster.disableForeground(mContext, ForegroundServiceUtil.GD_MAP_LOCATION_SERVICE);
        }
    }
    /**
     * 默认定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        // A new option object is built on every call. The once-only flag reads the background
        // state at this moment. Because initLocationClient skips rebuilding for an unchanged type,
        // that choice holds until the type changes or the client is destroyed.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        // 设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置GPS优先
        mOption.setGpsFirst(true);
        //设置网络请求超时时间
        mOption.setHttpTimeOut(30000);
        //设置GPS优先超时时间,单位毫秒
        mOption.setGpsFirstTimeout(3000);
        // 设置定位间隔,单位毫秒
        mOption.setInterval(INTERVAL);

        // 设置是否返回地址信息
        mOption.setNeedAddress(true);
        // 设置是否只定位一次,后台时只定位一次
        mOption.setOnceLocation(BackgroundManager.isBackground());
        mOption.setOnceLocationLatest(false);

        // 设置定位请求协议为HTTP
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);

        // 设置是否开启传感器
        mOption.setSensorEnable(false);
        // 设置是否使用wifi进行定位
        mOption.setWifiScan(false);
        //设置高德地图定位sdk开启缓存机制
        mOption.setLocationCacheEnable(true);
        //设置逆地理信息的语言
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);

        // Mock locations are accepted only when BuildModelUtil.isDebug() returns true.
        mOption.setMockEnable(BuildModelUtil.isDebug());
        return mOption;
    }

    /**
     * 特定定位相关参数
     */
    private AMapLocationClientOption getSportLocationOption() {
        // Unlike the default set, this one uses a 10000 ms GPS-first timeout, HTTPS, no location
        // cache, the Sport purpose and a 1.0 distance filter. setLocationProtocol and
        // setOpenAlwaysScanWifi are static, so they affect the client globally, and whichever
        // option set was built last decides the protocol.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置GPS优先
        mOption.setGpsFirst(true);
        mOption.setGpsFirstTimeout(10000);
        //设置网络请求超时时间
        mOption.setHttpTimeOut(30000);
        // 设置定位间隔,单位毫秒
        mOption.setInterval(INTERVAL);
        // 设置是否返回地址信息
        mOption.setNeedAddress(true);
        // 设置是否只定位一次
        mOption.setOnceLocation(false);
        //关闭主动刷新Wifi
        AMapLocationClientOption.setOpenAlwaysScanWifi(false);
        mOption.setOnceLocationLatest(false);
        //设置SDK的请求协议为HTTPS
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTPS);

        // 设置是否开启传感器
        mOption.setSensorEnable(false);
        // 设置是否使用wifi进行定位
        mOption.setWifiScan(false);
        mOption.setLocationCacheEnable(false);

        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);
        mOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Sport);
        mOption.setDeviceModeDistanceFilter(1.0f);


        mOption.setMockEnable(BuildModelUtil.isDebug());
        return mOption;
    }

    /**
     * One listener is kept for the wrapper's lifetime and is attached to every client created by
     * initLocationClient.
     */
    private final AMapLocationListener mAMapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            MapLocationClientWrapper.this.onLocationChanged(aMapLocation);
            // Once LocationUtil reports no registered callbacks, the client is stopped after each
            // fix, so a continuous client does not keep running without listeners.
            if (LocationUtil.getInstance().isEmptyListener()) {
                LocationUtil.getInstance().stopLocation();
            }
        }
    };

    /**
     * Hook called with each fix before the stop check; it is empty here and can be overridden.
     */
    public void onLocationChanged(AMapLocation aMapLocation) {

    }
}
