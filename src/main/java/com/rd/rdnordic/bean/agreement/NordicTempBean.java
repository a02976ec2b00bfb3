/*
 * Builds a temperature from a whole-number part and a tenths part, stamped with the current time
 * from DateUtils at parse time rather than a time from the payload.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;
import com.rd.rdutils.DateUtils;

/**
 * 体温
 */


public class NordicTempBean extends NordicBean {
    private float temp      = 0;
    private long  watchDate = 0;

    /**
     * @param value >=4
     */
    public NordicTempBean(int[] value) {
        super(NordicBeanEnum.Temp);
        // Arrays under four entries leave temp and watchDate at 0.
        if (value.length < 4) {
            return;
        }
        // Entry 3 counts tenths, so 36 and 5 give 36.5.
        temp = value[2] + (value[3] / 10f);
        watchDate = DateUtils.getNowCurrentTime2s();
    }

    public float getTemp() {
        return temp;
    }

    public long getWatchDate() {
        return watchDate;
    }

    public void setTemp(float temp) {
        this.temp = temp;
    }

    public void setWatchDate(long watchDate) {
        this.watchDate = watchDate;
    }
}
