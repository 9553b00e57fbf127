/*
 * Reports whether the running app is built debuggable by testing the FLAG_DEBUGGABLE bit in its
 * ApplicationInfo flags, returning false if that lookup throws.
 */
package com.brabevel.definehand.Util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class DebugUtli {
    public static boolean isDebugVersion(Context context) {
        try {
            return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

}
