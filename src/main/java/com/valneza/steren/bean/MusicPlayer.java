package com.valneza.steren.bean;

import android.graphics.drawable.Drawable;

/**
 * A music player the user can pick.
 */
public class MusicPlayer {


    public Drawable icon;
    public String playName;
    private String packageName;

    public MusicPlayer(Drawable icon, String playName, String packageName) {
        this.icon = icon;
        this.playName = playName;
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
