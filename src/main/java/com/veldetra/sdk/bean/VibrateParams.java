package com.veldetra.sdk.bean;

import com.veldetra.sdk.bean.constans.LedFunction;

/**
 * Vibration for one device function: cycle time, interval between pulses and strength. Values go
 * to the device as single bytes.
 */
public class VibrateParams {
    private LedFunction ledFunction;
    private byte time;
    private byte shotInterval;
    private byte vibrateStrength;

    public LedFunction getLedFunction() {
        return ledFunction;
    }

    public void setLedFunction(LedFunction ledFunction) {
        this.ledFunction = ledFunction;
    }

    public byte getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = (byte) time;
    }

    public byte getShotInterval() {
        return shotInterval;
    }

    public void setShotInterval(int shotInterval) {
        this.shotInterval = (byte) shotInterval;
    }

    public byte getVibrateStrength() {
        return vibrateStrength;
    }

    public void setVibrateStrength(int vibrateStrength) {
        this.vibrateStrength = (byte) vibrateStrength;
    }

    @Override
    public String toString() {
        return "VibrateParams{" +
                "ledFunction=" + ledFunction +
                ", time=" + (time & 0xff) +
                ", shotInterval=" + (shotInterval & 0xff) +
                ", vibrateStrength=" + (vibrateStrength & 0xff) +
                '}';
    }
}
