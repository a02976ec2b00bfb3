package com.valneza.steren.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class MarketUtil {

    private final static String MARKET_QIHOO = "com.qihoo.appstore";// 360手机助手
    private final static String MARKET_WANDOUJIA = "com.wandoujia.phoenix2";// 豌豆荚
    private final static String MARKET_HIAPK = "com.hiapk.marketpho";// 安卓市场
    private final static String MARKET_HUAWEI = "com.huawei.appmarket"; // 华为应用市场
    private final static String MARKET_QQ = "com.tencent.android.qqdownloader";// 应用宝
    private final static String MARKET_TAOBAO = "com.taobao.appcenter"; // 淘宝手机助手
    private final static String MARKET_BAIDU = "com.baidu.appsearch";// 百度手机助手
    private final static String MARKET_MI = "com.xiaomi.market";// 小米应用商店
    private final static String MARKET_GOAPK = "cn.goapk.market";// 安智
    private final static String MARKET_GOOGLE = "com.android.vending";// google应用商店

    /**
     * 跳转市场
     *
     * @param webUrl 如果没安装市场，打开网页的地址
     */
    public static void goToMarket(Context context, String webUrl) {
        // 本应用的包名
        String appPackageName = context.getPackageName();
        // If Play is installed but the market intent fails, navigateToMarket swallows the error
        // and the web address is never tried.
        if (isAvilible(context, MARKET_GOOGLE)) {
            LogUtil.d("已安装Google Play市场应用");
            navigateToMarket(context, appPackageName, MARKET_GOOGLE);
        } else {
            // With Play absent and an empty webUrl, nothing happens at all.
            if (TextUtils.isEmpty(webUrl)) {
                return;
            }
            LogUtil.d("未安装市场应用");
            navigateToWeb(context, webUrl);
        }
    }


    /**
     * 检查手机是否安装过该应用
     *
     * @param context 上下文
     * @param appPn   应用包名
     */
    private static boolean isAvilible(Context context, String appPn) {
        // 获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        // 获取所有已安装的包信息
        List<PackageInfo> packages = packageManager.getInstalledPackages(0);
        // 不带PackageManager.GET_UNINSTALLED_PACKAGES代表已经安装
        List<String> pn = new ArrayList<String>();
        // Collects every installed package name and then checks membership, so only an exact
        // package-name match counts.
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                pn.add(packages.get(i).packageName);
            }
        }
        return pn.contains(appPn);
    }

    /**
     * 进入市场应用详情页
     *
     * @param appPn          本应用包名
     * @param marketName     市场名
     */
    private static void navigateToMarket(Context context, String appPn,
                                         String marketName) {
        if (TextUtils.isEmpty(appPn)) {
            return;
        }
        try {
            // The details link carries this app's own package id from context.getPackageName().
            String url = "market://details?id=" + appPn;
            Uri marketUri = Uri.parse(url);
            Intent marketIntent = new Intent("android.intent.action.VIEW",
                    marketUri);
            marketIntent.setPackage(marketName);
            // FLAG_ACTIVITY_NEW_TASK lets the launch work from a non-Activity context such as the
            // application context.
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(marketIntent);
        } catch (Exception e) {
            // Failures such as no activity resolving the intent end here and are only printed.
            e.printStackTrace();
        }
    }

    /**
     * 进入网页应用详情页
     *
     * @param url     网页地址
     */
    public static void navigateToWeb(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Uri uri = Uri.parse(url);
            // Any app registered for ACTION_VIEW on the URI's scheme may handle it, typically a
            // browser for http or https links.
            Intent marketIntent = new Intent("android.intent.action.VIEW", uri);
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(marketIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
