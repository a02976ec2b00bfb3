package com.valneza.steren.bean;

/**
 * The step card of the home page.
 */
public class HomeCardStep extends HomeCardBase {

    private String step;
    private String percent;
    private String distance;
    private String calories;
    private int progress;

    /**
     * Takes the values in the order the step data comes: steps, goal percent, distance, calories.
     */
    public HomeCardStep(String step, String percent, String distance, String calories, int progress) {
        this.step = step;
        this.percent = percent;
        this.distance = distance;
        this.calories = calories;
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
