package com.rd.rdnordic.bean.other;

/**
 * A workout recorded on the phone, sent to the watch: start time (epoch ms), duration in seconds,
 * distance in metres, calories, pace, steps and average heart rate.
 */
public class NordicPhoneSportBean {
    private long sportDate;
    private int sportTime;
    private int sportDistance;
    private int sportCalorie;
    private int sportPace;
    private int sportStep;
    private int aveBp;

    public long getSportDate() {
        return sportDate;
    }

    public int getSportTime() {
        return sportTime;
    }

    public int getSportDistance() {
        return sportDistance;
    }

    public int getSportCalorie() {
        return sportCalorie;
    }

    public int getSportPace() {
        return sportPace;
    }

    public int getSportStep() {
        return sportStep;
    }

    public int getAveBp() {
        return aveBp;
    }
}
