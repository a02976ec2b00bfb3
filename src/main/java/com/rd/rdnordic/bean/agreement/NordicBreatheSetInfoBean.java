package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 呼吸训练提醒设置, laid out as the phone sets it: byte 2 is the switch (1 = on), then hour and
 * minute pairs.
 */
public class NordicBreatheSetInfoBean extends NordicBean {
    private boolean check = false;
    private final List<Data> list = new ArrayList<>();

    public NordicBreatheSetInfoBean(int[] arr) {
        super(NordicBeanEnum.BreatheInfo);
        if (arr.length < 3) return;
        check = arr[2] == 1;
        // A trailing odd byte is ignored.
        for (int i = 3; i + 1 < arr.length; i += 2) {
            list.add(new Data(arr[i], arr[i + 1]));
        }
    }

    public boolean isCheck() {
        return check;
    }

    public List<Data> getList() {
        return list;
    }

    public static class Data {
        private final int hour;
        private final int minute;

        public Data(int hour, int minute) {
            this.hour = hour;
            this.minute = minute;
        }

        public int getHour() {
            return hour;
        }

        public int getMinute() {
            return minute;
        }
    }
}
