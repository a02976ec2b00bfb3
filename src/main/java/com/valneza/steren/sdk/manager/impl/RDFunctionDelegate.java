/*
 * Implements the watch manager for devices driven by the RD Nordic SDK. Connection lifecycle calls
 * go to the BaseConnector given at construction, and queued commands go to the shared pull
 * delegate. Each device setting or query becomes one RDNordicSendUtils call. Setters convert the
 * app's beans (reminders, clocks, contacts, weather) into the SDK's Nordic beans and fill some
 * fields with fixed values. Some setters also store values in DataManager or report success
 * through a static callback right after sending. Dial faces are pushed through the
 * RuWatchPushUtils singleton, and one shared listener relays their progress and result into
 * FirewareOtaCallBack.
 */
package com.valneza.steren.sdk.manager.impl;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.valneza.steren.App;
import com.valneza.steren.bean.AddressBook;
import com.valneza.steren.bean.HeartRateRemind;
import com.valneza.steren.bean.PersonInfo;
import com.valneza.steren.bean.Physiological;
import com.valneza.steren.calendar.CalendarDate;
import com.valneza.steren.calendar.MenstruationRecord;
import com.valneza.steren.cmd.base.BaseCmd;
import com.valneza.steren.cmd.caches.CmdCaches;
import com.valneza.steren.cmd.caches.CmdLocalInfoPool;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.keeplive.observer.util.SmsUtils;
import com.valneza.steren.network.bean.Weather;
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
import com.valneza.steren.sdk.callback.DrinkWaterPeriodCallBack;
import com.valneza.steren.sdk.callback.FirewareOtaCallBack;
import com.valneza.steren.sdk.callback.HeartRateRemindCallBack;
import com.valneza.steren.sdk.callback.MultiSetSmartClockCallBack;
import com.valneza.steren.sdk.callback.SetContactsCallBack;
import com.valneza.steren.sdk.callback.SetDndModeCallBack;
import com.valneza.steren.sdk.callback.SetLongsitRemindCallBack;
import com.valneza.steren.sdk.callback.SetStepTargetCallBack;
import com.valneza.steren.sdk.connect.base.BaseConnector;
import com.valneza.steren.sdk.connect.biz.IConnector;
import com.valneza.steren.sdk.manager.biz.IRDManager;
import com.valneza.steren.sdk.manager.delegate.helper.DelegateHelper;
import com.valneza.steren.sdk.ota.impl.ant.OtaUtil;
import com.valneza.steren.util.ActivityManager;
import com.rd.rdnordic.RDNordicSendUtils;
import com.rd.rdnordic.bean.other.NordicAddressBookBean;
import com.rd.rdnordic.bean.other.NordicAutoHeartBean;
import com.rd.rdnordic.bean.other.NordicClockBean;
import com.rd.rdnordic.bean.other.NordicDrinkingBean;
import com.rd.rdnordic.bean.other.NordicFileEntryBean;
import com.rd.rdnordic.bean.other.NordicHandBrightBean;
import com.rd.rdnordic.bean.other.NordicMenstrualBean;
import com.rd.rdnordic.bean.other.NordicNoDisturbingBean;
import com.rd.rdnordic.bean.other.NordicNotifyBean;
import com.rd.rdnordic.bean.other.NordicPhoneSettingBean;
import com.rd.rdnordic.bean.other.NordicSedentaryBean;
import com.rd.rdnordic.bean.other.NordicUserBean;
import com.rd.rdnordic.bean.other.NordicWeatherBean;
import com.rd.rdnordic.bean.type.NordicNotifyEnum;
import com.rd.rdnordic.listener.PushDialListener;
import com.rd.rdnordic.ruwatchdial.RuWatchPushUtils;
import com.rd.rdnordic.ruwatchdial.rudialbean.RuDialFormatBean;
import com.rd.rdnordic.ruwatchdial.rudialbean.RuDialInfoBean;
import com.rd.rdnordic.ruwatchdial.rudialbean.RuWatchEntryBean;

import java.util.ArrayList;
import java.util.List;

