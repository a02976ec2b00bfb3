/*
 * Plain holder of nine long timestamps, one for each kind of health record, with a getter and
 * setter per field and no logic of its own. Each field starts at 0 and keeps that value until set.
 * The setters store values as given, with no range, sign or unit check.
 */
package com.valneza.steren.network.bean;

public class TimeStampParam {
    //血糖
    private long bloodSugarTimeStamp;
    //心电
    private long ecgTimeStamp;
    //压力
    private long pressureTimeStamp;
    //体温
    private long temperatureTimeStamp;
    //血氧
    private long bloodOxygenTimeStamp;
    //血压
    private long bloodPressureTimeStamp;
    //运动
    private long stepTimeStamp;
    //心率
    private long heartRateTimeStamp;
    //睡眠
    private long sleepTimeStamp;

    /**
     * Returns 0 when never set, so a reader cannot tell an unset field from an explicit 0.
     */
    public long getBloodSugarTimeStamp() {
        return bloodSugarTimeStamp;
    }

    /**
     * Stored as given; negative values are accepted.
     */
    public void setBloodSugarTimeStamp(long bloodSugarTimeStamp) {
        this.bloodSugarTimeStamp = bloodSugarTimeStamp;
    }

    public long getEcgTimeStamp() {
        return ecgTimeStamp;
    }

    public void setEcgTimeStamp(long ecgTimeStamp) {
        this.ecgTimeStamp = ecgTimeStamp;
    }

    public long getPressureTimeStamp() {
        return pressureTimeStamp;
    }

    public void setPressureTimeStamp(long pressureTimeStamp) {
        this.pressureTimeStamp = pressureTimeStamp;
    }

    public long getTemperatureTimeStamp() {
        return temperatureTimeStamp;
    }

    public void setTemperatureTimeStamp(long temperatureTimeStamp) {
        this.temperatureTimeStamp = temperatureTimeStamp;
    }

    public long getBloodOxygenTimeStamp() {
        return bloodOxygenTimeStamp;
    }

    public void setBloodOxygenTimeStamp(long bloodOxygenTimeStamp) {
        this.bloodOxygenTimeStamp = bloodOxygenTimeStamp;
    }

    public long getBloodPressureTimeStamp() {
        return bloodPressureTimeStamp;
    }

    public void setBloodPressureTimeStamp(long bloodPressureTimeStamp) {
        this.bloodPressureTimeStamp = bloodPressureTimeStamp;
    }

    public long getStepTimeStamp() {
        return stepTimeStamp;
    }

    public void setStepTimeStamp(long stepTimeStamp) {
        this.stepTimeStamp = stepTimeStamp;
    }

    public long getHeartRateTimeStamp() {
        return heartRateTimeStamp;
    }

    public void setHeartRateTimeStamp(long heartRateTimeStamp) {
        this.heartRateTimeStamp = heartRateTimeStamp;
    }

    public long getSleepTimeStamp() {
        return sleepTimeStamp;
    }

    public void setSleepTimeStamp(long sleepTimeStamp) {
        this.sleepTimeStamp = sleepTimeStamp;
    }
}
