/*
 * Nearly every page opener funnels into start, which adds FLAG_ACTIVITY_NEW_TASK, launches from
 * the application context and turns any exception into a warning toast with a caller-chosen text.
 * view wraps a URI in ACTION_VIEW, and settings builds a settings action with optional package
 * data. The wifi, Bluetooth and torch controls call system managers directly and report failure by
 * toast, wifi also opening its settings page. The class holds no state, so its single instance can
 * be shared freely.
 */
package com.brabevel.definehand.As;

import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;

/**
 * The actions that need no accessibility service: ringer modes, pages of other apps and of the
 * system settings, and the wifi, Bluetooth, torch, volume and brightness controls. Each page is
 * started from the application context; where the system refuses, the user gets a toast.
 */
public class ActionNormalSDK {
    private static final ActionNormalSDK ourInstance = new ActionNormalSDK();

    public static ActionNormalSDK getInstance() {
        return ourInstance;
    }

    private ActionNormalSDK() {
    }

    /**
     * The three ringer methods each map to one AudioManager mode: silent, vibrate only, or normal
     * ring.
     */
    public void noRingAndVibrateModel(Context context) {
        setRingerMode(context, AudioManager.RINGER_MODE_SILENT);
    }

    public void vibrateModel(Context context) {
        setRingerMode(context, AudioManager.RINGER_MODE_VIBRATE);
    }

    public void ringAndVibrateModel(Context context) {
        setRingerMode(context, AudioManager.RINGER_MODE_NORMAL);
    }

    private void setRingerMode(Context context, int mode) {
        ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(mode);
    }

    /**
     * clearTask starts the app in a fresh task.
     */
    public void openAPp(Context context, String packageName, boolean clearTask) {
        // A null package name and a package with no launcher entry both end in the not-installed
        // toast.
        Intent intent = packageName == null ? null : context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            ToastUtil.warning("应用未安装！");
            return;
        }
        if (clearTask) {
            // CLEAR_TASK only takes effect together with NEW_TASK, which start adds, so the
            // target's existing task is cleared and its launch screen starts fresh.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        start(context, intent, "打开失败！");
    }

    public void talkQQ(Context context, String qq) {
        // The number is appended to QQ's chat scheme without encoding; without QQ no activity
        // handles the URI, and start shows the install tip.
        view(context, "mqqwpa://im/chat?chat_type=wpa&uin=" + qq, "请先安装QQ！");
    }

