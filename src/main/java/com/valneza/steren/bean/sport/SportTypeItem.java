package com.valneza.steren.bean.sport;

import java.io.Serializable;

/**
 * A sport: its type, order, name and icon resources.
 */
public class SportTypeItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private int type;
    private int index;
    private String text;
    private int localTypeResourceId;
    private int localBgResourceId;
    private int localGoResourceId;

    public int getIndex() {
        return index;
    }

    public int getLocalTypeResourceId() {
        return localTypeResourceId;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLocalBgResourceId(int localBgResourceId) {
        this.localBgResourceId = localBgResourceId;
    }

    public void setLocalGoResourceId(int localGoResourceId) {
        this.localGoResourceId = localGoResourceId;
    }

    public void setLocalTypeResourceId(int localTypeResourceId) {
        this.localTypeResourceId = localTypeResourceId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(int type) {
        this.type = type;
    }
}
