/*
 * Stand-in for Google Fit (com.google.android.gms.fitness), a Google service that no registry here
 * serves: the values of one time interval.
 */
package com.google.android.gms.fitness.data;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * A time interval with its field values.
 */
public final class DataPoint {

    private final DataSource mDataSource;
    private final Map<Field, Value> mValues = new LinkedHashMap<>();
    private long mStartTimeNanos;
    private long mEndTimeNanos;

    DataPoint(DataSource dataSource) {
        mDataSource = dataSource;
    }

    public DataPoint setTimeInterval(long startTime, long endTime, TimeUnit timeUnit) {
        mStartTimeNanos = timeUnit.toNanos(startTime);
        mEndTimeNanos = timeUnit.toNanos(endTime);
        return this;
    }

    /**
     * The value of the field, to read or set.
     */
    public Value getValue(Field field) {
        Value value = mValues.get(field);
        if (value == null) {
            value = new Value();
            mValues.put(field, value);
        }
        return value;
    }

    /**
     * Seconds of the interval and the field values, e.g. "1800-3600 steps=120".
     */
    @Override
    public String toString() {
        StringBuilder text = new StringBuilder()
                .append(TimeUnit.NANOSECONDS.toSeconds(mStartTimeNanos)).append('-')
                .append(TimeUnit.NANOSECONDS.toSeconds(mEndTimeNanos));
        for (Map.Entry<Field, Value> value : mValues.entrySet()) {
            text.append(' ').append(value.getKey()).append('=').append(value.getValue());
        }
        return text.toString();
    }
}
