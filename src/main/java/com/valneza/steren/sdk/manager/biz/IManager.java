/*
 * Declares the commands every device manager exposes, on top of connection handling from
 * IConnector and command add/remove from ICmdHandler. Most settings come as a get/set pair, such
 * as wear style, show style, DndMode, exercise mode, long-sit and drink-water reminders, metric
 * system, weather unit, TimeSy, display time and device language. The rest are one-way actions:
 * calls and smart messages, photo mode entry and exit, OTA start and stop, restart, shutdown, find
 * device, factory, and per-day syncs of step, sleep, HR and exercise data. Each method returns
 * void, so no reading comes back through a return value.
 */
package com.valneza.steren.sdk.manager.biz;

import com.valneza.steren.bean.AddressBook;
import com.valneza.steren.bean.Physiological;
import com.valneza.steren.network.bean.Weather;
import com.valneza.steren.sdk.bean.base.DndMode;
import com.valneza.steren.sdk.bean.base.DrinkWaterRemind;
import com.valneza.steren.sdk.bean.base.ExerciseMode;
import com.valneza.steren.sdk.bean.base.LongsitRemind;
import com.valneza.steren.sdk.bean.base.SingleMeasure;
import com.valneza.steren.sdk.bean.base.SmartClock;
import com.valneza.steren.sdk.bean.base.constans.LanguageEnum;
import com.valneza.steren.sdk.bean.base.constans.MetricEnum;
import com.valneza.steren.sdk.bean.base.constans.ShowStyleEnum;
import com.valneza.steren.sdk.bean.base.constans.TimeSyEnum;
import com.valneza.steren.sdk.bean.base.constans.WearStyleEnum;
import com.valneza.steren.sdk.bean.base.constans.WeatherEnum;
import com.valneza.steren.sdk.connect.biz.IConnector;

import java.util.List;

public interface IManager extends IConnector, ICmdHandler {

    void getPhysiological();

    void setPhysiological(Physiological bean);

    /**
     * List form of the clock setter; IANTManager adds a single-clock overload.
     */
    void setSmartClock(List<SmartClock> bean);

    void getSmartClock();

    void getWearStyle();

    void setWearStyle(WearStyleEnum style);

    void getShowStyle();

    void setShowStyle(ShowStyleEnum style);

    void getDndMode();

    void setDndMode(DndMode bean);

    void getExerciseMode();

    void setExerciseMode(ExerciseMode bean);

    void getQuickView();

    void setQuickView(boolean isOpen);

    void getLongSitRemind();

    void setLongSitRemind(LongsitRemind bean);

    /**
     * The setter takes a step count, while its getTarget counterpart takes no argument.
     */
    void setTarget(int steps);

    void getMetricSystem();

    void setMetricSystem(MetricEnum metric);

    void getFirmwareVersion();

    void setWeather(Weather bean);

    void getBattery();

    void getWeatherUnit();

    void setWeatherUnit(WeatherEnum weatherEnum);

    void getProductInfo();

    void getTimeSy();

    void setTimeSy(TimeSyEnum timeSy);

    void setContacts(List<AddressBook> bean);

    void getDrinkWaterPeriod();

    void setDrinkWaterPeriod(DrinkWaterRemind bean);

    void getDisplayTime();

    void setDisplayTime(int time);

    void factory();

    void getTarget();

    void getScreenTime();

    void callPhone(String callNumber);

    void callOffPhone();

    void sendSmartMsg(String title, String content);

    void enterTakePhoto();

    void exitTakePhoto();

    void getDeviceLanguage();

    void setDeviceLanguage(LanguageEnum languageEnum);

    void startOtaUpgrade();

    void stopOtaUpgrade();

    void reStartDevice();

    void shutDown();

    void findDevice();

    void syncStep(int day);

    void syncSleep(int day);

    void syncHR(int day);

    void syncExerciseData(int day);

    void setDeviceTime();

    void setSingleMeasure(SingleMeasure singleMeasure);
}
