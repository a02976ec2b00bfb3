/*
 * The display contract the person-info presenter drives. setData fills the form from stored
 * values, and the visibility setters switch on the back arrow and nickname by page type.
 * finishPage or jumpToNextActivity leaves the page after a save.
 */
package com.valneza.steren.moudle.mine.view;

import android.net.Uri;

public interface PersonInfoView {
    void setData(String name, int sex, int age, int height, int weight, String country);

    void setSex(CharSequence sex);

    void setAge(int age);

    void setHeight(int height);

    void setWeight(int weight);

    void setCountry(CharSequence country);

    void setNickname(CharSequence nickname);

    void setHeaderImage(Uri data, int degree);

    /**
     * 左侧back是否可视
     */
    void setVisibleLeft(boolean visible);

    /**
     * 昵称是否可视
     */
    void setVisibleNickName(boolean visible);

    /**
     * 跳转下一activity
     */
    void jumpToNextActivity();

    /**
     * 返回上一页面
     */
    void finishPage();

    /**
     * 用户名空
     */
    void showUserNameEmpty();
}
