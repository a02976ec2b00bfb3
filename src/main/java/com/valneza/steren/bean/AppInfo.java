package com.valneza.steren.bean;

import android.graphics.drawable.Drawable;

/**
 * An app installed on the phone and its notification switch.
 */
public class AppInfo {

    private Drawable appIcon;
    private String appName;
    private String packageName;
    private boolean open;

    public Drawable getAppIcon() {
        return appIcon;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isOpen() {
        return open;
    }

    public void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
