/*
 * Stand-in for Google Fit (com.google.android.gms.fitness), a Google service that no registry here
 * serves: the kinds of Fit data the app writes.
 */
package com.google.android.gms.fitness.data;

/**
 * A kind of Fit data and the OAuth scope it falls under.
 */
public final class DataType {

    private static final String SCOPE_PREFIX = "https://www.googleapis.com/auth/fitness.";

    public static final DataType TYPE_HEART_RATE_BPM = new DataType("com.google.heart_rate.bpm", "heart_rate");
    public static final DataType TYPE_STEP_COUNT_DELTA = new DataType("com.google.step_count.delta", "activity");
    public static final DataType TYPE_SLEEP_SEGMENT = new DataType("com.google.sleep.segment", "sleep");

    private final String mName;
    private final String mScopeArea;

    private DataType(String name, String scopeArea) {
        mName = name;
        mScopeArea = scopeArea;
    }

    /**
     * The scope without its access suffix, e.g. https://www.googleapis.com/auth/fitness.sleep.
     */
    public String getScopeBase() {
        return SCOPE_PREFIX + mScopeArea;
    }

    @Override
    public String toString() {
        return mName;
    }
}
