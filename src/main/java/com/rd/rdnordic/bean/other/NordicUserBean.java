package com.rd.rdnordic.bean.other;

/**
 * The user's profile on the watch: sex, age, height in cm, weight in kg and the daily step goal.
 */
public class NordicUserBean {
    private final int sex;
    private final int age;
    private final int height_cm;
    private final int weight_kg;
    private final int step_goal;

    public NordicUserBean(int sex, int age, int height_cm, int weight_kg, int step_goal) {
        this.sex = sex;
        this.age = age;
        this.height_cm = height_cm;
        this.weight_kg = weight_kg;
        this.step_goal = step_goal;
    }

    public int getSex() {
        return sex;
    }

    public int getAge() {
        return age;
    }

    public int getHeight_cm() {
        return height_cm;
    }

    public int getWeight_kg() {
        return weight_kg;
    }

    public int getStep_goal() {
        return step_goal;
    }
}
