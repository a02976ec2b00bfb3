/*
 * Builds JSON upload payloads describing the band, the app, the location and the phone, plus sync,
 * event and upgrade records, all kept on one static UploadInfo shared by every call. Each
 * sub-record is serialized with Gson into a String field of info, and then info itself is
 * serialized. The sub-records therefore appear in the output as escaped JSON strings, not nested
 * objects. sync and build refresh the common fields before serializing. Event and upgrade records
 * build up across calls by parsing their earlier JSON back in. A REMOVE_BIND event returns its
 * payload and then replaces info, dropping everything gathered so far.
 */
package com.valneza.steren.constant;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import com.valneza.steren.db.DataManager;
import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.network.bean.City;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.util.AppUtil;
import com.valneza.steren.util.TimeUtil;
import com.google.gson.Gson;

import java.lang.reflect.Method;
import java.util.Date;

public class UploadInfoBuilder {

    /**
     * This object persists between calls for the life of the process and is swapped for a new one
     * after an unbind. A sync record stored by sync() is therefore still present in later build()
     * payloads.
     */
    private static UploadInfo info = new UploadInfo();
    private static final Gson gson = new Gson();


    /**
     * 构建同步成功失败
     */
    public static String sync(boolean result) {
        // Refreshes the device, app, location and phone fields first, so every sync payload
        // carries current values.
        buildCommonInfo();

        UploadInfo.SyncInfo syncInfo = new UploadInfo.SyncInfo();
        syncInfo.syncTime = formatCurrentTime();
        syncInfo.syncStatus = result ? "成功" : "失败";


        // Overwrites the previous sync record; only the latest result is kept.
        info.syncInfo = gson.toJson(syncInfo);

        return gson.toJson(info);
    }


    /**
     * 构建事件信息
     */
    public static String build(UploadInfo.EventInfo.Event event) {


        buildCommonInfo();


        // Starts from the stored event JSON so earlier timestamps survive. For example, CONNECT
        // followed by DISCONNECT yields a payload holding both connectTime and disconnectTime.
        UploadInfo.EventInfo eventInfo = null;
        if (TextUtils.isEmpty(info.eventInfo)) {
            eventInfo = new UploadInfo.EventInfo();
        } else {
            eventInfo = gson.fromJson(info.eventInfo, UploadInfo.EventInfo.class);
        }

        // event must be non-null, because switching on a null enum throws a NullPointerException.
        switch (event) {

            case SHUTDOWN:
                eventInfo.shunDownTime = formatCurrentTime();
                break;
            case RESTART:
                eventInfo.restartTime = formatCurrentTime();
                break;
            case FACTORY:
                eventInfo.factoryTime = formatCurrentTime();
                break;
            case CONNECT:
                eventInfo.connectTime = formatCurrentTime();
                break;
            case DISCONNECT:
                eventInfo.disconnectTime = formatCurrentTime();
                break;
            case REMOVE_BIND:
                eventInfo.removeBindTime = formatCurrentTime();
                break;
        }

        info.eventInfo = gson.toJson(eventInfo);

        // The payload is serialized before the reset below, so the unbind payload still carries
        // all accumulated records.
        String rawData = gson.toJson(info);

        //解绑以后 重新初始化一份upload数据
        if (event == UploadInfo.EventInfo.Event.REMOVE_BIND) {

            // After this, the sync, event and upgrade records are gone, and the next call starts
            // from empty fields.
            info = new UploadInfo();
        }

        return rawData;

    }


