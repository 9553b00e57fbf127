// Stand-in for the maker's permission library (com.brabevel.yypermissionlibrary), which no registry serves.
package com.brabevel.yypermissionlibrary.SDK;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.provider.Settings;

/**
 * Reports the real grant state of the permissions the app needs. The system's permission dialog
 * is the device's part: a missing grant answers false with the reason.
 */
public class YYPerUtils {
    /**
     * MIUI's app-op for starting activities from the background.
     */
    private static final int OP_BACKGROUND_START_ACTIVITY = 10021;
    private static Context sContext;

    public static void initContext(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void cameraThree(Context context, String reason, OnPerListener onPerListener) {
        check(context, Manifest.permission.CAMERA, reason, onPerListener);
    }

    public static void callThree(Context context, String reason, OnPerListener onPerListener) {
        check(context, Manifest.permission.CALL_PHONE, reason, onPerListener);
    }

    private static void check(Context context, String permission, String reason, OnPerListener onPerListener) {
        boolean granted = context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        onPerListener.result(granted, granted ? "" : reason);
    }

    public static boolean hasOp() {
        return Settings.canDrawOverlays(sContext);
    }

    /**
     * Only MIUI has the background pop-up switch; elsewhere nothing stops the pop-up.
     */
    public static boolean hasBgOp() {
        if (!"Xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            return true;
        }
        try {
            AppOpsManager ops = (AppOpsManager) sContext.getSystemService(Context.APP_OPS_SERVICE);
            Object mode = AppOpsManager.class.getMethod("checkOpNoThrow", int.class, int.class, String.class)
                    .invoke(ops, OP_BACKGROUND_START_ACTIVITY, Process.myUid(), sContext.getPackageName());
            return Integer.valueOf(AppOpsManager.MODE_ALLOWED).equals(mode);
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean hasSystemSetting() {
        return Settings.System.canWrite(sContext);
    }

    /**
     * External storage is mounted and the app may write to it.
     */
    public static boolean hasSD() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && sContext.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
}
