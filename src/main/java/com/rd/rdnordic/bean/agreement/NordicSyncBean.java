package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;

/**
 * 同步状态: byte 2 is 1 while the watch is sending history (byte 3 the progress in percent); any
 * other status ends the sync.
 */
public class NordicSyncBean extends NordicBean {
    private int status = 0;
    private int progress = 0;

    public NordicSyncBean(int[] arr) {
        super(NordicBeanEnum.Sync);
        if (arr.length < 4) return;
        status = arr[2];
        progress = arr[3];
    }

    public int getStatus() {
        return status;
    }

    public int getProgress() {
        return progress;
    }
}
