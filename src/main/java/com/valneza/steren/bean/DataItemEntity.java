package com.valneza.steren.bean;

/**
 * A data item of a details page; type is the icon resource id.
 */
public class DataItemEntity {

    private int type;
    private String text;
    private String desc;

    public String getDesc() {
        return desc;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(int type) {
        this.type = type;
    }
}
