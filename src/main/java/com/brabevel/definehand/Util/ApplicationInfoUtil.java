/*
 * Looks up an installed package's icon and display label through the given context's
 * PackageManager. Both lookups absorb failures: the icon lookup returns null on any exception, and
 * the label lookup returns an empty string when the package is not found.
 */
package com.brabevel.definehand.Util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

public class ApplicationInfoUtil {

    public static final int DEFAULT = 0;
    public static final int SYSTEM_APP = 1;
    public static final int NONSYSTEM_APP = 2;

    public static Drawable findAppIcon(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            return pm.getApplicationIcon(packageName);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String findAPPName(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        // Starting from "" means a NameNotFoundException yields an empty string rather than null,
        // so callers cannot tell a missing package from an empty label.
        String appName="";
        try {
            ApplicationInfo applicationInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            appName= pm.getApplicationLabel(applicationInfo).toString();
        }catch (PackageManager.NameNotFoundException e){
            e.printStackTrace();
        }
        return appName;
    }
}
