/*
 * Sleep detail view taking raw deep, light and awake amounts for progress bars and percentages
 * with grades for text.
 */
package com.valneza.steren.moudle.home.view;

import com.valneza.steren.bean.page.SleepItemEntity;

public interface SleepDetailsView extends BaseDetailsView<SleepItemEntity> {

    void setPageProgress(int deepProgress, int lightProgress, int awakeProgress);

    void setPageTextAndStatus(int totalTime, int deepProgress, int lightProgress, int totalStatus, int deepStatus, int lightStatus);
}
