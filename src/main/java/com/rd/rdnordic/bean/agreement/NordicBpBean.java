package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;
import com.rd.rdutils.DateUtils;

/**
 * 实时血压: byte 2 is the systolic and byte 3 the diastolic pressure in mmHg. watchDate is the
 * phone's time at parsing.
 */
public class NordicBpBean extends NordicBean {
    private int hp = 0;
    private int lp = 0;
    private long watchDate = 0;

    public NordicBpBean(int[] arr) {
        super(NordicBeanEnum.BP);
        if (arr.length < 4) return;
        hp = arr[2];
        lp = arr[3];
        watchDate = DateUtils.getNowCurrentTime2s();
    }

    public int getHp() {
        return hp;
    }

    public int getLp() {
        return lp;
    }

    public long getWatchDate() {
        return watchDate;
    }
}
