package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;
import com.rd.rdutils.DateUtils;

import java.util.Locale;

/**
 * A frame parsed by DataAnalyzer. Each subclass reads its own frame; a plain NordicBean stands
 * for a frame that carries nothing more than its kind (NordicBeanEnum.NordicBean for an unknown
 * one). History parts come in several frames: index runs from 1 to max.
 */
public class NordicBean {
    private final NordicBeanEnum beanEnum;
    private int index = 0;
    private int max = 0;

    public NordicBean(NordicBeanEnum beanEnum) {
        this.beanEnum = beanEnum;
    }

    public NordicBeanEnum getBeanEnum() {
        return beanEnum;
    }

    /**
     * Number of this part, counted from 1.
     */
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Number of parts of the whole transfer.
     */
    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    /**
     * Reads the watch's 6-byte time at offset (year after 2000, month, day, hour, minute,
     * second, each unsigned) as epoch milliseconds in the phone's time zone.
     */
    protected static long readWatchDate(byte[] arr, int offset) {
        return DateUtils.Time2Long(String.format(Locale.ENGLISH, "20%02d-%02d-%02d %02d:%02d:%02d",
                arr[offset] & 0xff, arr[offset + 1] & 0xff, arr[offset + 2] & 0xff,
                arr[offset + 3] & 0xff, arr[offset + 4] & 0xff, arr[offset + 5] & 0xff));
    }

    /**
     * Reads length bytes at offset as an unsigned big-endian number.
     */
    protected static int readBig(byte[] arr, int offset, int length) {
        int value = 0;
        for (int i = offset; i < offset + length; i++) {
            value = (value << 8) | (arr[i] & 0xff);
        }
        return value;
    }
}
