/*
 * Holds an LED function, a colour list and two ints. The setters turn null into defaults, so
 * ledFunction and ledColors are never null.
 */
package com.veldetra.sdk.bean;

import com.veldetra.sdk.bean.constans.LedColor;
import com.veldetra.sdk.bean.constans.LedFunction;

import java.util.ArrayList;
import java.util.List;

public class LedSetting {

    /**
     * Starts as BATTERY_HINT, and the setter restores this value whenever it is given null.
     */
    private LedFunction ledFunction=LedFunction.BATTERY_HINT;
    private List<LedColor> ledColors=new ArrayList<>();
    private int time;
    private int shotInterval;

    public LedFunction getLedFunction() {
        return ledFunction;
    }

    /**
     * Falls back to BATTERY_HINT on null, so the getRemark call in toString always has a non-null
     * ledFunction.
     */
    public void setLedFunction(LedFunction ledFunction) {
        this.ledFunction = ledFunction;
        if (ledFunction==null){
            this.ledFunction=LedFunction.BATTERY_HINT;
        }
    }

    /**
     * Returns the live list held inside the object, not a copy.
     */
    public List<LedColor> getLedColors() {
        return ledColors;
    }

    /**
     * A null list becomes a new empty list, so callers can go through getLedColors without
     * checking for null.
     */
    public void setLedColors(List<LedColor> ledColors) {
        this.ledColors = ledColors;
        if (ledColors==null){
            this.ledColors=new ArrayList<>();
        }
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getShotInterval() {
        return shotInterval;
    }

    public void setShotInterval(int shotInterval) {
        this.shotInterval = shotInterval;
    }

    /**
     * Prints ledFunction through getRemark, not through the enum's toString.
     */
    @Override
    public String toString() {
        return "LedSetting{" +
                "ledFunction=" + ledFunction.getRemark() +
                ", ledColors=" + ledColors +
                ", time=" + time +
                ", shotInterval=" + shotInterval +
                '}';
    }
}
