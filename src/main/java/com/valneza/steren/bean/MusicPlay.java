package com.valneza.steren.bean;

/**
 * The chosen music player.
 */
public class MusicPlay {

    private int position;
    private String packageName;

    public int getPosition() {
        return position;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
