/*
 * Pairs an exercise type and state with an int time, and offers a no-argument form plus one that
 * sets all three.
 */
package com.veldetra.sdk.bean;

import com.veldetra.sdk.bean.constans.ExerciseStateEnum;
import com.veldetra.sdk.bean.constans.ExerciseTypeEnum;

public class ExerciseMode {
    private ExerciseTypeEnum type;
    private ExerciseStateEnum state;
    private int time;

    /**
     * Leaves type and state null and time 0.
     */
    public ExerciseMode() {
    }

    /**
     * Stores the arguments as given; null enums are accepted.
     */
    public ExerciseMode(ExerciseTypeEnum type, ExerciseStateEnum state, int time) {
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

    /**
     * Prints the enums through their own toString, and null ones as "null".
     */
    @Override
    public String toString() {
        return "ExerciseMode{" +
                "type=" + type +
                ", state=" + state +
                ", time=" + time +
                '}';
    }
}
