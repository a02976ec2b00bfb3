/*
 * Lists installed apps for two purposes. getAppList returns non-system apps other than this one,
 * each with an on/off flag taken from the list stored in DataManager. getMusicApp returns apps
 * treated as music players, using a strategy chosen by SDK level: above API 29 it matches
 * installed applications against a fixed package allowlist, and on older releases it asks the
 * package manager which activities can view audio, then removes a fixed set of packages and
 * labels. The allowlist and filter helpers build fresh lists on each call and share no state.
 */
package com.valneza.steren.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.valneza.steren.bean.AppInfo;
import com.valneza.steren.bean.MusicPlayer;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.util.notification.NotificationType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MusicPlayerUtil {
    //判断是否是系统软件
    private static boolean isSystemApp(PackageInfo pi) {
        boolean isSysApp = (pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1;//判断是不是系统app
        boolean isSysIgnoreApp = (pi.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 1;//判断是不是更新过的系统app
        return isSysApp || isSysIgnoreApp;//是系统app则返回true
    }


    /**
     * 获取所有已安装应用
     */
    public static List<AppInfo> getAppList(PackageManager packageManager, String ourPackage) {
        // Flag 0 requests basic package info only, which is enough for the name, label and icon
        // read below.
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        List<AppInfo> appInfoList = new ArrayList<>();
        // The stored list is fetched once and reused for every app's open flag rather than queried
        // per package.
        List<String> appList = DataManager.getAppList();
        if (packageInfos != null && packageInfos.size() > 0) {
            for (int i = 0; i < packageInfos.size(); i++) {

                PackageInfo packageInfo = packageInfos.get(i);
                if (!isSystemApp(packageInfo)) {//不能是系统app
                    String pkg = packageInfo.packageName;
                    // ourPackage must not be null, or this comparison throws.
                    if (!ourPackage.equals(pkg)) {//不能是本应用
                        String appName = packageInfo.applicationInfo.loadLabel(packageManager).toString();
                        // Skips apps whose label contains "com." and packages that
                        // NotificationType.isValidPackageName accepts, so those never get an entry
                        // here.
                        if (!appName.contains("com.")&&!NotificationType.isValidPackageName(pkg)) {
                            AppInfo appInfo = new AppInfo();
                            appInfo.setAppName(appName);
                            appInfo.setPackageName(pkg);
                            appInfo.setAppIcon(packageInfo.applicationInfo.loadIcon(packageManager));
                            // Marks the entry open when DataManager.isOpen finds its package in
                            // the stored list.
                            appInfo.setOpen(DataManager.isOpen(appList,appInfo.getPackageName()));
                            appInfoList.add(appInfo);
                        }
                    }
                }
            }
        }
        return appInfoList;
    }

    /**
     * Packages whose audio handlers are removed from the pre-API-30 result.
     */
    private static List<String> getFilterMusicPlayer() {
        List<String> filterPlayer = new ArrayList<>();
        //网盘
        filterPlayer.add("com.baidu.netdisk");
        filterPlayer.add("com.baidu.searchbox");
        //QQ
        filterPlayer.add("com.tencent.mobileqq");
        filterPlayer.add("com.qiyi.video");
        filterPlayer.add("com.tencent.tim");
        filterPlayer.add("com.miui.video");
        filterPlayer.add("com.tencent.androidqqmail");
        filterPlayer.add("com.tencent.qqlive");
        filterPlayer.add("com.tencent.mtt");
        filterPlayer.add("com.samsung.android.app.soundpicker");
        filterPlayer.add("com.duowan.mobile");
        return filterPlayer;
    }

    /**
     * Exact labels of handlers to drop even when their package is not in getFilterMusicPlayer.
     */
    private static List<String> getFilterMusicPlayerName() {
        List<String> filterPlayer = new ArrayList<>();
        filterPlayer.add("上传到网易云音乐云盘");
        filterPlayer.add("上传至酷狗云盘");
        filterPlayer.add("保存到钉钉云盘");
        filterPlayer.add("保存到UC网盘");
        return filterPlayer;
    }

    public static List<MusicPlayer> getMusicApp(Context context) {
        List<MusicPlayer> list = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        // Above API 29 the allowlist is matched against installed applications instead of
        // resolving an audio intent.
        if (Build.VERSION.SDK_INT > 29) {
            List<ApplicationInfo> applicationInfo = pm.getInstalledApplications(0);
            List<String> playerList = getAllMusicAppPackages();
            for (ApplicationInfo ai : applicationInfo) {
                String appName = ai.loadLabel(pm).toString();
                // An app is listed only if its package is on the allowlist and both its package
                // name and its label are non-empty; the order follows getInstalledApplications.
                if (!TextUtils.isEmpty(ai.packageName) && !TextUtils.isEmpty(appName) && playerList.contains(ai.packageName)) {
                    LogUtil.i("ai.packageName = " + ai.packageName + ",appName = " + appName + ",ai.labelRes = " + ai.labelRes);
                    MusicPlayer musicPlayer = new MusicPlayer(ai.loadIcon(pm), appName, ai.packageName);
                    list.add(musicPlayer);
                }

            }
        } else {
            //创建intent使filter中的UI显示界面能接受到intent
            Intent intent = new Intent(Intent.ACTION_VIEW);
            //为Intent设置category
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            //通过setDataAndType方法给Intent设置Data和Type属性
            intent.setDataAndType(Uri.fromFile(new File("")), "audio/*");
            // MATCH_DEFAULT_ONLY keeps only activities whose filters include the DEFAULT category,
            // the ones a startActivity with this intent could reach.
            List<ResolveInfo> resolveInfoList = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (resolveInfoList != null && resolveInfoList.size() > 0) {
                List<String> filterPlayer = getFilterMusicPlayer();
                List<String> filterPlayerName = getFilterMusicPlayerName();
                // One entry is added per matching activity, so a package with two activities that
                // accept this intent appears twice.
                for (ResolveInfo info : resolveInfoList) {
                    // An activity is dropped if its package is blocked or its label exactly equals
                    // a blocked label; a differently worded or translated label is not filtered.
                    if (filterPlayer.contains(info.activityInfo.packageName) || filterPlayerName.contains(info.loadLabel(pm).toString())) {
                        continue;
                    }
                    LogUtil.i("info.activityInfo.packageName = " + info.activityInfo.packageName + ",info.loadLabel(pm).toString() = " + info.loadLabel(pm).toString());
                    MusicPlayer player = new MusicPlayer(info.loadIcon(pm), info.loadLabel(pm).toString(), info.activityInfo.packageName);
                    list.add(player);
                }
            }
        }

        return list;
    }

    /**
     * Allowlist used only by the API 30+ path; an installed player missing from it is not shown on
     * those devices.
     */
    private static List<String> getAllMusicAppPackages() {
        List<String> playerApps = new ArrayList<>();
        //music player app
        playerApps.add("com.spotify.music");
        playerApps.add("com.google.android.apps.youtube.music");
        playerApps.add("com.afmobi.boomplayer");
        playerApps.add("com.pandora.android");
        playerApps.add("com.apple.android.music");
        playerApps.add("com.media.music.mp3.musicplayer");
        playerApps.add("com.musicplayer.mp3music.s10music");
        playerApps.add("com.soundcloud.android");
        playerApps.add("com.amazon.mp3");
        playerApps.add("deezer.android.app");
        playerApps.add("com.melodis.midomiMusicIdentifier.freemium");
        playerApps.add("com.android.mediacenter");
        playerApps.add("cmccwm.mobilemusic");
        playerApps.add("cn.kuwo.player");
        playerApps.add("com.kugou.android");
        playerApps.add("com.netease.cloudmusic");
        playerApps.add("com.tencent.qqmusic");
        playerApps.add("fm.qingting.customize.samsung");
        playerApps.add("com.miui.player");
        playerApps.add("com.sec.android.app.music");
        return playerApps;
    }
}
