/*
 * Builds the display data for the home-screen health cards, along with the styled SpannableString
 * labels used on the home and detail screens. Most card getters follow the same path. They create
 * a HomeBar with a click type, a value range and an empty-state icon. If lastTime is 0 they return
 * a card with empty time and value text. Otherwise they format the value through SpanStringUtil,
 * format lastTime as a date, fill the bar with items from PageDataManager, and wrap everything in
 * a HomeCardData. The class holds no instance state; the unit settings come from DataManager and
 * the selection flag from HomeAdapter.
 */
package com.valneza.steren.manager;

import android.content.res.Resources;
import android.text.SpannableString;

import com.valneza.steren.R;
import com.valneza.steren.bean.HomeBar;
import com.valneza.steren.bean.HomeCardData;
import com.valneza.steren.bean.HomeCardStep;
import com.valneza.steren.component.HomeBarLayout;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.moudle.home.adapter.HomeAdapter;
import com.valneza.steren.util.SpanStringUtil;
import com.valneza.steren.util.StringUtil;
import com.valneza.steren.util.TempChangeUtil;
import com.valneza.steren.util.TimeUtil;

import java.util.List;

/**
 * 首页各卡片数据管理类
 * Home data manager
 */

public class HomeDataManager {

    /**
     * Date-only pattern used by every card timestamp except the two sport cards, which pass their
     * own pattern that includes hours, minutes and seconds.
     */
    private static final String PATTERN = "yyyy/MM/dd";

    /**
     * 获取步数卡片数据
     */

    public static HomeCardStep getStepCardData(String totalStep, String step, String distance, String calorie, int isSelected) {

        // The step card has no bar, empty state or timestamp; it just packs the caller's already
        // formatted strings and selection flag.
        HomeCardStep mHomeCardStep = new HomeCardStep(totalStep, step, distance, calorie, isSelected);
        // Page type 0 is set only here; no other getter in this class sets a page type on its
        // result.
        mHomeCardStep.setPageType(0);
        return mHomeCardStep;

    }

    /**
     * 获取睡眠卡片数据
     */

    public static HomeCardData getSleepCardData(Resources resources, int totalSleep, long lastTime) {

        // The bar's upper bound starts at 0 and is replaced further down by the total of the sleep
        // segments, so the sleep bar has no fixed range like the other cards.
        int end = 0;
        // The click type is passed both to the HomeBar and as the last HomeCardData argument; each
        // card getter keeps the two equal (1 for sleep).
        int clickType = 1;
        HomeBar homeBar = new HomeBar(clickType, 0, end, R.mipmap.icon_sleep_empty);
        // Unlike the other cards, a zero total counts as empty even when a timestamp exists, so
        // the card shows no value and the bar keeps end 0 with no items.
        if (lastTime == 0 || totalSleep == 0) {
            return new HomeCardData(R.string.homePage_sleep, "", homeBar, "", 1);
        }
        // totalSleep is in minutes and is split into whole hours and leftover minutes; for
        // example, 452 gives "7" and "32".
        String hours = String.valueOf(totalSleep / 60);
        String minutes = String.valueOf(totalSleep % 60);
        // The unit strings are concatenated into the format pattern itself, so the hour unit sits
        // directly against the minute digits with no space. Only the two numbers are passed as the
        // parts to emphasize.
        SpannableString spannableString = SpanStringUtil.createSpannableStringTS18(resources, R.color.color_1A1A1A,
                StringUtil.format("%s "+resources.getString(R.string.public_unit_hour)+"%s "+resources.getString(R.string.public_unit_minute),hours , minutes), new String[]{hours, minutes});
        String time = TimeUtil.formatTime(lastTime, PATTERN);
        // Segments are fetched for the day of lastTime; the list may be null or empty, which is
        // handled below.
        List<HomeBarLayout.DataModel> dataModels = PageDataManager.createSleepData(lastTime);
        // With a null or empty list, end stays 0 and the bar range stays 0 to 0.
        if (dataModels != null && dataModels.size() > 0) {
            for (HomeBarLayout.DataModel dm : dataModels) {
                // Each segment's value1 is truncated to int before it is added, so segments of
                // 120.0, 90.5 and 60.0 give end = 270, not 270.5.
                end += (int) dm.getValue1();
            }
            homeBar.setEnd(end);
        }
        // The list is handed over even when it is null, because the guard above only protects the
        // sum.
        homeBar.setItems(dataModels);
        return new HomeCardData(R.string.homePage_sleep, time, homeBar, spannableString, 1);

    }

