package com.valneza.steren.bean;

import com.valneza.steren.util.UnitChangeUtil;

/**
 * The user's profile: nickname, sex, age, height and weight (metric and British) and country.
 */
public class PersonInfo {

    private String nickName;
    private int sex;
    private int age;
    private int height;
    private int heightBritish;
    private int weight;
    private int weightBritish;
    private String country;
    private String url;

    public int getAge() {
        return age;
    }

    public String getCountry() {
        return country;
    }

    public int getHeight() {
        return height;
    }

    public int getHeightBritish() {
        return heightBritish;
    }

    public String getNickName() {
        return nickName;
    }

    public int getSex() {
        return sex;
    }

    public int getWeight() {
        return weight;
    }

    public int getWeightBritish() {
        return weightBritish;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setHeightBritish(int heightBritish) {
        this.heightBritish = heightBritish;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setWeightBritish(int weightBritish) {
        this.weightBritish = weightBritish;
    }

    /**
     * Takes sex, age, height and weight from the device's profile; the British height and weight
     * follow the metric ones.
     */
    public void update(com.veldetra.sdk.bean.PersonInfo info) {
        sex = info.getSex();
        age = info.getAge();
        height = info.getHeight();
        weight = info.getWeight();
        heightBritish = UnitChangeUtil.cm2in(height);
        weightBritish = UnitChangeUtil.kg2lb(weight);
    }
}
