/*
 * Translates the app's device-control calls into calls and beans of the veldetra SDK for one
 * family of watches. Connection lifecycle methods forward to the connector passed to the
 * constructor, and connect and disconnect also drive the BLEManager singleton. Most feature
 * methods copy fields from an app bean into a new SDK bean and hand it to BLEManager. App-built
 * commands go through the pull delegate's queue, either directly or looked up by integer key in
 * CmdCaches. Several methods branch on whether the device reports the newer multi-package
 * protocol, choosing between one batched call and per-item requests or commands.
 */
package com.valneza.steren.sdk.manager.impl;

import com.veldetra.sdk.bean.HandWashingReminder;
import com.veldetra.sdk.bean.HeartRateReminder;
import com.veldetra.sdk.bean.Contact;
import com.veldetra.sdk.bean.CustomDail;
import com.veldetra.sdk.bean.DeviceTime;
import com.veldetra.sdk.bean.DndModeReminder;
import com.veldetra.sdk.bean.FunctionList;
import com.veldetra.sdk.bean.LocalDail;
import com.veldetra.sdk.bean.LowBatteryRemind;
import com.veldetra.sdk.bean.MultiHealthData;
import com.veldetra.sdk.bean.SedentaryReminder;
import com.veldetra.sdk.bean.SosContact;
import com.veldetra.sdk.bean.constans.ExerciseStateEnum;
import com.veldetra.sdk.bean.constans.ExerciseTypeEnum;
import com.veldetra.sdk.bean.constans.MultiParamEnum;
import com.veldetra.sdk.bean.constans.SingleMeasureEnum;
import com.veldetra.sdk.bluetooth.DeviceManager;
import com.veldetra.sdk.data.sp.SDKLocalData;
import com.veldetra.sdk.manager.impl.BLEManager;
import com.veldetra.sdk.protocol.wrapper.MultiPackageQueryCmdWrapper;
import com.veldetra.sdk.util.GsonUtil;
import com.valneza.steren.bean.AddressBook;
import com.valneza.steren.bean.HeartRateRemind;
import com.valneza.steren.bean.Physiological;
import com.valneza.steren.calendar.CalendarDate;
import com.valneza.steren.calendar.MenstruationRecord;
import com.valneza.steren.cmd.base.BaseCmd;
import com.valneza.steren.cmd.caches.CmdCaches;
import com.valneza.steren.cmd.caches.CmdLocalInfoPool;
import com.valneza.steren.cmd.write.SetSmartClockCmd;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.monitor.LogMonitor;
import com.valneza.steren.network.bean.Weather;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.sdk.bean.base.WashHandRemind;
import com.valneza.steren.sdk.bean.base.DndMode;
import com.valneza.steren.sdk.bean.base.DrinkWaterRemind;
import com.valneza.steren.sdk.bean.base.ExerciseMode;
import com.valneza.steren.sdk.bean.base.LongsitRemind;
import com.valneza.steren.sdk.bean.base.SingleMeasure;
import com.valneza.steren.sdk.bean.base.SmartClock;
import com.valneza.steren.sdk.bean.base.constans.LanguageEnum;
import com.valneza.steren.sdk.bean.base.constans.MetricEnum;
import com.valneza.steren.sdk.bean.base.constans.ShowStyleEnum;
import com.valneza.steren.sdk.bean.base.constans.TimeSyEnum;
import com.valneza.steren.sdk.bean.base.constans.WearStyleEnum;
import com.valneza.steren.sdk.bean.base.constans.WeatherEnum;
import com.valneza.steren.sdk.callback.ContactsCallBack;
import com.valneza.steren.sdk.callback.SetContactsCallBack;
import com.valneza.steren.sdk.connect.base.BaseConnector;
import com.valneza.steren.sdk.connect.biz.IConnector;
import com.valneza.steren.sdk.manager.biz.IANTManager;
import com.valneza.steren.sdk.manager.delegate.helper.DelegateHelper;
import com.valneza.steren.util.notification.NotificationType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Bridges the app-side IANTManager API to the veldetra SDK. Connection lifecycle calls go to the
 * injected connector, and device commands go to the BLEManager singleton or the app's command
 * queue.
 */
