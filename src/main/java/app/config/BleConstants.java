package app.config;

import java.util.UUID;

public final class BleConstants {
    /**
     * Compile-time constant, so changing it needs a rebuild of every class that reads it.
     */
    public static final boolean LOG_ENABLED = false;

    public static final String LIBRARY_PACKAGE_NAME = "com.rd.blelibrary";
    public static final String UPLINE_KEY = "upline";

    /**
     * Client Characteristic Configuration descriptor, written to turn notifications on.
     */
    public static final UUID DESC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
}
