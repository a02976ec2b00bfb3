package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史步数: 12-byte records, one per time slot, big-endian: the slot's time (6 bytes), steps (2),
 * distance in metres (2) and calories in tenths of a kcal (2).
 */
public class NordicStepPartBean extends NordicBean {
    private static final int RECORD_LENGTH = 12;
    private final List<StepData> list = new ArrayList<>();

    public NordicStepPartBean(byte[] arr) {
        super(NordicBeanEnum.StepPart);
        // Anything but whole records leaves the list empty.
        if (arr.length % RECORD_LENGTH != 0) return;
        for (int i = 0; i < arr.length; i += RECORD_LENGTH) {
            list.add(new StepData(readWatchDate(arr, i), readBig(arr, i + 6, 2),
                    readBig(arr, i + 8, 2), readBig(arr, i + 10, 2) / 10f));
        }
    }

    public List<StepData> getList() {
        return list;
    }

    public static class StepData {
        private final long watchDate;
        private final int step;
        private final int distance;
        private final float calorie;

        public StepData(long watchDate, int step, int distance, float calorie) {
            this.watchDate = watchDate;
            this.step = step;
            this.distance = distance;
            this.calorie = calorie;
        }

        public long getWatchDate() {
            return watchDate;
        }

        public int getStep() {
            return step;
        }

        public int getDistance() {
            return distance;
        }

        public float getCalorie() {
            return calorie;
        }
    }
}
