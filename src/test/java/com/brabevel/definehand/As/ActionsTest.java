/*
 * Each test runs actions through run, which hands an action and its detail string to runBinding.
 * Effects are read back from Robolectric shadows: the next started intent, the latest toast, the
 * audio, Wi-Fi, Bluetooth, camera and settings state, and the gestures and global actions the
 * accessibility service performed. Several tests cover both sides of a permission. First the
 * action is refused with a toast and a settings screen; then the grant is set and the same action
 * takes effect.
 */
package com.brabevel.definehand.As;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.GestureDescription;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Process;
import android.provider.Settings;

import com.brabevel.definehand.Action.ActionData.ActionEnum;
import com.brabevel.definehand.Activity.MainActivity;
import com.brabevel.definehand.HostTestBase;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * Each action run as the main screen's "test" runs a binding: MyApp.doBindAction.
 */
public class ActionsTest extends HostTestBase {
    private MainActivity main;

    /**
     * main is opened on the first run of a test and reused by every later run in that test.
     */
    private void run(ActionEnum action, String detail) throws Exception {
        if (main == null) {
            main = openMain();
        }
        runBinding(main, action, detail);
    }

    /**
     * Returns the next started intent, or null if none was started. Any intent that was started
     * must carry FLAG_ACTIVITY_NEW_TASK.
     */
    private Intent started() {
        Intent intent = nextStarted();
        assertTrue(intent == null || (intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        return intent;
    }

    @Test
    public void ringerModesNeedDoNotDisturbAccess() throws Exception {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        run(ActionEnum.SYSTEM_MODEL_QUEIT, null);
        // Without do-not-disturb access, the ringer stays normal and the app opens the access
        // settings instead.
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, started().getAction());
        assertEquals("请先打开免打扰权限！", ShadowToast.getTextOfLatestToast());
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());

        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationPolicyAccessGranted(true);
        run(ActionEnum.SYSTEM_MODEL_QUEIT, null);
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        run(ActionEnum.SYSTEM_MODEL_VIBRARY, null);
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
    }

    @Test
    public void anInstalledAppOpensAndAMissingOneToasts() throws Exception {
        // The returned launcher component is what APP_OPEN is expected to start for this package.
        ComponentName launcher = installApp("com.example.notes", "笔记");

        run(ActionEnum.APP_OPEN, "com.example.notes");
        assertEquals(launcher, started().getComponent());
        run(ActionEnum.APP_OPEN, "com.example.absent");
        // A package that is not installed starts nothing and only shows a toast.
        assertNull(started());
        assertEquals("应用未安装！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCallNeedsThePhonePermission() throws Exception {
        // Without CALL_PHONE, no intent is started at all.
        run(ActionEnum.TOOL_CALL, "10086");
        assertNull(started());
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        run(ActionEnum.TOOL_CALL, "10086");
        Intent call = started();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The detail is placed after tel: exactly as typed.
        assertEquals("tel:10086", call.getDataString());
    }

    @Test
    public void pagesOfOtherAppsAndOfTheSettingsOpen() throws Exception {
        run(ActionEnum.TOOL_WEB, "example.com");
        Intent web = started();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://example.com", web.getDataString());
        run(ActionEnum.TOOL_SYS_INTENT, Settings.ACTION_DISPLAY_SETTINGS);
        assertEquals(Settings.ACTION_DISPLAY_SETTINGS, started().getAction());
        // A URL-scheme detail is passed through unchanged as the intent's data.
        run(ActionEnum.TOOL_URL_SCHEME, "weixin://");
        assertEquals("weixin://", started().getDataString());
        run(ActionEnum.TOOL_ZFB_SAO, null);
        assertEquals("alipayqr", started().getData().getScheme());
        run(ActionEnum.SYSTEM_GOTO_DEV, null);
        assertEquals(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS, started().getAction());
    }

    @Test
    public void wifiBluetoothTorchAndVolumeAreSet() throws Exception {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(false);
        // On/off details are strings: "1" turns the feature on and "0" turns it off.
        run(ActionEnum.SYSTEM_WIFI, "1");
        assertTrue(wifi.isWifiEnabled());

        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        shadowOf(bluetooth).setEnabled(true);
        run(ActionEnum.SYSTEM_BLUE, "0");
        assertFalse(bluetooth.isEnabled());

        // With no camera reporting a flash, the torch action only toasts. Once camera "0" reports
        // FLASH_INFO_AVAILABLE, the same action turns that camera's torch on.
        run(ActionEnum.SYSTEM_LIGHT, "1");
        assertEquals("手电筒不可用！", ShadowToast.getTextOfLatestToast());
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        CameraManager cameras = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        shadowOf(cameras).addCamera("0", back);
        run(ActionEnum.SYSTEM_LIGHT, "1");
        assertTrue(shadowOf(cameras).getTorchMode("0"));

        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // The detail is a percentage of the music stream's maximum, compared with integer
        // division; for example, a maximum of 15 expects 7.
        run(ActionEnum.SYSTEM_VOLUME_NUM, "50");
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void brightnessNeedsTheWriteSettingsGrant() throws Exception {
        AppOpsManager ops = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        // MODE_ERRORED for OPSTR_WRITE_SETTINGS makes the write-settings grant appear missing to
        // the app.
        shadowOf(ops).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        run(ActionEnum.SYSTEM_SCREEN_NUM, "40");
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, started().getAction());
        assertEquals("请先打开系统设置！", ShadowToast.getTextOfLatestToast());

        shadowOf(ops).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        run(ActionEnum.SYSTEM_SCREEN_NUM, "40");
        // 40 percent of the 0–255 brightness range: 255 * 40 / 100 = 102 in integer arithmetic.
        assertEquals(102, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void accessibilityActionsNeedTheServiceAndRunThroughIt() throws Exception {
        // Before the service is enabled, an accessibility action only opens the accessibility
        // settings and toasts.
        run(ActionEnum.BACK, null);
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, started().getAction());
        assertEquals("请先打开无障碍！", ShadowToast.getTextOfLatestToast());

        Accessibility service = AccessibilityHost.enable(app);
        run(ActionEnum.RECENT, null);
        run(ActionEnum.LOCK, null);
        // The service's shadow records global actions in the order they were performed.
        assertEquals(Arrays.asList(AccessibilityService.GLOBAL_ACTION_HOME, AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN),
                shadowOf(service).getGlobalActionsPerformed());

        // A CLICK detail is "x#y". The tap path starts at that point, so the left and top of its
        // bounds equal x and y.
        run(ActionEnum.CLICK, "540#1200");
        GestureDescription.StrokeDescription tap = shadowOf(service).getGesturesDispatched().get(0).description().getStroke(0);
        RectF point = new RectF();
        tap.getPath().computeBounds(point, true);
        assertEquals(540, point.left, 0);
        assertEquals(1200, point.top, 0);
        // A LONG_CLICK detail without the # separator dispatches no gesture, so the count stays at
        // 1.
        run(ActionEnum.LONG_CLICK, "540");
        assertEquals(1, shadowOf(service).getGesturesDispatched().size());
        run(ActionEnum.LEFT, null);
        // LEFT dispatches a swipe whose single stroke lasts 300 ms.
        assertEquals(300, shadowOf(service).getGesturesDispatched().get(1).description().getStroke(0).getDuration());
    }
}
