/*
 * Publishes the running accessibility service through the static mService, set when the system
 * connects it and cleared in onDestroy, so ActionAsSDK can reach it; incoming events and
 * interrupts are ignored.
 */
package com.brabevel.definehand.As;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

/**
 * The app's accessibility service: ActionAsSDK performs global actions and dispatches gestures
 * through the connected instance.
 */
public class Accessibility extends AccessibilityService {

    /**
     * Null whenever the service is not connected; ActionAsSDK checks for null before every use.
     */
    static Accessibility mService;

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        mService = this;
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }

    @Override
    public void onDestroy() {
        mService = null;
        super.onDestroy();
    }

    public enum ActionType {
        /**
         * Each value maps to one global action in ActionAsSDK.performAction; ActionShortCut takes
         * a screenshot.
         */
        ActionBack, ActionHome, ActionRecent, ActionLongPressPower, ActionLockScreen, ActionShortCut
    }
}
