/*
 * Stand-in for Google Fit (com.google.android.gms.fitness), a Google service that no registry here
 * serves: the data points of one data source.
 */
package com.google.android.gms.fitness.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Data points to insert into the Fit history.
 */
public final class DataSet {

    private final DataSource mDataSource;
    private final List<DataPoint> mDataPoints = new ArrayList<>();

    private DataSet(DataSource dataSource) {
        mDataSource = dataSource;
    }

    public static DataSet create(DataSource dataSource) {
        return new DataSet(dataSource);
    }

    /**
     * A new point of this set's source; add() puts it in the set.
     */
    public DataPoint createDataPoint() {
        return new DataPoint(mDataSource);
    }

    public void add(DataPoint dataPoint) {
        mDataPoints.add(dataPoint);
    }

    /**
     * The data type, then one line per point, e.g. "com.google.step_count.delta\n1800-3600 steps=120".
     */
    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(String.valueOf(mDataSource.getDataType()));
        for (DataPoint dataPoint : mDataPoints) {
            text.append('\n').append(dataPoint);
        }
        return text.toString();
    }
}
