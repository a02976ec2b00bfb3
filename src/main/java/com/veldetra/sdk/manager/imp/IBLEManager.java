package com.veldetra.sdk.manager.imp;

import android.content.Context;

import com.veldetra.sdk.bean.AssistSupportLocationInfo;
import com.veldetra.sdk.bean.AssistSupportSportInfo;
import com.veldetra.sdk.bean.BatteryShowColor;
import com.veldetra.sdk.bean.Contact;
import com.veldetra.sdk.bean.CustomDail;
import com.veldetra.sdk.bean.DeviceMode;
import com.veldetra.sdk.bean.DeviceTime;
import com.veldetra.sdk.bean.DndModeReminder;
import com.veldetra.sdk.bean.DrinkReminder;
import com.veldetra.sdk.bean.ExerciseData;
import com.veldetra.sdk.bean.ExerciseMode;
import com.veldetra.sdk.bean.HandWashingReminder;
import com.veldetra.sdk.bean.HealthData;
import com.veldetra.sdk.bean.HeartRateReminder;
import com.veldetra.sdk.bean.HijriInfo;
import com.veldetra.sdk.bean.LedCustomSetting;
import com.veldetra.sdk.bean.LedSetting;
import com.veldetra.sdk.bean.LocalDail;
import com.veldetra.sdk.bean.LowBatteryRemind;
import com.veldetra.sdk.bean.MeasureParamsInfo;
import com.veldetra.sdk.bean.MenstrualCycleReminder;
import com.veldetra.sdk.bean.MultiDeviceController;
import com.veldetra.sdk.bean.MultiHealthData;
import com.veldetra.sdk.bean.MultiLedSetting;
import com.veldetra.sdk.bean.MultiMeasureData;
import com.veldetra.sdk.bean.OtaBean;
import com.veldetra.sdk.bean.PersonInfo;
import com.veldetra.sdk.bean.PhoneState;
import com.veldetra.sdk.bean.Physiological;
import com.veldetra.sdk.bean.QiblaLocation;
import com.veldetra.sdk.bean.SedentaryReminder;
import com.veldetra.sdk.bean.SingleMeasure;
import com.veldetra.sdk.bean.SmartClock;
import com.veldetra.sdk.bean.SosContact;
import com.veldetra.sdk.bean.TimeZone;
import com.veldetra.sdk.bean.VibrateCustomSetting;
import com.veldetra.sdk.bean.VibrateParams;
import com.veldetra.sdk.bean.Weather;
import com.veldetra.sdk.bean.constans.LanguageEnum;
import com.veldetra.sdk.bean.constans.LedFunction;
import com.veldetra.sdk.bean.constans.MessageEnum;
import com.veldetra.sdk.bean.constans.MetricEnum;
import com.veldetra.sdk.bean.constans.MultiParamEnum;
import com.veldetra.sdk.bean.constans.MultiQueryEnum;
import com.veldetra.sdk.bean.constans.PlayStateEnum;
import com.veldetra.sdk.bean.constans.ShowStyleEnum;
import com.veldetra.sdk.bean.constans.TimeSyEnum;
import com.veldetra.sdk.bean.constans.WearStyleEnum;
import com.veldetra.sdk.bean.constans.WeatherEnum;
import com.veldetra.sdk.ota.OtaUpdateCallBack;

import java.util.List;

/**
 * What the SDK offers the app: configuration, connection, device settings and queries, data
 * sync and OTA. BLEManager implements it.
 */
public interface IBLEManager {
    void enableDebug(boolean debug);

    boolean isDebug();

    void initConfig(Context context);

    void destroyConfig();

    void startScanDevice();

    void stopScanDevice();

    void connectDevice(String address);

    void autoConnectDevice();

    void disconnectDevice();

    boolean isConnected();

    void setBind(String address);

    void unBind();

    void requestConnectionPriority(int connectionPriority);

    void getDeviceName();

    void getFirmwareVersion();

    void getSerialNumber();

    void getMacAddress();

    void getBatteryLevel();

    void setDeviceTime(DeviceTime deviceTime);

    @Deprecated
    void getAllSet();

    @Deprecated
    void setAllSet();

    void getAllInfo();

    void getPersonInfo();

    void setPersonInfo(PersonInfo info);

    void getTimeSy();

    void setTimeSy(TimeSyEnum timeSyEnum);

    void getMetricSystem();

    void setMetricSystem(MetricEnum metricEnum);

    void setWeather(List<Weather> weathers);

    void setWeatherWithUpdateTime(List<Weather> weathers);

    void enterTakePhoto();

    void findDevice();

    void getQuickView();

    void setQuickView(boolean open);

    void getScreenBrightness();

    void setScreenBrightness(int screenBrightness);

    void getLocalDail();

    void setLocalDail(LocalDail localDail);

    void getSmartClock(int serial);

    void setSmartClock(SmartClock smartClock);

    void setSmartClocks(List<SmartClock> smartClockList);

    void getDeviceLanguage();

    void setDeviceLanguage(LanguageEnum language);

    void getTarget();

    void setTarget(int target);

    void getShowStyle();

    void setShowStyle(ShowStyleEnum showStyleEnum);

    void getWearStyle();

    void setWearStyle(WearStyleEnum wearStyleEnum);

    void getExerciseMode();

    void setExerciseMode(ExerciseMode exerciseMode);

    void getDeviceSportStatus();

