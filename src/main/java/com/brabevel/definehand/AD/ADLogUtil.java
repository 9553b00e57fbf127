/*
 * Writes debug log lines only when the app's ApplicationInfo carries the debuggable flag, which d
 * re-checks through MyApp's context on every call before passing tag and message to Log.d.
 */
package com.brabevel.definehand.AD;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.brabevel.definehand.AD.MyApp;

/**
 * 广告日志工具类
 *
 */
public final class ADLogUtil {

    public static void d(String tag, String message) {
        if (isDebugVersion(MyApp.getContext())) {
            Log.d (tag, message);
        }
    }

    public static boolean isDebugVersion(Context context) {
        try {
            //FLAG_DEBUGGABLE 是指有 Android:debuggable，不一定为 debug 包
            return (context.getApplicationInfo ().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            e.printStackTrace ();
        }
        // Any exception while reading the flags ends here, so logging stays off rather than
        // failing.
        return false;
    }
}
