/*
 * Serves as the single entry point through which an app drives a connected wearable over Bluetooth
 * LE. Nearly every public method logs its request when debug is on, builds a command through one
 * of the wrapper factories and hands it to DeviceManager.getInstance().write, so results come back
 * asynchronously rather than as return values. Several methods first read the function list cached
 * as JSON in SDKLocalData, then either send a multi-package command, fall back to an older
 * per-item form, or send nothing. initConfig must run before the rest, because it prepares local
 * storage, registers the connection receiver and installs the process-wide command-failure
 * listener. An owned OtaUpdate instance runs file upgrades, and while it reports an upgrade in
 * progress, call and message notifications are dropped.
 */
package com.veldetra.sdk.manager.impl;

import android.content.Context;
import android.text.TextUtils;

import com.veldetra.sdk.bean.AssistSupportLocationInfo;
import com.veldetra.sdk.bean.AssistSupportSportInfo;
import com.veldetra.sdk.bean.BatteryShowColor;
import com.veldetra.sdk.bean.ConnectionPriorityCmd;
import com.veldetra.sdk.bean.Contact;
import com.veldetra.sdk.bean.CustomDail;
import com.veldetra.sdk.bean.DeviceMode;
import com.veldetra.sdk.bean.DeviceTime;
import com.veldetra.sdk.bean.DndModeReminder;
import com.veldetra.sdk.bean.DrinkReminder;
import com.veldetra.sdk.bean.ExerciseData;
import com.veldetra.sdk.bean.ExerciseMode;
import com.veldetra.sdk.bean.FunctionList;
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
import com.veldetra.sdk.bean.constans.HealthEnum;
import com.veldetra.sdk.bean.constans.LanguageEnum;
import com.veldetra.sdk.bean.constans.LedFunction;
import com.veldetra.sdk.bean.constans.MessageEnum;
import com.veldetra.sdk.bean.constans.MetricEnum;
import com.veldetra.sdk.bean.constans.MultiParamEnum;
import com.veldetra.sdk.bean.constans.MultiQueryEnum;
import com.veldetra.sdk.bean.constans.PhoneStateEnum;
import com.veldetra.sdk.bean.constans.PhoneTypeEnum;
import com.veldetra.sdk.bean.constans.PlayStateEnum;
import com.veldetra.sdk.bean.constans.ShowStyleEnum;
import com.veldetra.sdk.bean.constans.TimeSyEnum;
import com.veldetra.sdk.bean.constans.WearStyleEnum;
import com.veldetra.sdk.bean.constans.WeatherEnum;
import com.veldetra.sdk.bluetooth.DeviceManager;
import com.veldetra.sdk.bluetooth.connect.DeviceConnectReceiver;
import com.veldetra.sdk.config.CmdFailListener;
import com.veldetra.sdk.config.ConfigListener;
import com.veldetra.sdk.data.sp.SDKLocalData;
import com.veldetra.sdk.manager.imp.IBLEManager;
import com.veldetra.sdk.ota.OtaUpdate;
import com.veldetra.sdk.ota.OtaUpdateCallBack;
import com.veldetra.sdk.protocol.base.BaseCmd;
import com.veldetra.sdk.protocol.data.ContactCmd;
import com.veldetra.sdk.protocol.data.CustomCmd;
import com.veldetra.sdk.protocol.data.MessageCmd;
import com.veldetra.sdk.protocol.data.OtaCmd;
import com.veldetra.sdk.protocol.data.PhoneCmd;
import com.veldetra.sdk.protocol.wrapper.DeviceInfoCmdWrapper;
import com.veldetra.sdk.protocol.wrapper.DeviceReminderCmdWrapper;
import com.veldetra.sdk.protocol.wrapper.DeviceSetCmdWrapper;
import com.veldetra.sdk.protocol.wrapper.MultiPackageAppDataResponseCmdWrapper;
import com.veldetra.sdk.protocol.wrapper.MultiPackageDeviceControllerCmdWrapper;
import com.veldetra.sdk.protocol.wrapper.MultiPackageQueryCmdWrapper;
import com.veldetra.sdk.protocol.wrapper.MultiPackageSetCmdWrapper;
import com.veldetra.sdk.protocol.wrapper.OtaCmdWrapper;
import com.veldetra.sdk.protocol.wrapper.SyncCmdWrapper;
import com.veldetra.sdk.protocol.wrapper.SystemControlWrapper;
import com.veldetra.sdk.util.ByteUtil;
import com.veldetra.sdk.util.GsonUtil;
import com.veldetra.sdk.util.LogUtil;
import com.veldetra.sdk.util.OtaUtil;
import com.veldetra.sdk.util.Utils;

import java.util.List;
import java.util.UUID;

/**
 * Singleton facade holding the shared state for every call: the OTA runner, the debug flag, the
 * connection receiver and the Context kept from initConfig.
 */
public final class BLEManager implements IBLEManager {
    /**
     * One OtaUpdate serves every upgrade kind; its isUpgrading state also gates callPhone and both
     * sendSmartMsg overloads, so only one upgrade flow can be tracked at a time.
     */
    private OtaUpdate mOtaUpdate = new OtaUpdate();
    /**
     * Read by outLog and outLogArray on every call; when false, all logging from this class is
     * skipped and no other behavior changes.
     */
    private boolean isDebug = false;
    /**
     * Created eagerly so initConfig and destroyConfig register and unregister the same receiver
     * object.
     */
    private DeviceConnectReceiver mDeviceConnectReceiver = new DeviceConnectReceiver();
    /**
     * Kept only so destroyConfig can unregister with the same Context; it stays null until
     * initConfig runs.
     */
    private Context mContext;

    /**
     * Holder idiom: the JVM initializes this nested class, and so creates INSTANCE, on the first
     * getInstance call, and class initialization makes that creation happen once even under
     * concurrent callers.
     */
    private static final class SingletonHolder {
        private static final BLEManager INSTANCE = new BLEManager();
    }

    public static BLEManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Private so the holder's INSTANCE is the only object; all setup happens in initConfig rather
     * than here.
     */
    private BLEManager() {

    }

    @Override
    public void enableDebug(boolean debug) {
        isDebug = debug;
    }

    @Override
    public boolean isDebug() {
        return isDebug;
    }

