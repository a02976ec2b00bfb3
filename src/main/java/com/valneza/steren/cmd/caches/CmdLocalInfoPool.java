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
import com.valneza.steren.db.DataManager;
import com.valneza.steren.sdk.bean.base.DndMode;
import com.valneza.steren.sdk.bean.base.LongsitRemind;
import com.valneza.steren.sdk.bean.base.SmartClock;

import java.util.List;

/**
 * Holds write commands by ID until refresh copies the value into DataManager and drops the
 * command.
 */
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
        // The base refresh is empty.
        super.refresh(cmd);
        // A command without a value is dropped and storage is left unchanged.
        if(cmd.getValue() == null) {
            remove(getKey(cmd));
            return;
        }

        switch (cmd.getCmdID()){
            case 1003:
                // Each ID expects its own value type; a mismatch throws ClassCastException before
                // the removal below, so the command stays cached.
                PersonInfo personInfo = (PersonInfo) cmd.getValue();
                // Stored info is read, updated from the device info, and written back.
                com.valneza.steren.bean.PersonInfo local = DataManager.getPersonInfo();
                local.update(personInfo);
                DataManager.setPersonInfo(local);
                break;
            case 1004:
                // 12-hour format is stored as 0, anything else as 1.
                DataManager.setTimeSy(((TimeSyEnum)cmd.getValue())== TimeSyEnum.TIME_SY_12?0:1);
                break;
            case 1005:
                // Stored as true only for METRIC.
                DataManager.setMetric(((MetricEnum) cmd.getValue())==MetricEnum.METRIC);
                break;

            case 1008:
                // Unboxes an Integer; null was already excluded above.
                DataManager.setDisplayTime((int)cmd.getValue());
                break;
            case 1013:
                DataManager.setTarget((int) cmd.getValue());
                break;
            case 1007:
                DataManager.setScreenBright((boolean)cmd.getValue());
                break;
            case 1014:
                // Enums are stored as their getValue() ints.
                DataManager.setShowStyle(((ShowStyleEnum)cmd.getValue()).getValue());
                break;
            case 1015:
                DataManager.setWearStyle(((WearStyleEnum)cmd.getValue()).getValue());
                break;
            case 1020:
                DataManager.setTempUnit(((WeatherEnum)cmd.getValue()).getValue());
                break;
            case 1023:
                DataManager.setLongsitRemind(LongsitRemind.create((SedentaryReminder) cmd.getValue()));
                break;
            case 1024:
                DndModeReminder dndModeReminder = (DndModeReminder) cmd.getValue();
                DndMode dndMode = new DndMode();
                dndMode.setOpen(dndModeReminder.isOpen());
                // When off, times reset to 10:00-10:00 instead of keeping the device's values.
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
            case 1010:
                List<SmartClock> smartClocks = DataManager.getSmartClocks();
                SmartClock smartClock = SmartClock.create((com.veldetra.sdk.bean.SmartClock) cmd.getValue());
                // unknown clock slot: keep the command cached
                if(smartClock.getId()>= smartClocks.size()){
                    return;
                }
                // Replaces the slot at the clock's id, so the list length never changes.
                smartClocks.set(smartClock.getId(),smartClock);
                DataManager.setSmartClocks(smartClocks);
                break;
            case 1028:
                DataManager.set24HourRate((Boolean) cmd.getValue());
                break;
            // Unknown IDs store nothing but are still removed below.
            default:
                break;
        }
        // Removal after storing makes each command apply once; the 1010 early return and thrown
        // exceptions are the paths that keep it.
        remove(getKey(cmd));
    }
}