public class ANTFunctionDelegate implements IANTManager {

    /**
     * Set once in the constructor and never reassigned. Every lifecycle method here delegates to
     * it with no null check, so a null connector makes each of those calls throw.
     */
    private BaseConnector connector;

    public ANTFunctionDelegate(BaseConnector connector) {
        this.connector = connector;
    }

    @Override
    public void connect(String address) {
        // The connector is called before the SDK starts its own connection, and both receive the
        // same address.
        connector.connect(address);
        BLEManager.getInstance().connectDevice(address);
    }

    @Override
    public void disconnect(String address) {
        // The SDK call takes no address, so it disconnects whichever device BLEManager currently
        // holds, whatever address was passed to the connector.
        connector.disconnect(address);
        BLEManager.getInstance().disconnectDevice();
    }
    @Override
    public void onConnected() {
        connector.onConnected();
    }

    @Override
    public void onDisconnected() {
        connector.onDisconnected();
    }

    @Override
    public void onConnecting() {
        connector.onConnecting();
    }

    @Override
    public void init(IConnector.IConnectorInit init) {
        connector.init(init);
    }

    @Override
    public void release() {
        connector.release();
    }

    @Override
    public String getAddress() {
        return connector.getAddress();
    }

    @Override
    public void onBluetoothClose() {
        connector.onBluetoothClose();
    }

    @Override
    public void onBluetoothOpen() {
        connector.onBluetoothOpen();
    }


    @Override
    public boolean isInitialized() {
        return connector.isInitialized();
    }


    @Override
    public void setMessageRemindAllOn() {
        BLEManager.getInstance().setMessageAllOn();
    }


    @Override
    public void setSmartClock(SmartClock smartClock) {
        // The id is copied from the app clock as is, unlike the list overload further down, which
        // numbers clocks by their list position.
        com.veldetra.sdk.bean.SmartClock clock = new com.veldetra.sdk.bean.SmartClock();
        clock.setId(smartClock.getId());
        clock.setOpen(smartClock.isEnable());
        clock.setRepeats(smartClock.getRepeatMode());
        clock.setMinute(smartClock.getMinute());
        clock.setHour(smartClock.getHour());
        BLEManager.getInstance().setSmartClock(clock);
    }

    @Override
    public void setPhoneMessageOn(boolean remindOn) {
        BLEManager.getInstance().setPhoneMessageRemindOn(remindOn);
    }

    @Override
    public void clearAllData() {
        BLEManager.getInstance().clearAllData();
    }


    @Override
    public void startOtaUpgrade() {
        // ANTFunctionDelegate没有升级功能
    }

    @Override
    public void stopOtaUpgrade() {
        // ANTFunctionDelegate没有升级功能
    }

    @Override
    public void bindDevice() {
        BLEManager.getInstance().bindDevice();
    }


    @Override
    public void unBindDevice() {
        BLEManager.getInstance().unBindDevice();
    }


    @Override
    public void setLowBatterReminded(LowBatteryRemind remind) {
        BLEManager.getInstance().setLowBatteryRemind(remind);
    }

    /**
     * The screen keeps the count and the interval as wheel positions; the watch takes the values
     * shown (position + 1).
     */
    public void setWashHandRemind(WashHandRemind remind) {
        HandWashingReminder reminder = new HandWashingReminder();
        reminder.setOpen(remind.isOpen());
        reminder.setHour(remind.getStartHour());
        reminder.setMinute(remind.getStartMinute());
        // Only count and period are offset; start hour and minute pass through unchanged. For
        // example, a period wheel at position 2 is sent as cycle 3.
        reminder.setTarget(remind.getCount() + 1);
        reminder.setCycle(remind.getPeriod() + 1);
        BLEManager.getInstance().setHandWashingReminder(reminder);
    }

    public void setHeartRateRemind(HeartRateRemind remind) {
        HeartRateReminder reminder = new HeartRateReminder();
        reminder.setOpen(remind.isOpen());
        reminder.setMax(remind.getMax());
        reminder.setMin(remind.getMin());
        BLEManager.getInstance().setHeartRateReminder(reminder);
    }

