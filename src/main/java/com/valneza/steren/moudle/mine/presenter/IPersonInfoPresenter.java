/*
 * Declares person info operations: saving a nickname, setting a header image from a Uri, and
 * reading or setting height and weight as values per unit or as list positions.
 */
package com.valneza.steren.moudle.mine.presenter;

import android.content.Context;
import android.net.Uri;

public interface IPersonInfoPresenter {

    void savePersonInfo(String nickname);

    void setHeader(Context context, Uri uri);

    int getWeight(boolean isMetricUnit);

    int getHeight(boolean isMetricUnit);

    int getWeightPosition();

    int getHeightPosition();

    void setWeightPosition(int weight);

    void setHeightPosition(int height);

    void init(Context context, int uid);

    //获取当前身高单位
    int getHeightUnit();

    //获取当前体重单位
    int getWeightUnit();
}
