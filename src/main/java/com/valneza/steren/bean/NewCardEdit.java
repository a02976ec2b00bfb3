package com.valneza.steren.bean;

/**
 * A home card setting: the card type and whether it shows (status not 0).
 */
public class NewCardEdit {

    private int type;
    private int status;

    public NewCardEdit(int type, int status) {
        this.type = type;
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /** A card added by type only is shown. */
    public NewCardEdit(int type) {
        this(type, 1);
    }

    public boolean isStatus() {
        return status != 0;
    }
}
