package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;
import com.rd.rdutils.DateUtils;

/**
 * 实时呼吸率: byte 2 is breaths per minute. watchDate is the phone's time at parsing.
 */
public class NordicBreatheBean extends NordicBean {
    private int breatheTime = 0;
    private long watchDate = 0;

    public NordicBreatheBean(int[] arr) {
        super(NordicBeanEnum.Breathe);
        if (arr.length < 3) return;
        breatheTime = arr[2];
        watchDate = DateUtils.getNowCurrentTime2s();
    }

    public int getBreatheTime() {
        return breatheTime;
    }

    public long getWatchDate() {
        return watchDate;
    }
}