public class RDFunctionDelegate implements IRDManager {
    /**
     * This one listener is passed to RuWatchPushUtils by both startCloudDial and startCustomDial,
     * so both kinds of dial push report through the same FirewareOtaCallBack calls as a firmware
     * upgrade.
     */
    PushDialListener pushDialListener = new PushDialListener() {
        @Override
        public void onPushDialProgress(int total, int progress) {
            // The float division turns the SDK's counts into a whole percent that rounds down. For
            // example, progress 37 of total 150 gives 24.67, which becomes 24. With total 0 the
            // division does not throw: 0/0 gives NaN, and NaN casts to 0.
            FirewareOtaCallBack.onProgress((int) ((float) progress / total * 100));
        }

        @Override
        public void onPushDialSuccess() {
            // A stop code of 0 reports a finished push.
            FirewareOtaCallBack.onStop(0);
        }

        @Override
        public void onPushDialFail() {
            // A stop code of -1 reports a failed push.
            FirewareOtaCallBack.onStop(-1);
        }
    };
    /**
     * The connector is the only state this delegate owns. It is set once in the constructor, and
     * every connection and Bluetooth lifecycle method below forwards to it unchanged.
     */
    private BaseConnector connector;

    public RDFunctionDelegate(BaseConnector connector) {
        this.connector = connector;
    }


    @Override
    public void connect(String address) {
        connector.connect(address);
    }

