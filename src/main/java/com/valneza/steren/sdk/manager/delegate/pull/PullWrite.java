/*
 * Applies write commands to the device. Each command with a non-null value is first recorded in
 * CmdLocalInfoPool; then its ID picks one BLE manager setter, and the value is cast to that
 * setter's type. The factory reaches this handler through a raw BasePull, so the generated bridge
 * method casts the incoming command to WriteCmd, and a command of another class throws
 * ClassCastException there. Weather writes also check the cached function list from DataManager to
 * choose a variant.
 */
package com.valneza.steren.sdk.manager.delegate.pull;

import com.veldetra.sdk.bean.CustomDail;
import com.veldetra.sdk.bean.DeviceTime;
import com.veldetra.sdk.bean.DndModeReminder;
import com.veldetra.sdk.bean.DrinkReminder;
import com.veldetra.sdk.bean.ExerciseMode;
import com.veldetra.sdk.bean.FunctionList;
import com.veldetra.sdk.bean.LocalDail;
import com.veldetra.sdk.bean.LowBatteryRemind;
import com.veldetra.sdk.bean.PersonInfo;
import com.veldetra.sdk.bean.SedentaryReminder;
import com.veldetra.sdk.bean.SingleMeasure;
import com.veldetra.sdk.bean.SmartClock;
import com.veldetra.sdk.bean.SosContact;
import com.veldetra.sdk.bean.TimeZone;
import com.veldetra.sdk.bean.constans.LanguageEnum;
import com.veldetra.sdk.bean.constans.MetricEnum;
import com.veldetra.sdk.bean.constans.PlayStateEnum;
import com.veldetra.sdk.bean.constans.ShowStyleEnum;
import com.veldetra.sdk.bean.constans.TimeSyEnum;
import com.veldetra.sdk.bean.constans.WearStyleEnum;
import com.veldetra.sdk.bean.constans.WeatherEnum;
import com.veldetra.sdk.manager.impl.BLEManager;
import com.valneza.steren.bean.AppSportData;
import com.valneza.steren.cmd.base.WriteCmd;
import com.valneza.steren.cmd.caches.CmdLocalInfoPool;
import com.valneza.steren.cmd.constans.CmdValues;
import com.valneza.steren.db.DataManager;

import java.util.List;