    /**
     * Must be called before scanning, connecting or sending, because later methods read
     * SDKLocalData (last device, function list) and rely on the receiver for connection events.
     */
    @Override
    public void initConfig(Context context) {
        mContext = context;
        // Local storage is initialized first so the receiver and the failure listener below can
        // already read stored data.
        SDKLocalData.getInstance().init(context);
        mDeviceConnectReceiver.registerReceiver(context);
        outLog("初始化...");
        // Replaces any previously installed global listener; every failed command reported through
        // ConfigListener reaches this handler, which first checks that the link is still up.
        ConfigListener.mConfigCmdFailListener = new CmdFailListener() {
            @Override
            public void onCmdSendFailed(BaseCmd cmd) {
                // Without a connection a resend cannot succeed, so failures after a disconnect are
                // dropped silently.
                if(!BLEManager.this.isConnected()){
                    return;
                }
                LogUtil.e("发送OTA指令失败,重试！"+cmd.toString());
                // Only OtaCmd instances are written again; any other failed command is logged and
                // not resent.
                if(cmd instanceof OtaCmd){
                    try {
                        // The one-second pause blocks whichever thread delivers the failure
                        // callback before the same command object is written again.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    DeviceManager.getInstance().write(cmd);
                }
            }
        };
    }

    /**
     * Unregisters the receiver using the Context stored by initConfig; calling this before
     * initConfig passes a null Context.
     */
    @Override
    public void destroyConfig() {
        outLog("销毁配置信息");
        mDeviceConnectReceiver.unregisterReceiver(mContext);
    }

    @Override
    public void startScanDevice() {
        outLog("开始扫描设备..");
        DeviceManager.getInstance().startScanDevicesByName();
    }

    @Override
    public void stopScanDevice() {
        outLog("停止扫描设备");
        DeviceManager.getInstance().stopScanDevices();
    }

    @Override
    public void connectDevice(String address) {
        outLog("开始连接设备:"+address);
        DeviceManager.getInstance().straightConnect(address);
    }

    /**
     * Reconnects to the address stored as the last connected device; the address is logged first,
     * and a null or empty value (TextUtils.isEmpty) means no connect attempt is made.
     */
    @Override
    public void autoConnectDevice() {
        String address = SDKLocalData.getInstance().getLastConnectedDeviceInfo();
        outLog("开始默认连接设备:"+address);
        if (!TextUtils.isEmpty(address)) {
            connectDevice(address);
        }
    }


    @Override
    public void disconnectDevice() {
        outLog("开始断开设备");
        DeviceManager.getInstance().disConnect();
    }


    @Override
    public boolean isConnected() {
        return DeviceManager.getInstance().isConnected();
    }


    @Override
    public void setBind(String address) {
        DeviceManager.getInstance().setBindMacAddress(address);
    }

    /**
     * Unbinding is expressed as binding the empty string, so DeviceManager's bound address becomes
     * "" rather than null.
     */
    @Override
    public void unBind() {
        setBind("");
    }

    /**
     * The ConnectionPriorityCmd bean is passed to write directly, like any wrapper-built command,
     * so it travels the same write path.
     */
    @Override
    public void requestConnectionPriority(int connectionPriority) {
        DeviceManager.getInstance().write(new ConnectionPriorityCmd(connectionPriority));
    }

    /**
     * Queries such as this one only send a request; the method returns before any reply, and the
     * answer is handled by whatever processes incoming device data.
     */
    @Override
    public void getDeviceName() {
        outLog("获取设备名称");
        DeviceManager.getInstance().write(DeviceInfoCmdWrapper.getDeviceName());
    }

    @Override
    public void getFirmwareVersion() {
        outLog("获取固件版本信息");
        DeviceManager.getInstance().write(DeviceInfoCmdWrapper.getFirmwareVersion());
    }


    @Override
    public void getSerialNumber() {
        outLog("获取序列号");
        DeviceManager.getInstance().write(DeviceInfoCmdWrapper.getSerialNumber());
    }

    @Override
    public void getMacAddress() {
        outLog("获取MAC地址");
        DeviceManager.getInstance().write(DeviceInfoCmdWrapper.getMacAddress());
    }

    @Override
    public void getBatteryLevel() {
        outLog("获取电量");
        DeviceManager.getInstance().write(DeviceInfoCmdWrapper.getBatteryLevel());
    }


    /**
     * Unpacks the DeviceTime into six separate fields in year, month, day, hour, minute, second
     * order; a null argument fails on the toString call inside the log line, even when debug is
     * off.
     */
    @Override
    public void setDeviceTime(DeviceTime deviceTime) {
        outLog("设置设备时间:" + deviceTime.toString());
        DeviceManager.getInstance().write(DeviceInfoCmdWrapper.setDeviceTime(deviceTime.getYear(), deviceTime.getMonth(),
                deviceTime.getDay(), deviceTime.getHour(), deviceTime.getMinute(), deviceTime.getSecond()));
    }

    @Override
    @Deprecated
    public void getAllSet() {
        outLog("获取所有设置");
        DeviceManager.getInstance().write(DeviceInfoCmdWrapper.getAllSet());
    }

    @Override
    @Deprecated
    public void setAllSet() {
        outLog("设置所有设置");
        DeviceManager.getInstance().write(DeviceInfoCmdWrapper.setAllSet());
    }

    @Override
    public void getAllInfo() {
        outLog("获取产品、固件版本信息");
        DeviceManager.getInstance().write(DeviceInfoCmdWrapper.getAllInfo());
    }

    @Override
    public void getPersonInfo() {
        outLog("获取用户个人信息");
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.getPersonInfo());
    }

