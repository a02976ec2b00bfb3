package com.valneza.steren.db.preferences;

import android.content.Context;

import com.tencent.mmkv.MMKV;
import com.valneza.steren.db.preferences.base.SpUtils;
import com.valneza.steren.db.preferences.imp.ISpValueCreator;
import com.valneza.steren.db.preferences.impl.BooleanSpEntry;
import com.valneza.steren.db.preferences.impl.IntegerSpEntry;
import com.valneza.steren.db.preferences.impl.LongSpEntry;
import com.valneza.steren.db.preferences.impl.StringSpEntry;

/**
 * The app's settings store: one entry per setting over the MMKV-backed creator of SpUtils. Objects
 * are kept as JSON text written by their callers.
 */
public class AppLocalData {

    private StringSpEntry mAccessToken;
    private StringSpEntry mAccessAccount;
    private IntegerSpEntry mUserId;
    private BooleanSpEntry mAgreed;
    private BooleanSpEntry mFirstInstallApp;
    private BooleanSpEntry mFirstLogin;
    private BooleanSpEntry mShowPermissionDialog;
    private BooleanSpEntry mAutoLocationEnable;
    private BooleanSpEntry mWeatherBackgroundHint;
    private StringSpEntry mAppLocalLanguage;
    private StringSpEntry mAppInfo;
    private StringSpEntry mHeaderUrl;
    private StringSpEntry mPicturePath;
    private StringSpEntry mPersonInfo;
    private StringSpEntry mConfigInfo;
    private StringSpEntry mSmartWatchDeviceList;
    private StringSpEntry mAddress;
    private StringSpEntry mDeviceName;
    private StringSpEntry mTempDeviceName;
    private StringSpEntry mCompany;
    private StringSpEntry mFirmwareVersion;
    private IntegerSpEntry mBattery;
    private StringSpEntry mFunctionList;
    private LongSpEntry mSyncTime;
    private StringSpEntry mANTCustomWatchData;
    private StringSpEntry mNewEditCard;
    private IntegerSpEntry mShowStyle;
    private IntegerSpEntry mWearStyle;
    private StringSpEntry mSmartMsgOff;
    private StringSpEntry mSosAddressBook;
    private StringSpEntry mSportItemTypeList;
    private StringSpEntry mDrinkWaterRemind;
    private StringSpEntry mWashHandRemind;
    private StringSpEntry mHeartRateRemind;
    private StringSpEntry mLowBatteryRemind;
    private StringSpEntry mPhysiologicalCycle;
    private StringSpEntry mMusicPlay;
    private StringSpEntry mWeather;
    private StringSpEntry mWeatherCity;
    private StringSpEntry mServerUrl;

    private volatile boolean isInit;

    private AppLocalData() {
    }

    public static AppLocalData getInstance() {
        return SingletonHolder.sInstance;
    }

    /**
     * Starts the store and creates the entries; the settings can be read from then on.
     */
    public synchronized void init(Context context) {
        MMKV.initialize(context);
        ISpValueCreator creator = SpUtils.getInstance().getSp();
        mAccessToken = new StringSpEntry(creator, "access_token", "");
        mAccessAccount = new StringSpEntry(creator, "access_account", "");
        mUserId = new IntegerSpEntry(creator, "user_id", -1);
        mAgreed = new BooleanSpEntry(creator, "agreed", false);
        mFirstInstallApp = new BooleanSpEntry(creator, "first_install_app", true);
        mFirstLogin = new BooleanSpEntry(creator, "first_login", true);
        mShowPermissionDialog = new BooleanSpEntry(creator, "show_permission_dialog", true);
        mAutoLocationEnable = new BooleanSpEntry(creator, "auto_location_enable", true);
        mWeatherBackgroundHint = new BooleanSpEntry(creator, "weather_background_hint", true);
        mAppLocalLanguage = new StringSpEntry(creator, "app_local_language", "");
        mAppInfo = new StringSpEntry(creator, "app_info", "");
        mHeaderUrl = new StringSpEntry(creator, "header_url", "");
        mPicturePath = new StringSpEntry(creator, "picture_path", "");
        mPersonInfo = new StringSpEntry(creator, "person_info", "");
        mConfigInfo = new StringSpEntry(creator, "config_info", "");
        mSmartWatchDeviceList = new StringSpEntry(creator, "smart_watch_device_list", "");
        mAddress = new StringSpEntry(creator, "address", "");
        mDeviceName = new StringSpEntry(creator, "device_name", "");
        mTempDeviceName = new StringSpEntry(creator, "temp_device_name", "");
        mCompany = new StringSpEntry(creator, "company", "");
        mFirmwareVersion = new StringSpEntry(creator, "firmware_version", "");
        mBattery = new IntegerSpEntry(creator, "battery", 0);
        mFunctionList = new StringSpEntry(creator, "function_list", "");
        mSyncTime = new LongSpEntry(creator, "sync_time", 0L);
        mANTCustomWatchData = new StringSpEntry(creator, "ant_custom_watch_data", "");
        mNewEditCard = new StringSpEntry(creator, "new_edit_card", "");
        mShowStyle = new IntegerSpEntry(creator, "show_style", 0);
        mWearStyle = new IntegerSpEntry(creator, "wear_style", 0);
        mSmartMsgOff = new StringSpEntry(creator, "smart_msg_off", "");
        mSosAddressBook = new StringSpEntry(creator, "sos_address_book", "");
        mSportItemTypeList = new StringSpEntry(creator, "sport_item_type_list", "");
        mDrinkWaterRemind = new StringSpEntry(creator, "drink_water_remind", "");
        mWashHandRemind = new StringSpEntry(creator, "wash_hand_remind", "");
        mHeartRateRemind = new StringSpEntry(creator, "heart_rate_remind", "");
        mLowBatteryRemind = new StringSpEntry(creator, "low_battery_remind", "");
        mPhysiologicalCycle = new StringSpEntry(creator, "physiological_cycle", "");
        mMusicPlay = new StringSpEntry(creator, "music_play", "");
        mWeather = new StringSpEntry(creator, "weather", "");
        mWeatherCity = new StringSpEntry(creator, "weather_city", "");
        mServerUrl = new StringSpEntry(creator, "server_url", "");
        isInit = true;
    }

