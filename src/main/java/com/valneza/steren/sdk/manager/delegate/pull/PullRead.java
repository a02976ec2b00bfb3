/*
 * Turns each read-command ID into one parameterless query on the BLE manager singleton. The
 * handler sends no payload and returns nothing, so any device answer is not handled here. The base
 * call logs the command first, so even an ID with no case below leaves a debug line before it
 * falls through to the default branch.
 */
package com.valneza.steren.sdk.manager.delegate.pull;

import com.veldetra.sdk.manager.impl.BLEManager;
import com.valneza.steren.cmd.base.BaseCmd;
import com.valneza.steren.cmd.constans.CmdValues;

public class PullRead extends BasePull<BaseCmd> {

    @Override
    public void pull(BaseCmd cmd) {
        super.pull(cmd);
        // Matching uses only the CmdValues.ID_READ constants, which must be compile-time constants
        // for this switch to compile. Any ID outside them reaches the default branch.
        switch (cmd.getCmdID()) {
            case CmdValues.ID_READ.CMD_GET_FIRMWARE_VERSION:
                BLEManager.getInstance().getFirmwareVersion();
                break;
            // The constant and the manager method are named differently here (serial version vs
            // serial number), so search by method name when tracing a request.
            case CmdValues.ID_READ.CMD_GET_SERIAL_VERSION:
                BLEManager.getInstance().getSerialNumber();
                break;
            // The device address ID is served by the MAC address query.
            case CmdValues.ID_READ.CMD_GET_DEVICE_ADDRESS:
                BLEManager.getInstance().getMacAddress();
                break;
            case CmdValues.ID_READ.CMD_GET_BATTERY:
                BLEManager.getInstance().getBatteryLevel();
                break;
            case CmdValues.ID_READ.CMD_GET_SEDENTARY_REMINDER:
                BLEManager.getInstance().getSedentaryReminder();
                break;
            case CmdValues.ID_READ.CMD_GET_FUNCTION_LIST:
                BLEManager.getInstance().getDeviceFunctionList();
                break;
            case CmdValues.ID_READ.CMD_GET_ALL_SET:
                BLEManager.getInstance().getAllSet();
                break;
            // Product info maps to getAllInfo, a separate query from the getAllSet call used for
            // CMD_GET_ALL_SET just above.
            case CmdValues.ID_READ.CMD_GET_PRODUCT_INFO:
                BLEManager.getInstance().getAllInfo();
                break;
            case CmdValues.ID_READ.CMD_GET_PERSON_INFO:
                BLEManager.getInstance().getPersonInfo();
                break;
            case CmdValues.ID_READ.CMD_GET_SCREEN_TIME:
                BLEManager.getInstance().getScreenTime();
                break;
            case CmdValues.ID_READ.CMD_GET_TIME_SY:
                BLEManager.getInstance().getTimeSy();
                break;
            case CmdValues.ID_READ.CMD_GET_METRIC_SYSTEM:
                BLEManager.getInstance().getMetricSystem();
                break;
            // The raise-bright-screen ID is answered by getScreenBrightness; the two names do not
            // match.
            case CmdValues.ID_READ.CMD_GET_RAISE_BRIGHT_SCREEN:
                BLEManager.getInstance().getScreenBrightness();
                break;
            case CmdValues.ID_READ.CMD_GET_GET_QUICK_VIEW:
                BLEManager.getInstance().getQuickView();
                break;
            case CmdValues.ID_READ.CMD_GET_LOCAL_DAIL:
                BLEManager.getInstance().getLocalDail();
                break;
            case CmdValues.ID_READ.CMD_GET_DEVICE_LANGUAGE:
                BLEManager.getInstance().getDeviceLanguage();
                break;
            case CmdValues.ID_READ.CMD_GET_TARGET:
                BLEManager.getInstance().getTarget();
                break;
            case CmdValues.ID_READ.CMD_GET_SHOW_STYLE:
                BLEManager.getInstance().getShowStyle();
                break;
            case CmdValues.ID_READ.CMD_GET_WEAR_STYLE:
                BLEManager.getInstance().getWearStyle();
                break;
            case CmdValues.ID_READ.CMD_GET_EXERCISE_MODE:
                BLEManager.getInstance().getExerciseMode();
                break;
            case CmdValues.ID_READ.CMD_GET_TIMEZONE:
                BLEManager.getInstance().getTimeZone();
                break;
            case CmdValues.ID_READ.CMD_GET_WEATHER_UNIT:
                BLEManager.getInstance().getWeatherUnit();
                break;
            case CmdValues.ID_READ.CMD_GET_CUSTOM_DAIL:
                BLEManager.getInstance().getCustomDail();
                break;
            // Custom dial and its size are two separate queries with two IDs.
            case CmdValues.ID_READ.CMD_GET_CUSTOM_DAIL_SIZE:
                BLEManager.getInstance().getCustomDailSize();
                break;
            case CmdValues.ID_READ.CMD_GET_DND_MODE:
                BLEManager.getInstance().getDndMode();
                break;
            // Calls get24HourHrMonitor, the getter paired with the set24HourHrMonitor call that
            // PullWrite uses for CMD_SET_HR_SWITCH.
            case CmdValues.ID_READ.CMD_GET_HR:
                BLEManager.getInstance().get24HourHrMonitor();
                break;
            case CmdValues.ID_READ.CMD_GET_BT_STATE:
                BLEManager.getInstance().getBTStatus();
                break;
            // Drink-water reads go to getDrinkReminder, paired with setDrinkReminder in PullWrite.
            case CmdValues.ID_READ.CMD_GET_DRINK_WATER:
                BLEManager.getInstance().getDrinkReminder();
                break;
            default:
                break;
        }
    }
}
