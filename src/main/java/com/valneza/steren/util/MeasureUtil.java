/*
 * Turns single readings into small integer status codes by range checks; each method stands alone
 * and keeps no state.
 */
package com.valneza.steren.util;

public class MeasureUtil {

    /**
     * Returns 0 for 60 to 100 inclusive, 1 above 100 and 2 below 60; e.g. 59 gives 2 and 101 gives
     * 1.
     */
    public static int getEcgStatus(int value) {
        if (value >= 60 && value <= 100) {
            return 0;
        } else if (value > 100) {
            return 1;
        }
        return 2;
    }

    public static int getBodyTemperatureStatus(float value) {
        // Bounds are inclusive: 36.0 and 37.2 give 0, 37.3 gives 1 and 35.9 gives 2.
        if (value >= 36 && value <= 37.2F) {
            return 0;
        } else if (value > 37.2F) {
            return 1;
        }
        return 2;
    }

    public static int getBpStatus(int value) {
        return 0;
    }

    public static int getPressureStatus(int value) {
        // Returns 0 for 1-29, 1 for 30-59, 2 for 60-79 and 3 for anything else, including 0,
        // negatives and 80 or more.
        if (value >= 1 && value <= 29) {
            return 0;
        } else if (value >= 30 && value <= 59) {
            return 1;
        } else if (value >= 60 && value <= 79) {
            return 2;
        }
        return 3;
    }

    public static int getBloodSugarStatus(float value) {
        if (value >= 3.9F && value <= 7.8F) {
            return 0;
        } else if (value > 7.8F) {
            return 1;
        }
        return 2;
    }

    public static int getBoStatus(int value) {
        // Only 95 to 100 gives 0; every other value, including those above 100, gives 1.
        if (value >= 95 && value <= 100) {
            return 0;
        }
        return 1;
    }

    public static int getSingleHrStatus(int heartRate) {
        // Each bound is exclusive: 118 gives 0, 119 gives 1, and 179 or more gives 4.
        if (heartRate < 119) {
            return 0;
        } else if (heartRate < 139) {
            return 1;
        } else if (heartRate < 159) {
            return 2;
        } else if (heartRate < 179) {
            return 3;
        } else {
            return 4;
        }
    }

}
