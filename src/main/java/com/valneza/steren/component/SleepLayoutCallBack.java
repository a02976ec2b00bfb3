/*
 * Reports a sleep result: four durations plus start and end times as strings.
 */
package com.valneza.steren.component;

public interface SleepLayoutCallBack extends CustomLayoutCallBack{
    void onResult(int deepTime, int lightTime, int alertTime, int singTime, String startTime, String endTime);
}
