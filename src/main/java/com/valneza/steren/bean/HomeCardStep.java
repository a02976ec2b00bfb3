package com.valneza.steren.bean;

/**
 * The step card of the home page.
 */
public class HomeCardStep extends HomeCardBase {

    private String step;
    private String distance;
    private String calories;
    private String intensity;
    private int progress;

    public HomeCardStep(String step, String distance, String calories, String intensity, int progress) {
        this.step = step;
        this.distance = distance;
        this.calories = calories;
        this.intensity = intensity;
        this.progress = progress;
    }

    public String getStep() {
        return step;
    }

    public String getDistance() {
        return distance;
    }

    public String getCalories() {
        return calories;
    }

    public int getProgress() {
        return progress;
    }
}
