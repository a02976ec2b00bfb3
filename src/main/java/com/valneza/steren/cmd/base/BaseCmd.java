/*
 * Describes a device command by an int id and a read/write flag. The CmdId annotation lists the
 * allowed ids from CmdValues for lint checks on annotated int parameters; with SOURCE retention it
 * is gone from compiled classes. The is...CMD methods classify the id purely by numeric range and
 * do not look at the flag, so callers such as CmdCaches can choose a command type from the id
 * alone.
 */
package com.valneza.steren.cmd.base;

import androidx.annotation.IntDef;

import com.valneza.steren.cmd.constans.CmdValues;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A plain command object; subclasses such as ReadCmd only fix which constructor is used.
 */
public class BaseCmd {
    /**
     * The command ids of {@link CmdValues}.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({CmdValues.ID_SETTING.CMD_FIND_DEVICE,
            CmdValues.ID_SETTING.CMD_SHUTDOWN,
            CmdValues.ID_SETTING.CMD_FACTORY,
            CmdValues.ID_SETTING.CMD_MOTOR_VIBRATION,
            CmdValues.ID_SETTING.CMD_REBOOT,
            CmdValues.ID_SETTING.CMD_ENTER_TAKE_PHOTO,
            CmdValues.ID_SETTING.CMD_EXIT_TAKE_PHOTO,
            CmdValues.ID_READ.CMD_GET_FIRMWARE_VERSION,
            CmdValues.ID_READ.CMD_GET_SERIAL_VERSION,
            CmdValues.ID_READ.CMD_GET_DEVICE_ADDRESS,
            CmdValues.ID_READ.CMD_GET_BATTERY,
            CmdValues.ID_READ.CMD_GET_SEDENTARY_REMINDER,
            CmdValues.ID_READ.CMD_GET_FUNCTION_LIST,
            CmdValues.ID_READ.CMD_GET_ALL_SET,
            CmdValues.ID_READ.CMD_GET_PRODUCT_INFO,
            CmdValues.ID_READ.CMD_GET_PERSON_INFO,
            CmdValues.ID_READ.CMD_GET_SCREEN_TIME,
            CmdValues.ID_READ.CMD_GET_TIME_SY,
            CmdValues.ID_READ.CMD_GET_METRIC_SYSTEM,
            CmdValues.ID_READ.CMD_GET_RAISE_BRIGHT_SCREEN,
            CmdValues.ID_READ.CMD_GET_GET_QUICK_VIEW,
            CmdValues.ID_READ.CMD_GET_LOCAL_DAIL,
            CmdValues.ID_READ.CMD_GET_DEVICE_LANGUAGE,
            CmdValues.ID_READ.CMD_GET_TARGET,
            CmdValues.ID_READ.CMD_GET_SHOW_STYLE,
            CmdValues.ID_READ.CMD_GET_WEAR_STYLE,
            CmdValues.ID_READ.CMD_GET_EXERCISE_MODE,
            CmdValues.ID_READ.CMD_GET_TIMEZONE,
            CmdValues.ID_READ.CMD_GET_WEATHER_UNIT,
            CmdValues.ID_READ.CMD_GET_CUSTOM_DAIL,
            CmdValues.ID_READ.CMD_GET_CUSTOM_DAIL_SIZE,
            CmdValues.ID_READ.CMD_GET_DND_MODE,
            CmdValues.ID_READ.CMD_GET_HR,
            CmdValues.ID_READ.CMD_GET_BT_STATE,
            CmdValues.ID_READ.CMD_GET_DRINK_WATER,
            CmdValues.ID_WRITE.CMD_SET_DEVICE_TIME,
            CmdValues.ID_WRITE.CMD_SET_ALL_SET,
            CmdValues.ID_WRITE.CMD_SET_PERSON_INFO,
            CmdValues.ID_WRITE.CMD_SET_TIME_SY,
            CmdValues.ID_WRITE.CMD_SET_METRIC_SYSTEM,
            CmdValues.ID_WRITE.CMD_SET_WEATHER,
            CmdValues.ID_WRITE.CMD_SET_QUICK_VIEW,
            CmdValues.ID_WRITE.CMD_SET_DISPLAY_TIME,
            CmdValues.ID_WRITE.CMD_SET_LOCAL_DAIL,
            CmdValues.ID_WRITE.CMD_SET_SMART_CLOCK,
            CmdValues.ID_WRITE.CMD_SET_DEVICE_LANGUAGE,
            CmdValues.ID_WRITE.CMD_SET_TARGET,
            CmdValues.ID_WRITE.CMD_SET_SHOW_STYLE,
            CmdValues.ID_WRITE.CMD_SET_WEAR_STYLE,
            CmdValues.ID_WRITE.CMD_SET_EXERCISE_MODE,
            CmdValues.ID_WRITE.CMD_SET_SINGLE_MEASURE,
            CmdValues.ID_WRITE.CMD_SET_TIMEZONE,
            CmdValues.ID_WRITE.CMD_SET_PLAY_STATE,
            CmdValues.ID_WRITE.CMD_SET_WEATHER_UNIT,
            CmdValues.ID_WRITE.CMD_SET_CUSTOM_DAIL,
            CmdValues.ID_WRITE.CMD_SET_REAL_REPORT_DATA,
            CmdValues.ID_WRITE.CMD_SET_LONG_SIT_REMIND,
            CmdValues.ID_WRITE.CMD_SET_DND_MODE,
            CmdValues.ID_WRITE.CMD_SET_MEASURE_HEART_RATE,
            CmdValues.ID_WRITE.CMD_SET_MEASURE_OXYGEN,
            CmdValues.ID_WRITE.CMD_SET_MEASURE_PRESSURE,
            CmdValues.ID_WRITE.CMD_SET_HR_SWITCH,
            CmdValues.ID_WRITE.CMD_GET_SMART_CLOCK,
            CmdValues.ID_WRITE.CMD_SET_CONTACTS,
            CmdValues.ID_WRITE.CMD_SET_DRINK_WATER,
            CmdValues.ID_WRITE.CMD_SET_LOW_BATTERY_REMIND,
            CmdValues.ID_WRITE.CMD_SET_APP_SPORT_DATA,
            CmdValues.ID_WRITE.CMD_SET_SOS_CONTACT,
            CmdValues.ID_PHONE.CMD_CALL,
            CmdValues.ID_PHONE.CMD_CALL_OFF,
            CmdValues.ID_MESSAGE.CMD_SEND,
            CmdValues.ID_SYNC.CMD_STOP_SYNC_DATA,
            CmdValues.ID_SYNC.CMD_SYNC_TODAY_HEALTH_DATA,
            CmdValues.ID_SYNC.CMD_SYNC_HISTORY_HEALTH_DATA,
            CmdValues.ID_SYNC.CMD_SYNC_STEP,
            CmdValues.ID_SYNC.CMD_SYNC_SLEEP,
            CmdValues.ID_SYNC.CMD_SYNC_HR,
            CmdValues.ID_SYNC.CMD_SYNC_SPORT})
    public @interface CmdId {
    }


    /**
     * Set once by the constructors; isRead and isWrite both read this flag, whatever range cmdID
     * falls in.
     */
    protected boolean isRead;
    protected int cmdID;

