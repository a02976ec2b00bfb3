/*
 * Receives every command reply the device SDK reports through the CommonListener route, and turns
 * it into cache updates, stored settings and calls on the app's static callback classes. init
 * hands the route the mCommonCallBack instance, and release sets the route's callback to null.
 * Each reply carries a command type, a result byte and an optional payload. setupCache runs first
 * and refreshes or drops the command's entry in CmdLocalInfoPool. onSuccess or onFail then picks
 * the callback for that type. Many read replies are also written through DataManager or
 * AppLocalData.
 */
package com.valneza.steren.sdk.manager.delegate.biz.ant;

import com.veldetra.sdk.bean.CustomDail;
import com.veldetra.sdk.bean.CustomDailSizeInfo;
import com.veldetra.sdk.bean.DeviceInfo;
import com.veldetra.sdk.bean.DndModeReminder;
import com.veldetra.sdk.bean.DrinkReminder;
import com.veldetra.sdk.bean.ExerciseMode;
import com.veldetra.sdk.bean.FunctionList;
import com.veldetra.sdk.bean.HRData;
import com.veldetra.sdk.bean.SedentaryReminder;
import com.veldetra.sdk.bean.SleepData;
import com.veldetra.sdk.bean.SmartClock;
import com.veldetra.sdk.bean.SportData;
import com.veldetra.sdk.bean.StepData;
import com.veldetra.sdk.bean.constans.DisplayLocationEnum;
import com.veldetra.sdk.bean.constans.DisplayTypeEnum;
import com.veldetra.sdk.bean.constans.LanguageEnum;
import com.veldetra.sdk.bean.constans.MetricEnum;
import com.veldetra.sdk.bean.constans.TimeSyEnum;
import com.veldetra.sdk.bean.constans.WeatherEnum;
import com.veldetra.sdk.callback.biz.CommonCallBack;
import com.veldetra.sdk.callback.impl.listener.CommonListener;
import com.veldetra.sdk.callback.manager.ListenerRouter;
import com.veldetra.sdk.config.CmdConstant;
import com.valneza.steren.R;
import com.valneza.steren.bean.ANTCustomWatch2;
import com.valneza.steren.cmd.caches.CmdLocalInfoPool;
import com.valneza.steren.cmd.constans.CmdValues;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.monitor.LogMonitor;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.sdk.bean.base.DndMode;
import com.valneza.steren.sdk.bean.base.LongsitRemind;
import com.valneza.steren.sdk.callback.BatteryCallBack;
import com.valneza.steren.sdk.callback.BindDeviceCallBack;
import com.valneza.steren.sdk.callback.ClearAllDataCallBack;
import com.valneza.steren.sdk.callback.ContactsCallBack;
import com.valneza.steren.sdk.callback.CustomDailCallBack;
import com.valneza.steren.sdk.callback.DisplayTimeCallBack;
import com.valneza.steren.sdk.callback.DisplayTypeAndAlphaCallBack;
import com.valneza.steren.sdk.callback.DrinkWaterPeriodCallBack;
import com.valneza.steren.sdk.callback.FindDeviceCallBack;
import com.valneza.steren.sdk.callback.FrimwareCallBack;
import com.valneza.steren.sdk.callback.GetDeviceInfoCallBack;
import com.valneza.steren.sdk.callback.GetDndModeCallBack;
import com.valneza.steren.sdk.callback.GetDrinkWaterPeriodCallBack;
import com.valneza.steren.sdk.callback.GetExerciseModeCallBack;
import com.valneza.steren.sdk.callback.GetFunctionListCallBack;
import com.valneza.steren.sdk.callback.GetHeartRateMeasureCallBack;
import com.valneza.steren.sdk.callback.GetLanguageCallBack;
import com.valneza.steren.sdk.callback.GetLongsitRemindOffCallBack;
import com.valneza.steren.sdk.callback.GetLongsitRemindPeriodCallBack;
import com.valneza.steren.sdk.callback.GetQuickViewCallBack;
import com.valneza.steren.sdk.callback.GetSmartClockCallBack;
import com.valneza.steren.sdk.callback.GetTargetCallBack;
import com.valneza.steren.sdk.callback.GetTempSyCallBack;
import com.valneza.steren.sdk.callback.GetTimeSyCallBack;
import com.valneza.steren.sdk.callback.HrDataCallBack;
import com.valneza.steren.sdk.callback.MetriceCallBack;
import com.valneza.steren.sdk.callback.MultiHrDataCallBack;
import com.valneza.steren.sdk.callback.MultiSetSmartClockCallBack;
import com.valneza.steren.sdk.callback.MultiSetSosContactCallBack;
import com.valneza.steren.sdk.callback.MultiSleepDataCallBack;
import com.valneza.steren.sdk.callback.MultiSportDataCallBack;
import com.valneza.steren.sdk.callback.MultiStepDataCallBack;
import com.valneza.steren.sdk.callback.PersonInfoCallBack;
import com.valneza.steren.sdk.callback.SetDndModeCallBack;
import com.valneza.steren.sdk.callback.SetLowBatterRemindCallBack;
import com.valneza.steren.sdk.callback.ShowStyleCallBack;
import com.valneza.steren.sdk.callback.WashHandRemindCallBack;
import com.valneza.steren.sdk.callback.HandWearCallBack;
import com.valneza.steren.sdk.callback.HeartRateRemindCallBack;
import com.valneza.steren.sdk.callback.SetHeartRateMeasureCallBack;
import com.valneza.steren.sdk.callback.SetLanguageCallBack;
import com.valneza.steren.sdk.callback.SetLocalDailCallBack;
import com.valneza.steren.sdk.callback.SetLongsitRemindCallBack;
import com.valneza.steren.sdk.callback.SetQuickViewCallBack;
import com.valneza.steren.sdk.callback.SetSmartClockCallBack;
import com.valneza.steren.sdk.callback.SetStepTargetCallBack;
import com.valneza.steren.sdk.callback.SetTempSyCallBack;
import com.valneza.steren.sdk.callback.SetTimeSyCallBack;
import com.valneza.steren.sdk.callback.SleepDataCallBack;
import com.valneza.steren.sdk.callback.SportDataCallBack;
import com.valneza.steren.sdk.callback.StepDataCallBack;
import com.valneza.steren.sdk.callback.SyncTimeCallBack;
import com.valneza.steren.sdk.callback.UnBindDeviceCallBack;
import com.valneza.steren.sdk.manager.delegate.base.BaseDelegate;
import com.valneza.steren.util.LanguageUtil;
import com.valneza.steren.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a single callback object for its lifetime. Nothing here queues or filters replies:
 * whatever the route delivers between init and release is dispatched immediately on the calling
 * thread.
 */
