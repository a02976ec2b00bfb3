/*
 * Singleton pool of pending WriteCmd objects keyed by command id. Calling update(id) runs refresh,
 * which copies the command's value into local storage through DataManager according to its id and
 * then drops the command from the pool. A command whose value is null is dropped without saving,
 * and a smart clock whose slot is outside the stored list stays cached.
 */
package com.valneza.steren.cmd.caches;

import com.veldetra.sdk.bean.DndModeReminder;
import com.veldetra.sdk.bean.PersonInfo;
import com.veldetra.sdk.bean.SedentaryReminder;
import com.veldetra.sdk.bean.constans.MetricEnum;
import com.veldetra.sdk.bean.constans.ShowStyleEnum;
import com.veldetra.sdk.bean.constans.TimeSyEnum;
import com.veldetra.sdk.bean.constans.WearStyleEnum;
import com.veldetra.sdk.bean.constans.WeatherEnum;
import com.valneza.steren.cmd.base.WriteCmd;
import com.valneza.steren.cmd.constans.CmdValues;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.sdk.bean.base.DndMode;
import com.valneza.steren.sdk.bean.base.LongsitRemind;
import com.valneza.steren.sdk.bean.base.SmartClock;

import java.util.List;

public class CmdLocalInfoPool extends BaseLocalInfoPool<Integer, WriteCmd> {
    private static CmdLocalInfoPool instance;

    private CmdLocalInfoPool() {
    }

    public static CmdLocalInfoPool getInstance() {
        if (instance == null) {
            instance = new CmdLocalInfoPool();
        }
        return instance;
    }

    @Override
    public Integer getKey(WriteCmd bean) {
        return bean.getCmdID();
    }

    @Override
    protected void refresh(WriteCmd cmd) {
        super.refresh(cmd);
        // With no value there is nothing to persist, so the command is removed and storage is left
        // as it is.
        if(cmd.getValue() == null) {
            remove(getKey(cmd));
            return;
        }

        switch (cmd.getCmdID()){
            case CmdValues.ID_WRITE.CMD_SET_PERSON_INFO:
                PersonInfo personInfo = (PersonInfo) cmd.getValue();
                // The stored PersonInfo is loaded, updated from the SDK bean and saved back,
                // rather than replaced.
                com.valneza.steren.bean.PersonInfo local = DataManager.getPersonInfo();
                local.update(personInfo);
                DataManager.setPersonInfo(local);
                break;
            case CmdValues.ID_WRITE.CMD_SET_TIME_SY:
                // TIME_SY_12 is stored as 0 and any other format as 1.
                DataManager.setTimeSy(((TimeSyEnum)cmd.getValue())== TimeSyEnum.TIME_SY_12?0:1);
                break;
            case CmdValues.ID_WRITE.CMD_SET_METRIC_SYSTEM:
                // Stores true only for METRIC; any other value stores false.
                DataManager.setMetric(((MetricEnum) cmd.getValue())==MetricEnum.METRIC);
                break;

            case CmdValues.ID_WRITE.CMD_SET_DISPLAY_TIME:
                // The value is unboxed from an Integer; a value of another type throws
                // ClassCastException.
                DataManager.setDisplayTime((int)cmd.getValue());
                break;
            case CmdValues.ID_WRITE.CMD_SET_TARGET:
                DataManager.setTarget((int) cmd.getValue());
                break;
            case CmdValues.ID_WRITE.CMD_SET_QUICK_VIEW:
                // The quick-view setting is written through setScreenBright.
                DataManager.setScreenBright((boolean)cmd.getValue());
                break;
            case CmdValues.ID_WRITE.CMD_SET_SHOW_STYLE:
                // Enum settings are stored as their getValue() ints.
                DataManager.setShowStyle(((ShowStyleEnum)cmd.getValue()).getValue());
                break;
            case CmdValues.ID_WRITE.CMD_SET_WEAR_STYLE:
                DataManager.setWearStyle(((WearStyleEnum)cmd.getValue()).getValue());
                break;
            case CmdValues.ID_WRITE.CMD_SET_WEATHER_UNIT:
                DataManager.setTempUnit(((WeatherEnum)cmd.getValue()).getValue());
                break;
            case CmdValues.ID_WRITE.CMD_SET_LONG_SIT_REMIND:
                DataManager.setLongsitRemind(LongsitRemind.create((SedentaryReminder) cmd.getValue()));
                break;
            case CmdValues.ID_WRITE.CMD_SET_DND_MODE:
                DndModeReminder dndModeReminder = (DndModeReminder) cmd.getValue();
                DndMode dndMode = new DndMode();
                dndMode.setOpen(dndModeReminder.isOpen());
                // A closed mode still saves a 10:00 to 10:00 window in place of the device's
                // times.
                if(dndModeReminder.isOpen()){
                    dndMode.setStartHour(dndModeReminder.getStartHour());
                    dndMode.setStartMinute(dndModeReminder.getStartMinute());
                    dndMode.setEndHour(dndModeReminder.getEndHour());
                    dndMode.setEndMinute(dndModeReminder.getEndMinute());
                }else{
                    dndMode.setStartHour(10);
                    dndMode.setStartMinute(0);
                    dndMode.setEndHour(10);
                    dndMode.setEndMinute(0);
                }
                DataManager.setDndMode(dndMode);
                break;
            case CmdValues.ID_WRITE.CMD_SET_SMART_CLOCK:
                List<SmartClock> smartClocks = DataManager.getSmartClocks();
                SmartClock smartClock = SmartClock.create((com.veldetra.sdk.bean.SmartClock) cmd.getValue());
                // unknown clock slot: keep the command cached
                if(smartClock.getId()>= smartClocks.size()){
                    return;
                }
                // The clock id is used directly as the list index, replacing that slot before the
                // whole list is saved.
                smartClocks.set(smartClock.getId(),smartClock);
                DataManager.setSmartClocks(smartClocks);
                break;
            case CmdValues.ID_WRITE.CMD_SET_HR_SWITCH:
                DataManager.set24HourRate((Boolean) cmd.getValue());
                break;
            // Other ids are not persisted but are still removed below.
            default:
                break;
        }
        // Removed only after a successful save; an exception above leaves the command in the pool.
        remove(getKey(cmd));
    }
}
