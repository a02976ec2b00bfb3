package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史呼吸率: 7-byte records of the watch's time (6 bytes) and breaths per minute.
 */
public class NordicBreathePartBean extends NordicBean {
    private final List<BreatheTrain> list = new ArrayList<>();

    public NordicBreathePartBean(byte[] arr) {
        super(NordicBeanEnum.BreathePart);
        // Anything but whole records leaves the list empty.
        if (arr.length % 7 != 0) return;
        for (int i = 0; i < arr.length; i += 7) {
            list.add(new BreatheTrain(readWatchDate(arr, i), arr[i + 6] & 0xff));
        }
    }

    public List<BreatheTrain> getList() {
        return list;
    }

    public static class BreatheTrain {
        private final long watchDate;
        private final int breatheTime;

        public BreatheTrain(long watchDate, int breatheTime) {
            this.watchDate = watchDate;
            this.breatheTime = breatheTime;
        }

        public long getWatchDate() {
            return watchDate;
        }

        public int getBreatheTime() {
            return breatheTime;
        }
    }
}
