/*
 * Public entry point that answers whether a feature id is supported. It switches the id over the
 * constants of the app's FunctionList constant class, a different type from the device
 * FunctionList bean the base class reads. Each case calls the matching static check inherited from
 * BaseFunctionManager, and any id without a case yields false. Example: with a company stored,
 * STEP goes to isSupportStep, then to isSupportFunction(true), giving true.
 */
package com.valneza.steren.sdk.manager;

import com.valneza.steren.sdk.constant.FunctionList;

/**
 * 根据功能Id判断是否支持某个功能，返回值为true即支持
 */
public final class FunctionManager extends BaseFunctionManager {

    /**
     * @param id 功能id
     * @return 是否支持该功能
     */
    public static boolean isSupportFunction(int id) {
        // This method is an overload of the inherited isSupportFunction(boolean), distinguished by
        // its int parameter. Every case label must be a compile-time constant, and two labels with
        // the same value would not compile.
        switch (id) {
            case FunctionList.SYNC_TIME:
                return isSupportSyncTime();
            case FunctionList.QUERY_BATTERY:
                return isSupportQueryBattery();
            case FunctionList.USER_INFO:
                return isSupportUserInfo();
            case FunctionList.TODAY_WEATHER:
                // TODAY_WEATHER depends on the device list's weather flag, whereas FUTURE_WEATHER
                // below depends only on the stored company.
                return isSupportTodayWeather();
            case FunctionList.FUTURE_WEATHER:
                return isSupportFutureWeather();
            case FunctionList.STEP:
                return isSupportStep();
            case FunctionList.SLEEP:
                return isSupportSleep();
            case FunctionList.HEART_RATE:
                return isSupportHeartRate();
            case FunctionList.BLOOD_PRESSURE:
                // BLOOD_PRESSURE goes to isSupportPressure, which reads the device list's
                // isSupportBp flag.
                return isSupportPressure();
            case FunctionList.BLOOD_OXYGEN:
                return isSupportOxygen();
            case FunctionList.TIME_SY:
                return isSupportTimeSy();
            case FunctionList.QUICK_VIEW:
                return isSupportQuickView();
            case FunctionList.TARGET_STEP:
                return isSupportTargetStep();
            case FunctionList.ONLINE_DAIL:
                return isSupportOnlineDail();
            case FunctionList.CLOCK:
                return isSupportClock();
            case FunctionList.LANGUAGE:
                return isSupportLanguage();
            case FunctionList.MESSAGE_PUSH:
                return isSupportMessagePush();
            case FunctionList.SEDENTARY_REMINDER:
                return isSupportSedentaryReminder();
            case FunctionList.FIND_DEVICE:
                return isSupportFindDevice();
            case FunctionList.HOUR_RATE_24:
                return isSupportHourRate24();
            case FunctionList.GSENSOR_CALIBRATION:
                // GSENSOR_CALIBRATION and the other cases whose base check passes false always
                // return false here.
                return isSupportGsensorCalibration();
            case FunctionList.SHUT_DOWN:
                return isSupportShutDown();
            case FunctionList.DO_NOT_DISTRUB_TIME:
                return isSupportDoNotDistrubTime();
            case FunctionList.BREATHING_LIGHT:
                return isSupportBreathingLight();
            case FunctionList.PHYSIOLOGCAL_PERIOD:
                return isSupportPhysiologcalPeriod();
            case FunctionList.METRIC_SYSTEM:
                return isSupportMetricSystem();
            case FunctionList.DRINK_WATER:
                return isSupportDrinkWater();
            case FunctionList.HEART_RATE_HIGH_CALL:
                return isSupportHeartRateHighCall();
            case FunctionList.DISPLAY_TIME:
                return isSupportDisplayTime();
            case FunctionList.HAND_WASHING_REMINDER:
                // HAND_WASHING_REMINDER ends up reading the same device flag as DRINK_WATER, so
                // both ids give the same answer.
                return isSupportHandWashingReminder();
            case FunctionList.BAND_LOST:
                return isSupportBandLost();
            case FunctionList.QUERY_VERSION:
                return isSupportQueryVersion();
            case FunctionList.STEP_LENGTH:
                return isSupportStepLength();
            case FunctionList.HEART_RATE_LOW_CALL:
                return isSupportHeartRateLowCall();
            case FunctionList.TAKE_PHOTO:
                return isSupportTakePhoto();
            case FunctionList.FACTORY:
                return isSupportFactory();
            case FunctionList.DISTURB_MESSAGE:
                return isSupportDisturbMessage();
            case FunctionList.DISTURB_MOTOR:
                return isSupportDisturbMotor();
            case FunctionList.DISTURB_TIME:
                return isSupportDisturbTime();
            case FunctionList.SCREEN_HV:
                return isSupportScreenHv();
            case FunctionList.HAND_WEAR:
                return isSupportHandWear();
            case FunctionList.HEART_RATE_CALIBRATION:
                return isSupportHeartRateCalibration();
            case FunctionList.MUSIC_PLAY:
                return isSupportMusicPlay();
            case FunctionList.FIRMWARE_UPDATE:
                return isSupportFirmwareUpdate();
            case FunctionList.SINGLE_TEST:
                return isSupportSingleTest();
            case FunctionList.DRINK_WATER_COUNT:
                return isSupportDrinkWaterCount();
            case FunctionList.OXYGEN_DETECTION:
                return isSupportOxygenDetection();
            case FunctionList.PRESSURE_DETECTION:
                return isSupportPressureDetection();
            case FunctionList.RESTART_DEVICE:
                return isSupportRestartDevice();
            case FunctionList.FIRMWARE_VERSION:
                return isSupportFirmwareVersion();
            case FunctionList.GET_DEVICE_CLOCK:
                return isSupportGetDeviceClock();
            case FunctionList.ONE_KEY_MEASURE:
                return isSupportOneKeyMeasure();
            case FunctionList.TEMP_UNIT:
                return isSupportTempUnit();
            case FunctionList.CONTACTS:
                return isSupportContacts();
            case FunctionList.FIRMWARE_UPDATE_FINISH:
                // Case order here need not match the command-code order in BaseFunctionManager.
                // The switch matches on value, not position.
                return isSupportFirmwareUpdateFinish();
            case FunctionList.LOW_BATTERY_REMIND:
                return isSupportLowBatteryRemind();
            case FunctionList.BLOOD_SUGAR:
                return isSupportBloodSugar();
            case FunctionList.BODY_TEMPERATURE:
                return isSupportBodyTemperature();
            case FunctionList.PRESSURE:
                // PRESSURE, as distinct from BLOOD_PRESSURE, goes to the body-pressure check,
                // which reads isSupportPressureDetect.
                return isSupportBodyPressureDetection();
            case FunctionList.ECG:
                return isSupportEcg();
            case FunctionList.SOS_CONTACT:
                return isSupportSosContact();
        }
        // Reached only when no case matched, so an unknown or unmapped id is reported as
        // unsupported rather than causing an error.
        return false;
    }
}
