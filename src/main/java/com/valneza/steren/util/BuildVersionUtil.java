package com.valneza.steren.util;

/**
 * Tells which server environment this build is made for.
 */
public class BuildVersionUtil {

    /**
     * The environment of this build.
     */
    public static class BuildVersion {
        public enum Mode {
            RELEASE, IN_TEST
        }

        static final Mode MODE = Mode.RELEASE;
    }

    public static boolean isRelease() {
        return BuildVersion.MODE == BuildVersion.Mode.RELEASE;
    }

    public static boolean isInTest() {
        return BuildVersion.MODE == BuildVersion.Mode.IN_TEST;
    }
}
