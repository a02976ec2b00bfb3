/*
 * Bean of seven String fields, each with a plain getter and setter; nothing validates or converts
 * the values, so stored strings come back unchanged and unset ones as null.
 */
package com.valneza.steren.bean;

import java.io.Serializable;

/**
 * Every field is a String, which is Serializable, so the whole object can go through Java
 * serialization.
 */
public class CustomDail implements Serializable {
    //背景图
    private String backGroundImage;
    //时间的位置
    private String timeImage;
    //日期的位置
    private String dateImage;
    //步数的位置
    private String stepImage;
    //睡眠的位置
    private String sleepImage;
    //心率的位置
    private String hrImage;

    /**
     * Identifier kept as a String, null until setId is called.
     */
    private String id;

    public String getBackGroundImage() {
        return backGroundImage;
    }

    public void setBackGroundImage(String backGroundImage) {
        this.backGroundImage = backGroundImage;
    }

    public String getTimeImage() {
        return timeImage;
    }

    public void setTimeImage(String timeImage) {
        this.timeImage = timeImage;
    }

    public String getDateImage() {
        return dateImage;
    }

    public void setDateImage(String dateImage) {
        this.dateImage = dateImage;
    }

    public String getStepImage() {
        return stepImage;
    }

    public void setStepImage(String stepImage) {
        this.stepImage = stepImage;
    }

    public String getSleepImage() {
        return sleepImage;
    }

    public void setSleepImage(String sleepImage) {
        this.sleepImage = sleepImage;
    }

    public String getHrImage() {
        return hrImage;
    }

    public void setHrImage(String hrImage) {
        this.hrImage = hrImage;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
