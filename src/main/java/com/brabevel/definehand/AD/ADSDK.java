package com.brabevel.definehand.AD;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The app's ad entry. No ad network is linked in this build, so showAD reports on the main thread
 * that no ad was watched; the callers go on without it.
 */
public class ADSDK {
    /**
     * Where the service terms and the privacy policy are served from: the app's own assets.
     */
    public static final String HOST = "file:///android_asset";
    public static String nowCheckVersion = "1.0";
    /**
     * File-name prefix of the OCR count file.
     */
    public static String appFlag = "definehand_";
    public static boolean mIsGDT = false;

    /**
     * Built eagerly when the class loads, so getInstance never returns null.
     */
    private static final ADSDK ourInstance = new ADSDK();

    public static ADSDK getInstance() {
        return ourInstance;
    }

    private ADSDK() {
    }

    public void init(Context context) {
        ADLogUtil.d("ADSDK", "no ad network linked");
    }

    public void showAD(Context context, boolean isSplash, final OnADFinishListener onADFinishListener) {
        // Posted rather than called directly, so the listener always runs on the main thread and
        // only after showAD has returned, even when showAD is called from another thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onADFinishListener.result(false);
            }
        });
    }

    public interface OnADFinishListener {
        void result(boolean isSuccess);
    }
}
