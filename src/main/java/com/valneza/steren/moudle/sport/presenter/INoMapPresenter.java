/*
 * Same calls as IMapPresenter, except the service returned is a NoMapSportService.
 */
package com.valneza.steren.moudle.sport.presenter;

import com.valneza.steren.sdk.bean.base.constans.ExerciseStateEnum;
import com.valneza.steren.util.ui.NoMapSportService;

public interface INoMapPresenter {

    void init();

    void goExerciseMode(int type, ExerciseStateEnum state, int time);

    NoMapSportService getSportService();
}
