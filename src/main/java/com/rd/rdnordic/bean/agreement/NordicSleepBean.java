package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 睡眠: 7-byte records of the watch's time (6 bytes) and the sleep mode that starts then.
 */
public class NordicSleepBean extends NordicBean {
    private final List<Sleep> list = new ArrayList<>();

    public NordicSleepBean(byte[] arr) {
        super(NordicBeanEnum.Sleep);
        // Anything but whole records leaves the list empty.
        if (arr.length % 7 != 0) return;
        for (int i = 0; i < arr.length; i += 7) {
            list.add(new Sleep(readWatchDate(arr, i), arr[i + 6] & 0xff));
        }
    }

    public List<Sleep> getList() {
        return list;
    }

    public static class Sleep {
        private final long watchDate;
        private final int mode;

        public Sleep(long watchDate, int mode) {
            this.watchDate = watchDate;
            this.mode = mode;
        }

        public long getWatchDate() {
            return watchDate;
        }

        public int getMode() {
            return mode;
        }
    }
}
