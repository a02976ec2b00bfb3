package com.valneza.steren.googlefit;

import com.google.android.gms.fitness.data.DataType;

/**
 * Step sample. The start and end times are read as seconds on upload.
 */
public class GoogleFitStepData extends GoogleFitData<Integer> {


    public GoogleFitStepData(long startTime, long endTime, Integer data) {
        super(startTime, endTime, data, DataType.TYPE_STEP_COUNT_CUMULATIVE);
    }
}
