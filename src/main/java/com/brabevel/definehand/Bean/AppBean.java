/*
 * Holds one launchable app's icon, label and package name, all set once in the constructor and
 * only read afterwards; the package name is the value ActionNormalSDK.openAPp takes.
 */
package com.brabevel.definehand.Bean;

import android.graphics.drawable.Drawable;

/**
 * One launchable app: its icon, its label and its package name.
 */
public class AppBean {
    private Drawable appIcon;
    private String appName;
    private String packageName;

    public AppBean(Drawable appIcon, String appName, String packageName) {
        this.appIcon = appIcon;
        this.appName = appName;
        this.packageName = packageName;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }
}
