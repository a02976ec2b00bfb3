package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;
import com.rd.rdutils.ByteUtils;
import com.rd.rdutils.DateUtils;

/**
 * 实时步数, today's totals, big-endian: steps (bytes 2-5), distance in metres (6-9) and calories in
 * tenths of a kcal (10-13). watchDate is the phone's time at parsing.
 */
public class NordicStepBean extends NordicBean {
    private int step = 0;
    private int distance = 0;
    private float calorie = 0;
    private long watchDate = 0;

    public NordicStepBean(int[] arr) {
        super(NordicBeanEnum.Step);
        if (arr.length < 14) return;
        step = (int) ByteUtils.intsToIntBig4(arr, 2, 4);
        distance = (int) ByteUtils.intsToIntBig4(arr, 6, 4);
        calorie = ByteUtils.intsToIntBig4(arr, 10, 4) / 10f;
        watchDate = DateUtils.getNowCurrentTime2s();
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

    public long getWatchDate() {
        return watchDate;
    }
}
