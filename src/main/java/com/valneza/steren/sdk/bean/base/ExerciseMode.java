/*
 * Carries one exercise mode event: the exercise type, its state and an int time, set through the
 * full constructor or through setters.
 */
package com.valneza.steren.sdk.bean.base;

import com.valneza.steren.sdk.bean.base.constans.ExerciseStateEnum;
import com.valneza.steren.sdk.bean.base.constans.ExerciseTypeEnum;

//运动模式切换类
public class ExerciseMode {
    private ExerciseTypeEnum type;
    private ExerciseStateEnum state;
    private int time;

    /**
     * Leaves type and state null and time 0, so toString prints null for both until setters run.
     */
    public ExerciseMode(){

    }

    /**
     * Stores the arguments as given; null enums and any time value are accepted.
     */
    public ExerciseMode(ExerciseTypeEnum type, ExerciseStateEnum state, int time){
        this.type = type;
        this.state = state;
        this.time = time;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public ExerciseTypeEnum getType() {
        return type;
    }

    public void setType(ExerciseTypeEnum type) {
        this.type = type;
    }

    public ExerciseStateEnum getState() {
        return state;
    }

    public void setState(ExerciseStateEnum state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return "ExerciseMode{" +
                "type=" + type +
                ", state=" + state +
                ", time=" + time +
                '}';
    }
}
