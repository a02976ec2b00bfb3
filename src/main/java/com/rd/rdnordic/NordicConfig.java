package com.rd.rdnordic;

/**
 * 变量
 */
public final class NordicConfig {

    //包名
    public static final String PACKAGE_NAME = "com.rd.rdnordic";

    //产品线
    public static final String PRODUCT_LINE = "upline";

    //调试模式
    public static final boolean DEBUG = false;
}