    @Override
    public void setHRSwitch(boolean open) {
        // The choice is saved locally through DataManager before the device command is sent. The
        // local write does not wait for, or depend on, any reply from the watch.
        DataManager.set24HourRate(open);
        BLEManager.getInstance().set24HourHrMonitor(open);
    }

    @Override
    public void getHRSwitch() {
        // Like the other get methods in this class, this only issues the query and returns
        // nothing. Any value from the device does not come back through this method.
        BLEManager.getInstance().get24HourHrMonitor();
    }


    @Override
    public void setSosContact(AddressBook addressBook) {
        SosContact sosContact = new SosContact();
        sosContact.setContactName(addressBook.getName());
        sosContact.setContactPhoneNumber(addressBook.getPhoneNumber());
        BLEManager.getInstance().setSosContact(sosContact);
    }

    @Override
    public void getFunctionList() {
        BLEManager.getInstance().getDeviceFunctionList();
    }

    @Override
    public void getCustomDail() {
        BLEManager.getInstance().getCustomDail();
    }


    @Override
    public void setCustomDail(CustomDail customDail) {
        BLEManager.getInstance().setCustomDail(customDail);
    }

    @Override
    public void syncSportDataToDevice(int calory, int step, int distance, int sportTimeInSecond) {
        BLEManager.getInstance().syncSportDataToDevice(calory, step, distance, sportTimeInSecond);
    }


    @Override
    public void getCustomDailSize() {
        BLEManager.getInstance().getCustomDailSize();
    }


    @Override
    public void getBTStatus() {
        BLEManager.getInstance().getBTStatus();
    }

    @Override
    public void setLocalDail(LocalDail localDail) {
        BLEManager.getInstance().setLocalDail(localDail);
    }

    @Override
    public void setRealReportData(boolean open) {
        BLEManager.getInstance().setReportFlag(open);
    }

    @Override
    public void setUUID(String uuid) {
        BLEManager.getInstance().setUUID(uuid);
    }


    @Override
    public void setPhoneType() {
        BLEManager.getInstance().setPhoneType();
    }

    @Override
    public void syncMultiHealthData(MultiHealthData multiHealthData) {
        // Only devices whose stored function list reports the new protocol get this write; for any
        // other device the call does nothing. The packet is built by MultiPackageQueryCmdWrapper
        // and written through DeviceManager rather than BLEManager.
        if (isSupportNewMultiPackageProtocol()){
            DeviceManager.getInstance().write(MultiPackageQueryCmdWrapper.syncHealthData(multiHealthData));
        }
    }

    @Override
    public void addCmd(BaseCmd cmd) {
        // Passes false for first to the two-argument overload, so the two entry points share one
        // queueing path.
        addCmd(cmd, false);
    }

    @Override
    public void addCmd(BaseCmd cmd, boolean first) {
        DelegateHelper.getPullDelegate().addCMD(cmd, first);
    }

    @Override
    public void clearCmdData() {
        // The pull delegate's command queue and CmdLocalInfoPool are emptied in the same call, so
        // neither is left holding entries after the other is cleared.
        DelegateHelper.getPullDelegate().clearCmd();
        CmdLocalInfoPool.getInstance().clear();
    }

    @Override
    public void addCmd(int value) {
        // The integer is a key looked up in CmdCaches. The command it returns is queued through
        // the single-argument addCmd, so it goes in with first set to false.
        addCmd(CmdCaches.getInstance().getCMD(value));
    }

    @Override
    public void removeCmd(int value) {
        // Uses the same CmdCaches lookup as addCmd(int), so adding and removing with the same
        // value act on whatever command CmdCaches returns for that key.
        DelegateHelper.getPullDelegate().removeCmd(CmdCaches.getInstance().getCMD(value));
    }

    @Override
    public void getFirmwareVersion() {
        BLEManager.getInstance().getFirmwareVersion();
    }

    @Override
    public void getBattery() {
        BLEManager.getInstance().getBatteryLevel();
    }

