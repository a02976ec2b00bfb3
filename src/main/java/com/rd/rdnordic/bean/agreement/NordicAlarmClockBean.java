/*
 * Parses up to five alarm entries of 5 values each, following a 3-value header. Each entry becomes
 * a NordicClockBean, and only those for which isFilter returns false are kept.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.other.NordicClockBean;
import com.rd.rdnordic.bean.type.NordicBeanEnum;

import java.util.ArrayList;

/**
 * 手表闹钟
 */
public class NordicAlarmClockBean extends NordicBean {

    public NordicAlarmClockBean(int[] arr) {
        super(NordicBeanEnum.AlarmClock);
        if (arr.length < 3) return;
        int beanLength = 5;//闹钟数据长度
        int head = 3;//有效数据的下标
        // The payload after the header must be a multiple of 5. For example, length 13 gives 10
        // payload values and two alarms, while length 12 is rejected and the list stays empty.
        if ((arr.length - head) % beanLength != 0) return;//校验数据长度
        // Stops after five alarms even when more complete groups follow: 33 values hold six
        // groups, but only the first five are read.
        for (int i = 0; i < 5 && head + beanLength <= arr.length; i++) {//最多解析5个闹钟
            int[] dBytes = new int[beanLength];//5
            System.arraycopy(arr, head, dBytes, 0, dBytes.length);
            head += dBytes.length;
            NordicClockBean bean = new NordicClockBean();
            bean.setHours(dBytes[0]);
            bean.setMinutes(dBytes[1]);
            // Only the low 7 bits are kept as the week value.
            bean.setWeeks(dBytes[2] & 0x7F);//去掉最高位
            bean.setClockLabel(dBytes[3]);
            bean.setClockCheck(dBytes[4] == 0x01);
            if (!bean.isFilter()) clockBeans.add(bean);
        }
    }


    private ArrayList<NordicClockBean> clockBeans = new ArrayList<>();

    public ArrayList<NordicClockBean> getClockBeans() {
        return clockBeans;
    }

    public void setClockBeans(ArrayList<NordicClockBean> clockBeans) {
        this.clockBeans = clockBeans;
    }
}
