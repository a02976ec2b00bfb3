package com.veldetra.sdk.bean.constans;

/**
 * Music play state; values match the app's PlayStateEnum.
 */
public enum PlayStateEnum {
    STATE_PAUSE(0), // 暂停
    STATE_PLAY(1); // 播放

    private final int value;

    PlayStateEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
