package com.valneza.steren.network.resp;

import com.valneza.steren.network.bean.BloodOxygenData;
import com.valneza.steren.network.bean.BloodPressureData;
import com.valneza.steren.network.bean.BloodSugarData;
import com.valneza.steren.network.bean.EcgData;
import com.valneza.steren.network.bean.HeartRateData;
import com.valneza.steren.network.bean.PressureData;
import com.valneza.steren.network.bean.SleepData;
import com.valneza.steren.network.bean.StepData;
import com.valneza.steren.network.bean.TemperatureData;
import com.valneza.steren.network.bean.TimeStampParam;
import java.util.List;

/**
 * Synced data: the records of the nine health types and the latest time of each type.
 */
public class RespSync {

    private List<StepData> stepData;
    private List<SleepData> sleepData;
    private List<HeartRateData> heartRateData;
    private List<BloodPressureData> bloodPressureData;
    private List<BloodOxygenData> bloodOxygenData;
    private List<BloodSugarData> bloodSugarData;
    private List<EcgData> ecgData;
    private List<PressureData> pressureData;
    private List<TemperatureData> temperatureData;
    private TimeStampParam timeStamp;

    public List<StepData> getStepData() {
        return stepData;
    }

    public List<SleepData> getSleepData() {
        return sleepData;
    }

    public List<HeartRateData> getHeartRateData() {
        return heartRateData;
    }

    public List<BloodPressureData> getBloodPressureData() {
        return bloodPressureData;
    }

    public List<BloodOxygenData> getBloodOxygenData() {
        return bloodOxygenData;
    }

    public List<BloodSugarData> getBloodSugarData() {
        return bloodSugarData;
    }

    public List<EcgData> getEcgData() {
        return ecgData;
    }

    public List<PressureData> getPressureData() {
        return pressureData;
    }

    public List<TemperatureData> getTemperatureData() {
        return temperatureData;
    }

    public TimeStampParam getTimeStamp() {
        return timeStamp;
    }

    public void setStepData(List<StepData> stepData) {
        this.stepData = stepData;
    }

    public void setSleepData(List<SleepData> sleepData) {
        this.sleepData = sleepData;
    }

    public void setHeartRateData(List<HeartRateData> heartRateData) {
        this.heartRateData = heartRateData;
    }

    public void setBloodPressureData(List<BloodPressureData> bloodPressureData) {
        this.bloodPressureData = bloodPressureData;
    }

    public void setBloodOxygenData(List<BloodOxygenData> bloodOxygenData) {
        this.bloodOxygenData = bloodOxygenData;
    }

    public void setBloodSugarData(List<BloodSugarData> bloodSugarData) {
        this.bloodSugarData = bloodSugarData;
    }

    public void setEcgData(List<EcgData> ecgData) {
        this.ecgData = ecgData;
    }

    public void setPressureData(List<PressureData> pressureData) {
        this.pressureData = pressureData;
    }

    public void setTemperatureData(List<TemperatureData> temperatureData) {
        this.temperatureData = temperatureData;
    }
}
