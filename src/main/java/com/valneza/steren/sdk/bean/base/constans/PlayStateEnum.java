/*
 * Encodes the playback state: paused is code 0 and playing is code 1, each with a Chinese label.
 * The setters overwrite these on the shared constant.
 */
package com.valneza.steren.sdk.bean.base.constans;

public enum PlayStateEnum {

    STATE_PAUSE(0, "暂停"),
    STATE_PLAY(1, "播放");

    private int value;
    private String remark;
    
    PlayStateEnum(int value, String remark) {
        this.value = value;
        this.remark = remark;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
