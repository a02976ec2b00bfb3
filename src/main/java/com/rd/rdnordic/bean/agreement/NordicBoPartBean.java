/*
 * Parses a batch of blood-oxygen records of 7 bytes each: six date-time bytes followed by one
 * oxygen value, all read unsigned. Each record's timestamp text is converted by
 * DateUtils.Time2Long and stored with the value in a BoRate, in input order.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;
import com.rd.rdutils.DateUtils;

import java.util.ArrayList;
import java.util.Locale;

public class NordicBoPartBean extends NordicBean {

    public NordicBoPartBean(byte[] arr) {
        super(NordicBeanEnum.BoPart);
        // A length that is not a multiple of 7 gives an empty list, and an empty array yields zero
        // records; for example, 14 bytes give two records.
        if ((arr.length % 7) != 0) {
            return;
        }

        for (int i = 0; i < arr.length; i += 7) {
            // The year byte follows a literal 20 prefix, and every field is zero-padded to at
            // least two digits in the form year-month-day hour:minute:second.
            long watchDate = DateUtils.Time2Long(String.format(Locale.ENGLISH, "20%02d-%02d-%02d %02d:%02d:%02d"
                    , (arr[i] & 0xff)//年
                    , (arr[i + 1] & 0xff)//月
                    , (arr[i + 2] & 0xff)//日
                    , (arr[i + 3] & 0xff)//时
                    , (arr[i + 4] & 0xff)//分
                    , (arr[i + 5] & 0xff)//秒
            ));
            int bo = arr[i + 6] & 0xff;
            BoRate boRate = new BoRate(bo, watchDate);
            list.add(boRate);
        }
    }

    private ArrayList<BoRate> list = new ArrayList<>();

    public ArrayList<BoRate> getList() {
        return list;
    }

    public void setList(ArrayList<BoRate> list) {
        this.list = list;
    }

    public class BoRate {
        private int bo;//血氧
        private long watchDate;//手表端时间

        public BoRate(int bo, long watchDate) {
            this.bo = bo;
            this.watchDate = watchDate;
        }

        public int getBo() {
            return bo;
        }

        public long getWatchDate() {
            return watchDate;
        }

        public void setBo(int bo) {
            this.bo = bo;
        }

        public void setWatchDate(long watchDate) {
            this.watchDate = watchDate;
        }
    }

}
