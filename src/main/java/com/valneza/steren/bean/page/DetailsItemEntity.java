package com.valneza.steren.bean.page;

/**
 * An item at the bottom of a details page: title and value.
 */
public class DetailsItemEntity {

    private String title;
    private CharSequence value;

    public DetailsItemEntity(String title, CharSequence value) {
        this.title = title;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public CharSequence getValue() {
        return value;
    }
}
