package com.valneza.steren;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String APPLICATION_ID = "com.valneza.steren";
    public static final String BUILD_TYPE = "googleplay";
    public static final String FLAVOR = "default_channel";
    public static final int VERSION_CODE = 27;
    public static final String VERSION_NAME = "v1.4";

    //Customized
    public static final Boolean FLAG = Boolean.parseBoolean("false");
}
