package com.valneza.steren.bean.page;

import java.util.List;

/**
 * ECG details: max, min and average of the period.
 */
public class EcgItemEntity extends BarItemEntity {

    private int max;
    private int min;
    private int avg;
    private List<Item> items;

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    public int getAvg() {
        return avg;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setAvg(int avg) {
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
        private int value;

        public void setTimeStamp(long timeStamp) {
            this.timeStamp = timeStamp;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }
}
