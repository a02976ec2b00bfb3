package com.veldetra.sdk.bean;

/**
 * The user's profile on the device: sex, age, height and weight.
 */
public class PersonInfo {
    private final int sex;
    private final int age;
    private final int height;
    private final int weight;

    public PersonInfo(int sex, int age, int height, int weight) {
        this.sex = sex;
        this.age = age;
        this.height = height;
        this.weight = weight;
    }

    public int getSex() {
        return sex;
    }

    public int getAge() {
        return age;
    }

    public int getHeight() {
        return height;
    }

    public int getWeight() {
        return weight;
    }

    @Override
    public String toString() {
        return "PersonInfo{" +
                "sex=" + sex +
                ", age=" + age +
                ", height=" + height +
                ", weight=" + weight +
                '}';
    }
}
