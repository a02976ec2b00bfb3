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
import com.valneza.steren.db.DataManager;

import java.util.List;

public class PullWrite extends BasePull<WriteCmd> {
    @Override
    public void pull(WriteCmd writeCmd) {
        super.pull(writeCmd);
        // The value is stored in the pool before it is sent, so it is kept even if the send fails.
        // Null values are never stored. An unlisted ID with a non-null value is still stored, but
        // nothing is sent for it.
        if(writeCmd.getValue() != null){
            CmdLocalInfoPool.getInstance().add(writeCmd);
        }
        // Each ID needs a value of the exact type cast below; a mismatch throws
        // ClassCastException.
        switch (writeCmd.getCmdID()){
            case 1001 :
                BLEManager.getInstance().setDeviceTime((DeviceTime) writeCmd.getValue());
                break;
            case 1002:
                // Sends without reading the command's value.
                BLEManager.getInstance().setAllSet();
                break;
            case 1003:
                BLEManager.getInstance().setPersonInfo((PersonInfo) writeCmd.getValue());
                break;
            case 1004:
                BLEManager.getInstance().setTimeSy((TimeSyEnum) writeCmd.getValue());
                break;
            case 1005:
                BLEManager.getInstance().setMetricSystem((MetricEnum) writeCmd.getValue());
                break;
            case 1006:
                // The update-time variant is used only when the function list is known and
                // supports it. If the list is null, the plain setWeather path is used.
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
            case 1007:
                // Unboxing casts (boolean, Integer) throw NullPointerException if the value is
                // null, even though the null was skipped by the pool above.
                BLEManager.getInstance().setQuickView((boolean) writeCmd.getValue());
                break;
            case 1008:
                BLEManager.getInstance().setScreenTime((Integer) writeCmd.getValue());
                break;
            case 1009:
                BLEManager.getInstance().setLocalDail((LocalDail) writeCmd.getValue());
                break;
            case 1010:
                BLEManager.getInstance().setSmartClock((SmartClock) writeCmd.getValue());
                break;
            case 1012:
                BLEManager.getInstance().setDeviceLanguage((LanguageEnum) writeCmd.getValue());
                break;
            case 1013:
                BLEManager.getInstance().setTarget((Integer) writeCmd.getValue());
                break;
            case 1014:
                BLEManager.getInstance().setShowStyle((ShowStyleEnum) writeCmd.getValue());
                break;
            case 1015:
                BLEManager.getInstance().setWearStyle((WearStyleEnum) writeCmd.getValue());
                break;
            case 1016:
                BLEManager.getInstance().setExerciseMode((ExerciseMode) writeCmd.getValue());
                break;
            // These four IDs all pass their SingleMeasure value to the same call unchanged.
            case 1017:
            case 1025:
            case 1026:
            case 1027:
                BLEManager.getInstance().setSingleMeasure((SingleMeasure) writeCmd.getValue());
                break;
            case 1018:
                BLEManager.getInstance().setTimeZone((TimeZone) writeCmd.getValue());
                break;
            case 1019:
                BLEManager.getInstance().setPlayState((PlayStateEnum) writeCmd.getValue());
                break;
            case 1020:
                BLEManager.getInstance().setWeatherUnit((WeatherEnum) writeCmd.getValue());
                break;
            case 1021:
                BLEManager.getInstance().setCustomDail((CustomDail) writeCmd.getValue());
                break;
            case 1022:
                BLEManager.getInstance().setReportFlag((boolean) writeCmd.getValue());
                break;
            case 1023:
                BLEManager.getInstance().setSedentaryReminder((SedentaryReminder) writeCmd.getValue());
                break;
            case 1024:
                BLEManager.getInstance().setDndMode((DndModeReminder) writeCmd.getValue());
                break;
            case 1028:
                BLEManager.getInstance().set24HourHrMonitor((boolean) writeCmd.getValue());
                break;
            case 1029:
                // Takes an Integer value and calls getSmartClock with it.
                BLEManager.getInstance().getSmartClock((Integer) writeCmd.getValue());
                break;
            case 1030:
                BLEManager.getInstance().setContacts((List) writeCmd.getValue());
                break;
            case 1031:
                BLEManager.getInstance().setDrinkReminder((DrinkReminder)writeCmd.getValue());
                break;
            case 1032:
                BLEManager.getInstance().setLowBatteryRemind((LowBatteryRemind)writeCmd.getValue());
                break;
            case 1033:
                // The value must not be null; its four fields are passed as separate arguments.
                AppSportData appSportData = (AppSportData)writeCmd.getValue();
                BLEManager.getInstance().syncSportDataToDevice(appSportData.getSportType(), appSportData.getSportTime(), appSportData.getCalorie(), appSportData.getDistance());
                break;
            case 1034:
                BLEManager.getInstance().setSosContact((SosContact)writeCmd.getValue());
                break;
            default:
                break;
        }
    }
}
