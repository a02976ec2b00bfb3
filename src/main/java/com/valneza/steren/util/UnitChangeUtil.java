package com.valneza.steren.util;

import com.valneza.steren.db.DataManager;

/**
 * Metric/imperial conversions of body sizes and distances. Body sizes are whole numbers, rounded
 * to the nearest unit.
 */
public class UnitChangeUtil {

    private static final double CM_PER_IN = 2.54;
    private static final double LB_PER_KG = 2.2046226;
    private static final double M_PER_MI = 1609.344;

    public static int cm2in(int cm) {
        return (int) Math.round(cm / CM_PER_IN);
    }

    public static int in2cm(int in) {
        return (int) Math.round(in * CM_PER_IN);
    }

    public static int kg2lb(int kg) {
        return (int) Math.round(kg * LB_PER_KG);
    }

    public static int lb2kg(int lb) {
        return (int) Math.round(lb / LB_PER_KG);
    }

    /** A distance in metres in the user's unit: kilometres when metric, else miles. */
    public static float getDistance(float meters) {
        return DataManager.isMetric() ? meters / 1000f : (float) (meters / M_PER_MI);
    }
}
