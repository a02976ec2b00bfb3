/*
 * Stand-in for Google Fit (com.google.android.gms.fitness), a Google service that no registry here
 * serves: where a data set comes from.
 */
package com.google.android.gms.fitness.data;

import android.content.Context;

/**
 * The app, stream and data type of a data set.
 */
public final class DataSource {

    /** Data as measured. */
    public static final int TYPE_RAW = 0;

    private final String mAppPackageName;
    private final DataType mDataType;
    private final String mStreamName;
    private final int mType;

    private DataSource(Builder builder) {
        mAppPackageName = builder.mAppPackageName;
        mDataType = builder.mDataType;
        mStreamName = builder.mStreamName;
        mType = builder.mType;
    }

    DataType getDataType() {
        return mDataType;
    }

    /**
     * Collects the settings of a data source.
     */
    public static final class Builder {

        private String mAppPackageName;
        private DataType mDataType;
        private String mStreamName = "";
        private int mType = TYPE_RAW;

        public Builder setAppPackageName(Context context) {
            mAppPackageName = context.getPackageName();
            return this;
        }

        public Builder setDataType(DataType dataType) {
            mDataType = dataType;
            return this;
        }

        public Builder setStreamName(String streamName) {
            mStreamName = streamName;
            return this;
        }

        public Builder setType(int type) {
            mType = type;
            return this;
        }

        public DataSource build() {
            return new DataSource(this);
        }
    }
}
