/*
 * Sends debug messages straight to Android's Log at debug level under the given tag.
 */
package com.brabevel.definehand.Util;

import android.util.Log;

public class LogUtil {

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
