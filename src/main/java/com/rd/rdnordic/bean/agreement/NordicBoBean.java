/*
 * Holds a single blood-oxygen reading from element 2, masked to 0 to 255, and stamps it with
 * DateUtils.getNowCurrentTime2s at parse time. Frames under 3 elements leave both fields at 0.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;
import com.rd.rdutils.DateUtils;

/**
 * 血氧数据
 */
public class NordicBoBean extends NordicBean {

    private int bo = 0;//血氧


    ///<解析血氧>
    public NordicBoBean(int[] arr) {
        super(NordicBeanEnum.BO);
        if (arr.length < 3) {
            return;
        }
        bo = arr[2] & 0xFF;
        watchDate = DateUtils.getNowCurrentTime2s();
    }

    public long getWatchDate() {
        return watchDate;
    }

    public void setWatchDate(long watchDate) {
        this.watchDate = watchDate;
    }

    private long watchDate = 0;//解析时的当前时间

    /**
     * 获取血氧数据
     *
     * @return
     */
    public int getBo() {
        return bo;
    }

    public void setBo(int bo) {
        this.bo = bo;
    }
}
