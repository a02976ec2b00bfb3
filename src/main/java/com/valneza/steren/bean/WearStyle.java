package com.valneza.steren.bean;

/**
 * A way of wearing the watch.
 */
public class WearStyle {

    private int imageId;
    private String text;

    public WearStyle(int imageId, String text) {
        this.imageId = imageId;
        this.text = text;
    }

    public int getImageId() {
        return imageId;
    }

    public String getText() {
        return text;
    }
}
