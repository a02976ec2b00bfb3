/*
 * Multi-type list entry for the chad adapter library. It pairs a data object of any type with an
 * item type (TEXT, IMG or TEXT_IMG) that picks the row layout, a span size for grid columns, and a
 * progress value. Progress starts at RESET (-1) and can be set, or reset to that value again.
 * Subclasses such as the home cards fix the type and span in their constructors.
 */
package com.valneza.steren.bean.multi;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class QuickMultipleEntity<T> implements MultiItemEntity {

    public static final int RESET = -1;

    public static final int TEXT = 1;
    public static final int IMG = 2;
    public static final int TEXT_IMG = 3;

    public static final int TEXT_SPAN_SIZE = 3;
    public static final int TEXT_SPAN_SIZE_2 = 2;
    public static final int IMG_SPAN_SIZE = 1;

    private int itemType;
    private int spanSize;

    private int progress;

    private T data;

    /**
     * This constructor leaves spanSize at 0, so callers that read getSpanSize need the
     * three-argument constructor.
     */
    public QuickMultipleEntity(int itemType, T data) {
        this.itemType = itemType;
        this.data = data;
        this.progress = RESET;

    }

    public QuickMultipleEntity(int itemType, int spanSize, T data) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.data = data;
        this.progress = RESET;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public T getT() {
        return this.data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void reset() {
        this.progress = RESET;
    }
}
