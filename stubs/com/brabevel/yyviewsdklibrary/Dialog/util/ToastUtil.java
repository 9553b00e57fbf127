// Stand-in for the maker's view library (com.brabevel.yyviewsdklibrary), which no registry serves.
package com.brabevel.yyviewsdklibrary.Dialog.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toasts of three kinds (one plain look here), shown on the main thread whatever thread asks.
 */
public class ToastUtil {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void success(String text) {
        show(text);
    }

    public static void warning(String text) {
        show(text);
    }

    public static void err(String text) {
        show(text);
    }

    private static void show(final String text) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(sContext, text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
