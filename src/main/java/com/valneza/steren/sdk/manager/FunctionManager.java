package com.valneza.steren.sdk.manager;

/**
 * 根据功能Id判断是否支持某个功能，返回值为true即支持
 */
public final class FunctionManager extends BaseFunctionManager {

    /**
     * @param id 功能id
     * @return 是否支持该功能
     */
    public static boolean isSupportFunction(int id) {
        // 55 maps to 0x37, firmware update finish, and 56 maps to 0x38, low battery. Keep both
        // tables in step when adding an ID.
        switch (id) {
            case 1:
                return isSupportSyncTime();
            case 2:
                return isSupportQueryBattery();
            case 3:
                return isSupportUserInfo();
            case 4:
                return isSupportTodayWeather();
            case 5:
                return isSupportFutureWeather();
            case 6:
                return isSupportStep();
            case 7:
                return isSupportSleep();
            case 8:
                return isSupportHeartRate();
            case 9:
                return isSupportPressure();
            case 10:
                return isSupportOxygen();
            case 11:
                return isSupportTimeSy();
            case 12:
                return isSupportQuickView();
            case 13:
                return isSupportTargetStep();
            case 14:
                return isSupportOnlineDail();
            case 15:
                return isSupportClock();
            case 16:
                return isSupportLanguage();
            case 17:
                return isSupportMessagePush();
            case 18:
                return isSupportSedentaryReminder();
            case 19:
                return isSupportFindDevice();
            case 20:
                return isSupportHourRate24();
            case 21:
                return isSupportGsensorCalibration();
            case 22:
                return isSupportShutDown();
            case 23:
                return isSupportDoNotDistrubTime();
            case 24:
                return isSupportBreathingLight();
            case 25:
                return isSupportPhysiologcalPeriod();
            case 26:
                return isSupportMetricSystem();
            case 27:
                return isSupportDrinkWater();
            case 28:
                return isSupportHeartRateHighCall();
            case 29:
                return isSupportDisplayTime();
            case 30:
                return isSupportHandWashingReminder();
            case 31:
                return isSupportBandLost();
            case 32:
                return isSupportQueryVersion();
            case 33:
                return isSupportStepLength();
            case 34:
                return isSupportHeartRateLowCall();
            case 35:
                return isSupportTakePhoto();
            case 36:
                return isSupportFactory();
            case 37:
                return isSupportDisturbMessage();
            case 38:
                return isSupportDisturbMotor();
            case 39:
                return isSupportDisturbTime();
            case 40:
                return isSupportScreenHv();
            case 41:
                return isSupportHandWear();
            case 42:
                return isSupportHeartRateCalibration();
            case 43:
                return isSupportMusicPlay();
            case 44:
                return isSupportFirmwareUpdate();
            case 45:
                return isSupportSingleTest();
            case 46:
                return isSupportDrinkWaterCount();
            case 47:
                return isSupportOxygenDetection();
            case 48:
                return isSupportPressureDetection();
            case 49:
                return isSupportRestartDevice();
            case 50:
                return isSupportFirmwareVersion();
            case 51:
                return isSupportGetDeviceClock();
            case 52:
                return isSupportOneKeyMeasure();
            case 53:
                return isSupportTempUnit();
            case 54:
                return isSupportContacts();
            case 55:
                return isSupportFirmwareUpdateFinish();
            case 56:
                return isSupportLowBatteryRemind();
            case 57:
                return isSupportBloodSugar();
            case 58:
                return isSupportBodyTemperature();
            case 59:
                return isSupportBodyPressureDetection();
            case 60:
                return isSupportEcg();
            case 61:
                return isSupportSosContact();
        }
        // Reached only for IDs that have no case.
        return false;
    }
}
