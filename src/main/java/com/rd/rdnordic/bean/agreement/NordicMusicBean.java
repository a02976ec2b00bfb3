package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;

/**
 * 音乐控制: byte 2 is 1 play, 2 pause, 3 previous, 4 next, 5 volume up, 6 volume down.
 */
public class NordicMusicBean extends NordicBean {
    private int controlMusicState = 0;

    public NordicMusicBean(int[] arr) {
        super(NordicBeanEnum.Music);
        if (arr.length < 3) return;
        controlMusicState = arr[2];
    }

    public int getControlMusicState() {
        return controlMusicState;
    }
}
