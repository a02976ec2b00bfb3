package com.valneza.steren.sdk.manager.delegate.pull;

import com.veldetra.sdk.manager.impl.BLEManager;
import com.valneza.steren.cmd.base.BaseCmd;

public class PullRead extends BasePull<BaseCmd> {

    @Override
    public void pull(BaseCmd cmd) {
        super.pull(cmd);
        // Read requests take no value from the command. Any return value from the BLEManager
        // getters is not used here.
        switch (cmd.getCmdID()) {
            case 1:
                BLEManager.getInstance().getFirmwareVersion();
                break;
            case 2:
                BLEManager.getInstance().getSerialNumber();
                break;
            case 3:
                BLEManager.getInstance().getMacAddress();
                break;
            case 4:
                BLEManager.getInstance().getBatteryLevel();
                break;
            case 5:
                BLEManager.getInstance().getSedentaryReminder();
                break;
            case 6:
                BLEManager.getInstance().getDeviceFunctionList();
                break;
            case 7:
                BLEManager.getInstance().getAllSet();
                break;
            case 8:
                BLEManager.getInstance().getAllInfo();
                break;
            case 9:
                BLEManager.getInstance().getPersonInfo();
                break;
            case 10:
                BLEManager.getInstance().getScreenTime();
                break;
            case 11:
                BLEManager.getInstance().getTimeSy();
                break;
            case 12:
                BLEManager.getInstance().getMetricSystem();
                break;
            case 13:
                BLEManager.getInstance().getScreenBrightness();
                break;
            case 14:
                BLEManager.getInstance().getQuickView();
                break;
            case 15:
                BLEManager.getInstance().getLocalDail();
                break;
            // No case handles ID 16, and unlisted IDs are only logged.
            case 17:
                BLEManager.getInstance().getDeviceLanguage();
                break;
            case 18:
                BLEManager.getInstance().getTarget();
                break;
            case 19:
                BLEManager.getInstance().getShowStyle();
                break;
            case 20:
                BLEManager.getInstance().getWearStyle();
                break;
            case 21:
                BLEManager.getInstance().getExerciseMode();
                break;
            case 22:
                BLEManager.getInstance().getTimeZone();
                break;
            case 23:
                BLEManager.getInstance().getWeatherUnit();
                break;
            case 24:
                BLEManager.getInstance().getCustomDail();
                break;
            case 25:
                BLEManager.getInstance().getCustomDailSize();
                break;
            case 26:
                BLEManager.getInstance().getDndMode();
                break;
            case 27:
                BLEManager.getInstance().get24HourHrMonitor();
                break;
            case 28:
                BLEManager.getInstance().getBTStatus();
                break;
            case 29:
                BLEManager.getInstance().getDrinkReminder();
                break;
            default:
                break;
        }
    }
}