public class PushDelegate extends BaseDelegate {

    /**
     * An anonymous inner class, so it can reach the delegate's private setupCache and the
     * inherited logger. Its private helpers onSuccess and onFail are reached only through
     * onResult.
     */
    private CommonCallBack mCommonCallBack = new CommonCallBack() {

        // Result 1 is success and 0 is failure. Any other byte is only logged: no cache change and
        // no callback.
        @Override
        public void onResult(int type, byte result, Object obj) {
            // Logs the result as a boolean (result == 1), so a byte such as 2 shows as false even
            // though it takes neither branch below.
            LogMonitor.logPrint("收到设备回复指令: 类型:", type,
                    " 设备响应结果是否成功:", result == 1,
                    " 设备返回的数据信息:", obj);
            logger.d("类型:" + type + "  --result:" + result + "  --obj:" + obj);

            // 0 = 失败, 1 = 成功
            switch (result) {
                case 0:
                    // The cache entry is dropped before onFail runs, so a listener reacting to the
                    // failure already sees the entry gone.
                    setupCache(type, false);
                    onFail(type);
                    break;
                case 1:
                    // The cache is refreshed before onSuccess, so listeners notified of success
                    // see the updated entry.
                    setupCache(type, true);
                    onSuccess(type, obj);
                    break;

            }

        }

        // Write commands mostly just signal success. Read commands usually check the payload with
        // instanceof and skip the case silently when it does not match; a null payload also fails
        // instanceof. Cases without the check (target, exercise mode, custom dial, sync data,
        // batch lists) cast directly, so a payload of another type throws ClassCastException here.
        private void onSuccess(int type, Object obj) {
            String version;
            switch (type) {
                case CmdConstant.GET_FIRMWARE_VERSION:
                    // The version is saved in AppLocalData before FrimwareCallBack fires, so a
                    // listener that reads the stored version gets the new one.
                    if (obj instanceof String) {
                        version = (String) obj;
                        LogUtil.d("version = " + version);
                        AppLocalData.getInstance().setFirmwareVersion(version);
                        FrimwareCallBack.onSuccess(version);
                    }
                    break;
                case CmdConstant.GET_BATTERY_LEVEL: // 电量
                    if (obj instanceof Integer) {
                        BatteryCallBack.onSuccess((Integer) obj);
                    }
                    break;
                case CmdConstant.SET_DEVICE_TIME:
                    SyncTimeCallBack.onSuccess();
                    break;
                case CmdConstant.GET_FUNCTION_LIST:
                    // 存储功能列表
                    if (obj instanceof FunctionList) {
                        // The list is persisted before the callback, so code run from the callback
                        // can already query DataManager for it.
                        FunctionList functionList = (FunctionList) obj;
                        DataManager.setFunctionList(functionList);
                        GetFunctionListCallBack.onSuccess(functionList);
                    }
                    break;
                case CmdConstant.GET_DEVICE_INFO: // 获取芯片信息
                    if (obj instanceof DeviceInfo) {
                        GetDeviceInfoCallBack.onSuccess((DeviceInfo) obj);
                    }
                    break;
                case CmdConstant.SET_PERSON_INFO: // 设置个人信息
                    PersonInfoCallBack.onSuccess();
                    break;
                case CmdConstant.GET_TIME_SY: // 读取时制
                    if (obj instanceof TimeSyEnum) {
                        TimeSyEnum timeSyEnum = (TimeSyEnum) obj;
                        // Only TIME_SY_24 becomes 1; every other enum value becomes 0. For
                        // example, a 12-hour reply stores 0 and passes 0 to the listener.
                        int number = timeSyEnum == TimeSyEnum.TIME_SY_24 ? 1 : 0;
                        DataManager.setTimeSy(number);
                        GetTimeSyCallBack.onSuccess(number);
                    }
                    break;
                case CmdConstant.SET_TIME_SY: // 设置时制
                    SetTimeSyCallBack.onSuccess();
                    break;
                case CmdConstant.GET_UNIT_SY: // 读取单位
                    if (obj instanceof MetricEnum) {
                        MetricEnum metricEnum = (MetricEnum) obj;
                        // The listener gets the enum's raw value, while DataManager keeps only a
                        // boolean that is true for METRIC alone.
                        int value = metricEnum.getValue();
                        DataManager.setMetric(metricEnum == MetricEnum.METRIC);
                        MetriceCallBack.onSuccess(value);
                    }
                    break;
                case CmdConstant.FIND_DEVICE: // 发送查找手环命令
                    FindDeviceCallBack.onSuccess();
                    break;
                case CmdConstant.GET_RAISE_BRIGHT_SCREEN: // 读取快捷开关
                    if (obj instanceof Boolean) {
                        // The device's flag is stored before the listener is told, the same order
                        // as the other stored reads.
                        Boolean aBoolean = (Boolean) obj;
                        DataManager.setScreenBright(aBoolean);
                        GetQuickViewCallBack.onSuccess(aBoolean);
                    }
                    break;
                case CmdConstant.SET_RAISE_BRIGHT_SCREEN: // 设置快捷开关
                    SetQuickViewCallBack.onSuccess();
                    break;
                case CmdConstant.SET_LOCAL_DAIL: // 设置本地表盘
                    SetLocalDailCallBack.onSuccess();
                    break;
                case CmdConstant.GET_SMART_CLOCK: // 读取智能闹钟
                    if (obj instanceof SmartClock) {
                        // Each reply carries one clock. Replies are collected into a stored list
                        // sized to the supported maximum, and the full list is reported only when
                        // the clock with the last id arrives.
                        int smartClockCount = HBManager.getInstance().getSupportMaxClockCount();
                        List<com.valneza.steren.sdk.bean.base.SmartClock> smartClocks = DataManager.getSmartClocks();
                        // With no stored clocks a new list is started and padded below.
                        if (smartClocks == null || smartClocks.isEmpty()) {
                            smartClocks = new ArrayList<>();
                        }
                        // Padding only grows the list. With a maximum of 3 and an empty store,
                        // three invalid placeholders are added. A stored list longer than the
                        // maximum is kept as it is.
                        int size = smartClocks.size();
                        if (size < smartClockCount) {
                            for (int i = 0; i < smartClockCount - size; i++) {
                                smartClocks.add(com.valneza.steren.sdk.bean.base.SmartClock.createInvalid());
                            }
                        }
                        // The id of the converted clock is the slot index, so a reply with id 1
                        // replaces slot 1 and leaves the other slots untouched.
                        com.valneza.steren.sdk.bean.base.SmartClock c = com.valneza.steren.sdk.bean.base.SmartClock.create((SmartClock) obj);
                        int id = c.getId();
                        // A reply whose id falls past the end of the list is dropped by returning:
                        // nothing is saved and no callback fires.
                        if (id >= smartClocks.size()) {
                            return;
                        }
                        // The list is saved after every reply, not just the last one, so partial
                        // results survive if later replies never come.
                        smartClocks.set(id, c);
                        DataManager.setSmartClocks(smartClocks);
                        // With a maximum of 3, replies with ids 0 and 1 are only saved; id 2 saves
                        // and then reports all three. If the last id arrives before the others,
                        // the report still contains placeholders for the missing slots.
                        if (id == smartClockCount - 1) {
                            GetSmartClockCallBack.onSuccess(smartClocks);
                        }
                    }
                    break;
                case CmdConstant.SET_SMART_CLOCK: // 设置智能闹钟
                    SetSmartClockCallBack.onSuccess();
                    break;
                case CmdConstant.GET_DEVICE_LANGUAGE: // 读取语言
                    if (obj instanceof LanguageEnum) {
                        LanguageEnum languageEnum = (LanguageEnum) obj;
                        // English is the default. Device values 0 to 13 map to a language type,
                        // and any other value leaves English in place.
                        GetLanguageCallBack.LanguageType languageType = GetLanguageCallBack.LanguageType.LANGUAGE_ENGLISH;
                        switch (languageEnum.getValue()) {
                            case 0:
                                languageType = GetLanguageCallBack.LanguageType.LANGUAGE_ENGLISH;
                                break;
                            case 1:
                                languageType = GetLanguageCallBack.LanguageType.LANGUAGE_CHINESE;
                                break;
                            case 2:
                                languageType = GetLanguageCallBack.LanguageType.LANGUAGE_JAPANESE;
                                break;
                            case 3:
                                languageType = GetLanguageCallBack.LanguageType.LANGUAGE_KOREAN;
                                break;
                            case 4:
                                languageType = GetLanguageCallBack.LanguageType.LANGUAGE_GERMAN;
                                break;
                            case 5:
                                languageType = GetLanguageCallBack.LanguageType.LANGUAGE_FRENCH;
                                break;
                            case 6:
                                languageType = GetLanguageCallBack.LanguageType.LANGUAGE_SPANISH;
                                break;
                            case 7:
                                languageType = GetLanguageCallBack.LanguageType.LANGUAGE_ARABIC;
                                break;
                            case 8:
                                languageType = GetLanguageCallBack.LanguageType.LANGUAGE_RUSSIAN;
                                break;
                            case 9:
                                languageType = GetLanguageCallBack.LanguageType.LANGUAGE_TRADITIONAL;
                                break;
                            case 10:
                                languageType = GetLanguageCallBack.LanguageType.LANGUAGE_IT;
                                break;
                            case 11:
                                languageType = GetLanguageCallBack.LanguageType.LANGUAGE_PT;
                                break;
                            case 12:
                                languageType = GetLanguageCallBack.LanguageType.LANGUAGE_UK;
                                break;
                            case 13:
                                languageType = GetLanguageCallBack.LanguageType.LANGUAGE_HI;
                                break;
                        }

                        // The listener is told before the stored language is updated below, so
                        // code run from the callback still reads the previous stored value.
                        GetLanguageCallBack.onSuccess(languageType);
                        // 手环语言与当前应用语言一致时保存 -1，否则保存手环的语言值
                        final String currLan = LanguageUtil.getCurrentLauguage();

                        // -10086 is only a marker meaning "no match" and is never stored. The only
                        // value that changes the outcome is -1.
                        int flag = -10086;

                        // Each case compares the app's language code with one device constant; a
                        // code with no case leaves the marker. For example, app "de" with a German
                        // device stores -1, while app "de" with a French device stores the French
                        // value. Switching on a null String throws NullPointerException.
                        switch (currLan) {
                            case "zh":
                                flag = "zh".equals(currLan) && languageEnum == LanguageEnum.LANGUAGE_ZH_CN ? -1 : flag;
                                break;
                            case "zh_ft":
                                flag = "zh_ft".equals(currLan) && languageEnum == LanguageEnum.LANGUAGE_ZH_HK ? -1 : flag;
                                break;
                            case "hi":
                                flag = "hi".equals(currLan) && languageEnum == LanguageEnum.LANGUAGE_HI ? -1 : flag;
                                break;
                            case "de":
                                flag = "de".equals(currLan) && languageEnum == LanguageEnum.LANGUAGE_DE ? -1 : flag;
                                break;
                            case "en":
                                flag = "en".equals(currLan) && languageEnum == LanguageEnum.LANGUAGE_EN ? -1 : flag;
                                break;
                            case "es":
                                flag = "es".equals(currLan) && languageEnum == LanguageEnum.LANGUAGE_ES ? -1 : flag;
                                break;
                            case "fr":
                                flag = "fr".equals(currLan) && languageEnum == LanguageEnum.LANGUAGE_FR ? -1 : flag;
                                break;
                            case "ru":
                                flag = "ru".equals(currLan) && languageEnum == LanguageEnum.LANGUAGE_RU ? -1 : flag;
                                break;
                            case "ja":
                                flag = "ja".equals(currLan) && languageEnum == LanguageEnum.LANGUAGE_JA ? -1 : flag;
                                break;
                            case "ko":
                                flag = "ko".equals(currLan) && languageEnum == LanguageEnum.LANGUAGE_KO ? -1 : flag;
                                break;
                            case "ar":
                                flag = "ar".equals(currLan) && languageEnum == LanguageEnum.LANGUAGE_AR ? -1 : flag;
                                break;
                            case "it":
                                flag = "it".equals(currLan) && languageEnum == LanguageEnum.LANGUAGE_IT ? -1 : flag;
                                break;
                            case "pt":
                                // The "pt" case compares against the constant LANGUAGE_PY, exactly
                                // as written here.
                                flag = "pt".equals(currLan) && languageEnum == LanguageEnum.LANGUAGE_PY ? -1 : flag;
                                break;
                        }

                        if (flag == -1) {
                            DataManager.setLanguage(-1);
                            // Returning ends onSuccess, so the device value below is never written
                            // once a match has been found.
                            return;
                        }
                        DataManager.setLanguage(languageEnum.getValue());
                    }
                    break;
                case CmdConstant.SET_DEVICE_LANGUAGE: // 设置语言
                    SetLanguageCallBack.onSuccess();
                    break;
                case CmdConstant.GET_TARGET: // 读取目标
                    // The payload is cast without a type check and passed straight to the
                    // listener; the target is not stored here.
                    GetTargetCallBack.onSuccess((Integer) obj);
                    break;
                case CmdConstant.SET_TARGET: // 设置目标
                    SetStepTargetCallBack.onSuccess();
                    break;
                case CmdConstant.SET_SHOW_STYLE: // 设置显示样式
                    ShowStyleCallBack.onSuccess();
                    break;
                case CmdConstant.SET_WEAR_STYLE: // 设置佩戴方式
                    HandWearCallBack.onSuccess();
                    break;
                case CmdConstant.GET_EXERCISE_MODE:
                    // The payload is cast without a check, and the exercise mode is not stored.
                    GetExerciseModeCallBack.onSuccess((ExerciseMode) obj);
                    break;
                case CmdConstant.GET_WEATHER_UNIT: // 获取温度开关
                    if (obj instanceof WeatherEnum) {
                        WeatherEnum weatherEnum = (WeatherEnum) obj;
                        // Only the enum's raw value is passed on; the temperature unit is not
                        // stored here.
                        GetTempSyCallBack.onSuccess(weatherEnum.getValue());
                    }
                    break;
                case CmdConstant.SET_WEATHER_UNIT: // 设置温度开关
                    SetTempSyCallBack.onSuccess();
                    break;
                case CmdConstant.GET_CUSTOM_DAIL: // 读取本地表盘配置
                    // The reply only updates the stored custom watch layout; no listener is
                    // called. A null payload makes getPosition throw NullPointerException.
                    CustomDail customDail = (CustomDail) obj;
                    ANTCustomWatch2 antCustomWatch = DataManager.getANTCustomWatchData();

                    // A fresh layout starts with white text colour; an existing one keeps its
                    // colour and any fields that are not overwritten below.
                    if (antCustomWatch == null) {
                        antCustomWatch = new ANTCustomWatch2();
                        antCustomWatch.getFaceLayoutParams().setTxcolor(R.color.color_white); // 设置默认
                    }

                    // A missing position is read as time at the top left with both components
                    // closed. When a position is present, timeBottom and timeTop are read without
                    // null checks.
                    if (customDail.getPosition() == null) {
                        antCustomWatch.getFaceLayoutParams().setTimePosition(DisplayLocationEnum.LEFT_TOP.getValue());
                        antCustomWatch.getFaceLayoutParams().setBottomContent(DisplayTypeEnum.CLOSE.getValue());
                        antCustomWatch.getFaceLayoutParams().setTopContent(DisplayTypeEnum.CLOSE.getValue());
                    } else {
                        // 时间位置
                        antCustomWatch.getFaceLayoutParams().setTimePosition(customDail.getPosition().getValue());
                        // 下方组件
                        antCustomWatch.getFaceLayoutParams().setBottomContent(customDail.getTimeBottom().getValue());
                        // 上方组件
                        antCustomWatch.getFaceLayoutParams().setTopContent(customDail.getTimeTop().getValue());
                    }

                    // The layout is saved back whether it was loaded or newly created, so the
                    // store always holds the latest reply.
                    DataManager.setANTCustomWatchData(antCustomWatch);
                    break;
                case CmdConstant.SET_CUSTOM_DAIL: // 设置本地表盘显示类型
                    DisplayTypeAndAlphaCallBack.onSuccess();
                    break;
                case CmdConstant.GET_CUSTOM_DAIL_SIZE: // 获取自定义表盘尺寸
                    if (obj instanceof CustomDailSizeInfo) {
                        CustomDailCallBack.onSuccess((CustomDailSizeInfo) obj);
                    }
                    break;
                case CmdConstant.GET_SEDENTARY_REMINDER: // 读取久坐提醒
                    if (obj instanceof SedentaryReminder) {
                        // The reminder is stored in the SDK's own form first. The period listener
                        // and then the on/off listener both receive values from the same reply.
                        SedentaryReminder sedentaryReminder = (SedentaryReminder) obj;
                        DataManager.setLongsitRemind(LongsitRemind.create(sedentaryReminder));
                        GetLongsitRemindPeriodCallBack.onSuccess(sedentaryReminder.getStartHour(), sedentaryReminder.getStartMinute(), sedentaryReminder.getTime());
                        GetLongsitRemindOffCallBack.onSuccess(sedentaryReminder.isOpen());
                    }
                    break;

                case CmdConstant.SET_SEDENTARY_REMINDER: // 设置久坐提醒
                    SetLongsitRemindCallBack.onSuccess();
                    break;
                case CmdConstant.GET_DND_MODE_REMINDER: // 读取免打扰
                    if (obj instanceof DndModeReminder) {
                        DndModeReminder dndModeReminder = (DndModeReminder) obj;
                        // The stored mode and the listener's five arguments come from the same
                        // reply object, so they always agree.
                        DataManager.setDndMode(DndMode.create(dndModeReminder));
                        GetDndModeCallBack.onSuccess(dndModeReminder.isOpen(), dndModeReminder.getStartHour(), dndModeReminder.getStartMinute(), dndModeReminder.getEndHour(), dndModeReminder.getEndMinute());
                    }
                    break;
                case CmdConstant.SET_DND_MODE_REMINDER: // 设置免打扰
                    SetDndModeCallBack.onSuccess();
                    break;
                case CmdConstant.GET_SCREEN_TIME: // 读取屏幕点灭
                    if (obj instanceof Integer) {
                        // The screen time value is stored, then passed on unchanged.
                        Integer integer = (Integer) obj;
                        DataManager.setDisplayTime(integer);
                        DisplayTimeCallBack.onSuccess(integer);
                    }
                    break;

                case CmdConstant.GET_24_HOUR_HR_MONITOR: // 读取24小时测量
                    // Unlike most reads, the listener is told before the flag is stored, so code
                    // in the callback still sees the old stored flag.
                    if (obj instanceof Boolean) {
                        Boolean aBoolean = (Boolean) obj;
                        GetHeartRateMeasureCallBack.onSuccess(aBoolean);
                        DataManager.set24HourRate(aBoolean);
                    }
                    break;
                case CmdConstant.SET_24_HOUR_HR_MONITOR: // 设置24小时测量
                    SetHeartRateMeasureCallBack.onSuccess();
                    break;
                // On success this reports onFinish rather than onSuccess; on failure onFail
                // reports it.
                case CmdConstant.SET_CONTACTS: // 上传紧急联系人(联系人列表上传完成)
                    ContactsCallBack.onFinish();
                    break;
                case CmdConstant.SET_HEART_RATE_WARNING: // 设置心率预警
                    HeartRateRemindCallBack.onSuccess();
                    break;
                case CmdConstant.SET_DRINK_REMIND: // 喝水提醒周期设置
                    DrinkWaterPeriodCallBack.onSuccess();
                    break;
                case CmdConstant.SET_LOW_BATTER_REMIND: // 设置低电量提醒
                    SetLowBatterRemindCallBack.onSuccess();
                    break;
                case CmdConstant.SET_WASH_HAND_REMIND: // 设置洗手提醒
                    WashHandRemindCallBack.onSuccess();
                    break;

                // The drink reminder is passed whole to the listener and is not stored.
                case CmdConstant.GET_DRINK_REMIND: // 喝水提醒周期读取
                    if (obj instanceof DrinkReminder) {
                        DrinkReminder drinkReminder = (DrinkReminder) obj;
                        GetDrinkWaterPeriodCallBack.onSuccess(drinkReminder);
                    }
                    break;
                case CmdConstant.SET_CLEAR_ALL_DATA: // 清除所有数据
                    ClearAllDataCallBack.onSuccess();
                    break;
                case CmdConstant.SET_BIND_DEVICE: // 绑定
                    BindDeviceCallBack.onSuccess();
                    break;
                case CmdConstant.SET_UNBIND_DEVICE: // 解绑
                    UnBindDeviceCallBack.onSuccess();
                    break;
                // Live sync data is passed straight through with an unchecked cast and is not
                // stored by this delegate.
                case CmdConstant.SYNC_STEP: // 步数
                    StepDataCallBack.onData((StepData) obj);
                    break;
                case CmdConstant.SYNC_SLEEP: // 睡眠
                    SleepDataCallBack.onData((SleepData) obj);
                    break;
                case CmdConstant.SYNC_HR: // 心率
                    HrDataCallBack.onData((HRData) obj);
                    break;
                case CmdConstant.SYNC_SPORT: // 运动
                    // A null sport payload is read as the end of the sport session. Any other
                    // payload is cast to SportData.
                    if (obj == null) {
                        SportDataCallBack.onStop();
                    } else {
                        SportDataCallBack.onSuccess((SportData) obj);
                    }
                    break;
                // 批量设置闹钟
                case CmdConstant.Multi.SET_SMART_CLOCK:
                    MultiSetSmartClockCallBack.onSuccess();
                    break;
                // 批量获取闹钟
                case CmdConstant.Multi.GET_SMART_CLOCK: {
                    List<SmartClock> clockList = (List<SmartClock>) obj;
                    List<com.valneza.steren.sdk.bean.base.SmartClock> sdkClockList = new ArrayList<>();
                    for (SmartClock clock : clockList) {
                        com.valneza.steren.sdk.bean.base.SmartClock sdkClock = com.valneza.steren.sdk.bean.base.SmartClock.create(clock);
                        sdkClockList.add(sdkClock);
                    }
                    GetSmartClockCallBack.onSuccess(sdkClockList);
                    DataManager.setSmartClocks(sdkClockList);
                }
                break;
                case CmdConstant.Multi.GET_HR: // 批量心率数据
                    // The batch lists are passed on as raw List casts, with no element checks and
                    // no storage here.
                    MultiHrDataCallBack.onData((List) obj);
                    break;
                case CmdConstant.Multi.GET_SLEEP: // 批量睡眠数据
                    MultiSleepDataCallBack.onData((List) obj);
                    break;
                case CmdConstant.Multi.GET_STEP: // 批量步数数据
                    MultiStepDataCallBack.onData((List) obj);
                    break;
                case CmdConstant.Multi.GET_SPORT_DATA: // 批量运动数据
                    MultiSportDataCallBack.onData((List) obj);
                    break;
                case CmdConstant.Multi.SET_SOS_CONTACT:
                    MultiSetSosContactCallBack.onSuccess();
                    break;
            }
        }

        // Only the types listed get a failure callback. Reads such as time system, unit, smart
        // clock, sedentary and do-not-disturb, and writes such as time system, low battery and
        // hand washing, send no failure notice, although setupCache has already run for them.
        private void onFail(int type) {
            switch (type) {
                case CmdConstant.GET_FIRMWARE_VERSION: // 获取固件版本号
                    FrimwareCallBack.onFail();
                    break;
                case CmdConstant.GET_BATTERY_LEVEL: // 电量
                    BatteryCallBack.onFail();
                    break;
                case CmdConstant.SET_DEVICE_TIME: // 同步时间
                    SyncTimeCallBack.onFail();
                    break;
                case CmdConstant.GET_DEVICE_INFO: // 获取芯片信息
                    GetDeviceInfoCallBack.onFail();
                    break;
                case CmdConstant.SET_PERSON_INFO: // 设置个人信息
                    PersonInfoCallBack.onFail();
                    break;
                case CmdConstant.FIND_DEVICE: // 发送查找手环命令
                    FindDeviceCallBack.onFail();
                    break;
                case CmdConstant.GET_RAISE_BRIGHT_SCREEN: // 读取快捷开关
                    GetQuickViewCallBack.onFail();
                    break;
                case CmdConstant.SET_RAISE_BRIGHT_SCREEN: // 设置快捷开关
                    SetQuickViewCallBack.onFail();
                    break;
                case CmdConstant.SET_LOCAL_DAIL: // 设置本地表盘
                    SetLocalDailCallBack.onFail();
                    break;
                case CmdConstant.SET_SMART_CLOCK: // 设置智能闹钟
                    SetSmartClockCallBack.onFail();
                    break;
                case CmdConstant.GET_DEVICE_LANGUAGE: // 读取语言
                    GetLanguageCallBack.onFail();
                    break;
                case CmdConstant.SET_DEVICE_LANGUAGE: // 设置语言
                    SetLanguageCallBack.onFail();
                    break;
                case CmdConstant.GET_TARGET: // 读取目标
                    GetTargetCallBack.onFail();
                    break;
                case CmdConstant.SET_TARGET: // 设置目标
                    SetStepTargetCallBack.onFail();
                    break;
                case CmdConstant.SET_CUSTOM_DAIL: // 设置本地表盘显示类型
                    DisplayTypeAndAlphaCallBack.onFail();
                    break;
                case CmdConstant.GET_CUSTOM_DAIL_SIZE: // 获取自定义表盘尺寸
                    CustomDailCallBack.onFail();
                    break;

                case CmdConstant.SET_SEDENTARY_REMINDER: // 设置久坐提醒
                    SetLongsitRemindCallBack.onFail();
                    break;
                case CmdConstant.SET_DND_MODE_REMINDER: // 设置免打扰
                    SetDndModeCallBack.onFail();
                    break;
                case CmdConstant.GET_24_HOUR_HR_MONITOR: // 读取24小时测量
                    GetHeartRateMeasureCallBack.onFail();
                    break;
                case CmdConstant.SET_24_HOUR_HR_MONITOR: // 设置24小时测量
                    SetHeartRateMeasureCallBack.onFail();
                    break;
                case CmdConstant.SET_CONTACTS: // 上传紧急联系人(联系人列表上传完成)
                    ContactsCallBack.onFail();
                    break;
                case CmdConstant.SET_HEART_RATE_WARNING: // 设置心率预警
                    HeartRateRemindCallBack.onFail();
                    break;
                case CmdConstant.SET_DRINK_REMIND: // 喝水提醒周期设置
                    DrinkWaterPeriodCallBack.onFail();
                    break;
                case CmdConstant.SET_CLEAR_ALL_DATA: // 清除所有数据
                    ClearAllDataCallBack.onFail();
                    break;
                case CmdConstant.SET_BIND_DEVICE: // 绑定
                    BindDeviceCallBack.onFail();
                    break;
                case CmdConstant.SET_UNBIND_DEVICE: // 解绑
                    UnBindDeviceCallBack.onFail();
                    break;
                // 批量设置闹钟
                case CmdConstant.Multi.SET_SMART_CLOCK:
                    MultiSetSmartClockCallBack.onFail();
                    break;
                case CmdConstant.Multi.SET_SOS_CONTACT:
                    MultiSetSosContactCallBack.onFail();
                    break;
            }
        }
    };

