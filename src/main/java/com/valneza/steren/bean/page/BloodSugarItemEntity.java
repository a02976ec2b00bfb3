package com.valneza.steren.bean.page;

import java.util.List;

/**
 * Blood sugar details: max, min and average of the period.
 */
public class BloodSugarItemEntity extends BarItemEntity {

    private float max;
    private float min;
    private float avg;
    private List<Item> items;

    public float getMax() {
        return max;
    }

    public float getMin() {
        return min;
    }

    public float getAvg() {
        return avg;
    }

    public void setMax(float max) {
        this.max = max;
    }

    public void setMin(float min) {
        this.min = min;
    }

    public void setAvg(float avg) {
        this.avg = avg;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    /**
     * One measurement of the period.
     */
    public static class Item {
        private long timeStamp;
        private float value;

        public void setTimeStamp(long timeStamp) {
            this.timeStamp = timeStamp;
        }

        public void setValue(float value) {
            this.value = value;
        }
    }
}
