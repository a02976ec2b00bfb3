/*
 * Stand-in for Google Fit (com.google.android.gms.fitness), a Google service that no registry here
 * serves: a named value of a data point.
 */
package com.google.android.gms.fitness.data;

/**
 * A field of a data type.
 */
public final class Field {

    /** Heart rate in beats per minute (float). */
    public static final Field FIELD_BPM = new Field("bpm");
    /** Number of steps (int). */
    public static final Field FIELD_STEPS = new Field("steps");
    /** Sleep stage of a sleep segment (int). */
    public static final Field FIELD_SLEEP_SEGMENT_TYPE = new Field("sleep_segment_type");

    private final String mName;

    private Field(String name) {
        mName = name;
    }

    @Override
    public String toString() {
        return mName;
    }
}
