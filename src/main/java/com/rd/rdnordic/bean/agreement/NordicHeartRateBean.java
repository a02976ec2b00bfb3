package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;
import com.rd.rdutils.DateUtils;

/**
 * 实时心率: byte 2 is beats per minute. watchDate is the phone's time at parsing.
 */
public class NordicHeartRateBean extends NordicBean {
    private int heartRate = 0;
    private long watchDate = 0;

    public NordicHeartRateBean(int[] arr) {
        super(NordicBeanEnum.HeartRate);
        if (arr.length < 3) return;
        heartRate = arr[2];
        watchDate = DateUtils.getNowCurrentTime2s();
    }

    public int getHeartRate() {
        return heartRate;
    }

    public long getWatchDate() {
        return watchDate;
    }
}