    /**
     * Height and weight are multiplied by ten before sending; for example a height of 175 and
     * weight of 68 are written as 1750 and 680.
     */
    @Override
    public void setPersonInfo(PersonInfo info) {
        outLog("设置用户个人信息:", info);
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.setPersonInfo(info.getAge(), info.getSex(), info.getHeight() * 10, info.getWeight() * 10));
    }


    @Override
    public void getTimeSy() {
        outLog("获取24小时制式");
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.getTimeSy());
    }

    @Override
    public void setTimeSy(TimeSyEnum timeSyEnum) {
        outLog("设置24小时制式:", timeSyEnum);
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.setTimeSy(timeSyEnum.getValue()));
    }


    @Override
    public void getMetricSystem() {
        outLog("获取公英制");
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.getMetricSystem());
    }

    @Override
    public void setMetricSystem(MetricEnum metricEnum) {
        outLog("设置公英制:", metricEnum);
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.setMetricSystem(metricEnum.getValue()));
    }

    /**
     * Chooses the encoding from the cached function list: one multi-package command carries the
     * whole list, otherwise each Weather becomes its own command.
     */
    @Override
    public void setWeather(List<Weather> weathers) {
        if (isSupportNewMultiPackageProtocol()) {
            DeviceManager.getInstance().write(MultiPackageSetCmdWrapper.setWeather(weathers));
        } else {
            // Legacy path: an empty list writes nothing, and N entries produce N separate writes
            // in list order, each logged individually.
            for (Weather weather : weathers) {
                outLog("设置天气信息:", weather);
                DeviceManager.getInstance()
                        .write(DeviceSetCmdWrapper.setWeather(weather.getFuture(), weather.getCode(), weather.getTemperature(),
                                weather.getQuality(), weather.getLow(), weather.getMax(), weather.getTmrLow(), weather.getTmrMax()));
            }
        }
    }

    /**
     * Same branching as setWeather, but the legacy command also carries the six date and time
     * fields of each entry ahead of the forecast values.
     */
    @Override
    public void setWeatherWithUpdateTime(List<Weather> weathers) {
        if (isSupportNewMultiPackageProtocol()) {
            DeviceManager.getInstance().write(MultiPackageSetCmdWrapper.setWeatherWithUpdateTime(weathers));
        } else {
            for (Weather weather : weathers) {
                outLog("设置天气信息:", weather);
                DeviceManager.getInstance()
                        .write(DeviceSetCmdWrapper.setWeatherWithUpdateTime(weather.getYear(), weather.getMonth(), weather.getDay(),
                                weather.getHour(), weather.getMinute(), weather.getSecond(), weather.getFuture(),
                                weather.getCode(), weather.getTemperature(),
                                weather.getQuality(), weather.getLow(), weather.getMax(), weather.getTmrLow(), weather.getTmrMax()));
            }
        }
    }


    @Override
    public void enterTakePhoto() {
        outLog("进入拍照模式");
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.enterTakePhoto());
    }

    @Override
    public void findDevice() {
        outLog("寻找手环");
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.findDevice());
    }

    @Override
    public void getQuickView() {
        outLog("获取抬腕亮屏");
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.getQuickView());
    }

    @Override
    public void setQuickView(boolean open) {
        outLog("设置抬腕亮屏", open);
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.setQuickView(open));
    }


    @Override
    public void getScreenBrightness() {
        outLog("获取屏幕亮度");
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.getScreenBrightness());
    }

    /**
     * The second argument to the wrapper is always 0 here; only the first carries the caller's
     * value.
     */
    @Override
    public void setScreenBrightness(int screenBrightness) {
        outLog("设置屏幕亮度:", screenBrightness);
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.setScreenBrightness(screenBrightness, 0));
    }

    @Override
    public void getLocalDail() {
        outLog("获取本地表盘");
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.getLocalDail());
    }

    @Override
    public void setLocalDail(LocalDail localDail) {
        outLog("设置本地表盘:", localDail);
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.setLocalDail(localDail.getSerial()));
    }

    @Override
    public void getSmartClock(int serial) {
        outLog("获取闹钟:", serial);
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.getSmartClock(serial));
    }


    /**
     * Packs the open flag and the weekday repeats into one eight-slot boolean array, converts it
     * to an int with ByteUtil.booleansToInt, and sends it with the clock id, hour and minute.
     */
    @Override
    public void setSmartClock(SmartClock smartClock) {
        outLog("设置闹钟:", smartClock);
        // Slot 0 holds the open flag; slots 1 to 7 are filled from the repeats array in reverse
        // order.
        boolean[] array = new boolean[8];
        if (smartClock.isOpen()) {
            array[0] = true;
        }
        // Each repeats entry i lands at slot 7 - i; with seven entries, weeks[0] goes to slot 7
        // and weeks[6] to slot 1, leaving slot 0 for the flag. More than eight entries makes 7 - i
        // negative and throws ArrayIndexOutOfBoundsException.
        boolean[] weeks = smartClock.getRepeats();
        for (int i = 0; i < weeks.length; i++) {
            array[7 - i] = weeks[i];
        }

        // The resulting bit layout depends on ByteUtil.booleansToInt's ordering, so the reversal
        // above and that method must be changed together.
        int repeatWeek = ByteUtil.booleansToInt(array);
        DeviceManager.getInstance()
                .write(DeviceSetCmdWrapper.setSmartClock(smartClock.getId(), repeatWeek, smartClock.getHour(), smartClock.getMinute()));
    }

    /**
     * Takes the whole list only through the multi-package protocol; when the cached function list
     * does not report support, nothing is written.
     */
    @Override
    public void setSmartClocks(List<SmartClock> smartClockList) {
        if (isSupportNewMultiPackageProtocol()) {
            DeviceManager.getInstance().write(MultiPackageSetCmdWrapper.setSmartClock(smartClockList));
        }
    }

    @Override
    public void getDeviceLanguage() {
        outLog("获取设备语言");
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.getDeviceLanguage());
    }

    @Override
    public void setDeviceLanguage(LanguageEnum language) {
        outLog("设置设备语言");
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.setDeviceLanguage(language.getValue()));
    }


    @Override
    public void getTarget() {
        outLog("获取目标步数");
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.getTarget());
    }


    @Override
    public void setTarget(int target) {
        outLog("设置目标步数:", target);
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.setTarget(target));
    }

    @Override
    public void getShowStyle() {
        outLog("获取显示方式");
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.getShowStyle());
    }

    @Override
    public void setShowStyle(ShowStyleEnum showStyleEnum) {
        outLog("设置显示方式:", showStyleEnum);
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.setShowStyle(showStyleEnum.getValue()));
    }

    @Override
    public void getWearStyle() {
        outLog("获取佩戴方式");
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.getWearStyle());
    }

    @Override
    public void setWearStyle(WearStyleEnum wearStyleEnum) {
        outLog("设置佩戴方式:", wearStyleEnum);
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.setWearStyle(wearStyleEnum.getValue()));
    }

    @Override
    public void getExerciseMode() {
        outLog("获取锻炼模式");
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.getExerciseMode());
    }

    /**
     * Sends the enum values of type and state plus the raw time; a null type or state throws
     * before anything is written.
     */
    @Override
    public void setExerciseMode(ExerciseMode exerciseMode) {
        outLog("设置锻炼模式:", exerciseMode);
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.setExerciseMode(exerciseMode.getType().getValue(), exerciseMode.getState().getValue(), exerciseMode.getTime()));
    }

    @Override
    public void getDeviceSportStatus() {
        outLog("获取设备运动状态");
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.getDeviceSportStatus());
    }

    @Override
    public void setSingleMeasure(SingleMeasure singleMeasure) {
        outLog("设置单次测量:", singleMeasure);
        DeviceManager.getInstance()
                .write(DeviceSetCmdWrapper.setSingleMeasure(singleMeasure.getType().getValue(), singleMeasure.isOpen()));
    }

    @Override
    public void setDeviceMode(DeviceMode deviceMode) {
        outLog("设置设备模式:", deviceMode);
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.setDeviceMode(deviceMode.getType(), deviceMode.isOpen()));
    }

    @Override
    public void getTimeZone() {
        outLog("获取时区");
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.getTimeZone());
    }

    @Override
    public void setTimeZone(TimeZone timeZone) {
        outLog("设置时区:", timeZone);
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.setTimeZone(timeZone.getType()));
    }

    /**
     * Always reports the Android phone type; the method takes no argument, so the value cannot be
     * chosen by the caller.
     */
    @Override
    public void setPhoneType() {
        outLog("设置手机类型");
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.setPhoneType(PhoneTypeEnum.PHONE_ANDROID.getValue()));
    }

    @Override
    public void setPlayState(PlayStateEnum playState) {
        outLog("设置播放状态:", playState);
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.setPlayState(playState.getValue()));
    }

    @Override
    public void getWeatherUnit() {
        outLog("获取天气单位");
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.getWeatherUnit());
    }

    @Override
    public void setWeatherUnit(WeatherEnum weatherEnum) {
        outLog("设置天气单位:", weatherEnum);
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.setWeatherUnit(weatherEnum.getValue()));
    }

    /**
     * The boolean becomes 1 for true and 0 for false before being written.
     */
    @Override
    public void setReportFlag(boolean open) {
        outLog("设置实时上报标志:", open);
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.setReportFlag(open ? 1 : 0));
    }

    @Override
    public void getCustomDail() {
        outLog("获取自定义表盘信息");
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.getCustomDail());
    }

    /**
     * Sends the font color unchanged plus the numeric values of the position, time-top and
     * time-bottom enums, in that order.
     */
    @Override
    public void setCustomDail(CustomDail customDail) {
        outLog("设置自定义表盘信息:", customDail);
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.setCustomDail(customDail.getFontColor(),
                customDail.getPosition().getValue(), customDail.getTimeTop().getValue(),
                customDail.getTimeBottom().getValue()));
    }

    @Override
    public void getCustomDailSize() {
        outLog("获取表盘尺寸");
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.getCustomDailSize());
    }

    @Override
    public void setPhoneState(PhoneState phoneState) {
        outLog("设置电话状态:", phoneState);
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.setPhoneState(phoneState.getState().getValue()));
    }

    @Override
    public void getScreenTime() {
        outLog("获取亮屏时间");
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.getScreenTime());
    }

    @Override
    public void setScreenTime(int screenTime) {
        outLog("设置亮屏时间:", screenTime);
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.setScreenTime(screenTime));
    }

    @Override
    public void get24HourHrMonitor() {
        outLog("获取24小时心率监测");
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.get24HourHrMonitor());
    }

    @Override
    public void set24HourHrMonitor(boolean open) {
        outLog("设置24小时心率监测:", open);
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.set24HourHrMonitor(open));
    }

    @Override
    public void setCameraMode(boolean open) {
        outLog("设置设备进入或退出拍照模式:", open);
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.setCameraMode(open));
    }

    /**
     * UUID.fromString throws IllegalArgumentException for a malformed string and
     * NullPointerException for null, so a bad value fails before any write.
     */
    @Override
    public void setUUID(String uuid) {
        outLog("设置UUID:", uuid);
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.setUUID(UUID.fromString(uuid)));
    }

    @Override
    public void getBTStatus() {
        outLog("查询BT状态:");
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.getBTStatus());
    }

    /**
     * All four values are sent as given, with no range checks here; the log line interleaves
     * labels and values through outLogArray.
     */
    @Override
    public void syncSportDataToDevice(int type, int duration, int calories, int distance) {
        outLogArray("app同步数据到设备:", " 运动类型:", type, " 运动时长:", duration, " 卡路里:", calories, " 距离:", distance);
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.syncSportDataToDevice(type, duration, calories, distance));
    }

    @Override
    public void clearAllData() {
        outLog("清除所有数据");
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.clearAllData());
    }


    @Override
    public void bindDevice() {
        outLog("绑定设备");
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.bindDevice());
    }

    @Override
    public void unBindDevice() {
        outLog("解除绑定设备");
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.unbindDevice());
    }

    @Override
    public void getLedSetting(LedFunction function) {
        outLog("获取Led设置参数");
        DeviceManager.getInstance().write(DeviceReminderCmdWrapper.getLedSetting(function));
    }

    @Override
    public void setLedSetting(LedSetting ledSetting) {
        outLog("设置led参数", ledSetting);
        DeviceManager.getInstance().write(DeviceReminderCmdWrapper.setLedSetting(ledSetting));
    }

    @Override
    public void getBatteryShowColor(LedFunction function) {
        outLog("获取电量显示颜色");
        DeviceManager.getInstance().write(DeviceReminderCmdWrapper.getBatteryShowColor(function));
    }

    @Override
    public void setBatteryShowColor(BatteryShowColor batteryShowColor) {
        outLog("设置电量显示颜色", batteryShowColor);
        DeviceManager.getInstance().write(DeviceReminderCmdWrapper.setBatteryShowColor(batteryShowColor));
    }

    @Override
    public void getVibrateModeParams(LedFunction function) {
        outLog("获取震动参数");
        DeviceManager.getInstance().write(DeviceReminderCmdWrapper.getVibrateParams(function));
    }

    @Override
    public void setVibrateModeParams(VibrateParams vibrateParams) {
        outLog("设置震动参数", vibrateParams);
        DeviceManager.getInstance().write(DeviceReminderCmdWrapper.setVibrateParams(vibrateParams));
    }

    @Override
    public void getLedCustomSetting() {
        outLog("获取LED自定义设置");
        DeviceManager.getInstance().write(DeviceReminderCmdWrapper.getLedCustomSetting());
    }

    @Override
    public void setLedCustomSetting(LedCustomSetting ledCustomSetting) {
        outLog("设置震动参数", ledCustomSetting);
        DeviceManager.getInstance().write(DeviceReminderCmdWrapper.setLedCustomSetting(ledCustomSetting));
    }

    @Override
    public void getVibrateModeCustomParams() {
        outLog("设置震动参数");
        DeviceManager.getInstance().write(DeviceReminderCmdWrapper.getVibrateModeCustomParams());
    }

    @Override
    public void setVibrateModeCustomParams(VibrateCustomSetting customSetting) {
        outLog("设置震动参数", customSetting);
        DeviceManager.getInstance().write(DeviceReminderCmdWrapper.setVibrateModeCustomParams(customSetting));
    }

    @Override
    public void setMessageAllOn() {
        outLog("设置全部消息打开");
        DeviceManager.getInstance().write(DeviceReminderCmdWrapper.setMessageReminderOn());
    }

    @Override
    public void setPhoneMessageRemindOn(boolean clearNotification) {
        outLog("设置电话打开");
        DeviceManager.getInstance().write(DeviceReminderCmdWrapper.setPhoneMessageReminderOn(clearNotification));
    }


    @Override
    public void getSedentaryReminder() {
        outLog("获取久坐提醒");
        DeviceManager.getInstance().write(DeviceReminderCmdWrapper.getSedentaryReminder());
    }

    @Override
    public void setSedentaryReminder(SedentaryReminder sedentaryReminder) {
        outLog("设置久坐提醒:", sedentaryReminder);
        // Eleven fields are passed positionally: open flag, start and end hour and minute, time,
        // num, then the do-not-disturb start and end hour and minute. The order must match the
        // wrapper's parameter order.
        DeviceManager.getInstance().write(DeviceReminderCmdWrapper.setSedentaryReminder(sedentaryReminder.isOpen(), sedentaryReminder.getStartHour(), sedentaryReminder.getStartMinute(),
                sedentaryReminder.getEndHour(), sedentaryReminder.getEndMinute(),
                sedentaryReminder.getTime(), sedentaryReminder.getNum(), sedentaryReminder.getStartDndHour(), sedentaryReminder.getStartDndMinute(),
                sedentaryReminder.getEndDndHour(), sedentaryReminder.getEndDndMinute()));
    }


    @Override
    public void getAntiLostReminder() {
        outLog("获取防丢提醒");
        DeviceManager.getInstance().write(DeviceReminderCmdWrapper.getAntiLostReminder());
    }

    @Override
    public void setAntiLostReminder(boolean open) {
        outLog("设置防丢提醒:", open);
        DeviceManager.getInstance().write(DeviceReminderCmdWrapper.setAntiLostReminder(open));
    }


    @Override
    public void getDndMode() {
        outLog("获取勿扰");
        DeviceManager.getInstance().write(DeviceReminderCmdWrapper.getDndMode());
    }

    @Override
    public void setDndMode(DndModeReminder dnd_reminder) {
        outLog("设置勿扰");
        // Five values go out positionally: the open flag followed by start hour, start minute, end
        // hour and end minute.
        DeviceManager.getInstance()
                .write(DeviceReminderCmdWrapper.setDndMode(dnd_reminder.isOpen(), dnd_reminder.getStartHour(), dnd_reminder.getStartMinute(),
                        dnd_reminder.getEndHour(), dnd_reminder.getEndMinute()));
    }


    @Override
    public void getHeartRateReminder() {
        outLog("获取心率预警");
        DeviceManager.getInstance().write(DeviceReminderCmdWrapper.getHeartRateReminder());
    }

    @Override
    public void setHeartRateReminder(HeartRateReminder heartRateReminder) {
        outLog("设置心率预警", heartRateReminder);
        DeviceManager.getInstance().write(DeviceReminderCmdWrapper.setHeartRateReminder(heartRateReminder.isOpen(), heartRateReminder.getMax(), heartRateReminder.getMin()));
    }

    @Override
    public void getMenstrualCycle() {
        outLog("获取生理周期");
        DeviceManager.getInstance().write(DeviceReminderCmdWrapper.getMenstrualCycle());
    }

    @Override
    public void setMenstrualCycle(MenstrualCycleReminder menstrualCycleReminder) {
        outLog("设置生理周期:" + menstrualCycleReminder);
        // Seven values are passed positionally: reminder mode, cycle day, menstruation day, last
        // month, last day, then reminder hour and minute.
        DeviceManager.getInstance().write(DeviceReminderCmdWrapper.setMenstrualCycle(menstrualCycleReminder.getReminderMode(), menstrualCycleReminder.getCycleDay(), menstrualCycleReminder.getMenstruationDay()
                , menstrualCycleReminder.getLastMonth(), menstrualCycleReminder.getLastDay(), menstrualCycleReminder.getHour(), menstrualCycleReminder.getMinute()));
    }


    @Override
    public void getHandWashingReminder() {
        outLog("获取生理周期");
        DeviceManager.getInstance().write(DeviceReminderCmdWrapper.getHandWashingReminder());
    }

    @Override
    public void setHandWashingReminder(HandWashingReminder handWashingReminder) {
        outLog("设置洗手提醒");
        DeviceManager.getInstance().write(DeviceReminderCmdWrapper.setHandWashingReminder(handWashingReminder.getStatus(), handWashingReminder.isOpen(),
                handWashingReminder.getHour(), handWashingReminder.getMinute(), handWashingReminder.getTarget(), handWashingReminder.getCycle()));
    }

    @Override
    public void getDrinkReminder() {
        outLog("获取洗手提醒");
        DeviceManager.getInstance().write(DeviceReminderCmdWrapper.getDrinkReminder());
    }

    @Override
    public void setDrinkReminder(DrinkReminder drinkReminder) {
        outLog("设置洗手提醒:", drinkReminder);
        DeviceManager.getInstance().write(DeviceReminderCmdWrapper.setDrinkReminder(drinkReminder.isOpen(), drinkReminder.getStartHour(),
                drinkReminder.getStartMinute(), drinkReminder.getEndHour(), drinkReminder.getEndMinute(), drinkReminder.getCycle()));
    }


    @Override
    public void setPhysiological(Physiological physiological) {
        outLog("设置生理周期:", physiological);
        // Nine values are passed positionally, from the enable flag through the cycle and date
        // fields to the reminder hour and minute.
        DeviceManager.getInstance().write(DeviceReminderCmdWrapper.setPhysiological(physiological.isEnable(), physiological.getCycleDays(),
                physiological.getMenstruationDay(), physiological.getLastYear(),
                physiological.getLastMonth(), physiological.getLastDay(),
                physiological.getStartMenstruationDay(), physiological.getRemindHour(), physiological.getRemindMinute()));
    }

    @Override
    public void getPhysiological() {
        outLog("获取生理周期:");
        DeviceManager.getInstance().write(DeviceReminderCmdWrapper.getPhysiological());
    }

    /**
     * Returns without sending while mOtaUpdate reports an upgrade, so an incoming call never
     * interleaves a PhoneCmd with upgrade traffic.
     */
    @Override
    public void callPhone(String name) {
        if (mOtaUpdate.isUpgrading()) {
            return;
        }
        outLog("接电话:", name);
        DeviceManager.getInstance().write(new PhoneCmd(name));
    }


    /**
     * Hanging up reuses setPhoneState with FINISHED rather than building its own command, so it
     * shares that method's logging and write path.
     */
    @Override
    public void callOffPhone() {
        outLog("挂电话:" );
       PhoneState phoneState = new PhoneState();
       phoneState.setState(PhoneStateEnum.FINISHED);
       setPhoneState(phoneState);
    }

    /**
     * Dropped silently during an OTA upgrade; otherwise the text is wrapped in a MessageCmd
     * without a type.
     */
    @Override
    public void sendSmartMsg(String msg) {
        if (mOtaUpdate.isUpgrading()) {
            return;
        }
        outLog("消息提醒:", msg);
        DeviceManager.getInstance().write(new MessageCmd(msg));
    }

    /**
     * Like the one-argument overload, but the message type is checked against the cached function
     * list before sending.
     */
    @Override
    public void sendSmartMsg(String msg, MessageEnum type) {
        if (mOtaUpdate.isUpgrading()) {
            return;
        }
        // When the device does not report expanded message types, any type whose value is above
        // TYPE_MESSAGE is sent as TYPE_MESSAGE instead; types at or below it pass through
        // unchanged.
        if (!isSupportNewMessageType() && type.getValue() > MessageEnum.TYPE_MESSAGE.getValue()) {
            type = MessageEnum.TYPE_MESSAGE;
        }
        outLogArray("消息提醒:", msg, "类型:", type.getRemark());
        DeviceManager.getInstance().write(new MessageCmd(msg, type));
    }


    /**
     * The whole list goes into one ContactCmd; a null list throws on size() in the log call before
     * anything is written.
     */
    @Override
    public void setContacts(List<Contact> contacts) {
        outLog("开始设置通讯录:", contacts.size());
        DeviceManager.getInstance().write(new ContactCmd(contacts));
    }


    @Override
    public void setLowBatteryRemind(LowBatteryRemind lowBatteryRemind) {
        outLog("开始设置低电量提醒:", lowBatteryRemind);
        DeviceManager.getInstance().write(DeviceReminderCmdWrapper.setLowBatterRemind(lowBatteryRemind.isOpen(), lowBatteryRemind.getBattery(), lowBatteryRemind.getCount(), lowBatteryRemind.getCycle()));
    }


    @Override
    public void getLowBatteryRemind() {
        outLog("读取低电量提醒:");
        DeviceManager.getInstance().write(DeviceReminderCmdWrapper.getLowBatterRemind());
    }

    /**
     * syncStep, syncSleep and syncHR each build a HealthData with their fixed HealthEnum type and
     * the given day, then delegate to syncHealthData, which does the write.
     */
    @Override
    public void syncStep(int day) {
        outLog("同步步数:", day);
        HealthData healthData = new HealthData();
        healthData.setType(HealthEnum.TYPE_STEP);
        healthData.setDay(day);
        syncHealthData(healthData);
    }

    @Override
    public void syncSleep(int day) {
        outLog("同步睡眠:", day);
        HealthData healthData = new HealthData();
        healthData.setType(HealthEnum.TYPE_SLEEP);
        healthData.setDay(day);
        syncHealthData(healthData);
    }

    @Override
    public void syncHR(int day) {
        outLog("同步心率:", day);
        HealthData healthData = new HealthData();
        healthData.setType(HealthEnum.TYPE_HR);
        healthData.setDay(day);
        syncHealthData(healthData);
    }

    /**
     * Only the numeric value of the type and the day are sent; any other HealthData fields are
     * ignored.
     */
    @Override
    public void syncHealthData(HealthData healthData) {
        outLog("同步健康数据:", healthData);
        DeviceManager.getInstance().write(SyncCmdWrapper.syncHealthData(healthData.getType().getValue(), healthData.getDay()));
    }

    /**
     * The int argument becomes the count of an ExerciseData whose type is fixed, then the overload
     * taking ExerciseData sends it.
     */
    @Override
    public void syncExerciseData(int type) {
        outLog("同步锻炼数据:", type);
        // The argument passes through Utils.formatIntervalValue with bounds 0 and 9 before being
        // used as the count.
        int count = Utils.formatIntervalValue(type, 0, 9);
        ExerciseData exerciseData = new ExerciseData();
        exerciseData.setCount(count);
        exerciseData.setType(4);
        syncExerciseData(exerciseData);
    }

    @Override
    public void syncExerciseData(ExerciseData exerciseData) {
        outLog("同步锻炼数据:", exerciseData);
        DeviceManager.getInstance().write(SyncCmdWrapper.syncExerciseData(exerciseData.getType(), exerciseData.getCount()));
    }

    /**
     * Sends only when the multi-package protocol is reported; otherwise the request is dropped
     * without logging.
     */
    @Override
    public void syncMultiHealthData(MultiHealthData healthData) {
        if (isSupportNewMultiPackageProtocol()) {
            DeviceManager.getInstance().write(MultiPackageQueryCmdWrapper.syncHealthData(healthData));
        }
    }


    @Override
    public void syncParam(MultiParamEnum paramEnum) {
        if (isSupportNewMultiPackageProtocol()) {
            DeviceManager.getInstance().write(MultiPackageQueryCmdWrapper.syncParam(paramEnum));
        }
    }

    @Override
    public void syncMultiMeasureData(MultiMeasureData measureData) {
        if (isSupportNewMultiPackageProtocol()) {
            DeviceManager.getInstance().write(MultiPackageQueryCmdWrapper.syncMeasure(measureData));
        }
    }

    /**
     * Unlike its neighbors, this query is written without checking
     * isSupportNewMultiPackageProtocol.
     */
    @Override
    public void queryMultiQueryParams(List<MultiQueryEnum> list) {
        DeviceManager.getInstance().write(MultiPackageQueryCmdWrapper.queryParam(list));
    }

    /**
     * Built through the controller wrapper's singleton and sent only when the multi-package
     * protocol is reported.
     */
    @Override
    public void controllerDevice(MultiDeviceController multiDeviceController) {
        if (isSupportNewMultiPackageProtocol()) {
            DeviceManager.getInstance().write(MultiPackageDeviceControllerCmdWrapper.getInstance().deviceController(multiDeviceController));
        }
    }

    @Override
    public void getDeviceFunctionList() {
        outLog("获取功能列表");
        DeviceManager.getInstance().write(SyncCmdWrapper.getDeviceFunctionList());
    }

    @Override
    public void setSosContact(SosContact sosContact) {
        if (isSupportNewMultiPackageProtocol()) {
            outLog("设置紧急联系人");
            DeviceManager.getInstance().write(MultiPackageSetCmdWrapper.setSosContact(sosContact));
        }
    }

    /**
     * Written without a protocol check; a null argument throws on toString in the log call, even
     * when debug is off.
     */
    @Override
    public void setMeasureParamsInfo(MeasureParamsInfo measureParamsInfo) {
        outLog("设置周期测量参数:"+measureParamsInfo.toString());
        DeviceManager.getInstance().write(MultiPackageSetCmdWrapper.setMeasureParamsInfo(measureParamsInfo));
    }

    @Override
    public void setMultiLedSetting(List<MultiLedSetting> multiLedSettings) {
        outLog("设置led参数:"+multiLedSettings.toString());
        DeviceManager.getInstance().write(MultiPackageSetCmdWrapper.setLedSetting(multiLedSettings));
    }

    @Override
    public void setQiblaLocation(QiblaLocation  qiblaLocation) {
        outLog("设置朝拜方向:"+qiblaLocation.toString());
        DeviceManager.getInstance().write(MultiPackageAppDataResponseCmdWrapper.getInstance().setQiblaLocation(qiblaLocation));
    }
    @Override
    public void getSosContact() {
        if (isSupportNewMultiPackageProtocol()) {
            outLog("获取紧急联系人");
        }
    }

    @Override
    public void shutDown() {
        outLog("关机");
        DeviceManager.getInstance().write(SystemControlWrapper.getInstance().shutDown());
    }

    @Override
    public void factory() {
        outLog("恢复出厂设置");
        DeviceManager.getInstance().write(SystemControlWrapper.getInstance().factory());
    }

    @Override
    public void setMotorVibration(int count) {
        outLog("马达震动");
        DeviceManager.getInstance().write(SystemControlWrapper.getInstance().setMotorVibration(count));
    }

    @Override
    public void reStartDevice() {
        outLog("重启");
        DeviceManager.getInstance().write(SystemControlWrapper.getInstance().reStartDevice());
    }

    /**
     * Each startUpgradeX method wraps its payload in an OtaBean with a fixed numeric type code
     * (custom dial 5, then 4, 3, 2, 1 for the next four) and funnels it into startOtaUpgrade.
     */
    @Override
    public void startUpgradeCustom(byte[] customDailBytes, OtaUpdateCallBack otaUpdateCallBack) {
        OtaBean otaBean = new OtaBean();
        otaBean.setValues(customDailBytes);
        otaBean.setType(5);
        startOtaUpgrade(otaBean, otaUpdateCallBack);
    }

    @Override
    public void startUpgradeYun(byte[] yunBytes, OtaUpdateCallBack otaUpdateCallBack) {
        OtaBean otaBean = new OtaBean();
        otaBean.setValues(yunBytes);
        otaBean.setType(4);
        startOtaUpgrade(otaBean, otaUpdateCallBack);
    }

    @Override
    public void startUpgradeFont(byte[] fontBytes, OtaUpdateCallBack otaUpdateCallBack) {
        OtaBean otaBean = new OtaBean();
        otaBean.setValues(fontBytes);
        otaBean.setType(3);
        startOtaUpgrade(otaBean, otaUpdateCallBack);
    }

    @Override
    public void startUpgradeImage(byte[] imageBytes, OtaUpdateCallBack otaUpdateCallBack) {
        OtaBean otaBean = new OtaBean();
        otaBean.setValues(imageBytes);
        otaBean.setType(2);
        startOtaUpgrade(otaBean, otaUpdateCallBack);
    }

    @Override
    public void startUpgradeFirmware(byte[] fontBytes, OtaUpdateCallBack otaUpdateCallBack) {
        OtaBean otaBean = new OtaBean();
        otaBean.setValues(fontBytes);
        otaBean.setType(1);
        startOtaUpgrade(otaBean, otaUpdateCallBack);
    }


    /**
     * The prayer-clock, assist-sport and assist-location variants first serialize their bean with
     * an OtaUtil packer, then follow the same OtaBean path as the raw byte uploads.
     */
    @Override
    public void startUpgradePrayClock(HijriInfo hijriInfo, OtaUpdateCallBack otaUpdateCallBack) {
        OtaBean otaBean = new OtaBean();
        otaBean.setValues(OtaUtil.packPrayClock(hijriInfo));
        otaBean.setType(6);
        startOtaUpgrade(otaBean, otaUpdateCallBack);
    }

    @Override
    public void startUpgradeMusicInfo(byte[] musicBytes, OtaUpdateCallBack otaUpdateCallBack) {
        OtaBean otaBean = new OtaBean();
        otaBean.setValues(musicBytes);
        otaBean.setType(7);
        startOtaUpgrade(otaBean, otaUpdateCallBack);
    }

    @Override
    public void startUpgradeAssistSport(AssistSupportSportInfo assistSupportSportInfo, OtaUpdateCallBack otaUpdateCallBack) {
        OtaBean otaBean = new OtaBean();
        otaBean.setValues(OtaUtil.packAssistSupportSport(assistSupportSportInfo));
        otaBean.setType(9);
        startOtaUpgrade(otaBean, otaUpdateCallBack);
    }

    @Override
    public void startUpgradeAssistLocation(AssistSupportLocationInfo assistSupportLocationInfo, OtaUpdateCallBack otaUpdateCallBack) {
        OtaBean otaBean = new OtaBean();
        otaBean.setValues(OtaUtil.packAssistSupportLocation(assistSupportLocationInfo));
        otaBean.setType(8);
        startOtaUpgrade(otaBean, otaUpdateCallBack);
    }


    /**
     * Shared by every startUpgradeX method; the callback is attached before the upgrade starts so
     * events raised during startOtaUpgrade already reach it.
     */
    @Override
    public void startOtaUpgrade(OtaBean otaBean, OtaUpdateCallBack otaUpdateCallBack) {
        outLog("开始升级固件:", otaBean);
        // Replaces any callback from an earlier upgrade, because the same OtaUpdate instance is
        // reused.
        mOtaUpdate.setOtaUpdateCallBack(otaUpdateCallBack);
        mOtaUpdate.startOtaUpgrade(otaBean);
    }

    /**
     * Does nothing unless mOtaUpdate reports an upgrade in progress.
     */
    @Override
    public void resumeOtaUpgrade(){
        if(mOtaUpdate.isUpgrading()){
            mOtaUpdate.resume();
        }
    }

    /**
     * The callback is detached before the upgrade is stopped; the next startOtaUpgrade attaches a
     * new one.
     */
    @Override
    public void stopOtaUpgrade() {
        mOtaUpdate.setOtaUpdateCallBack(null);
        mOtaUpdate.stopOtaUpgrade();
    }

    /**
     * Sends the DeviceManager's supported maximum byte length as both arguments of the exchange
     * command.
     */
    @Override
    public void subcontractingInfoExchange() {
        outLog("查询分包信息");
        int maxByteLen = DeviceManager.getInstance().getSupportMaxByteLen();
        DeviceManager.getInstance().write(OtaCmdWrapper.subcontractingInfoExchange(maxByteLen, maxByteLen));
    }

    /**
     * The file size is the payload length, so a 4096-byte payload produces startUpgrade(type,
     * 4096); a null payload array throws NullPointerException.
     */
    @Override
    public void startUpgrade(OtaBean otaBean) {
        outLog("开始升级");
        startUpgrade(otaBean.getType(), otaBean.getValues().length);
    }

    /**
     * The current maximum byte length is read from DeviceManager at send time and included with
     * the file type and size.
     */
    @Override
    public void startUpgrade(int fileType, int fileSize) {
        outLog("开始升级,文件类型:" + fileType, fileSize);
        int maxByteLen = DeviceManager.getInstance().getSupportMaxByteLen();
        DeviceManager.getInstance().write(OtaCmdWrapper.startUpgrade(fileType, fileSize, maxByteLen));
    }

    @Override
    public void stopUpgrade() {
        outLog("停止升级");
        DeviceManager.getInstance().write(OtaCmdWrapper.stopUpgrade());
    }

    /**
     * The chunk is passed through unchanged; its length is logged before wrapping, so a null array
     * throws before any write.
     */
    @Override
    public void upgradeData(byte[] values) {
        outLog("升级数据长度:", values.length);
        DeviceManager.getInstance().write(OtaCmdWrapper.upgradeData(values));
    }

    @Override
    public void groupCheck() {
        outLog("组校验");
        DeviceManager.getInstance().write(OtaCmdWrapper.groupCheck());
    }

    @Override
    public void upgradeNotification() {
        outLog("升级通知");
        DeviceManager.getInstance().write(OtaCmdWrapper.upgradeNotification());
    }

    @Override
    public void upgradeStatus() {
        outLog("查询升级状态");
        DeviceManager.getInstance().write(OtaCmdWrapper.upgradeStatus());
    }

    @Override
    public void upgradeCheck() {
        outLog("更新前的校验");
        DeviceManager.getInstance().write(OtaCmdWrapper.upgradeCheck());
    }

    /**
     * Raw bytes are wrapped in a CustomCmd and written with no logging, connection check or
     * protocol check.
     */
    @Override
    public void customCmd(byte[] bytes) {
        DeviceManager.getInstance().write(new CustomCmd(bytes));
    }


    /**
     * Parses the stored function-list JSON again on every call, so the answer follows whatever was
     * last saved to SDKLocalData; a null parse result counts as unsupported.
     */
    @Override
    public boolean isSupportNewMultiPackageProtocol() {
        FunctionList functionList = GsonUtil.parserJsonToArrayBean(SDKLocalData.getInstance().getFunctionList(), FunctionList.class);
        return functionList != null && functionList.isSupportNewProtocol();
    }

    /**
     * Same parsing as isSupportNewMultiPackageProtocol but reads the message-expansion flag;
     * sendSmartMsg uses it to decide whether to downgrade a message type.
     */
    @Override
    public boolean isSupportNewMessageType() {
        FunctionList functionList = GsonUtil.parserJsonToArrayBean(SDKLocalData.getInstance().getFunctionList(), FunctionList.class);
        return functionList != null && functionList.isSupportMessageExpand();
    }

    /**
     * Returns the device's reported maximum send length, raised to at least 20; the value is 20
     * when no function list parses.
     */
    @Override
    public int getMaxPackageCount() {
        FunctionList functionList = GsonUtil.parserJsonToArrayBean(SDKLocalData.getInstance().getFunctionList(), FunctionList.class);
        if (functionList != null) {
            // For example, a reported length of 12 yields 20 and a reported length of 244 yields
            // 244.
            return Math.max(20, functionList.getMaxSendLength());
        }
        return 20;
    }

    /**
     * Single-argument form passes a null value, so only the message text reaches the log.
     */
    private void outLog(String msg) {
        outLog(msg, null);
    }

    /**
     * Logging goes through Utils.outLog under the tag "BLEManager" only while isDebug is true;
     * arguments are still evaluated by the caller either way.
     */
    private void outLog(String msg, Object value) {
        if (isDebug) {
            Utils.outLog("BLEManager", msg, value);
        }
    }

    /**
     * Varargs variant used where several labelled values are logged together, with the same tag
     * and debug gate as outLog.
     */
    private void outLogArray(String msg, Object... value) {
        if (isDebug) {
            Utils.outLogArray("BLEManager", msg, value);
        }
    }

}
