package com.valneza.steren.cmd.base;

/**
 * A command that carries a value to the device; it is never a read.
 */
public class WriteCmd<T> extends BaseCmd {
    protected T value;

    public WriteCmd(int cmdID, T value) {
        super(false, cmdID);
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "WriteCmd{" +
                "cmdID=" + cmdID +
                ", value=" + value +
                '}';
    }
}
