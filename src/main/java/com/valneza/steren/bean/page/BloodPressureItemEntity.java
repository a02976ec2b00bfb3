package com.valneza.steren.bean.page;

import java.util.List;

/**
 * Blood pressure details: max, min and average systolic and diastolic of the period.
 */
public class BloodPressureItemEntity extends BarItemEntity {

    private int maxSbp;
    private int minSbp;
    private int avgSbp;
    private int maxDbp;
    private int minDbp;
    private int avgDbp;
    private List<Item> items;

    public int getMaxSbp() {
        return maxSbp;
    }

    public int getMinSbp() {
        return minSbp;
    }

    public int getAvgSbp() {
        return avgSbp;
    }

    public int getMaxDbp() {
        return maxDbp;
    }

    public int getMinDbp() {
        return minDbp;
    }

    public int getAvgDbp() {
        return avgDbp;
    }

    public void setMaxSbp(int maxSbp) {
        this.maxSbp = maxSbp;
    }

    public void setMinSbp(int minSbp) {
        this.minSbp = minSbp;
    }

    public void setAvgSbp(int avgSbp) {
        this.avgSbp = avgSbp;
    }

    public void setMaxDbp(int maxDbp) {
        this.maxDbp = maxDbp;
    }

    public void setMinDbp(int minDbp) {
        this.minDbp = minDbp;
    }

    public void setAvgDbp(int avgDbp) {
        this.avgDbp = avgDbp;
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
        private int value2;

        public void setTimeStamp(long timeStamp) {
            this.timeStamp = timeStamp;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public void setValue2(int value2) {
            this.value2 = value2;
        }
    }
}
