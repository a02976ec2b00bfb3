package com.valneza.steren.network.constant;

import android.text.TextUtils;

import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.network.RequestManager;
import com.valneza.steren.util.BuildVersionUtil;

/*** 服务器环境常量管理*/
public class ServerConstant {
    private static BuildVersionUtil.BuildVersion.Mode mode;

    public static final String APK_DOWNLOAD_URL = "https://downloads.example/apk/app.apk";

    private static final String TEST_SERVER_URL = "https://test-api.example/api";
    private static final String RELEASE_SERVER_URL = "https://api.example/api";

    /**
     * Stores the mode, then rebuilds Retrofit so services created afterwards use getBaseUrl().
     */
    public static void reBuildMode(BuildVersionUtil.BuildVersion.Mode newMode) {
        mode = newMode;
        RequestManager.reBuildRetrofit(getBaseUrl());
    }

    /**
     * Returns the server URL set in AppLocalData (e.g. a server on this machine), else the test URL
     * in IN_TEST mode and the release URL otherwise.
     */
    public static String getBaseUrl() {
        String serverUrl = AppLocalData.getInstance().isInit() ? AppLocalData.getInstance().getServerUrl() : "";
        if (!TextUtils.isEmpty(serverUrl)) {
            return serverUrl;
        }
        return mode == BuildVersionUtil.BuildVersion.Mode.IN_TEST ? TEST_SERVER_URL : RELEASE_SERVER_URL;
    }

}
