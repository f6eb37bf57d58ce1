/*
 * Holds the details of one installed app. The constructor sets them once and the getters read them
 * back; nothing changes them after construction.
 */
package com.ning.freexyclick.Bean;

import android.graphics.drawable.Drawable;

/**
 * 一个已安装的应用
 */
public class AppBean {
    private String appName;
    private String packageName;
    /**
     * Version name and code are stored but have no getters here.
     */
    private String versionName;
    private int versionCode;
    private Drawable appIcon;

    public AppBean(String appName, String packageName, String versionName, int versionCode, Drawable appIcon) {
        this.appName = appName;
        this.packageName = packageName;
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.appIcon = appIcon;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }
}