    public boolean isInit() {
        return isInit;
    }

    /**
     * Forgets the bound watch: its address, names, company, firmware, battery, functions, custom
     * watch face and the last sync day go back to their defaults.
     */
    public void reset() {
        mAddress.reset();
        mDeviceName.reset();
        mTempDeviceName.reset();
        mCompany.reset();
        mFirmwareVersion.reset();
        mBattery.reset();
        mFunctionList.reset();
        mSyncTime.reset();
        mANTCustomWatchData.reset();
    }

    /** The login token, as JSON of bean.account.Token. */
    public String getAccessToken() {
        return mAccessToken.get();
    }

    public void setAccessToken(String accessToken) {
        mAccessToken.set(accessToken);
    }

    /** The logged-in account, as JSON of account.Account. */
    public String getAccessAccount() {
        return mAccessAccount.get();
    }

    public void setAccessAccount(String accessAccount) {
        mAccessAccount.set(accessAccount);
    }

    /** The id of the user whose records are read and written; -1 when logged out. */
    public int getUserId() {
        return mUserId.get();
    }

    public void setUserId(int userId) {
        mUserId.set(userId);
    }

    /** Whether the user accepted the privacy terms. */
    public boolean isAgreed() {
        return mAgreed.get();
    }

    public void setAgreed(boolean agreed) {
        mAgreed.set(agreed);
    }

    public boolean isFirstInstallApp() {
        return mFirstInstallApp.get();
    }

    public void setFirstInstallApp(boolean firstInstallApp) {
        mFirstInstallApp.set(firstInstallApp);
    }

    public boolean getFirstLogin() {
        return mFirstLogin.get();
    }

    public void setFirstLogin(boolean firstLogin) {
        mFirstLogin.set(firstLogin);
    }

    public boolean isShowPermissionDialog() {
        return mShowPermissionDialog.get();
    }

    public void setShowPermissionDialog(boolean showPermissionDialog) {
        mShowPermissionDialog.set(showPermissionDialog);
    }

    /** Whether the weather follows the phone's location. */
    public boolean isAutoLocationEnable() {
        return mAutoLocationEnable.get();
    }

    public void setIsAutoLocationEnable(boolean autoLocationEnable) {
        mAutoLocationEnable.set(autoLocationEnable);
    }

    public boolean getWeatherBackgroundHint() {
        return mWeatherBackgroundHint.get();
    }

    public void setWeatherBackgroundHint(boolean weatherBackgroundHint) {
        mWeatherBackgroundHint.set(weatherBackgroundHint);
    }

    /** The chosen app language as "code_country"; empty follows the system. */
    public String getAppLocalLanguage() {
        return mAppLocalLanguage.get();
    }

    public void setAppLocalLanguage(String appLocalLanguage) {
        mAppLocalLanguage.set(appLocalLanguage);
    }

    public String getAppInfo() {
        return mAppInfo.get();
    }

    public void setAppInfo(String appInfo) {
        mAppInfo.set(appInfo);
    }

    public String getHeaderUrl() {
        return mHeaderUrl.get();
    }

    public void setHeaderUrl(String headerUrl) {
        mHeaderUrl.set(headerUrl);
    }

    public String getPicturePath() {
        return mPicturePath.get();
    }

    public void setPicturePath(String picturePath) {
        mPicturePath.set(picturePath);
    }

    public String getPersonInfo() {
        return mPersonInfo.get();
    }

    public void setPersonInfo(String personInfo) {
        mPersonInfo.set(personInfo);
    }

    public String getConfigInfo() {
        return mConfigInfo.get();
    }

    public void setConfigInfo(String configInfo) {
        mConfigInfo.set(configInfo);
    }

