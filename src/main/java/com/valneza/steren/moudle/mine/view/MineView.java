package com.valneza.steren.moudle.mine.view;

import android.net.Uri;

import com.valneza.steren.bean.AppUpdate;

/**
 * Contract the mine page implements. setHeader gets the picked image Uri together with a rotation
 * degree.
 */
public interface MineView {
    /**
     * 检查权限
     *
     * @param permission
     * @param requestCode
     */
    void checkPermissions(String permission, int requestCode);

    /**
     * 设置头像图片
     *
     * @param data
     * @param degree
     */
    void setHeader(Uri data, int degree);

    /**
     * 设置昵称
     *
     * @param nickname
     */
    void setNickname(String nickname);

    /**
     * 设备连接异常变灰
     */
    void showDeviceUnconnect();

    void showNewVersionInfo(String content);

    void showLatestVersion();

    void showUpdateInfo(AppUpdate appUpdate);

    void showLogout();
}
