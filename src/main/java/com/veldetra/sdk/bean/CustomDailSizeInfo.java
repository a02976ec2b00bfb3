package com.veldetra.sdk.bean;

/**
 * Custom dial sizes: the storage the device reports (image source, image used, other files,
 * system files) and the screen and thumbnail pixel sizes the app works with.
 */
public class CustomDailSizeInfo {
    private int imageSourceSize;
    private int imageUsedSize;
    private int otherFileSize;
    private int systemFileSize;
    private int screenWidth;
    private int screenHeight;
    private int thumbWidth;
    private int thumbHeight;

    public CustomDailSizeInfo() {
    }

    public CustomDailSizeInfo(int imageSourceSize, int imageUsedSize, int otherFileSize, int systemFileSize) {
        this.imageSourceSize = imageSourceSize;
        this.imageUsedSize = imageUsedSize;
        this.otherFileSize = otherFileSize;
        this.systemFileSize = systemFileSize;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public int getThumbWidth() {
        return thumbWidth;
    }

    public void setThumbWidth(int thumbWidth) {
        this.thumbWidth = thumbWidth;
    }

    public int getThumbHeight() {
        return thumbHeight;
    }

    public void setThumbHeight(int thumbHeight) {
        this.thumbHeight = thumbHeight;
    }

    @Override
    public String toString() {
        return "CustomDailSizeInfo{" +
                "imageSourceSize=" + imageSourceSize +
                ", imageUsedSize=" + imageUsedSize +
                ", otherFileSize=" + otherFileSize +
                ", systemFileSize=" + systemFileSize +
                ", screenWidth=" + screenWidth +
                ", screenHeight=" + screenHeight +
                ", thumbWidth=" + thumbWidth +
                ", thumbHeight=" + thumbHeight +
                '}';
    }
}