    void setSingleMeasure(SingleMeasure singleMeasure);

    void setDeviceMode(DeviceMode deviceMode);

    void getTimeZone();

    void setTimeZone(TimeZone timeZone);

    void setPhoneType();

    void setPlayState(PlayStateEnum playState);

    void getWeatherUnit();

    void setWeatherUnit(WeatherEnum weatherEnum);

    void setReportFlag(boolean open);

    void getCustomDail();

    void setCustomDail(CustomDail customDail);

    void getCustomDailSize();

    void setPhoneState(PhoneState phoneState);

    void getScreenTime();

    void setScreenTime(int screenTime);

    void get24HourHrMonitor();

    void set24HourHrMonitor(boolean open);

    void setCameraMode(boolean open);

    void setUUID(String uuid);

    void getBTStatus();

    void syncSportDataToDevice(int type, int duration, int calories, int distance);

    void clearAllData();

    void bindDevice();

    void unBindDevice();

    void getLedSetting(LedFunction function);

    void setLedSetting(LedSetting ledSetting);

    void getBatteryShowColor(LedFunction function);

    void setBatteryShowColor(BatteryShowColor batteryShowColor);

    void getVibrateModeParams(LedFunction function);

    void setVibrateModeParams(VibrateParams vibrateParams);

    void getLedCustomSetting();

    void setLedCustomSetting(LedCustomSetting ledCustomSetting);

    void getVibrateModeCustomParams();

    void setVibrateModeCustomParams(VibrateCustomSetting customSetting);

    void setMessageAllOn();

    void setPhoneMessageRemindOn(boolean clearNotification);

    void getSedentaryReminder();

    void setSedentaryReminder(SedentaryReminder sedentaryReminder);

    void getAntiLostReminder();

    void setAntiLostReminder(boolean open);

    void getDndMode();

    void setDndMode(DndModeReminder dnd_reminder);

    void getHeartRateReminder();

    void setHeartRateReminder(HeartRateReminder heartRateReminder);

    void getMenstrualCycle();

    void setMenstrualCycle(MenstrualCycleReminder menstrualCycleReminder);

    void getHandWashingReminder();

    void setHandWashingReminder(HandWashingReminder handWashingReminder);

    void getDrinkReminder();

    void setDrinkReminder(DrinkReminder drinkReminder);

    void setPhysiological(Physiological physiological);

    void getPhysiological();

    void callPhone(String name);

    void callOffPhone();

    void sendSmartMsg(String msg);

    void sendSmartMsg(String msg, MessageEnum type);

    void setContacts(List<Contact> contacts);

    void setLowBatteryRemind(LowBatteryRemind lowBatteryRemind);

    void getLowBatteryRemind();

    void syncStep(int day);

    void syncSleep(int day);

    void syncHR(int day);

    void syncHealthData(HealthData healthData);

    void syncExerciseData(int type);

    void syncExerciseData(ExerciseData exerciseData);

    void syncMultiHealthData(MultiHealthData healthData);

    void syncParam(MultiParamEnum paramEnum);

    void syncMultiMeasureData(MultiMeasureData measureData);

    void queryMultiQueryParams(List<MultiQueryEnum> list);

    void controllerDevice(MultiDeviceController multiDeviceController);

    void getDeviceFunctionList();

    void setSosContact(SosContact sosContact);

    void setMeasureParamsInfo(MeasureParamsInfo measureParamsInfo);

    void setMultiLedSetting(List<MultiLedSetting> multiLedSettings);

    void setQiblaLocation(QiblaLocation  qiblaLocation);

    void getSosContact();

    void shutDown();

    void factory();

    void setMotorVibration(int count);

    void reStartDevice();

    void startUpgradeCustom(byte[] customDailBytes, OtaUpdateCallBack otaUpdateCallBack);

    void startUpgradeYun(byte[] yunBytes, OtaUpdateCallBack otaUpdateCallBack);

    void startUpgradeFont(byte[] fontBytes, OtaUpdateCallBack otaUpdateCallBack);

    void startUpgradeImage(byte[] imageBytes, OtaUpdateCallBack otaUpdateCallBack);

    void startUpgradeFirmware(byte[] fontBytes, OtaUpdateCallBack otaUpdateCallBack);

    void startUpgradePrayClock(HijriInfo hijriInfo, OtaUpdateCallBack otaUpdateCallBack);

    void startUpgradeMusicInfo(byte[] musicBytes, OtaUpdateCallBack otaUpdateCallBack);

    void startUpgradeAssistSport(AssistSupportSportInfo assistSupportSportInfo, OtaUpdateCallBack otaUpdateCallBack);

    void startUpgradeAssistLocation(AssistSupportLocationInfo assistSupportLocationInfo, OtaUpdateCallBack otaUpdateCallBack);

    void startOtaUpgrade(OtaBean otaBean, OtaUpdateCallBack otaUpdateCallBack);

    void resumeOtaUpgrade();

    void stopOtaUpgrade();

    void subcontractingInfoExchange();

    void startUpgrade(OtaBean otaBean);

    void startUpgrade(int fileType, int fileSize);

    void stopUpgrade();

    void upgradeData(byte[] values);

    void groupCheck();

    void upgradeNotification();

    void upgradeStatus();

    void upgradeCheck();

    void customCmd(byte[] bytes);

    boolean isSupportNewMultiPackageProtocol();

    boolean isSupportNewMessageType();

    int getMaxPackageCount();
}
