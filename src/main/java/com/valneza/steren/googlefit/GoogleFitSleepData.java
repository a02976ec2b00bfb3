/*
 * Night of sleep as ordered segments; the upload reads the start time in milliseconds and derives
 * every end from segment lengths.
 */
package com.valneza.steren.googlefit;

import com.google.android.gms.fitness.data.DataType;

import java.util.List;

public class GoogleFitSleepData extends GoogleFitData<List<GoogleFitSleepChildData>> {

    public GoogleFitSleepData(long startTime, long endTime, List<GoogleFitSleepChildData> data) {
        super(startTime, endTime, data, DataType.TYPE_SLEEP_SEGMENT);
    }


}