    /**
     * Defaults to a read command, so new BaseCmd(1050) still reports isRead() true even though its
     * id lies in the write range.
     */
    public BaseCmd(int cmdID) {
        this(true, cmdID);
    }

    public BaseCmd(boolean isRead, int cmdID) {
        this.isRead = isRead;
        this.cmdID = cmdID;
    }

    public boolean isRead() {
        return isRead;
    }

    /**
     * Simply the negation of isRead, so every command is exactly one of read or write.
     */
    public boolean isWrite() {
        return !isRead;
    }

    public int getCmdID() {
        return cmdID;
    }

    /**
     * Ids 1 to 99; 0 and negative ids match no category.
     */
    public boolean isReadCMD() {
        return this.cmdID >= 1 && this.cmdID < 100;
    }

    /**
     * Ids 100 to 149; 150 itself belongs to no category.
     */
    public boolean isSettingCMD() {
        return this.cmdID >= 100 && this.cmdID < 150;
    }

    /**
     * Ids 151 to 159; 160 belongs to no category.
     */
    public boolean isPhoneCMD() {
        return this.cmdID >= 151 && this.cmdID < 160;
    }

    /**
     * Ids 161 to 169; ids 170 to 199 match none of the ranges.
     */
    public boolean isMessageCMD() {
        return this.cmdID >= 161 && this.cmdID < 170;
    }


    /**
     * Ids 1001 to 1099; ids from 300 to 1000 and from 1100 up return false from every range check.
     */
    public boolean isWriteCMD() {
        return this.cmdID >= 1001 && this.cmdID < 1100;
    }

    /**
     * Ids 200 to 299; for example, id 250 makes only this check true.
     */
    public boolean isSyncCMD() {
        return this.cmdID >= 200 && this.cmdID < 300;
    }

    @Override
    public String toString() {
        return "BaseCmd{" +
                "isRead=" + isRead +
                ", cmdID=" + cmdID +
                '}';
    }
}