    @Override
    public void disconnect(String address) {
        connector.disconnect(address);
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
    public void init(IConnector.IConnectorInit iConnectorInit) {
        connector.init(iConnectorInit);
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
    public void addCmd(BaseCmd cmd) {
        // A plain add queues the command at normal priority.
        addCmd(cmd, false);
    }

    @Override
    public void addCmd(BaseCmd cmd, boolean isHighPriority) {
        // The command queue is not held by this instance; it is reached through DelegateHelper, so
        // every caller shares the same pull delegate.
        DelegateHelper.getPullDelegate().addCMD(cmd, isHighPriority);
    }

    @Override
    public void clearCmdData() {
        // The queue and the local info pool are cleared together, so neither a pending command nor
        // pooled local info survives the reset.
        DelegateHelper.getPullDelegate().clearCmd();
        CmdLocalInfoPool.getInstance().clear();
    }

    @Override
    public void addCmd(int cmd) {
        // The integer is a key into CmdCaches. The cached command it returns is queued at normal
        // priority.
        addCmd(CmdCaches.getInstance().getCMD(cmd));
    }

    @Override
    public void removeCmd(int cmd) {
        // Removal uses the same CmdCaches lookup as addCmd(int), so it targets the same cached
        // command instance that was queued.
        DelegateHelper.getPullDelegate().removeCmd(CmdCaches.getInstance().getCMD(cmd));
    }

    @Override
    public void getFirmwareVersion() {
        // This is the same SDK request that getWatchInfo sends.
        RDNordicSendUtils.getWatchInfo();
    }

    @Override
    public void getBattery() {
        RDNordicSendUtils.getBattery();
    }

    @Override
    public void setDeviceTime() {
        // Sends the phone's current date and time, with the application instance as the context.
        RDNordicSendUtils.setDate(App.getInstance());
    }

    @Override
    public void getProductInfo() {
        RDNordicSendUtils.getFirmwareComplete();
    }

    @Override
    public void getScreenTime() {
        // getScreenTime and getDisplayTime both send this same bright-time list request.
        RDNordicSendUtils.getBrightTimeList();
    }

    @Override
    public void setMetricSystem(MetricEnum metricEnum) {
        // The unit command carries the distance and temperature units together. The metric value
        // comes from the enum and the temperature setting is re-read from DataManager, so the
        // stored temperature unit is resent unchanged.
        RDNordicSendUtils.setUnit(metricEnum.getValue(), DataManager.getTempPosition());
    }

    @Override
    public void setWeather(Weather weather) {
        // A null or empty forecast list returns here and sends nothing.
        if (weather.getList() == null || weather.getList().isEmpty()) return;
        List<NordicWeatherBean> beans = new ArrayList<>();
        // Builds entries for indices 0, 1 and 2 from the weather object and sends all three in one
        // command.
        for (int i = 0; i < 3; i++) {
            beans.add(weather.buildRdWeather(i));
        }
        RDNordicSendUtils.setWeather(beans);
    }

    @Override
    public void enterTakePhoto() {
        // Camera value 1 puts the watch in photo mode; exitTakePhoto sends 0.
        RDNordicSendUtils.setCamera(1);
    }

    @Override
    public void exitTakePhoto() {
        RDNordicSendUtils.setCamera(0);
    }

    @Override
    public void findDevice() {
        RDNordicSendUtils.findWatch();
    }

    @Override
    public void setQuickView(boolean open) {
        NordicHandBrightBean bean = new NordicHandBrightBean();
        // Turning the feature on uses a whole-day window, 00:00 to 23:59, so it is active at every
        // time of day.
        if (open) {
            bean.setCheck(true);
            bean.setStartHours(0);//开始时间－时
            bean.setStartMinutes(0);//开始时间－分
            bean.setEndHours(23);//结束时间－时
            bean.setEndMinutes(59);//结束时间－分
            bean.setSupportTime(true);//true为支持时间功能，false为不支持时间功能
        } else {
            // When off, only the check flag is set, and the time fields keep the bean's defaults.
            bean.setCheck(false);
        }
        RDNordicSendUtils.setHandBright(bean);
        // The switch is saved locally after the command is sent.
        DataManager.setScreenBright(open);
    }

    @Override
    public void getQuickView() {

    }

    @Override
    public void getDisplayTime() {
        RDNordicSendUtils.getBrightTimeList();
    }

    @Override
    public void setDisplayTime(int index) {
        // The index is forwarded as given, with no range check here.
        RDNordicSendUtils.setBrightTime(index);
    }

    @Override
    public void setTarget(int target) {
        // The watch takes the step goal together with the user's profile.
        PersonInfo info = DataManager.getPersonInfo();
        RDNordicSendUtils.setUser(new NordicUserBean(info.getSex(), info.getAge(), info.getHeight(), info.getWeight(), target));
        // Success is reported right after the send call returns, inside this method.
        SetStepTargetCallBack.onSuccess();
    }

    @Override
    public void getTarget() {

    }

    @Override
    public void startOtaUpgrade() {

    }

    @Override
    public void stopOtaUpgrade() {

    }

    @Override
    public void setSmartClock(List<SmartClock> clocks) {
        ArrayList<NordicClockBean> alarms = new ArrayList<>();
        for (int i = 0, l = clocks.size(); i < l; i++) {
            // SmartClock.apply converts each clock in list order. An empty list sends an empty
            // alarm list, which is still stored and reported as a success.
            NordicClockBean nordicClock = SmartClock.apply(clocks.get(i));
            alarms.add(nordicClock);
        }
        // The app's own SmartClock list is stored, not the converted Nordic beans.
        DataManager.setSmartClocks(clocks);
        RDNordicSendUtils.setClock(alarms);
        MultiSetSmartClockCallBack.onSuccess();
    }

    @Override
    public void setDeviceLanguage(LanguageEnum languageEnum) {
        // The watch takes the phone's language, sent with the phone settings as a sync sends them.
        RDNordicSendUtils.setPhoneSetting(new NordicPhoneSettingBean(DataManager.getTempPosition(), DataManager.getDisplayTime()));
    }

    @Override
    public void getDeviceLanguage() {

    }

    @Override
    public void setPhysiological(Physiological physiological) {
        // As on ANT, the last record's start is the last period (the screen adds one when there is
        // none). The one advance-days setting serves both the period and the ovulation reminder.
        List<MenstruationRecord> dates = physiological.getDates();
        // Precondition: the date list must not be empty, because get(size - 1) on an empty list
        // throws IndexOutOfBoundsException.
        CalendarDate start = dates.get(dates.size() - 1).node.start;
        RDNordicSendUtils.setMenstrualCycleReminder(new NordicMenstrualBean(physiological.isBraceletReminder(),
                start.year, start.month, start.day, physiological.getPeriodDays(), physiological.getCycleDays(),
                physiological.getMenstruationStarReminder(), physiological.getMenstruationStarReminder(),
                physiological.getRemindHour(), physiological.getRemindMinute()));
    }

    @Override
    public void getPhysiological() {

    }

    @Override
    public void getTimeSy() {

    }

    @Override
    public void setTimeSy(TimeSyEnum time) {

    }

    @Override
    public void getMetricSystem() {

    }

    @Override
    public void getWeatherUnit() {

    }

    @Override
    public void setWeatherUnit(WeatherEnum weatherEnum) {
        // The mirror of setMetricSystem. The weather enum supplies the temperature unit, and the
        // stored metric setting is resent with it.
        RDNordicSendUtils.setUnit(DataManager.isMetricForInteger(), weatherEnum.getValue());
    }

    @Override
    public void getShowStyle() {

    }

    @Override
    public void setShowStyle(ShowStyleEnum showStyle) {

    }

    @Override
    public void getSmartClock() {

    }

    @Override
    public void getWearStyle() {

    }

    @Override
    public void setWearStyle(WearStyleEnum wearStyleEnum) {

    }

    @Override
    public void setSingleMeasure(SingleMeasure singleMeasure) {

    }

    @Override
    public void getDrinkWaterPeriod() {

    }

    @Override
    public void setDrinkWaterPeriod(DrinkWaterRemind drinkWaterRemind) {
        NordicDrinkingBean nordicDrinkingBean = new NordicDrinkingBean();
        nordicDrinkingBean.setCheck(drinkWaterRemind.isOpen());//true为打开提醒，false为关闭提醒，勿删
        // 0b1111110 + 1 is 0b1111111, which is 127, so all seven low bits are set in the
        // repeat-days mask.
        nordicDrinkingBean.setWeeks(0b1111110 + 1);//重复日期，勿删
        // The app's reminder period is passed directly as the interval.
        nordicDrinkingBean.setTimeInterval(drinkWaterRemind.getPeriod());//间隔时间，勿删
        nordicDrinkingBean.setStartHours(drinkWaterRemind.getStartHour());//开始时间－时
        nordicDrinkingBean.setStartMinutes(drinkWaterRemind.getStartMinute());//开始时间－分
        nordicDrinkingBean.setEndHours(drinkWaterRemind.getEndHour());//结束时间－时
        nordicDrinkingBean.setEndMinutes(drinkWaterRemind.getEndMinute());//结束时间－分
        RDNordicSendUtils.setDrinking(nordicDrinkingBean);
        // Reported as successful as soon as the send call returns.
        DrinkWaterPeriodCallBack.onSuccess();
    }

    @Override
    public void getExerciseMode() {

    }

    @Override
    public void setExerciseMode(ExerciseMode exerciseMode) {

    }

    @Override
    public void callPhone(String name) {
        // The name is forwarded to the watch as the caller shown for an incoming call.
        RDNordicSendUtils.phoneStart(name);
    }

    @Override
    public void callOffPhone() {
        RDNordicSendUtils.phoneHangUp();
    }

    @Override
    public void shutDown() {
        // This code maps system control values as follows: shutDown sends 0, reStartDevice sends
        // 1, and factory sends 2.
        RDNordicSendUtils.systemControl(0);
    }

    @Override
    public void factory() {
        RDNordicSendUtils.systemControl(2);
    }

    @Override
    public void reStartDevice() {
        RDNordicSendUtils.systemControl(1);
    }

    @Override
    public void setLongSitRemind(LongsitRemind longsitRemind) {
        NordicSedentaryBean nordicSedentaryBean = new NordicSedentaryBean();
        nordicSedentaryBean.setCheck(longsitRemind.isOpen());//true为打开久坐提醒，false为关闭久坐提醒，勿删
        // The step threshold of 100 and the time threshold of 60 set below are fixed values, not
        // taken from LongsitRemind.
        nordicSedentaryBean.setWarnStep(100);//超过久坐步数，勿删
        nordicSedentaryBean.setStartHours(longsitRemind.getStartHour());//限制开始时间(时)，勿删
        // Only the open flag and the start and end hours come from the remind bean. Its minutes
        // are not sent.
        nordicSedentaryBean.setEndHours(longsitRemind.getEndHour());//限制结束时间(时)，勿删
        // The same 127 mask as the drink reminder, with all seven low bits set.
        nordicSedentaryBean.setWeeks(0b1111110 + 1);//久坐提醒重复日期，勿删
        nordicSedentaryBean.setWarnTime(60);//超过久坐提醒时间，勿删
        RDNordicSendUtils.setSedentary(nordicSedentaryBean);
        // Success is reported right after sending, like the other reminder setters.
        SetLongsitRemindCallBack.onSuccess();
    }

    @Override
    public void getLongSitRemind() {

    }

    @Override
    public void setDndMode(DndMode dndMode) {
        NordicNoDisturbingBean nordicNoDisturbingBean = new NordicNoDisturbingBean();
        // Unlike the long-sit reminder, the do-not-disturb window keeps minute precision at both
        // ends.
        nordicNoDisturbingBean.setCheck(dndMode.isOpen());//true为打开免打扰，false为关闭免打扰，勿删
        nordicNoDisturbingBean.setStartHours(dndMode.getStartHour());//开始时间－时
        nordicNoDisturbingBean.setStartMinutes(dndMode.getStartMinute());//开始时间－分
        nordicNoDisturbingBean.setEndHours(dndMode.getEndHour());//结束时间－时
        nordicNoDisturbingBean.setEndMinutes(dndMode.getEndMinute());//结束时间－分
        RDNordicSendUtils.setNoDisturbing(nordicNoDisturbingBean);
        SetDndModeCallBack.onSuccess();
    }

    @Override
    public void getDndMode() {

    }

    @Override
    public void sendSmartMsg(String packageName, String text) {
        NordicNotifyBean nordicNotifyBean = new NordicNotifyBean();
        nordicNotifyBean.setText(text);//推送文本，勿删
        // The SMS app's package is replaced by the watch's own SMS page name. Every other package
        // name is forwarded unchanged. A phone may have no default SMS app (null).
        if (TextUtils.equals(SmsUtils.getSmsPackageName(), packageName))
            nordicNotifyBean.setPageName(NordicNotifyEnum.SMS.getPageName());//App包名，勿删
        else
            nordicNotifyBean.setPageName(packageName);//App包名，勿删
        // Each call sends exactly one notification.
        RDNordicSendUtils.setNotify(nordicNotifyBean);
    }

    @Override
    public void setContacts(List<AddressBook> addressBookBeans) {
        // Only the two start callbacks are raised in this method, and both fire before any
        // conversion or sending.
        ContactsCallBack.onStart();
        SetContactsCallBack.onStart();
        List<NordicAddressBookBean> nordicAddressBookBeans = new ArrayList<>();
        // Each contact is reduced to a name and a phone number. An empty list still sends an empty
        // address book.
        for (AddressBook addressBookBean : addressBookBeans) {
            NordicAddressBookBean nordicAddressBookBean = new NordicAddressBookBean();
            nordicAddressBookBean.setPhoneName(addressBookBean.getName());
            nordicAddressBookBean.setPhoneNumber(addressBookBean.getPhoneNumber());
            nordicAddressBookBeans.add(nordicAddressBookBean);
        }
        RDNordicSendUtils.sendAddressBook(nordicAddressBookBeans);
    }

    @Override
    public void syncStep(int day) {
        // The day argument is not passed on. The SDK request takes no day, and the same holds for
        // every sync method below.
        RDNordicSendUtils.getHistoryStepData();
    }

    @Override
    public void syncSleep(int day) {
        RDNordicSendUtils.getHistorySleepData();
    }

    @Override
    public void syncHR(int day) {
        RDNordicSendUtils.getHistoryHeartData();
    }

    @Override
    public void syncExerciseData(int day) {
        RDNordicSendUtils.getHistorySportData();
    }

    /**
     * The RD SDK has no heart-rate alarm command: the switch went with setHRSwitch and the
     * thresholds are kept by the app only, reported done at once as the other setters do.
     */
    public void setHeartRateRemind(HeartRateRemind remind) {
        HeartRateRemindCallBack.onSuccess();
    }

    @Override
    public void setHRSwitch(boolean open) {
        // Switching on sets automatic measurement with an interval value of 10 across the whole
        // day, 00:00 to 23:59. Switching off sets only the check flag.
        NordicAutoHeartBean nordicAutoHeartBean = new NordicAutoHeartBean();
        if (open) {
            nordicAutoHeartBean.setCheck(true);
            nordicAutoHeartBean.setTimeInterval(10);
            nordicAutoHeartBean.setStartHours(0);//开始时间－时
            nordicAutoHeartBean.setStartMinutes(0);//开始时间－分
            nordicAutoHeartBean.setEndHours(23);//结束时间－时
            nordicAutoHeartBean.setEndMinutes(59);//结束时间－分
        } else {
            nordicAutoHeartBean.setCheck(false);
        }
        // Unlike setQuickView, the switch is saved before the command is sent.
        DataManager.set24HourRate(open);
        RDNordicSendUtils.setAutoHeart(nordicAutoHeartBean);
    }

    @Override
    public void getWatchSetting() {
        // Requests the watch's current settings.
        RDNordicSendUtils.getWatchSetting();
    }

    @Override
    public void getWatchInfo() {
        RDNordicSendUtils.getWatchInfo();
    }

    /**
     * The blood oxygen, blood pressure and temperature syncs also ignore the day argument.
     */
    @Override
    public void syncBo(int day) {
        RDNordicSendUtils.getHistoryBoData();
    }

    @Override
    public void syncBp(int day) {
        RDNordicSendUtils.getHistoryBpData();
    }

    @Override
    public void syncBodyTemperature(int day) {
        RDNordicSendUtils.getHistoryTempData();
    }

    @Override
    public void startCloudDial(String fileName, String filePath, int encryptionType) {
        // A cloud dial is pushed as a single file entry, holding the file name and the full
        // contents read from filePath.
        RuWatchEntryBean bean = new RuWatchEntryBean();
        List<NordicFileEntryBean> nordicFileEntryBeans = new ArrayList<>();
        NordicFileEntryBean nordicFileEntryBean = new NordicFileEntryBean();
        nordicFileEntryBean.setFileName(fileName);
        nordicFileEntryBean.setDataBytes(OtaUtil.readFile(filePath));
        nordicFileEntryBeans.add(nordicFileEntryBean);
        bean.setList(nordicFileEntryBeans);
        RuWatchPushUtils ruWatchPushUtils = RuWatchPushUtils.getInstance();
        // Precondition: the activity on top of ActivityManager must be an AppCompatActivity, or
        // this cast throws. init runs before startPush so that the shared listener receives this
        // push's progress.
        ruWatchPushUtils.init((AppCompatActivity) ActivityManager.getInstance().lastElement(), pushDialListener);
        ruWatchPushUtils.startPush(bean);
    }

    @Override
    public void startCustomDial(RuDialInfoBean ruDialInfoBean, RuDialFormatBean ruDialFormatBean, List<NordicFileEntryBean> nordicFileEntryBeans, String folderPath) {
        // As in startCloudDial, init with the top activity and the shared listener must run before
        // the push starts.
        RuWatchPushUtils ruWatchPushUtils = RuWatchPushUtils.getInstance();
        ruWatchPushUtils.init((AppCompatActivity) ActivityManager.getInstance().lastElement(), pushDialListener);
        RuWatchEntryBean ruWatchEntryBean = new RuWatchEntryBean();
        ruWatchEntryBean.setRuDialFormatBean(ruDialFormatBean);
        ruWatchEntryBean.setRuDialInfoBean(ruDialInfoBean);
        // The caller's file list is handed over as is, together with the dial info and format
        // beans.
        ruWatchEntryBean.setList(nordicFileEntryBeans);
        ruWatchPushUtils.startPush(ruWatchEntryBean, folderPath, 2);
    }

    @Override
    public void stopPushDial() {
        // Stops whatever push the singleton is running, whether it is a cloud dial or a custom
        // dial.
        RuWatchPushUtils.getInstance().stopPush();
    }

    @Override
    public void getDailInfo() {
        // Requests the dial information from the watch.
        RDNordicSendUtils.getDialInfo();
    }
}
