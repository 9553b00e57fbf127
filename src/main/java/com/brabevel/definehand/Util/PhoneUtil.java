package com.brabevel.definehand.Util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class PhoneUtil {

    /**
     * Apps cannot read the IMEI since Android 10, so the device's ANDROID_ID stands for it.
     */
    public static String getIMEI(Context context) {
        // Since Android 8, ANDROID_ID differs per app signing key and per user, and it changes
        // after a factory reset.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }
}
