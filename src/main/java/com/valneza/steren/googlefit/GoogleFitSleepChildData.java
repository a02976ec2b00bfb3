/*
 * One sleep segment; the upload lays segments end to end in list order.
 */
package com.valneza.steren.googlefit;

public class GoogleFitSleepChildData {

    public int status; // 0-->深睡 1-->普通睡眠 2-->清醒
    public int total; // 时间单位  分钟

    public GoogleFitSleepChildData(int status, int total) {
        this.status = status;
        this.total = total;
    }
}