public class PullWrite extends BasePull<WriteCmd> {
    @Override
    public void pull(WriteCmd writeCmd) {
        super.pull(writeCmd);
        // Null values are not pooled but are still dispatched. This suits cases like
        // CMD_SET_ALL_SET, whose setter takes no argument.
        if(writeCmd.getValue() != null){
            CmdLocalInfoPool.getInstance().add(writeCmd);
        }
        // Each cast below assumes the value's type matches the ID, and a mismatch throws
        // ClassCastException. The primitive boolean casts also throw NullPointerException on a
        // null value.
        switch (writeCmd.getCmdID()){
            case CmdValues.ID_WRITE.CMD_SET_DEVICE_TIME :
                BLEManager.getInstance().setDeviceTime((DeviceTime) writeCmd.getValue());
                break;
            case CmdValues.ID_WRITE.CMD_SET_ALL_SET:
                BLEManager.getInstance().setAllSet();
                break;
            case CmdValues.ID_WRITE.CMD_SET_PERSON_INFO:
                BLEManager.getInstance().setPersonInfo((PersonInfo) writeCmd.getValue());
                break;
            case CmdValues.ID_WRITE.CMD_SET_TIME_SY:
                BLEManager.getInstance().setTimeSy((TimeSyEnum) writeCmd.getValue());
                break;
            case CmdValues.ID_WRITE.CMD_SET_METRIC_SYSTEM:
                BLEManager.getInstance().setMetricSystem((MetricEnum) writeCmd.getValue());
                break;
            // The update-time variant is used only when a function list is cached and reports
            // support for it. With no cached list, or no support, the plain setWeather call is the
            // fallback. Both calls take the value as a raw List.
            case CmdValues.ID_WRITE.CMD_SET_WEATHER:
                FunctionList functionList = DataManager.getFunctionList();
                if (functionList != null) {
                    if (functionList.isSupportSetWeatherUpdateTime()) {
                        BLEManager.getInstance().setWeatherWithUpdateTime((List) writeCmd.getValue());
                    } else {
                        BLEManager.getInstance().setWeather((List) writeCmd.getValue());
                    }
                } else {
                    BLEManager.getInstance().setWeather((List) writeCmd.getValue());
                }
                break;
            case CmdValues.ID_WRITE.CMD_SET_QUICK_VIEW:
                // This unboxing cast needs a non-null Boolean value.
                BLEManager.getInstance().setQuickView((boolean) writeCmd.getValue());
                break;
            case CmdValues.ID_WRITE.CMD_SET_DISPLAY_TIME:
                // The Integer casts (screen time, target) let a null value through to the manager,
                // which decides what happens next.
                BLEManager.getInstance().setScreenTime((Integer) writeCmd.getValue());
                break;
            case CmdValues.ID_WRITE.CMD_SET_LOCAL_DAIL:
                BLEManager.getInstance().setLocalDail((LocalDail) writeCmd.getValue());
                break;
            case CmdValues.ID_WRITE.CMD_SET_SMART_CLOCK:
                BLEManager.getInstance().setSmartClock((SmartClock) writeCmd.getValue());
                break;
            case CmdValues.ID_WRITE.CMD_SET_DEVICE_LANGUAGE:
                BLEManager.getInstance().setDeviceLanguage((LanguageEnum) writeCmd.getValue());
                break;
            case CmdValues.ID_WRITE.CMD_SET_TARGET:
                BLEManager.getInstance().setTarget((Integer) writeCmd.getValue());
                break;
            case CmdValues.ID_WRITE.CMD_SET_SHOW_STYLE:
                BLEManager.getInstance().setShowStyle((ShowStyleEnum) writeCmd.getValue());
                break;
            case CmdValues.ID_WRITE.CMD_SET_WEAR_STYLE:
                BLEManager.getInstance().setWearStyle((WearStyleEnum) writeCmd.getValue());
                break;
            case CmdValues.ID_WRITE.CMD_SET_EXERCISE_MODE:
                BLEManager.getInstance().setExerciseMode((ExerciseMode) writeCmd.getValue());
                break;
            // Four IDs share one branch and each passes a SingleMeasure to setSingleMeasure. The
            // ID itself is not passed on, so only the SingleMeasure value tells them apart
            // downstream.
            case CmdValues.ID_WRITE.CMD_SET_SINGLE_MEASURE:
            case CmdValues.ID_WRITE.CMD_SET_MEASURE_HEART_RATE:
            case CmdValues.ID_WRITE.CMD_SET_MEASURE_OXYGEN:
            case CmdValues.ID_WRITE.CMD_SET_MEASURE_PRESSURE:
                BLEManager.getInstance().setSingleMeasure((SingleMeasure) writeCmd.getValue());
                break;
            case CmdValues.ID_WRITE.CMD_SET_TIMEZONE:
                BLEManager.getInstance().setTimeZone((TimeZone) writeCmd.getValue());
                break;
            case CmdValues.ID_WRITE.CMD_SET_PLAY_STATE:
                BLEManager.getInstance().setPlayState((PlayStateEnum) writeCmd.getValue());
                break;
            case CmdValues.ID_WRITE.CMD_SET_WEATHER_UNIT:
                BLEManager.getInstance().setWeatherUnit((WeatherEnum) writeCmd.getValue());
                break;
            case CmdValues.ID_WRITE.CMD_SET_CUSTOM_DAIL:
                BLEManager.getInstance().setCustomDail((CustomDail) writeCmd.getValue());
                break;
            // Like the quick-view and heart-rate switch cases, this boolean unboxing needs a
            // non-null value.
            case CmdValues.ID_WRITE.CMD_SET_REAL_REPORT_DATA:
                BLEManager.getInstance().setReportFlag((boolean) writeCmd.getValue());
                break;
            case CmdValues.ID_WRITE.CMD_SET_LONG_SIT_REMIND:
                BLEManager.getInstance().setSedentaryReminder((SedentaryReminder) writeCmd.getValue());
                break;
            case CmdValues.ID_WRITE.CMD_SET_DND_MODE:
                BLEManager.getInstance().setDndMode((DndModeReminder) writeCmd.getValue());
                break;
            case CmdValues.ID_WRITE.CMD_SET_HR_SWITCH:
                BLEManager.getInstance().set24HourHrMonitor((boolean) writeCmd.getValue());
                break;
            // This ID sits in ID_WRITE yet calls a getter, passing the Integer value. Like every
            // write, it is pooled above when its value is non-null.
            case CmdValues.ID_WRITE.CMD_GET_SMART_CLOCK:
                BLEManager.getInstance().getSmartClock((Integer) writeCmd.getValue());
                break;
            // Contacts are passed as a raw List; element types are not checked here.
            case CmdValues.ID_WRITE.CMD_SET_CONTACTS:
                BLEManager.getInstance().setContacts((List) writeCmd.getValue());
                break;
            case CmdValues.ID_WRITE.CMD_SET_DRINK_WATER:
                BLEManager.getInstance().setDrinkReminder((DrinkReminder)writeCmd.getValue());
                break;
            case CmdValues.ID_WRITE.CMD_SET_LOW_BATTERY_REMIND:
                BLEManager.getInstance().setLowBatteryRemind((LowBatteryRemind)writeCmd.getValue());
                break;
            // The AppSportData value is unpacked into sport type, time, calorie and distance, in
            // that argument order. A null value throws NullPointerException on the first getter.
            case CmdValues.ID_WRITE.CMD_SET_APP_SPORT_DATA:
                AppSportData appSportData = (AppSportData)writeCmd.getValue();
                BLEManager.getInstance().syncSportDataToDevice(appSportData.getSportType(), appSportData.getSportTime(), appSportData.getCalorie(), appSportData.getDistance());
                break;
            // SOS contact is the last write ID handled. Any other ID is pooled if its value is
            // non-null but sends nothing.
            case CmdValues.ID_WRITE.CMD_SET_SOS_CONTACT:
                BLEManager.getInstance().setSosContact((SosContact)writeCmd.getValue());
                break;
            default:
                break;
        }
    }
}