    /**
     * 获取心率卡片数据-全天监测
     */

    public static HomeCardData getHRCardData(Resources resources, String heartRate, long lastTime) {

        // The heart-rate bar spans 0 to 225; the shown heartRate string is not checked against
        // this range.
        int end = 225;
        int clickType = 2;
        HomeBar homeBar = new HomeBar(clickType, 0, end, R.mipmap.icon_hr_empty);
        // Only the timestamp decides the empty state, so an empty heartRate string with a non-zero
        // lastTime still produces a filled card.
        if (lastTime == 0) {
            return new HomeCardData(R.string.homePage_allDayHr, "", homeBar, "", 2);
        }
        // The number and the bpm unit are separated by one space, and only the number is
        // emphasized.
        SpannableString spannableString = SpanStringUtil.createSpannableStringTS18(resources, R.color.color_1A1A1A,
                StringUtil.format("%s %s", heartRate, resources.getString(R.string.public_unit_bpm)), new String[]{heartRate});
        String time = TimeUtil.formatTime(lastTime, PATTERN);
        // Bar items come from the heart-rate records for the day of lastTime.
        homeBar.setItems(PageDataManager.getHeartRateData(lastTime));
        return new HomeCardData(R.string.homePage_allDayHr, time, homeBar, spannableString, 2);

    }

    /**
     * 获取心率卡片数据-单次测量
     */

    public static HomeCardData getHRSingleCardData(Resources resources, String heartRate, long lastTime) {
        int end = 225;
        // Click type 3 and a different title are the only differences from getHRCardData; the bar
        // range, icon and data source are the same.
        int clickType = 3;
        HomeBar homeBar = new HomeBar(clickType, 0, end, R.mipmap.icon_hr_empty);
        if (lastTime == 0) {
            return new HomeCardData(R.string.homePage_heartRate, "", homeBar, "", 3);
        }
        SpannableString spannableString = SpanStringUtil.createSpannableStringTS18(resources, R.color.color_1A1A1A,
                StringUtil.format("%s %s", heartRate, resources.getString(R.string.public_unit_bpm)), new String[]{heartRate});
        String time = TimeUtil.formatTime(lastTime, PATTERN);
        homeBar.setItems(PageDataManager.getHeartRateData(lastTime));
        return new HomeCardData(R.string.homePage_heartRate, time, homeBar, spannableString, 3);

    }

    /**
     * 获取血压卡片数据
     */
    public static HomeCardData getBPCardData(Resources resources, String heighPressure, String lowPressure, long lastTime) {

        // The blood-pressure bar runs from 40 to 200 rather than from 0.
        int start = 40;
        int end = 200;
        int clickType = 4;
        HomeBar homeBar = new HomeBar(clickType, start, end, R.mipmap.icon_bp_empty);
        if (lastTime == 0) {
            return new HomeCardData(R.string.homePage_bloodPressure, "", homeBar, "", 4);
        }
        // The trailing space is part of the emphasized text; "120" and "80" give "120/80 ", which
        // is inserted into the unit resource and emphasized as a whole.
        String bloodPressure = StringUtil.format("%s/%s ", heighPressure, lowPressure);
        SpannableString spannableString = SpanStringUtil.createSpannableStringTS18(resources, R.color.color_1A1A1A,
                resources.getString(R.string.homePage_blood_pressure_unit, bloodPressure), new String[]{bloodPressure});
        String time = TimeUtil.formatTime(lastTime, PATTERN);
        List<HomeBarLayout.DataModel> dataModels = PageDataManager.createBPData(lastTime);
        homeBar.setItems(dataModels);
        return new HomeCardData(R.string.homePage_bloodPressure, time, homeBar, spannableString, 4);

    }

    /**
     * 获取血氧卡片数据
     */

