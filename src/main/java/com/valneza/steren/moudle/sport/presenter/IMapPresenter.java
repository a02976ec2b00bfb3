/*
 * Presenter contract: set up, send an exercise type, state and time, and hand out the
 * SportLocationService in use.
 */
package com.valneza.steren.moudle.sport.presenter;

import com.valneza.steren.sdk.bean.base.constans.ExerciseStateEnum;
import com.valneza.steren.util.ui.SportLocationService;

public interface IMapPresenter {

    void init();

    void goExerciseMode(int type, ExerciseStateEnum state, int time);

    SportLocationService getSportService();
}
