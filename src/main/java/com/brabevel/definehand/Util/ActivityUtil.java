/*
 * Starts an activity of the given class from the given context with a plain explicit intent,
 * carrying no extras and no flags.
 */
package com.brabevel.definehand.Util;

import android.content.Context;
import android.content.Intent;

public class ActivityUtil {

    public static void skipActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        context.startActivity(intent);
    }
}