    public static HomeCardData getBOCardData(Resources resources, String bloodOxygen, long lastTime) {

        // The blood-oxygen bar covers only 80 to 100.
        int start = 80;
        int end = 100;
        int clickType = 5;
        HomeBar homeBar = new HomeBar(clickType, start, end, R.mipmap.icon_bo_empty);
        if (lastTime == 0) {
            return new HomeCardData(R.string.homePage_bloodOxygen, "", homeBar, "", 5);
        }
        SpannableString spannableString = SpanStringUtil.createSpannableStringTS18(resources, R.color.color_1A1A1A,
                StringUtil.format("%s%%", bloodOxygen), new String[]{bloodOxygen});
        String time = TimeUtil.formatTime(lastTime, PATTERN);
        homeBar.setItems(PageDataManager.getBloodOxygenData(lastTime));
        return new HomeCardData(R.string.homePage_bloodOxygen, time, homeBar, spannableString, 5);

    }

    /**
     * 获取血糖卡片数据
     */

    public static HomeCardData getBloodSugarCardData(Resources resources, String bloodSugar, long lastTime) {

        // The blood-sugar bar spans 0 to 15 and reuses the blood-oxygen empty icon.
        int end = 15;
        int clickType = 6;
        HomeBar homeBar = new HomeBar(clickType, 0, end, R.mipmap.icon_bo_empty);
        if (lastTime == 0) {
            return new HomeCardData(R.string.homePage_bloodSugar, "", homeBar, "", 6);
        }
        SpannableString spannableString = SpanStringUtil.createSpannableStringTS18(resources, R.color.color_1A1A1A,
                StringUtil.format(resources.getString(R.string.public_blood_sugar_format), bloodSugar), new String[]{bloodSugar});
        String time = TimeUtil.formatTime(lastTime, PATTERN);
        homeBar.setItems(PageDataManager.getBloodSugarData(lastTime));
        return new HomeCardData(R.string.homePage_bloodSugar, time, homeBar, spannableString, 6);

    }

    /**
     * 获取体温卡片数据
     */

    public static HomeCardData getBodyTemperatureCardData(Resources resources, String bodyTemperature, long lastTime) {

        // The temperature bar spans 34 to 42 whatever unit is displayed.
        int start = 34;
        int end = 42;
        int clickType = 9;
        HomeBar homeBar = new HomeBar(clickType, start, end, R.mipmap.icon_bo_empty);
        if (lastTime == 0) {
            return new HomeCardData(R.string.homePage_bodyTemperature, "", homeBar, "", 9);

        }
        SpannableString spannableString;
        // In Celsius the stored value is inserted into the resource format unchanged.
        if (DataManager.isTempC()) {
            spannableString = SpanStringUtil.createSpannableStringTS18(resources, R.color.color_1A1A1A,
                    StringUtil.format(resources.getString(R.string.public_body_temperature_format_celsius), bodyTemperature), new String[]{bodyTemperature});
        } else {
            // Fahrenheit requires a numeric string: Float.parseFloat throws NumberFormatException
            // for non-numeric text and NullPointerException for null, so a malformed value fails
            // the whole card.
            Float temperature = Float.parseFloat(bodyTemperature);
            // The displayed text comes from the resource-aware temp2Fahrenheit overload. The
            // emphasized part is String.valueOf of the numeric overload for the same input.
            spannableString = SpanStringUtil.createSpannableStringTS18(resources, R.color.color_1A1A1A,
                    TempChangeUtil.temp2Fahrenheit(temperature, resources), new String[]{String.valueOf(TempChangeUtil.temp2Fahrenheit(temperature))});
        }
        String time = TimeUtil.formatTime(lastTime, PATTERN);
        homeBar.setItems(PageDataManager.getBodyTemperatureData(lastTime));
        return new HomeCardData(R.string.homePage_bodyTemperature, time, homeBar, spannableString, 9);

    }

    /**
     * 获取压力卡片数据
     */

