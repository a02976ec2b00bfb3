package com.valneza.steren.bean;

/**
 * Daily goals: steps and sleep minutes.
 */
public class TargetConfig {

    private int step;
    private int sleep;

    public TargetConfig(int step, int sleep) {
        this.step = step;
        this.sleep = sleep;
    }

    public int getSleep() {
        return sleep;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    /**
     * Sets the sleep goal from the picked hour and minute.
     */
    public void setSleep(int hour, int minute) {
        this.sleep = hour * 60 + minute;
    }
}
