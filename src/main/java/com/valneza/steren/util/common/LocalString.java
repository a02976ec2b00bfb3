/*
 * Turns stored unit and display settings into the labels shown for them. Each setting has three
 * methods. One loads its label list from a string array resource, and two return the label at a
 * position; the one-argument form passes -1, so the position is read from DataManager instead.
 */
package com.valneza.steren.util.common;

import android.content.Context;

import com.valneza.steren.R;
import com.valneza.steren.db.DataManager;

import java.util.Arrays;
import java.util.List;

public class LocalString {

    ////////////////////////////////////////单位相关/////////////////////////////////////////

    public static List<String> getDistanceUnitValues(Context context) {
        String[] values = context.getResources().getStringArray(R.array.arr_unit_set);
        // Arrays.asList gives a fixed-size list backed by the array, so adding or removing
        // elements throws.
        return Arrays.asList(values);
    }

    public static String getCurrentDistanceValue(Context context) {
        return getCurrentDistanceValue(context, -1);
    }

    public static String getCurrentDistanceValue(Context context, int index) {
        // Any index other than -1 is used as given; 1 returns the second entry of arr_unit_set. A
        // position outside the array throws IndexOutOfBoundsException from List.get.
        int currentPosition = index == -1 ? DataManager.isMetricForInteger() : index;
        List<String> values = getDistanceUnitValues(context);
        return values.get(currentPosition);
    }

    public static List<String> getTempValues(Context context) {
        String[] values = context.getResources().getStringArray(R.array.arr_weather_unit);
        return Arrays.asList(values);
    }

    public static String getCurrentTempValue(Context context) {
        return getCurrentTempValue(context, -1);
    }

    public static String getCurrentTempValue(Context context, int index) {
        // As with distance, -1 means the stored temperature position, and the resource is read
        // again on every call.
        int currentPosition = index == -1 ? DataManager.getTempPosition() : index;
        List<String> values = getTempValues(context);
        return values.get(currentPosition);
    }

    public static List<String> getTimeValues(Context context) {
        String[] values = context.getResources().getStringArray(R.array.arr_sy_time);
        return Arrays.asList(values);
    }

    public static String getCurrentTimeValue(Context context) {
        return getCurrentTimeValue(context, -1);
    }

    public static String getCurrentTimeValue(Context context, int index) {
        // An index of -1 reads the stored position from DataManager.getTimeSy.
        int currentPosition = index == -1 ? DataManager.getTimeSy() : index;
        List<String> values = getTimeValues(context);
        return values.get(currentPosition);
    }

    public static List<String> getWearValues(Context context) {
        String[] values = context.getResources().getStringArray(R.array.arr_wear_style);
        return Arrays.asList(values);
    }

    public static String getCurrentWearValue(Context context) {
        return getCurrentWearValue(context, -1);
    }

    public static String getCurrentWearValue(Context context, int index) {
        // An index of -1 reads the stored wear-style position, which must stay within the size of
        // arr_wear_style.
        int currentPosition = index == -1 ? DataManager.getWearStyle() : index;
        List<String> values = getWearValues(context);
        return values.get(currentPosition);
    }

    public static List<String> getShowStyleValues(Context context) {
        String[] values = context.getResources().getStringArray(R.array.arr_show_style);
        return Arrays.asList(values);
    }

    public static String getCurrentShowStyleValue(Context context) {
        return getCurrentShowStyleValue(context, -1);
    }

    public static String getCurrentShowStyleValue(Context context, int index) {
        // An index of -1 reads the stored show-style position, which indexes arr_show_style in
        // resource order.
        int currentPosition = index == -1 ? DataManager.getShowStyle() : index;
        List<String> values = getShowStyleValues(context);
        return values.get(currentPosition);
    }

}