    /**
     * 构建公用的信息 设备信息  app信息  位置信息 手机信息
     */
    private static void buildCommonInfo() {

        //手环信息
        UploadInfo.DeviceInfo deviceInfo = new UploadInfo.DeviceInfo();
        // Device values are read again from local data on every call, not cached here.
        deviceInfo.deviceMac = AppLocalData.getInstance().getAddress();
        deviceInfo.deviceName = AppLocalData.getInstance().getDeviceName();
        deviceInfo.devicePower = String.valueOf(AppLocalData.getInstance().getBattery());
        deviceInfo.firmwareVersion = DataManager.getFrimwareVersion();

        com.veldetra.sdk.bean.DeviceInfo desInfo = DataManager.getDeviceInfo();
        // Without device info, srcVersion and fontVersion stay null. Gson omits null fields by
        // default, so they are simply absent from the JSON.
        if (null != desInfo) {
            deviceInfo.srcVersion = desInfo.getImageId();
            deviceInfo.fontVersion = desInfo.getFontId();
        }

        info.deviceInfo = gson.toJson(deviceInfo);


        //app信息
        Application application = HBManager.getInstance().getApplication();
        UploadInfo.AppInfo appInfo = new UploadInfo.AppInfo();
        appInfo.appCode = String.valueOf(AppUtil.getVersionCode(application));
        appInfo.appVersion = String.valueOf(AppUtil.getVersionName(application));
        appInfo.operateSystem = "Android";

        info.appInfo = gson.toJson(appInfo);


        //位置信息
        UploadInfo.LocationInfo locationInfo = new UploadInfo.LocationInfo();
        City city = DataManager.getCity();
        if (city != null) {
            locationInfo.updateTime = formatCurrentTime();
            // The format is longitude, a hyphen, then latitude. For example, 116.4 and 39.9 give
            // "116.4-39.9", while a negative longitude such as -73.9 with 40.7 gives "-73.9-40.7".
            locationInfo.location = city.getLongitude() + "-" + city.getLatitude();
        }
        // With no city, both fields stay null and this record serializes as {}.
        info.locationInfo = gson.toJson(locationInfo);


        //手机信息
        UploadInfo.PhoneInfo phoneInfo = new UploadInfo.PhoneInfo();
        phoneInfo.phoneBrand = Build.BRAND;
        phoneInfo.phoneModel = Build.MODEL;
        // Manufacturer and model are joined with no separator between them.
        phoneInfo.phoneName = Build.MANUFACTURER + Build.MODEL;
        boolean harmonyOs = isHarmonyOs();


        // The Harmony check decides both the OS label and where the version string comes from.
        phoneInfo.phoneOperateSystem = harmonyOs ? "HarmonyOS" : "Android";
        phoneInfo.phoneSystemVersion = harmonyOs ? getHarmonyVersion() : Build.VERSION.RELEASE;

        info.phoneInfo = gson.toJson(phoneInfo);

    }


    static private String formatCurrentTime() {

        // Formats the current time using the pattern below, to the second.
        return TimeUtil.formatTime(new Date(), "yyyy-MM-dd HH:mm:ss");
    }


    /**
     * 更新固件及素材等升级信息
     */
    public static void updateUpgradeInfo(int type) {

        // This does not call buildCommonInfo or return a payload. It only updates info, so the
        // record goes out with the next sync or build call. Type 0 stamps firmware, 1 stamps the
        // dial source and 2 stamps the font. Any other value re-serializes the record unchanged.
        UploadInfo.UpgradeInfo upgradeInfo = null;
        if (TextUtils.isEmpty(info.upgradeInfo)) {
            upgradeInfo = new UploadInfo.UpgradeInfo();
        } else {
            upgradeInfo = gson.fromJson(info.upgradeInfo, UploadInfo.UpgradeInfo.class);
        }

        switch (type) {

            case 0:
                upgradeInfo.upgradeFirmwareTime = formatCurrentTime();
                break;
            case 1:
                upgradeInfo.upgradeSrcTime = formatCurrentTime();
                break;
            case 2:
                upgradeInfo.upgradeFontTime = formatCurrentTime();
                break;
        }

        info.upgradeInfo = gson.toJson(upgradeInfo);


    }


    public static boolean isHarmonyOs() {

        try {

            // Loaded by reflection. On devices without this class, the exception is swallowed and
            // false is returned.
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            // The class object is passed as the receiver; for a static method the receiver is
            // ignored. A null result makes toString throw, which also falls through to false.
            Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
            return "Harmony".equalsIgnoreCase(osBrand.toString());
        } catch (Throwable e) {

        }

        return false;
    }


    public static String getHarmonyVersion() {
        // Returns an empty string when the property is missing or cannot be read.
        return getProp("hw_sc.build.platform.version", "");

    }

    private static String getProp(String key, String defaultValue) {
        String value = defaultValue;
        try {
            // SystemProperties is not public API, so its static get(String) is reached through
            // reflection.
            Class<?> cls = Class.forName("android.os.SystemProperties");
            Method method = cls.getDeclaredMethod("get", String.class);
            value = (String) method.invoke(cls, key);
            // Treats both null and empty as missing and falls back to defaultValue.
            if (TextUtils.isEmpty(value)) {
                value = defaultValue;
            }
        } catch (Throwable e) {
            // Any reflection failure is printed, and the method returns defaultValue.
            e.printStackTrace();
        }
        return value;
    }

}