    @Override
    public void setDeviceTime() {
        // Fields are read from the phone's current Calendar in the default time zone.
        // Calendar.MONTH counts from 0, hence the +1: March reads as 2 and is sent as 3.
        // HOUR_OF_DAY always gives 0–23, whatever the 12/24-hour setting.
        DeviceTime time = new DeviceTime();
        Calendar instance = Calendar.getInstance();
        time.setYear(instance.get(Calendar.YEAR));
        time.setMonth(instance.get(Calendar.MONTH) + 1);
        time.setDay(instance.get(Calendar.DAY_OF_MONTH));
        time.setHour(instance.get(Calendar.HOUR_OF_DAY));
        time.setMinute(instance.get(Calendar.MINUTE));
        time.setSecond(instance.get(Calendar.SECOND));
        BLEManager.getInstance().setDeviceTime(time);
    }

    @Override
    public void getProductInfo() {
        BLEManager.getInstance().getAllInfo();
    }

    @Override
    public void getScreenTime() {
        BLEManager.getInstance().getScreenTime();
    }

    @Override
    public void getTimeSy() {
        BLEManager.getInstance().getTimeSy();
    }

    @Override
    public void setTimeSy(TimeSyEnum timeSy) {
        // Only TIME_SY_12 maps to the SDK's 12-hour value; any other value, null included, selects
        // 24-hour. The metric, show-style, wear-style and weather-unit setters below follow the
        // same two-way pattern.
        BLEManager.getInstance().setTimeSy(timeSy == TimeSyEnum.TIME_SY_12 ? com.veldetra.sdk.bean.constans.TimeSyEnum.TIME_SY_12 : com.veldetra.sdk.bean.constans.TimeSyEnum.TIME_SY_24);
    }

    @Override
    public void getMetricSystem() {
        BLEManager.getInstance().getMetricSystem();
    }

    @Override
    public void setMetricSystem(MetricEnum metricEnum) {
        BLEManager.getInstance().setMetricSystem(metricEnum == MetricEnum.METRIC ? com.veldetra.sdk.bean.constans.MetricEnum.METRIC : com.veldetra.sdk.bean.constans.MetricEnum.IMPERIAL);

    }

    @Override
    public void setWeather(Weather data) {
        // With no forecast list present, nothing is built or sent.
        if(data.getList() == null || data.getList().isEmpty()) return;
        List<com.veldetra.sdk.bean.Weather> list = new ArrayList<>();
        try {
            // Exactly seven days are built, whatever the list's length. If building or sending
            // throws, the exception is caught below and only logged, and no weather goes to the
            // device.
            for (int i = 0; i < 7; i++) {
                com.veldetra.sdk.bean.Weather weather = data.buildSdkWeather(i);
                list.add(weather);
            }
            // The function list here comes from DataManager. When it is null, the plain setWeather
            // call is used, the same as for a device that does not report update-time support.
            FunctionList functionList = DataManager.getFunctionList();
            boolean supportSetWeatherUpdateTime = functionList != null && functionList.isSupportSetWeatherUpdateTime();
            if(supportSetWeatherUpdateTime)
                BLEManager.getInstance().setWeatherWithUpdateTime(list);
            else
                BLEManager.getInstance().setWeather(list);
        }catch (Exception e){
            LogMonitor.logPrint("同步天气信息出错:", e.getMessage());
        }
    }

    @Override
    public void enterTakePhoto() {
        BLEManager.getInstance().enterTakePhoto();
    }

    @Override
    public void exitTakePhoto() {
        BLEManager.getInstance().setCameraMode(true);
    }

    @Override
    public void findDevice() {
        BLEManager.getInstance().findDevice();
    }

    @Override
    public void getQuickView() {
        BLEManager.getInstance().getQuickView();
    }

    @Override
    public void setQuickView(boolean open) {
        BLEManager.getInstance().setQuickView(open);
    }

    @Override
    public void getDisplayTime() {
        BLEManager.getInstance().getScreenBrightness();
    }

    @Override
    public void setDisplayTime(int time) {
        BLEManager.getInstance().setScreenBrightness(time);
    }

