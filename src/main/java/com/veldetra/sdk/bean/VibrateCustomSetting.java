package com.veldetra.sdk.bean;

/**
 * Custom vibration: cycle time, interval between pulses and strength. Values go to the device as
 * single bytes.
 */
public class VibrateCustomSetting {
    private byte time;
    private byte shotInterval;
    private byte vibrateStrength;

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
        return "VibrateCustomSetting{" +
                "time=" + (time & 0xff) +
                ", shotInterval=" + (shotInterval & 0xff) +
                ", vibrateStrength=" + (vibrateStrength & 0xff) +
                '}';
    }
}