    public static HomeCardData getPressureCardData(Resources resources, String pressure, long lastTime) {

        // The pressure bar spans 0 to 100.
        int start = 0;
        int end = 100;
        int clickType = 7;
        HomeBar homeBar = new HomeBar(clickType, start, end, R.mipmap.icon_pressure_empty);
        if (lastTime == 0) {
            return new HomeCardData(R.string.homePage_pressure, "", homeBar, "", 7);

        }
        SpannableString spannableString = SpanStringUtil.createSpannableStringTS18(resources, R.color.color_1A1A1A,
                StringUtil.format("%s", pressure), new String[]{pressure});
        String time = TimeUtil.formatTime(lastTime, PATTERN);
        homeBar.setItems(PageDataManager.getPressureData(lastTime));
        return new HomeCardData(R.string.homePage_pressure, time, homeBar, spannableString, 7);

    }

    /**
     * 获取心电卡片数据
     */

    public static HomeCardData getEcgCardData(Resources resources, String heartRate, long lastTime) {
        // The ECG card's bar uses the 34 to 42 range with the ECG empty icon, and its value is a
        // heart rate in the heart-rate format.
        int end = 42;
        int start = 34;
        int clickType = 8;
        HomeBar homeBar = new HomeBar(clickType, start, end, R.mipmap.icon_ecg_empty);
        if (lastTime == 0) {
            return new HomeCardData(R.string.homePage_electrocardiogram, "", homeBar, "", 8);
        }
        SpannableString spannableString = SpanStringUtil.createSpannableStringTS18(resources, R.color.color_1A1A1A,
                resources.getString(R.string.homePage_heart_rate_format, heartRate), new String[]{heartRate});
        String time = TimeUtil.formatTime(lastTime, PATTERN);
        homeBar.setItems(PageDataManager.getEcgData(lastTime));
        return new HomeCardData(R.string.homePage_electrocardiogram, time, homeBar, spannableString, 8);

    }


    /**
     * 获取生理周期数据
     * */

    public static HomeCardData getCycleCardData(Resources resources, String state,long lastTime) {

        int clickType = 11;
        // The cycle card uses a fixed 90 to 100 bar range.
        HomeBar homeBar = new HomeBar(clickType, 90, 100, R.mipmap.icon_cycle_empty);
        if (lastTime == 0) {
            HomeCardData data = new HomeCardData(R.string.homePage_physiologicalCycle, "", homeBar, "", 11);
            // The static HomeAdapter.isSelected flag is read each time a card is built, in both
            // the empty and the filled case, so the card reflects the flag's value at build time.
            data.setSelected(HomeAdapter.isSelected);
            return data;

        }
        // The state text is wrapped without any styling, so resources goes unused in this method.
        SpannableString spannableString = new SpannableString(state);
        String time = TimeUtil.formatTime(lastTime, PATTERN);
        homeBar.setItems(PageDataManager.getBloodOxygenData(lastTime));
        HomeCardData data = new HomeCardData(R.string.homePage_physiologicalCycle, time, homeBar, spannableString, 11);
        data.setSelected(HomeAdapter.isSelected);
        return data;
    }



    /**
     * 获取运动卡片数据
     */
    public static HomeCardData getSportCardData(Resources resources, String distance, long lastTime) {

        int clickType = 10;
        // The sport cards get no bar items; the HomeBar carries only the click type, range and
        // icon.
        HomeBar homeBar = new HomeBar(clickType, 90, 100, R.mipmap.icon_sport_empty);
        if (lastTime == 0) {
            return new HomeCardData(R.string.homePage_mySports, "", homeBar, "", 10);

        }
        SpannableString spannableString = SpanStringUtil.createSpannableStringTS18(resources, R.color.color_1A1A1A,
                resources.getString(DataManager.isMetric()?
                        R.string.homePage_detail_stepType_details_distance: R.string.homePage_detail_stepType_details_distance_mi, distance), new String[]{distance});
        // Sport cards show the time of day down to the second, unlike the date-only PATTERN.
        String time = TimeUtil.formatTime(lastTime, "yyyy/MM/dd HH:mm:ss");
        return new HomeCardData(R.string.homePage_mySports, time, homeBar,spannableString , 10);

    }

