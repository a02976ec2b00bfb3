package app.config;

public final class BleConstants {
    /**
     * Compile-time constant, so changing it needs a rebuild of every class that reads it.
     */
    public static final boolean LOG_ENABLED = false;

    public static final String LIBRARY_PACKAGE_NAME = "com.rd.blelibrary";
    public static final String UPLINE_KEY = "upline";
}