    @Override
    public void getSmartClock() {
        // With the new protocol, one syncParam request covers all clocks. Otherwise each index
        // from 0 up to one less than HBManager's supported maximum is queried separately, so a
        // maximum of 0 sends no queries at all.
        if (BLEManager.getInstance().isSupportNewMultiPackageProtocol()){
            BLEManager.getInstance().syncParam(MultiParamEnum.SMART_CLOCK);
        }else {
            int supportMaxClockCount = HBManager.getInstance().getSupportMaxClockCount();
            for (int i = 0; i < supportMaxClockCount; i++) {
                BLEManager.getInstance().getSmartClock(i);
            }
        }
    }

    @Override
    public void setSmartClock(List<SmartClock> smartClocks) {
        // A null or empty list returns before anything is sent or stored.
        if(smartClocks == null || smartClocks.size() <= 0) return;
        // This check asks BLEManager directly, while syncMultiHealthData uses this class's own
        // check, which parses the stored function-list JSON.
        boolean supportNewProtocol = BLEManager.getInstance().isSupportNewMultiPackageProtocol();
        if (supportNewProtocol){
            List<com.veldetra.sdk.bean.SmartClock> clocks = new ArrayList<>();
            for (int i = 0; i < smartClocks.size(); i++) {
                SmartClock smartClock = smartClocks.get(i);
                com.veldetra.sdk.bean.SmartClock smartClockAnt = new com.veldetra.sdk.bean.SmartClock();
                // Ids come from list position, so the list order decides each clock's id; the
                // third clock gets id 2. Any id already set on the app bean is ignored on this
                // path.
                smartClockAnt.setId(i);
                smartClockAnt.setOpen(smartClock.isEnable());
                smartClockAnt.setRepeats(smartClock.getRepeatMode());
                smartClockAnt.setMinute(smartClock.getMinute());
                smartClockAnt.setHour(smartClock.getHour());
                clocks.add(smartClockAnt);
            }
            BLEManager.getInstance().setSmartClocks(clocks);
        }else{
            for (int i = 0; i < smartClocks.size(); i++) {
                SmartClock smartClock = smartClocks.get(i);
                com.veldetra.sdk.bean.SmartClock smartClockAnt = new com.veldetra.sdk.bean.SmartClock();
                smartClockAnt.setId(i);
                smartClockAnt.setOpen(smartClock.isEnable());
                smartClockAnt.setRepeats(smartClock.getRepeatMode());
                smartClockAnt.setMinute(smartClock.getMinute());
                smartClockAnt.setHour(smartClock.getHour());
                // The older path queues one SetSmartClockCmd per clock instead of one batched
                // call, so three clocks give three queued commands. Only this path then saves the
                // list through DataManager.
                addCmd(new SetSmartClockCmd(smartClockAnt));
            }
            DataManager.setSmartClocks(smartClocks);
        }
    }

    @Override
    public void getDeviceLanguage() {
        BLEManager.getInstance().getDeviceLanguage();
    }

    @Override
    public void setDeviceLanguage(LanguageEnum languageEnum) {
        // The conversion goes through the numeric value, so an app language reaches the device
        // only if the SDK enum has an entry with the same value.
        BLEManager.getInstance().setDeviceLanguage(com.veldetra.sdk.bean.constans.LanguageEnum.getLanguageByValue(languageEnum.getValue()));
    }

    @Override
    public void getTarget() {
        BLEManager.getInstance().getTarget();
    }

    @Override
    public void setTarget(int value) {
        BLEManager.getInstance().setTarget(value);
    }

    @Override
    public void getShowStyle() {
        BLEManager.getInstance().getShowStyle();
    }

    @Override
    public void setShowStyle(ShowStyleEnum showStyleEnum) {
        BLEManager.getInstance().setShowStyle(showStyleEnum == ShowStyleEnum.HORIZONTAL ? com.veldetra.sdk.bean.constans.ShowStyleEnum.HORIZONTAL : com.veldetra.sdk.bean.constans.ShowStyleEnum.VERTICAL);
    }

    @Override
    public void getWearStyle() {
        BLEManager.getInstance().getWearStyle();
    }

