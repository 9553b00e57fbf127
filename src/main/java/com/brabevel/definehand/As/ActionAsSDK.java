/*
 * Drives the phone through the connected Accessibility service: global actions such as back, home
 * or lock screen, and single-stroke gestures along a straight path. init must run before any
 * swipe, since swipes read the screen size through the stored application context. Every action
 * returns silently while the service is not connected, and checkAs tells callers whether it is
 * both enabled and connected.
 */
package com.brabevel.definehand.As;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.GestureDescription;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Path;
import android.provider.Settings;
import android.util.DisplayMetrics;

/**
 * Global actions, taps and swipes performed through the app's accessibility service.
 */
public class ActionAsSDK {
    private static final ActionAsSDK ourInstance = new ActionAsSDK();
    private Context mContext;

    public static ActionAsSDK getInstance() {
        return ourInstance;
    }

    private ActionAsSDK() {
    }

    public void init(Context context) {
        // Keeps the application context rather than the caller's, so this singleton holds no
        // activity alive.
        mContext = context.getApplicationContext();
    }

    /**
     * True when this app's service is enabled in the system settings and connected.
     */
    public boolean checkAs(Context context) {
        String enabled = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        String service = new ComponentName(context, Accessibility.class).flattenToString();
        // A substring match on the system's colon-separated list of enabled components; the
        // setting is null when none has ever been enabled.
        return enabled != null && enabled.contains(service) && Accessibility.mService != null;
    }

    public void performAction(Accessibility.ActionType actionType) {
        // Read once into a local so the null check and the call use the same instance, even if
        // onDestroy clears the field in between.
        Accessibility service = Accessibility.mService;
        if (service == null) {
            return;
        }
        switch (actionType) {
            case ActionBack:
                service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK);
                break;
            case ActionHome:
                service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_HOME);
                break;
            case ActionRecent:
                service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_RECENTS);
                break;
            case ActionLongPressPower:
                service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_POWER_DIALOG);
                break;
            case ActionLockScreen:
                service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN);
                break;
            case ActionShortCut:
                // GLOBAL_ACTION_TAKE_SCREENSHOT and GLOBAL_ACTION_LOCK_SCREEN exist only from
                // Android 9 on.
                service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_TAKE_SCREENSHOT);
                break;
        }
    }

    public void clickXY(int x, int y) {
        // A tap is a zero-length stroke held 50 ms; longClickXY holds the same point for 1000 ms.
        stroke(x, y, x, y, 50);
    }

    public void longClickXY(int x, int y) {
        stroke(x, y, x, y, 1000);
    }

    public void swipeLeft(int duration) {
        DisplayMetrics m = metrics();
        // Swipes cross the middle half of the screen: on a 1080x2340 display swipeLeft runs from
        // (810, 1170) to (270, 1170).
        stroke(m.widthPixels * 3 / 4, m.heightPixels / 2, m.widthPixels / 4, m.heightPixels / 2, duration);
    }

    public void swipeRight(int duration) {
        DisplayMetrics m = metrics();
        stroke(m.widthPixels / 4, m.heightPixels / 2, m.widthPixels * 3 / 4, m.heightPixels / 2, duration);
    }

    public void swipeUp(int duration) {
        DisplayMetrics m = metrics();
        stroke(m.widthPixels / 2, m.heightPixels * 3 / 4, m.widthPixels / 2, m.heightPixels / 4, duration);
    }

    public void swipeDown(int duration) {
        DisplayMetrics m = metrics();
        stroke(m.widthPixels / 2, m.heightPixels / 4, m.widthPixels / 2, m.heightPixels * 3 / 4, duration);
    }

    private DisplayMetrics metrics() {
        return mContext.getResources().getDisplayMetrics();
    }

    /**
     * Builds a one-stroke gesture that starts at time 0 and lasts duration ms; no callback or
     * handler is passed, so the caller learns nothing of the outcome.
     */
    private void stroke(int fromX, int fromY, int toX, int toY, long duration) {
        Accessibility service = Accessibility.mService;
        if (service == null) {
            return;
        }
        Path path = new Path();
        path.moveTo(fromX, fromY);
        path.lineTo(toX, toY);
        GestureDescription gesture = new GestureDescription.Builder()
                .addStroke(new GestureDescription.StrokeDescription(path, 0, duration))
                .build();
        service.dispatchGesture(gesture, null, null);
    }
}