    /**
     * 获取运动卡片数据（无单位）
     */
    public static HomeCardData getSportCardDataWithNoUnit(Resources resources,String distance, long lastTime) {

        int clickType = 10;
        HomeBar homeBar = new HomeBar(clickType, 90, 100, R.mipmap.icon_sport_empty);
        if (lastTime == 0) {
            return new HomeCardData(R.string.homePage_mySports, "", homeBar, "", 10);

        }
        // Removes every whitespace character, so "3.2 km" becomes "3.2km". The emphasis array
        // still receives the distance as given.
        String total = distance.replaceAll("\\s", "");
        SpannableString spannableString = SpanStringUtil.createSpannableStringTS18(resources, R.color.color_1A1A1A,
                total, new String[]{distance});
        String time = TimeUtil.formatTime(lastTime, "yyyy/MM/dd HH:mm:ss");
        return new HomeCardData(R.string.homePage_mySports, time, homeBar,spannableString , 10);

    }

    /**
     * 获取步数富文本
     */
    public static SpannableString getStepSpannableString(Resources resources,String step){

        // The number and the step unit are joined with no separator, with "%s%s".
        return SpanStringUtil.createSpannableStringTS16(resources, R.color.color_333333,
                StringUtil.format("%s%s", step, resources.getString(R.string.public_unit_step)), new String[]{step});
    }

    /**
     * 获取步数富文本2
     */
    public static SpannableString getStepSpannableString2(Resources resources,String step){

        // Same as getStepSpannableString, but the newline puts the unit on the line below the
        // number.
        return SpanStringUtil.createSpannableStringTS16(resources, R.color.color_333333,
                StringUtil.format("%s\n%s", step, resources.getString(R.string.public_unit_step)), new String[]{step});
    }

    /**
     * 获取睡眠富文本
     */
    public static SpannableString getSleepSpannableString(Resources resources,int sleep){

        // Minutes are split as in the sleep card, but with spaces around both units; 95 gives "1",
        // then the hour unit, then "35", then the minute unit.
        return SpanStringUtil.createSpannableStringTS18(resources, R.color.color_1A1A1A,
                StringUtil.format("%s %s %s %s", String.valueOf(sleep / 60), resources.getString(R.string.public_unit_hour), String.valueOf(sleep % 60), resources.getString(R.string.public_unit_minute))
                , new String[]{String.valueOf(sleep / 60), String.valueOf(sleep % 60)});
    }

    /**
     * 获取百分比数据的富文本
     */
    public static SpannableString getPercentSpannableString(Resources resources,String value) {

        // The space before the percent sign gives "75 %", unlike the card value "98%" in
        // getBOCardData.
        return SpanStringUtil.createSpannableStringTS18(resources, R.color.color_1A1A1A,
                StringUtil.format("%s %%", value), new String[]{value});


    }

    /**
     * 获取步数目标的富文本
     */
    public static SpannableString getTargetSpannableString(Resources resources,String step){

        // This is the only step label drawn in white, through the TS15 preset.
        return SpanStringUtil.createSpannableStringTS15(resources, R.color.color_FFFFFF, resources.getString(R.string.homePage_step_target, step), new String[]{step});
    }

    /**
     * 获取距离的富文本
     */
    public static SpannableString getDistanceSpannableString(Resources resources,String distance){

        // The unit is appended with no space, chosen by DataManager.isMetric() when this is
        // called; the distance itself is not converted.
        return SpanStringUtil.createSpannableStringTS16(resources, R.color.color_333333, distance +
                (DataManager.isMetric()? resources.getString(R.string.public_unit_km) :resources.getString(R.string.public_unit_mi)), new String[]{distance});
    }

    /**
     * 获取卡路里的富文本
     */
    public static SpannableString getCalorieSpannableString(Resources resources,String calorie){

        return SpanStringUtil.createSpannableStringTS16(resources, R.color.color_333333, calorie + resources.getString(R.string.public_unit_kcal), new String[]{calorie});
    }

    /**
     * 获取步数详情的标题富文本
     */
    public static SpannableString getDetailsStepTitleSpannableString(Resources resources,String step){

        // Takes an explicit 2.3F size factor instead of a named preset;
        // getDetailsStepSpannableString uses the same resource with the TS18 preset.
        return SpanStringUtil.createSpannableString(resources, R.color.color_1A1A1A, 2.3F,
                resources.getString(R.string.homePage_step_target_android, step), new String[]{step});
    }

