/*
 * Holds two int values, title and desc, that are fixed at construction, plus a gone flag that can
 * be changed later through setGone.
 */
package com.valneza.steren.bean;

public class BackGroundPermissions {
    private int title;
    private int desc;

    public BackGroundPermissions(int title, int desc, boolean gone) {
        this.title = title;
        this.desc = desc;
        this.gone = gone;
    }

    private boolean gone;

    public int getTitle() {
        return title;
    }

    public int getDesc() {
        return desc;
    }

    public boolean isGone() {
        return gone;
    }

    public void setGone(boolean gone) {
        this.gone = gone;
    }
}
