package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史心率: 7-byte records of the watch's time (6 bytes) and beats per minute.
 */
public class NordicHeartRatePartBean extends NordicBean {
    private final List<HeartRate> list = new ArrayList<>();

    public NordicHeartRatePartBean(byte[] arr) {
        super(NordicBeanEnum.HeartRatePart);
        // Anything but whole records leaves the list empty.
        if (arr.length % 7 != 0) return;
        for (int i = 0; i < arr.length; i += 7) {
            list.add(new HeartRate(readWatchDate(arr, i), arr[i + 6] & 0xff));
        }
    }

    public List<HeartRate> getList() {
        return list;
    }

    public static class HeartRate {
        private final long watchDate;
        private final int heartRate;

        public HeartRate(long watchDate, int heartRate) {
            this.watchDate = watchDate;
            this.heartRate = heartRate;
        }

        public long getWatchDate() {
            return watchDate;
        }

        public int getHeartRate() {
            return heartRate;
        }
    }
}