    /**
     * 获取步数详情的步数富文本
     */
    public static SpannableString getDetailsStepSpannableString(Resources resources,String step){

        return SpanStringUtil.createSpannableStringTS18(resources, R.color.color_1A1A1A, resources.getString(R.string.homePage_step_target_android, step), new String[]{step});
    }

    /**
     * 获取步数详情的卡路里富文本
     */
    public static SpannableString getDetailsCalorieSpannableString(Resources res,String calorie){

        // The calorie value goes into the localized resource and only the number is emphasized.
        return SpanStringUtil.createSpannableStringTS18(res, R.color.color_1A1A1A, res.getString(R.string.homePage_detail_stepType_details_calorie,calorie), new String[]{calorie});

    }

    /**
     * 获取步数详情的距离
     */
    public static SpannableString getDetailsDistanceSpannableString(Resources res,String distance){

        // The metric setting selects between the kilometre and the mile resource; the number is
        // inserted as given in both branches.
        if (DataManager.isMetric()) {

            return SpanStringUtil.createSpannableStringTS18(res, R.color.color_1A1A1A, res.getString(R.string.homePage_detail_stepType_details_distance, distance), new String[]{distance});

        }else {
            return SpanStringUtil.createSpannableStringTS18(res, R.color.color_1A1A1A, res.getString(R.string.homePage_detail_stepType_details_distance_mi, distance), new String[]{distance});
        }

    }

    /**
     * 获取详情的描述富文本
     */
    public static SpannableString getDetailsDescSpannableString(Resources res,String text,String target){

        // The caller supplies both the full text and the single part to emphasize; text is used
        // verbatim with no formatting.
        return SpanStringUtil.createSpannableStringTS18(res, R.color.color_1A1A1A, text, new String[]{target});

    }

    /**
     * 获取睡眠详情的空数据富文本
     */
    public static SpannableString getDetailsSleepSpannableString(Resources res){

        // Empty-state variant: dashes stand in for both hours and minutes, and both dashes are
        // emphasized. Overloaded with the int version below.
        return SpanStringUtil.createSpannableStringTS15(res, R.color.color_333333, res.getString(R.string.homePage_sleep_format, "-", "-"), new String[]{"-", "-"});
    }

    /**
     * 获取睡眠详情的标题富文本
     */
    public static SpannableString getDetailsSleepTitleSpannableString(Resources res,int sleep){

        // sleep is in minutes; 125 gives "2" hours and "5" minutes.
        String hours = String.valueOf(sleep / 60);
        String minutes = String.valueOf(sleep % 60);
        // Uses the 2.3F factor like the other detail titles, with spaces around both units.
        return SpanStringUtil.createSpannableString(res, R.color.color_333333, 2.3F,
                StringUtil.format("%s %s %s %s", hours, res.getString(R.string.public_unit_hour), minutes, res.getString(R.string.public_unit_minute)), new String[]{hours, minutes});
    }

    /**
     * 获取睡眠详情的富文本
     */
    public static SpannableString getDetailsSleepSpannableString(Resources res,int sleep){

        String hours = String.valueOf(sleep / 60);
        String minutes = String.valueOf(sleep % 60);
        // Same minute split as the title version, but put into the localized sleep format at the
        // TS15 preset.
        return SpanStringUtil.createSpannableStringTS15(res, R.color.color_1A1A1A, res.getString(R.string.homePage_sleep_format, hours, minutes), new String[]{hours, minutes});
    }

    /**
     * 获取心率详情的标题富文本
     */
    public static SpannableString getDetailsHRTitleSpannableString(Resources res,String hr){

        // Title and body heart-rate labels share one resource and differ only in size: 2.3F here,
        // TS18 in the next method.
        return  SpanStringUtil.createSpannableString(res, R.color.color_333333, 2.3F,
                res.getString(R.string.homePage_heart_rate_format, hr), new String[]{hr});
    }

    /**
     * 获取心率详情的富文本
     */
    public static SpannableString getDetailsHRSpannableString(Resources res,String hr){

        return  SpanStringUtil.createSpannableStringTS18(res, R.color.color_333333, res.getString(R.string.homePage_heart_rate_format, hr), new String[]{hr});
    }

