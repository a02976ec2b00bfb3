package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史血压: 8-byte records of the watch's time (6 bytes), systolic and diastolic pressure.
 */
public class NordicBpPartBean extends NordicBean {
    private final List<BpRate> list = new ArrayList<>();

    public NordicBpPartBean(byte[] arr) {
        super(NordicBeanEnum.BpPart);
        // Anything but whole records leaves the list empty.
        if (arr.length % 8 != 0) return;
        for (int i = 0; i < arr.length; i += 8) {
            list.add(new BpRate(readWatchDate(arr, i), arr[i + 6] & 0xff, arr[i + 7] & 0xff));
        }
    }

    public List<BpRate> getList() {
        return list;
    }

    public static class BpRate {
        private final long watchDate;
        private final int hp;
        private final int lp;

        public BpRate(long watchDate, int hp, int lp) {
            this.watchDate = watchDate;
            this.hp = hp;
            this.lp = lp;
        }

        public long getWatchDate() {
            return watchDate;
        }

        public int getHp() {
            return hp;
        }

        public int getLp() {
            return lp;
        }
    }
}
