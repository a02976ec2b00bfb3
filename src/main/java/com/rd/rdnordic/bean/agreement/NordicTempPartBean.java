/*
 * Decodes a run of timestamped temperature samples, eight bytes each, into TempRate entries kept
 * in arrival order. Each record's first six bytes form a date-time string that DateUtils.Time2Long
 * turns into a long. The last two bytes form the temperature.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;
import com.rd.rdutils.DateUtils;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 分时体温
 */


public class NordicTempPartBean extends NordicBean {
    /**
     * 0x 1 year
     * 0x 2 month
     * 0x 3 date
     * 0x 4 hour
     * 0x 5 min
     * 0x 6 sec
     * 0x 7 intvegerPart
     * 0x 8 decimalPart
     *
     */
    private ArrayList<TempRate> list = new ArrayList<>();

    /**
     * @param value %8==0
     */
    public NordicTempPartBean(byte[] value) {
        super(NordicBeanEnum.TempPart);
        // A length that is not a multiple of eight drops the whole payload, leaving the list
        // empty; an empty array also yields an empty list.
        if ((value.length % 8) != 0) {
            return;
        }
        for (int i = 0; i < value.length; i += 8) {
            // Each byte is read unsigned and zero-padded to two digits, and the year byte is
            // prefixed with 20 to make a four-digit year.
            long  watchTime   = DateUtils.Time2Long(String.format(Locale.ENGLISH, "20%02d-%02d-%02d %02d:%02d:%02d", value[i] & 0xff, value[i + 1] & 0xff, value[i + 2] & 0xff, value[i + 3] & 0xff, value[i + 4] & 0xff, value[i + 5] & 0xff));
            float intvegerPart = value[i + 6] & 0xff;
            // The last byte counts tenths, so 36 and 7 give 36.7.
            float decimalPart  = (value[i + 7] & 0xff) / 10f;
            float temp         = intvegerPart + decimalPart;

            TempRate tempRate = new TempRate(temp, watchTime);

            list.add(tempRate);
        }
    }

    public ArrayList<TempRate> getList() {
        return list;
    }

    public void setList(ArrayList<TempRate> list) {
        this.list = list;
    }

    /**
     * A non-static inner class, so each instance holds a reference to its enclosing bean and can
     * only be created through one.
     */
    public class TempRate {
        private float temp;
        private long watchDate;

        public TempRate(float temp, long watchDate) {
            this.temp = temp;
            this.watchDate = watchDate;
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
}