    @Override
    public void setWearStyle(WearStyleEnum wearStyleEnum) {
        BLEManager.getInstance().setWearStyle(wearStyleEnum == WearStyleEnum.HAND_LEFT ? com.veldetra.sdk.bean.constans.WearStyleEnum.HAND_LEFT : com.veldetra.sdk.bean.constans.WearStyleEnum.HAND_RIGHT);
    }

    @Override
    public void getExerciseMode() {
        BLEManager.getInstance().getExerciseMode();
    }

    @Override
    public void setExerciseMode(ExerciseMode exerciseMode) {
        com.veldetra.sdk.bean.ExerciseMode sdkExerciseMode = new com.veldetra.sdk.bean.ExerciseMode();
        sdkExerciseMode.setTime(exerciseMode.getTime());
        // Type and state are matched to the SDK enums by numeric value, the same way as the
        // language setter above.
        sdkExerciseMode.setType(ExerciseTypeEnum.getExerciseTypeByValue(exerciseMode.getType().getValue()));
        sdkExerciseMode.setState(ExerciseStateEnum.getExerciseStateByValue(exerciseMode.getState().getValue()));
        BLEManager.getInstance().setExerciseMode(sdkExerciseMode);
    }

    @Override
    public void setSingleMeasure(SingleMeasure singleMeasure) {
        com.veldetra.sdk.bean.SingleMeasure sdkSingleMeasure = new com.veldetra.sdk.bean.SingleMeasure();
        sdkSingleMeasure.setOpen(singleMeasure.isOpen());
        // The measure type is converted through SingleMeasureEnum by numeric value; the open flag
        // is copied as is.
        sdkSingleMeasure.setType(SingleMeasureEnum.getExerciseStateByValue(singleMeasure.getType().getValue()));
        BLEManager.getInstance().setSingleMeasure(sdkSingleMeasure);
    }

    @Override
    public void getWeatherUnit() {
        BLEManager.getInstance().getWeatherUnit();
    }

    @Override
    public void setWeatherUnit(WeatherEnum weatherEnum) {
        BLEManager.getInstance().setWeatherUnit(weatherEnum == WeatherEnum.CELSIUS ? com.veldetra.sdk.bean.constans.WeatherEnum.CELSIUS : com.veldetra.sdk.bean.constans.WeatherEnum.FAHRENHEIT);
    }

    @Override
    public void setDrinkWaterPeriod(DrinkWaterRemind drinkWaterRemind) {
        // The app bean builds its own SDK reminder, so the field mapping lives in DrinkWaterRemind
        // rather than here.
        BLEManager.getInstance().setDrinkReminder(drinkWaterRemind.buildDrinkReminder());
    }

    @Override
    public void getDrinkWaterPeriod() {
        BLEManager.getInstance().getDrinkReminder();
    }

    @Override
    public void callPhone(String number) {
        BLEManager.getInstance().callPhone(number);
    }

    @Override
    public void callOffPhone() {
        BLEManager.getInstance().callOffPhone();
    }

    @Override
    public void shutDown() {
        BLEManager.getInstance().shutDown();
    }

    @Override
    public void factory() {
        BLEManager.getInstance().factory();
    }

    @Override
    public void reStartDevice() {
        BLEManager.getInstance().reStartDevice();
    }

    @Override
    public void getLongSitRemind() {
        BLEManager.getInstance().getSedentaryReminder();
    }

    @Override
    public void setLongSitRemind(LongsitRemind longsitRemind) {
        // Start and end minutes are fixed at 0, so a start hour of 9 is sent as 9:00. The four
        // trailing arguments are fixed constants, not taken from longsitRemind, so the app bean
        // cannot change them.
        SedentaryReminder reminder = new SedentaryReminder(longsitRemind.isOpen(), longsitRemind.getStartHour(), 0, longsitRemind.getEndHour(), 0, longsitRemind.getPeriod(), 12, 0, 14, 0);

        BLEManager.getInstance().setSedentaryReminder(reminder);
    }