    /**
     * 获取血压详情的标题富文本
     */
    public static SpannableString getDetailsBloodPressureTitleSpannableString(Resources res,String bloodPressure){

        // The bloodPressure string is expected to be preformatted by the caller and is emphasized
        // as a whole.
        return SpanStringUtil.createSpannableString(res, R.color.color_333333, 2.3F,
                res.getString(R.string.homePage_blood_pressure_unit, bloodPressure), new String[]{bloodPressure});
    }

    /**
     * 获取血压详情的富文本
     */
    public static SpannableString getDetailsBloodPressureSpannableString(Resources res,String bloodPressure){

        // Same resource as the title version, at the smaller TS15 preset.
        return SpanStringUtil.createSpannableStringTS15(res, R.color.color_333333, res.getString(R.string.homePage_blood_pressure_unit, bloodPressure), new String[]{bloodPressure});
    }

    /**
     * 获取血氧详情的标题富文本
     */
    public static SpannableString getDetailsBloodOxygenTitleSpannableString(Resources res,String bloodOxygen){

        // Like getPercentSpannableString, the percent sign follows a space.
        return SpanStringUtil.createSpannableString(res, R.color.color_333333, 2.3F,
                StringUtil.format("%s %%", bloodOxygen), new String[]{bloodOxygen});
    }

    /**
     * 获取血糖数据富文本
     */
    public static SpannableString getBloodSugarSpannableString(Resources res,String bloodSugar){

        // Uses the same blood-sugar resource as the card getter, at the TS15 preset.
        return SpanStringUtil.createSpannableStringTS15(res, R.color.color_333333,
                res.getString(R.string.public_blood_sugar_format, bloodSugar), new String[]{bloodSugar});
    }

    /**
     * 获取体温数据富文本
     */
    public static SpannableString getBodyTemperatureSpannableString(Resources res,String bodyTemperature){

        // Only the unit resource follows the Celsius setting; the value is inserted as given with
        // no conversion, unlike getBodyTemperatureCardData, which converts in its Fahrenheit
        // branch.
        return  SpanStringUtil.createSpannableStringTS15(res, R.color.color_333333,
                res.getString(DataManager.isTempC() ? R.string.public_body_temperature_format_celsius :
                        R.string.str_body_temperature_format_fahrenheit, bodyTemperature), new String[]{bodyTemperature});
    }

    /**
     * 获取压力数据富文本
     */
    public static SpannableString getPressureSpannableString(Resources res,String pressure){

        // The whole pressure text is emphasized and no unit is added.
        return SpanStringUtil.createSpannableStringTS15(res, R.color.color_333333, pressure, new String[]{pressure});
    }

    /**
     * 获取设备名富文本
     */
    public static SpannableString getDeviceNameSpannableString(Resources resources,String name){

        // The TS25 preset takes no colour argument, and the whole name is emphasized.
        return SpanStringUtil.createSpannableStringTS25(resources, name, new String[]{name});
    }


    /**
     * 获取设备电量富文本
     */
    public static SpannableString getDevicePowerSpannableString(Resources resources,String power){

        // The device labels all use the TS12 preset with no colour, emphasizing only the inserted
        // value inside the localized resource.
        return SpanStringUtil.createSpannableStringTS12(resources, resources.getString(R.string.device_power, power), new String[]{power});
    }

    /**
     * 获取设备Mac地址富文本
     */
    public static SpannableString getDeviceMacSpannableString(Resources resources,String mac){

        // The MAC text is inserted into the resource unchanged and emphasized.
        return SpanStringUtil.createSpannableStringTS12(resources, resources.getString(R.string.device_mac, mac), new String[]{mac});
    }

    /**
     * 获取设备固件版本富文本
     */
    public static SpannableString getFrimwareVersionSpannableString(Resources resources,String version){

        // The firmware version string is inserted into its resource and emphasized, like the power
        // and MAC labels.
        return SpanStringUtil.createSpannableStringTS12(resources, resources.getString(R.string.device_frimware_version, version), new String[]{version});
    }

}
