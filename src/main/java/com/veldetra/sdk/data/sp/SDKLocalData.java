package com.veldetra.sdk.data.sp;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Values the SDK keeps across runs, in its own SharedPreferences file. init(Context) must run
 * first (BLEManager.initConfig does it).
 */
public class SDKLocalData {

    private static final String FILE_NAME = "veldetra_sdk_local_data";
    private static final String KEY_BIND_DEVICE_ADDRESS = "bind_device_address";
    private static final String KEY_LAST_CONNECTED_DEVICE = "last_connected_device";
    private static final String KEY_MTU = "mtu";
    private static final String KEY_FUNCTION_LIST = "function_list";
    private static final String KEY_DEVICE_INFO = "device_info";
    private static final String KEY_CUSTOM_DAIL_SIZE_INFO = "custom_dail_size_info";
    private static final String KEY_UUID = "uuid";
    /**
     * The packet size of a BLE link before any MTU change (23-byte ATT MTU less 3 header bytes).
     */
    private static final int DEFAULT_MTU = 20;

    private SharedPreferences mPreferences;

    private static final class SingletonHolder {
        private static final SDKLocalData INSTANCE = new SDKLocalData();
    }

    private SDKLocalData() {
    }

    public static SDKLocalData getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void init(Context context) {
        mPreferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public String getBindDeviceAddress() {
        return mPreferences.getString(KEY_BIND_DEVICE_ADDRESS, "");
    }

    public void setBindDeviceAddress(String address) {
        putString(KEY_BIND_DEVICE_ADDRESS, address);
    }

    public void saveLastConnectedDeviceInfo(String address) {
        putString(KEY_LAST_CONNECTED_DEVICE, address);
    }

    public String getLastConnectedDeviceInfo() {
        return mPreferences.getString(KEY_LAST_CONNECTED_DEVICE, "");
    }

    public int getMtu() {
        return mPreferences.getInt(KEY_MTU, DEFAULT_MTU);
    }

    public void setMtu(int mtu) {
        mPreferences.edit().putInt(KEY_MTU, mtu).apply();
    }

    /**
     * The device's function list as JSON, "" until the device sent one.
     */
    public String getFunctionList() {
        return mPreferences.getString(KEY_FUNCTION_LIST, "");
    }

    public void setFunctionList(String json) {
        putString(KEY_FUNCTION_LIST, json);
    }

    public String getDeviceInfo() {
        return mPreferences.getString(KEY_DEVICE_INFO, "");
    }

    public void setDeviceInfo(String json) {
        putString(KEY_DEVICE_INFO, json);
    }

    public String getCustomDailSizeInfo() {
        return mPreferences.getString(KEY_CUSTOM_DAIL_SIZE_INFO, "");
    }

    public void setCustomDailSizeInfo(String json) {
        putString(KEY_CUSTOM_DAIL_SIZE_INFO, json);
    }

    /**
     * The id this phone gives itself to the device: made once at random, then kept.
     */
    public String getUUID() {
        String uuid = mPreferences.getString(KEY_UUID, "");
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            putString(KEY_UUID, uuid);
        }
        return uuid;
    }

    private void putString(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }
}
