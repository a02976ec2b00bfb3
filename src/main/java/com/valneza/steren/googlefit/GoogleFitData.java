package com.valneza.steren.googlefit;

import com.google.android.gms.fitness.data.DataType;

/**
 * One record to upload to Google Fit: its time span (seconds), its value and its Fit data type.
 */
public class GoogleFitData<T> {

    public final long startTime;
    public final long endTime;
    private final T data;
    private final DataType type;

    public GoogleFitData(long startTime, long endTime, T data, DataType type) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.data = data;
        this.type = type;
    }

    public long getStartTime() {
        return startTime;
    }

    public T getData() {
        return data;
    }

    public DataType getType() {
        return type;
    }
}
