package com.veldetra.sdk.bluetooth.delegate;

/**
 * Steps of one GATT connection, in order. Failed is both the idle and the torn-down state.
 */
public enum State {
    Failed("连接失败"),
    Started("开始连接"),
    Connecting("连接中"),
    Connected("已连接");

    private final String remark;

    State(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * True when this state comes after the other one.
     */
    public boolean isLarge(State other) {
        return ordinal() > other.ordinal();
    }
}