    public String getSmartWatchDeviceList() {
        return mSmartWatchDeviceList.get();
    }

    public void setSmartWatchDeviceList(String smartWatchDeviceList) {
        mSmartWatchDeviceList.set(smartWatchDeviceList);
    }

    /** MAC address of the bound watch; empty when none is bound. */
    public String getAddress() {
        return mAddress.get();
    }

    public void setAddress(String address) {
        mAddress.set(address);
    }

    public String getDeviceName() {
        return mDeviceName.get();
    }

    public void setDeviceName(String deviceName) {
        mDeviceName.set(deviceName);
    }

    /** Name of the watch being bound, kept until the binding completes. */
    public String getTempDeviceName() {
        return mTempDeviceName.get();
    }

    public void setTempDeviceName(String tempDeviceName) {
        mTempDeviceName.set(tempDeviceName);
    }

    public String getCompany() {
        return mCompany.get();
    }

    public void setCompany(String company) {
        mCompany.set(company);
    }

    public String getFirmwareVersion() {
        return mFirmwareVersion.get();
    }

    public void setFirmwareVersion(String firmwareVersion) {
        mFirmwareVersion.set(firmwareVersion);
    }

    public int getBattery() {
        return mBattery.get();
    }

    public void setBattery(int battery) {
        mBattery.set(battery);
    }

    public String getFunctionList() {
        return mFunctionList.get();
    }

    public void setFunctionList(String functionList) {
        mFunctionList.set(functionList);
    }

    /** The day (start, in seconds) of the last full sync. */
    public long getSyncTime() {
        return mSyncTime.get();
    }

    public void setSyncTime(long syncTime) {
        mSyncTime.set(syncTime);
    }

    public String getANTCustomWatchData() {
        return mANTCustomWatchData.get();
    }

    public void setANTCustomWatchData(String antCustomWatchData) {
        mANTCustomWatchData.set(antCustomWatchData);
    }

    public String getNewEditCard() {
        return mNewEditCard.get();
    }

    public void setNewEditCard(String newEditCard) {
        mNewEditCard.set(newEditCard);
    }

    public int getShowStyle() {
        return mShowStyle.get();
    }

    public void setShowStyle(int showStyle) {
        mShowStyle.set(showStyle);
    }

    public int getWearStyle() {
        return mWearStyle.get();
    }

    public void setWearStyle(int wearStyle) {
        mWearStyle.set(wearStyle);
    }

    public String getSmartMsgOff() {
        return mSmartMsgOff.get();
    }

    public void setSmartMsgOff(String smartMsgOff) {
        mSmartMsgOff.set(smartMsgOff);
    }

    public String getSosAddressBook() {
        return mSosAddressBook.get();
    }

    public void setSosAddressBook(String sosAddressBook) {
        mSosAddressBook.set(sosAddressBook);
    }

    public String getSportItemTypeList() {
        return mSportItemTypeList.get();
    }

    public void setSportItemTypeList(String sportItemTypeList) {
        mSportItemTypeList.set(sportItemTypeList);
    }

    public String getDrinkWaterRemind() {
        return mDrinkWaterRemind.get();
    }

    public void setDrinkWaterRemind(String drinkWaterRemind) {
        mDrinkWaterRemind.set(drinkWaterRemind);
    }

    public String getWashHandRemind() {
        return mWashHandRemind.get();
    }

    public void setWashHandRemind(String washHandRemind) {
        mWashHandRemind.set(washHandRemind);
    }

    public String getHeartRateRemind() {
        return mHeartRateRemind.get();
    }

    public void setHeartRateRemind(String heartRateRemind) {
        mHeartRateRemind.set(heartRateRemind);
    }

    public String getLowBatteryRemind() {
        return mLowBatteryRemind.get();
    }

    public void setLowBatteryRemind(String lowBatteryRemind) {
        mLowBatteryRemind.set(lowBatteryRemind);
    }

    public String getPhysiologicalCycle() {
        return mPhysiologicalCycle.get();
    }

    public void setPhysiologicalCycle(String physiologicalCycle) {
        mPhysiologicalCycle.set(physiologicalCycle);
    }

    public String getMusicPlay() {
        return mMusicPlay.get();
    }

    public void setMusicPlay(String musicPlay) {
        mMusicPlay.set(musicPlay);
    }

    public String getWeather() {
        return mWeather.get();
    }

    public void setWeather(String weather) {
        mWeather.set(weather);
    }

    public String getWeatherCity() {
        return mWeatherCity.get();
    }

    public void setWeatherCity(String weatherCity) {
        mWeatherCity.set(weatherCity);
    }

    /**
     * Base URL of a server to use instead of the release one, e.g. "http://127.0.0.1:8080/api";
     * empty keeps the release server.
     */
    public String getServerUrl() {
        return mServerUrl.get();
    }

    public void setServerUrl(String serverUrl) {
        mServerUrl.set(serverUrl);
    }

    private static class SingletonHolder {
        private static final AppLocalData sInstance = new AppLocalData();
    }
}