    public void call(Context context, String phone) {
        // ACTION_CALL dials at once and requires the CALL_PHONE permission; a refusal is caught in
        // start and the fail toast is shown.
        start(context, new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)), "拨打失败！");
    }

    public void openIntent(Context context, String action) {
        // Only the action string is set, with no data, so only activities that answer the bare
        // action can open.
        start(context, new Intent(action), "无法打开该intent！");
    }

    public void openUrlScheme(Context context, String url) {
        view(context, url, "无法打开该URL Scheme！");
    }

    public void openWeb(Context context, String url) {
        if (!url.contains("://")) {
            url = "http://" + url;
        }
        view(context, url, "无法打开该网页！");
    }

    public void toolWxZxing(Context context) {
        Intent intent = new Intent();
        // An explicit component for WeChat's launcher, with its scanner-shortcut extra; if WeChat
        // is absent the start fails and the install tip is shown.
        intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"));
        intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
        intent.setAction(Intent.ACTION_VIEW);
        start(context, intent, "请先安装微信！");
    }

    public void openZfbZxing(Context context) {
        // Opens an Alipay page through its URI scheme; the three Alipay methods differ only in the
        // URI.
        view(context, "alipayqr://platformapi/startapp?saId=10000007", "请先安装支付宝！");
    }

    public void openZfbShou(Context context) {
        view(context, "alipays://platformapi/startapp?appId=20000123", "请先安装支付宝！");
    }

    public void toolZfbCode(Context context) {
        view(context, "alipays://platformapi/startapp?appId=20000056", "请先安装支付宝！");
    }

    public void gotoSystemSetting(Context context) {
        settings(context, Settings.ACTION_SETTINGS, null);
    }

    public void gotoSetingWifi(Context context) {
        settings(context, Settings.ACTION_WIFI_SETTINGS, null);
    }

    public void gotoSetingFLy(Context context) {
        settings(context, Settings.ACTION_AIRPLANE_MODE_SETTINGS, null);
    }

    public void gotoSettingDeveloper(Context context) {
        settings(context, Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS, null);
    }

    public void gotoSettingMemory(Context context) {
        settings(context, Settings.ACTION_INTERNAL_STORAGE_SETTINGS, null);
    }

    public void gotoSettingAppList(Context context) {
        settings(context, Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS, null);
    }

    public void gotoAssibilityPermissionSetting(Context context) {
        settings(context, Settings.ACTION_ACCESSIBILITY_SETTINGS, null);
    }

    public void gotoSystemPermissionSetting(Context context) {
        // Both permission pages get this app's package URI, so the system opens this app's own
        // entry.
        settings(context, Settings.ACTION_MANAGE_WRITE_SETTINGS, "package:" + context.getPackageName());
    }

    public void gotoFloatSetting(Context context) {
        settings(context, Settings.ACTION_MANAGE_OVERLAY_PERMISSION, "package:" + context.getPackageName());
    }

    /**
     * Apps may no longer switch wifi themselves since Android 10: where the system refuses, the
     * wifi settings open instead.
     */
    public void controlWifi(Context context, boolean open) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // A false return is the only refusal signal here; the toast and the settings page are then
        // shown together.
        if (!wifiManager.setWifiEnabled(open)) {
            ToastUtil.warning("请手动切换wifi！");
            gotoSetingWifi(context);
        }
    }

    public void controlBlueTooth(Context context, boolean open) {
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            // The ternary picks enable or disable; a device with no Bluetooth adapter and a
            // refused call both end in the toast.
            if (adapter == null || !(open ? adapter.enable() : adapter.disable())) {
                ToastUtil.warning("蓝牙切换失败！");
            }
        } catch (SecurityException e) {
            // Thrown when the permission for this Bluetooth call is missing; handled like a
            // refusal.
            ToastUtil.warning("蓝牙切换失败！");
        }
    }

    public void controlLight(Context context, boolean open) {
        try {
            CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            // Uses the first camera that reports a flash and returns at once; if none does, or any
            // call throws, control falls through to the toast.
            for (String id : cameraManager.getCameraIdList()) {
                Boolean hasFlash = cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                if (Boolean.TRUE.equals(hasFlash)) {
                    cameraManager.setTorchMode(id, open);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ToastUtil.warning("手电筒不可用！");
    }

    public void controlVolume(Context context, int percent) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Percent of the music stream's maximum, floored by integer division: with a maximum of
        // 15, 50 gives 7; FLAG_SHOW_UI shows the system volume panel.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, max * percent / 100, AudioManager.FLAG_SHOW_UI);
    }

    public void saveBrightness(Context context, int percent) {
        // Switches off automatic brightness first, or the system would keep overriding the value
        // written next; both writes need the write-settings grant that gotoSystemPermissionSetting
        // opens.
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        // Maps percent onto 0 to 255 by integer division: 40 gives 102.
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255 * percent / 100);
    }

    private void settings(Context context, String action, String data) {
        Intent intent = new Intent(action);
        if (data != null) {
            intent.setData(Uri.parse(data));
        }
        start(context, intent, "无法打开设置页面！");
    }

    private void view(Context context, String uri, String failTip) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), failTip);
    }

    private void start(Context context, Intent intent, String failTip) {
        try {
            // Starting an activity from the application context requires NEW_TASK, so it is added
            // on every launch.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.getApplicationContext().startActivity(intent);
        } catch (Exception e) {
            ToastUtil.warning(failTip);
        }
    }
}
