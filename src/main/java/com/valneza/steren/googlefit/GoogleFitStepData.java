package com.valneza.steren.googlefit;

import com.google.android.gms.fitness.data.DataType;

/**
 * Step sample: the steps taken between the start and end times (a delta, the type the Fit options
 * ask to write). The times are read as seconds on upload.
 */
public class GoogleFitStepData extends GoogleFitData<Integer> {


    public GoogleFitStepData(long startTime, long endTime, Integer data) {
        super(startTime, endTime, data, DataType.TYPE_STEP_COUNT_DELTA);
    }
}
