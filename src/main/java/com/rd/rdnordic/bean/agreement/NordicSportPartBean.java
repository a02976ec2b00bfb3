package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史运动: 25-byte records laid out like the phone's workout frame, all numbers big-endian: start
 * time (6 bytes), sport mode, duration in seconds (2), distance in metres (4), calories (4), pace
 * (2, not kept), steps (4) and average heart rate (2).
 */
public class NordicSportPartBean extends NordicBean {
    private static final int RECORD_LENGTH = 25;
    private final List<SportData> sportDataList = new ArrayList<>();

    public NordicSportPartBean(byte[] arr) {
        super(NordicBeanEnum.SportPart);
        // Anything but whole records leaves the list empty.
        if (arr.length % RECORD_LENGTH != 0) return;
        for (int i = 0; i < arr.length; i += RECORD_LENGTH) {
            sportDataList.add(new SportData(readWatchDate(arr, i), arr[i + 6] & 0xff,
                    readBig(arr, i + 7, 2), readBig(arr, i + 9, 4), readBig(arr, i + 13, 4),
                    readBig(arr, i + 19, 4), readBig(arr, i + 23, 2)));
        }
    }

    public List<SportData> getSportDataList() {
        return sportDataList;
    }

    public static class SportData {
        private final long sportDate;
        private final int sportMode;
        private final int sportTime;
        private final int distance;
        private final int calorie;
        private final int step;
        private final int aveHeartRate;

        public SportData(long sportDate, int sportMode, int sportTime, int distance, int calorie, int step, int aveHeartRate) {
            this.sportDate = sportDate;
            this.sportMode = sportMode;
            this.sportTime = sportTime;
            this.distance = distance;
            this.calorie = calorie;
            this.step = step;
            this.aveHeartRate = aveHeartRate;
        }

        public long getSportDate() {
            return sportDate;
        }

        public int getSportMode() {
            return sportMode;
        }

        public int getSportTime() {
            return sportTime;
        }

        public int getDistance() {
            return distance;
        }

        public int getCalorie() {
            return calorie;
        }

        public int getStep() {
            return step;
        }

        public int getAveHeartRate() {
            return aveHeartRate;
        }
    }
}
