/*
 * enable lists the service in the secure enabled-accessibility-services setting, so code that
 * reads that setting sees it on. It then creates the service through Robolectric and calls
 * onServiceConnected, as binding would. disconnect calls onDestroy on the static
 * Accessibility.mService if one is set.
 */
package com.brabevel.definehand.As;

import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;

import org.robolectric.Robolectric;

/**
 * The system's part: the user enables the app's accessibility service and the system binds it.
 */
public final class AccessibilityHost {

    public static Accessibility enable(Context context) {
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                new ComponentName(context, Accessibility.class).flattenToString());
        Accessibility service = Robolectric.setupService(Accessibility.class);
        service.onServiceConnected();
        return service;
    }

    public static void disconnect() {
        if (Accessibility.mService != null) {
            Accessibility.mService.onDestroy();
        }
    }
}
