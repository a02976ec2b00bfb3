package com.valneza.steren.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A measured value in today's data list.
 */
public class TodayDataValue<T> implements MultiItemEntity {

    private int type;
    private String date;
    private T value;

    public String getDate() {
        return date;
    }

    public int getType() {
        return type;
    }

    public T getValue() {
        return value;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValue(T value) {
        this.value = value;
    }

    /** A value row of the list (TodayDataAdapter.VALUE); type tells the kind of value. */
    @Override
    public int getItemType() {
        return 1;
    }
}
