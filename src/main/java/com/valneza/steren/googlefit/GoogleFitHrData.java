/*
 * Heart-rate sample: one beats-per-minute value for a time span, uploaded with both times read as
 * seconds.
 */
package com.valneza.steren.googlefit;

import com.google.android.gms.fitness.data.DataType;

public class GoogleFitHrData extends GoogleFitData<Integer> {

    public GoogleFitHrData(long startTime, long endTime, Integer data) {
        super(startTime, endTime, data, DataType.TYPE_HEART_RATE_BPM);
    }

}