    @Override
    public void setDndMode(DndMode dndMode) {
        // Every field is copied straight across with no offset, unlike the hand-washing reminder's
        // wheel-position shift.
        DndModeReminder reminder = new DndModeReminder();
        reminder.setOpen(dndMode.isOpen());
        reminder.setStartHour(dndMode.getStartHour());
        reminder.setStartMinute(dndMode.getStartMinute());
        reminder.setEndHour(dndMode.getEndHour());
        reminder.setEndMinute(dndMode.getEndMinute());
        BLEManager.getInstance().setDndMode(reminder);
    }

    @Override
    public void sendSmartMsg(String mode,String coming) {
        // The arguments swap order: the text in coming goes first, and mode is converted to a
        // NotificationType.
        BLEManager.getInstance().sendSmartMsg(coming, NotificationType.getNotificationType(mode));
    }

    @Override
    public void getDndMode() {
        BLEManager.getInstance().getDndMode();
    }


    @Override
    public void setContacts(List<AddressBook> addressBook) {
        // SetContactsCallBack starts before the list is built and ContactsCallBack starts just
        // before sending. An empty list still fires both start callbacks and sends an empty
        // contact list.
        SetContactsCallBack.onStart();
        List<Contact> list = new ArrayList<>();
        for (AddressBook address : addressBook) {
            // Each AddressBook becomes one Contact carrying only its name and phone number.
            Contact contact = new Contact();
            contact.setName(address.getName());
            contact.setPhoneNumber(address.getPhoneNumber());
            list.add(contact);
        }
        ContactsCallBack.onStart();
        BLEManager.getInstance().setContacts(list);


    }

    @Override
    public void syncStep(int daysAgo) {
        BLEManager.getInstance().syncStep(daysAgo);
    }

    @Override
    public void syncSleep(int daysAgo) {
        BLEManager.getInstance().syncSleep(daysAgo);
    }

    @Override
    public void syncHR(int daysAgo) {
        BLEManager.getInstance().syncHR(daysAgo);
    }

    @Override
    public void syncExerciseData(int daysAgo) {
        BLEManager.getInstance().syncExerciseData(daysAgo);
    }

    @Override
    public void setPhysiological(Physiological physiological) {
        com.veldetra.sdk.bean.Physiological sdkPhysiological = new com.veldetra.sdk.bean.Physiological();
        sdkPhysiological.setMenstruationDay(physiological.getPeriodDays());
        sdkPhysiological.setCycleDays(physiological.getCycleDays());
        sdkPhysiological.setStartMenstruationDay(physiological.getMenstruationStarReminder());
        sdkPhysiological.setRemindHour(physiological.getRemindHour());
        sdkPhysiological.setRemindMinute(physiological.getRemindMinute());
        List<MenstruationRecord> dates = physiological.getDates();
        // With no recorded periods, the bracelet reminder is turned off whatever
        // isBraceletReminder says, and a zero day, month and year are sent as the last period.
        if (dates == null || dates.isEmpty()) {
            sdkPhysiological.setEnable(false);
            sdkPhysiological.setLastDay(0);
            sdkPhysiological.setLastYear(0);
            sdkPhysiological.setLastMonth(0);

        } else {
            sdkPhysiological.setEnable(physiological.isBraceletReminder());
            // The last element of dates is used as the most recent period. Its start day, year and
            // month are copied without any adjustment, unlike the month +1 shift in setDeviceTime.
            CalendarDate calendarDate = dates.get(dates.size() - 1).node.start;
            sdkPhysiological.setLastDay(calendarDate.day);
            sdkPhysiological.setLastYear(calendarDate.year);
            sdkPhysiological.setLastMonth(calendarDate.month);

        }
        BLEManager.getInstance().setPhysiological(sdkPhysiological);

    }

    @Override
    public void getPhysiological() {
        BLEManager.getInstance().getPhysiological();
    }

    public boolean isSupportNewMultiPackageProtocol(){
        // Reads the function-list JSON that SDKLocalData stores and parses it with GsonUtil. A
        // null result gives false, so callers take their older-protocol path, or skip the work as
        // syncMultiHealthData does.
        String json = SDKLocalData.getInstance().getFunctionList();
        FunctionList functionList = GsonUtil.parserJsonToArrayBean(json, FunctionList.class);
        return functionList != null && functionList.isSupportNewProtocol();
    }
}
