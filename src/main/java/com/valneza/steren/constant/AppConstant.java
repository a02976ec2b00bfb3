/*
 * Shared integer codes and cache paths used across the app. Each path getter joins a fixed
 * subfolder name to APP_CACHE_DIR, so that field must be assigned before any getter is called. If
 * it is still null, new File(null, child) keeps only the child name, and getAbsolutePath resolves
 * it against the process working directory.
 */
package com.valneza.steren.constant;

import java.io.File;

public final class AppConstant {

    private static final String DIRECTORY_LOG = "log";
    private static final String TEMP_PIC_DIRECTORY = "temp_pic";
    //缓存路径
    public static String APP_CACHE_DIR;
    //系统缓存路径
    public static String APP_SYSTEM_CACHE_DIR;

    public static final int DAY = 24;

    public static final int MAP_GAODE = 0;   //高德地图
    public static final int MAP_GOOGLE = 1;  //谷歌地图
    public static final int MAP_NONE = -1;  //没有地图

    public static final int PHONE_TYPE_SAMSUMG = 0;  //三星
    public static final int PHONE_TYPE_VIVO = 1;  //vivo
    public static final int PHONE_TYPE_OPPO = 2;  //OPPO
    public static final int PHONE_TYPE_HUAWEI = 3;  //华为
    public static final int PHONE_TYPE_MI = 4;  //小米
    public static final int PHONE_TYPE_HONOR = 5;  //荣耀

    public final static int SHARE_WX = 1;   //微信分享
    public final static int SHARE_WX_MOMENT = 2;    //朋友圈分享
    public final static int SHARE_FACEBOOK = 3;    //Facebook分享


    /**
     * The result is an absolute path string. Nothing on disk is created or checked.
     */
    public static String getLogFile() {
        return new File(APP_CACHE_DIR, "log").getAbsolutePath();
    }

    public static String getCloudBinFile() {
        return new File(APP_CACHE_DIR, "yun").getAbsolutePath();
    }

    public static String getFirmwareBinFile() {
        return new File(APP_CACHE_DIR, "firmware").getAbsolutePath();
    }

    public static String getImageBinFile() {
        return new File(APP_CACHE_DIR, "image").getAbsolutePath();
    }

    public static String getFontBinFile() {
        return new File(APP_CACHE_DIR, "font").getAbsolutePath();
    }


    public static String getTempPicFile() {
        return new File(APP_CACHE_DIR, TEMP_PIC_DIRECTORY).getAbsolutePath();
    }


    /**
     * Interface fields are implicitly public static final, so these values act as plain constants.
     */
    public interface RD_CLOUD_INFO {
        int PRODUCT_ID = 1000;
        int MTB_PROJECT_ID = 1;
        int MTS_PROJECT_ID = 2;
        int SW400_PROJECT_ID = 3;
        int SW300_PROJECT_ID = 4;
    }


    public static final int WEEK = 7;
    /**
     * 24 * 60 / 5 = 288 five-minute slots per day. This matches the length of the per-day detail
     * array that HrConvert allocates.
     */
    public static final int DAY_HEART_RATE = 24 * 60 / 5;    //心率最大条数
    public static final int YEAR = 12;
}