    @Override
    public void init() {
        // The base setup runs before the route is hooked, so this delegate is initialised before
        // any reply can arrive through it.
        super.init();
        // Points the CommonListener route at the same callback instance every time init runs.
        ListenerRouter.from(CommonListener.class).setCallBack(mCommonCallBack);
    }

    @Override
    public void release() {
        super.release();
        // After the base teardown, the route's callback is set to null so replies no longer reach
        // this delegate.
        ListenerRouter.from(CommonListener.class).setCallBack(null);
    }

    /**
     * Turns the reply type into a write-command id and either refreshes or removes that pool
     * entry. Types that type2CMDID does not map, including every read command, reach the pool as
     * -1.
     */
    private void setupCache(int type, boolean isSuccess) {
        int cmd = type2CMDID(type);
        if (isSuccess) {
            CmdLocalInfoPool.getInstance().update(cmd);
        } else {
            CmdLocalInfoPool.getInstance().remove(cmd);
        }
    }

    /**
     * 操作方式 转换成 命令ID
     */
    private int type2CMDID(int type) {
        // -1 is returned for any type not listed below.
        int id = -1;
        switch (type) {
            case CmdConstant.SET_DEVICE_TIME://同步时间
                id = CmdValues.ID_WRITE.CMD_SET_DEVICE_TIME;
                break;
            case CmdConstant.SET_PERSON_INFO://设置个人信息
                id = CmdValues.ID_WRITE.CMD_SET_PERSON_INFO;
                break;
            case CmdConstant.SET_TIME_SY://设置时制
                id = CmdValues.ID_WRITE.CMD_SET_TIME_SY;
                break;
            case CmdConstant.SET_UNIT_SY://设置单位
                id = CmdValues.ID_WRITE.CMD_SET_METRIC_SYSTEM;
                break;
            case CmdConstant.SET_WEATHER://显示时间组装
                id = CmdValues.ID_WRITE.CMD_SET_WEATHER;
                break;
            case CmdConstant.SET_RAISE_BRIGHT_SCREEN://设置快捷开关
                id = CmdValues.ID_WRITE.CMD_SET_QUICK_VIEW;
                break;
            case CmdConstant.SET_SMART_CLOCK://设置智能闹钟
                id = CmdValues.ID_WRITE.CMD_SET_SMART_CLOCK;
                break;
            case CmdConstant.SET_DEVICE_LANGUAGE://设置语言
                id = CmdValues.ID_WRITE.CMD_SET_DEVICE_LANGUAGE;
                break;
            case CmdConstant.SET_TARGET: // 设置目标
                id = CmdValues.ID_WRITE.CMD_SET_TARGET;
                break;
            case CmdConstant.SET_WEATHER_UNIT: // 设置温度开关
                id = CmdValues.ID_WRITE.CMD_SET_WEATHER_UNIT;
                break;
            // Neither onSuccess nor onFail handles this type, so its reply only changes the cache
            // entry.
            case CmdConstant.SET_REPORT_FLAG:
                id = CmdValues.ID_WRITE.CMD_SET_REAL_REPORT_DATA;
                break;
            case CmdConstant.SET_SEDENTARY_REMINDER: // 设置久坐提醒
                id = CmdValues.ID_WRITE.CMD_SET_LONG_SIT_REMIND;
                break;
            case CmdConstant.SET_DND_MODE_REMINDER://设置免打扰
                id = CmdValues.ID_WRITE.CMD_SET_DND_MODE;
                break;
            // There is no callback for the set-screen-time reply either, so its reply only
            // refreshes or removes this cache entry.
            case CmdConstant.SET_SCREEN_TIME:
                id = CmdValues.ID_WRITE.CMD_SET_DISPLAY_TIME;
                break;
            // The 24-hour measurement setting maps to the heart rate switch command id, and its
            // reply also reaches SetHeartRateMeasureCallBack.
            case CmdConstant.SET_24_HOUR_HR_MONITOR://设置24小时测量
                id = CmdValues.ID_WRITE.CMD_SET_HR_SWITCH;
                break;
        }
        return id;
    }
}
