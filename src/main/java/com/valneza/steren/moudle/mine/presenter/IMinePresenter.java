/*
 * Declares the actions the mine screen asks of its presenter; none returns a value.
 */
package com.valneza.steren.moudle.mine.presenter;

public interface IMinePresenter {

    //检查应用是否有新版本
    void checkNewVersion(String appId, String version, int versionCode, String channel);

    //如果没有登录，则唤起登录
    void registerOrLogin();

    //懒加载数据
    void lazyLoadData();

    void cancelUpdate();
}
