/*
 * Turns a saved bind into a device action. doAction reads the action enum from a BindDetailBean
 * and first stops any action flagged as accessibility-based if checkAs reports the service is off.
 * It then switches on the enum and hands the work to ActionNormalSDK, ActionAsSDK, OCRSDK or
 * YYScreenCutSDK, with the bean's detail string serving as a target, an on/off flag or a number.
 * Screenshot results go to resloveBitmap, which saves the image, registers it through noticSystem
 * and then either shares it or shows a toast. The QR action instead decodes its saved image into
 * DataUtil.OCRResult for OCRResultActivity.
 */
package com.brabevel.definehand.Action;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.brabevel.definehand.AD.MyApp;
import com.brabevel.definehand.As.Accessibility;
import com.brabevel.definehand.As.ActionAsSDK;
import com.brabevel.definehand.As.ActionNormalSDK;
import com.brabevel.definehand.Bean.BindDetailBean;
import com.brabevel.definehand.OCR.OCRResultActivity;
import com.brabevel.definehand.OCR.OCRSDK;
import com.brabevel.definehand.Util.DataUtil;
import com.brabevel.definehand.Util.ImgUtil;
import com.brabevel.definehand.Util.MathUtils;
import com.brabevel.definehand.Util.TimeUtils;
import com.brabevel.yypermissionlibrary.SDK.OnPerListener;
import com.brabevel.yypermissionlibrary.SDK.YYPerUtils;
import com.brabevel.yyscreencutlibrary.SDK.YYScreenCutSDK;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.io.File;
import java.io.IOException;

public class DoActionUtils {
    private static final String TAG = "DoActionUtils";

    /**
     * Static Intent used only by the ringer-mode branch to hold the settings intent it builds; it
     * carries no state that other calls read.
     */
    private static Intent intent;

    /**
     * Many cases are asynchronous, because capture, decode and permission results arrive in
     * callbacks after this method returns. All work goes through MyApp.getContext(); the passed
     * context is only used for the phone permission request.
     */
    public static void doAction(final Context context, final BindDetailBean bindBean) {
        ActionData.ActionEnum actionEnum = bindBean.getActionEnum();
        // When checkAs returns true, the service is off and the user has already been sent to its
        // settings page, so the action is dropped. Actions not flagged isAs skip this check.
        if (actionEnum.isAs()) {//无障碍
            if(checkAs())return;
        }
        switch (actionEnum) {
            case SYSTEM_MODEL_QUEIT:
            case SYSTEM_MODEL_VIBRARY:
            case SYSTEM_MODEL_STANDER:
                // The three ringer modes share one permission gate. From API 24 on, changing the
                // mode needs notification-policy access, so without it the user is sent to that
                // settings page and the mode stays unchanged. Below API 24 there is no check.
                NotificationManager notificationManager = (NotificationManager) MyApp.getContext().getSystemService(Context.
                        NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    if (!notificationManager.isNotificationPolicyAccessGranted()) {
                        intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        MyApp.getContext().startActivity(intent);
                        ToastUtil.warning("请先打开免打扰权限！");
                        return;
                    }
                }
                // Reached only once the gate has passed; the inner switch picks which ringer mode
                // to apply for the same enum value.
                switch (actionEnum) {
                    case SYSTEM_MODEL_QUEIT:
                        ActionNormalSDK.getInstance().noRingAndVibrateModel(MyApp.getContext());
                        break;
                    case SYSTEM_MODEL_VIBRARY:
                        ActionNormalSDK.getInstance().vibrateModel(MyApp.getContext());
                        break;
                    case SYSTEM_MODEL_STANDER:
                        ActionNormalSDK.getInstance().ringAndVibrateModel(MyApp.getContext());
                        break;
                }
                break;
            case APP_OPEN:
                // detail carries the app target; the false flag is passed through unchanged to
                // openAPp.
                ActionNormalSDK.getInstance().openAPp(MyApp.getContext(), bindBean.getDetail(), false);
                break;
            case TOOL_OCR_FULL:
                OCRSDK.full();
                break;
            case TOOL_OCR_RECT:
                OCRSDK.rect();
                break;
            case SYSTEM_GOTO_AS:
                ActionNormalSDK.getInstance().gotoAssibilityPermissionSetting(MyApp.getContext());
                break;
            case TOOL_QQ:
                ActionNormalSDK.getInstance().talkQQ(MyApp.getContext(), bindBean.getDetail());
                break;
            case TOOL_CALL:
                // The call runs inside the permission callback, only when isOpen is true. A denial
                // silently does nothing.
                YYPerUtils.callThree(context, "电话权限申请目的：\n用于快速拨打指定号码！", new OnPerListener() {
                    @Override
                    public void result(boolean isOpen, String info) {
                        if (isOpen) {
                            ActionNormalSDK.getInstance().call(MyApp.getContext(), bindBean.getDetail());
                        }
                    }
                });
                break;
            case TOOL_SYS_INTENT:
                ActionNormalSDK.getInstance().openIntent(MyApp.getContext(), bindBean.getDetail());
                break;
            case TOOL_URL_SCHEME:
                ActionNormalSDK.getInstance().openUrlScheme(MyApp.getContext(), bindBean.getDetail());
                break;
            case TOOL_WEB:
                ActionNormalSDK.getInstance().openWeb(MyApp.getContext(), bindBean.getDetail());
                break;
            case TOOL_SHORTCUT_FULL:
                // The capture finishes in the listener, and resloveBitmap then uses this bind's
                // detail to choose between sharing and a plain toast.
                YYScreenCutSDK.getInstance().cutFull(MyApp.getContext(), new YYScreenCutSDK.OnCutListener() {
                    @Override
                    public void result(boolean isSuccess, Bitmap bitmap) {
                        resloveBitmap(isSuccess, bitmap, bindBean);
                    }
                });
                break;
            case TOOL_SHORTCUT_RECT:
                // Same flow as the full-screen case, but the user picks a region; null is passed
                // as the second argument.
                YYScreenCutSDK.getInstance().cutRect(MyApp.getContext(), null, new YYScreenCutSDK.OnCutListener() {
                    @Override
                    public void result(boolean isSuccess, Bitmap bitmap) {
                        resloveBitmap(isSuccess, bitmap, bindBean);
                    }
                });
                break;
            case TOOL_ZXING_RESLOVE:
                //截取区域后识别其中的二维码
                YYScreenCutSDK.getInstance().cutRect(MyApp.getContext(), null, new YYScreenCutSDK.OnCutListener() {
                    @Override
                    public void result(boolean isSuccess, Bitmap bitmap) {
                        // A failed region capture ends here silently, unlike the screenshot cases,
                        // which show an error toast.
                        if(isSuccess){
                            try {
                                // The file name comes from the current time under the app files
                                // directory; if that file already exists, creation is skipped and
                                // the save writes to the same file.
                                File file=new File(MyApp.getContext().getFilesDir(), TimeUtils.getCurrentTime() + ".png");
                                if (!file.exists()) {
                                    File parentFile=new File(file.getParent());
                                    parentFile.mkdirs();
                                    file.createNewFile();
                                }
                                String path= ImgUtil.saveBitmpToFile(bitmap,file);
                                // Decoding runs on the saved file path, not on the in-memory
                                // bitmap. On success the decoded text is stored in
                                // DataUtil.OCRResult before the result screen opens, because that
                                // screen reads it from there.
                                CodeUtils.analyzeBitmap(path, new CodeUtils.AnalyzeCallback() {
                                    @Override
                                    public void onAnalyzeSuccess(Bitmap bitmap, String result) {
                                        DataUtil.OCRResult = result;
                                        ToastUtil.success("识别成功！");
                                        Intent intent = new Intent(MyApp.getContext(), OCRResultActivity.class);
                                        // NEW_TASK is needed because the start comes from the
                                        // application context rather than an activity; CLEAR_TOP
                                        // reuses an existing result screen.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        MyApp.getContext().startActivity(intent);
                                    }

                                    @Override
                                    public void onAnalyzeFailed() {

                                    }
                                });
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                });
                break;
            case TOOL_WX_SAO:
                ActionNormalSDK.getInstance().toolWxZxing(MyApp.getContext());
                break;
            case TOOL_ZFB_SAO:
                ActionNormalSDK.getInstance().openZfbZxing(MyApp.getContext());
                break;
            case TOOL_ZFB_SHOU:
                ActionNormalSDK.getInstance().openZfbShou(MyApp.getContext());
                break;
            case TOOL_ZFB_FU:
                ActionNormalSDK.getInstance().toolZfbCode(MyApp.getContext());
                break;
            //启动系统设置
            case SYSTEM_GOTO_SETTING:
                ActionNormalSDK.getInstance().gotoSystemSetting(MyApp.getContext());
                break;
            case SYSTEM_GOTO_WIFI:
                ActionNormalSDK.getInstance().gotoSetingWifi(MyApp.getContext());
                break;
            case SYSTEM_GOTO_FLY:
                ActionNormalSDK.getInstance().gotoSetingFLy(MyApp.getContext());
                break;
            case SYSTEM_GOTO_DEV:
                ActionNormalSDK.getInstance().gotoSettingDeveloper(MyApp.getContext());
                break;
            case SYSTEM_GOTO_TF:
                ActionNormalSDK.getInstance().gotoSettingMemory(MyApp.getContext());
                break;
            case SYSTEM_GOTO_APP:
                ActionNormalSDK.getInstance().gotoSettingAppList(MyApp.getContext());
                break;
            //系统功能
            case SYSTEM_WIFI:
                // isOpen turns detail into the on/off switch, for example "1" turns Wi-Fi on,
                // while "0", empty or anything else turns it off.
                ActionNormalSDK.getInstance().controlWifi(MyApp.getContext(), isOpen(bindBean));
                break;
            case SYSTEM_BLUE:
                ActionNormalSDK.getInstance().controlBlueTooth(MyApp.getContext(), isOpen(bindBean));
                break;
            case SYSTEM_LIGHT:
                ActionNormalSDK.getInstance().controlLight(MyApp.getContext(), isOpen(bindBean));
                break;
            case SYSTEM_VOLUME_NUM:
                // detail is parsed by MathUtils.parseInt as the volume value passed to
                // controlVolume.
                ActionNormalSDK.getInstance().controlVolume(MyApp.getContext(), MathUtils.parseInt(bindBean.getDetail()));
                break;
            case SYSTEM_SCREEN_NUM:
                // Writing brightness needs the system-settings write permission. Without it the
                // user is warned and sent to that permission page, and no brightness is set.
                if (YYPerUtils.hasSystemSetting()) {
                    ActionNormalSDK.getInstance().saveBrightness(MyApp.getContext(), MathUtils.parseInt(bindBean.getDetail()));
                } else {
                    ToastUtil.warning("请先打开系统设置！");
                    ActionNormalSDK.getInstance().gotoSystemPermissionSetting(MyApp.getContext());
                }
                break;
            //无障碍功能
            case CLICK:
                // detail is expected in the form "x#y", for example "540#1200" clicks at x=540,
                // y=1200. Only the first two parts are read, and a null, empty or '#'-less detail
                // does nothing.
                String detail = bindBean.getDetail();
                if (!TextUtils.isEmpty(detail) && detail.contains("#")) {
                    String[] split = detail.split("#");
                    ActionAsSDK.getInstance().clickXY(MathUtils.parseInt(split[0]), MathUtils.parseInt(split[1]));
                }
                break;
            case LONG_CLICK:
                // Same "x#y" format and checks as CLICK, but performs a long press.
                String detail1 = bindBean.getDetail();
                if (!TextUtils.isEmpty(detail1) && detail1.contains("#")) {
                    String[] split = detail1.split("#");
                    ActionAsSDK.getInstance().longClickXY(MathUtils.parseInt(split[0]), MathUtils.parseInt(split[1]));
                }
                break;
            case LEFT:
                // All four swipe directions pass the same value, 300, to ActionAsSDK.
                ActionAsSDK.getInstance().swipeLeft(300);
                break;
            case RIGHT:
                ActionAsSDK.getInstance().swipeRight(300);
                break;
            case UP:
                ActionAsSDK.getInstance().swipeUp(300);
                break;
            case DOWN:
                ActionAsSDK.getInstance().swipeDown(300);
                break;
            case BACK:
                ActionAsSDK.getInstance().performAction(Accessibility.ActionType.ActionBack);
                break;
            case HOME:
                ActionAsSDK.getInstance().performAction(Accessibility.ActionType.ActionRecent);
                break;
            case RECENT:
                ActionAsSDK.getInstance().performAction(Accessibility.ActionType.ActionHome);
                break;
            case POWER:
                ActionAsSDK.getInstance().performAction(Accessibility.ActionType.ActionLongPressPower);
                break;
            case LOCK:
                ActionAsSDK.getInstance().performAction(Accessibility.ActionType.ActionLockScreen);
                break;
            case SHORTCUT:
                ActionAsSDK.getInstance().performAction(Accessibility.ActionType.ActionShortCut);
                break;
        }
    }

    /**
     * Saves a captured screenshot to app storage and adds it to the gallery. If isOpen is true for
     * the bind, it then opens a share chooser; otherwise it only shows a success toast. A failed
     * capture (isSuccess false) shows an error toast and writes nothing.
     */
    private static void resloveBitmap(boolean isSuccess, Bitmap bitmap, BindDetailBean bindDetailBean) {
        // File creation here repeats the QR path: a time-based name under getFilesDir, with parent
        // directories made first.
        if (isSuccess) {
            try {
                File file = new File(MyApp.getContext().getFilesDir(), TimeUtils.getCurrentTime() + ".png");
                if (!file.exists()) {
                    File parentFile=new File(file.getParent());
                    parentFile.mkdirs();
                    file.createNewFile();
                }
                String path= ImgUtil.saveBitmpToFile(bitmap,file);
                // Called before the share decision, so the image reaches the gallery whether or
                // not it is shared.
                noticSystem(path);
                if (isOpen(bindDetailBean)) {
                    // An empty path from saveBitmpToFile is treated as a failed save, so an error
                    // toast appears instead of the chooser.
                    if(TextUtils.isEmpty(path)){
                        ToastUtil.err("分享失败！");
                    }else{
                        // A file Uri is kept below API 24. From API 24 on, a content Uri from
                        // FileProvider is used instead, with authority package name +
                        // ".fileprovider", because getUriForFile needs a provider registered under
                        // that authority.
                        Uri imageUri = Uri.fromFile(new File(path));
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            imageUri = FileProvider.getUriForFile(MyApp.getContext(), MyApp.getContext().getPackageName() + ".fileprovider", new File(path));
                        }
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                        shareIntent.setType("image/*");
                        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The chooser is the intent actually started from the application context,
                        // so it needs its own NEW_TASK flag besides the one on the inner intent.
                        Intent shareIntentChoose=Intent.createChooser(shareIntent,"分享");
                        shareIntentChoose.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        MyApp.getContext().startActivity(shareIntentChoose);
                    }
                }else{
                    ToastUtil.success("截图成功！");
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.err("截图失败！");
        }
    }

    /**
     * Returns true only when detail is exactly "1". Null, empty, "true" or " 1" all give false, so
     * every non-"1" value means off.
     */
    private static boolean isOpen(BindDetailBean bindBean) {
        String detail = bindBean.getDetail();
        if (TextUtils.isEmpty(detail)) {
            return false;
        }else{
            if(detail.equals("1")){
                return true;
            }else{
                return false;
            }
        }
    }

    /**
     * The return value has inverted sense: true means the accessibility service is off and the
     * caller must stop. In that case the user is warned and taken to the accessibility settings
     * before returning.
     */
    public static boolean checkAs() {
        if (!ActionAsSDK.getInstance().checkAs(MyApp.getContext())) {
            ToastUtil.warning("请先打开无障碍！");
            ActionNormalSDK.getInstance().gotoAssibilityPermissionSetting(MyApp.getContext());
            return true;
        }
        return false;
    }
    /**
     * Registers a saved image in two ways: it inserts a copy through MediaStore, then broadcasts a
     * media-scan request for the file.
     */
    public static void noticSystem(String path) {
        try {
            File file= new File(path);
            // The inner try means a failed MediaStore insert still lets the scan broadcast go out;
            // the outer catch only prints failures from building the Uri or sending the broadcast.
            try {
                MediaStore.Images.Media.insertImage(MyApp.getContext().getContentResolver(), file.getAbsolutePath(), file.getName(), null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Uri uri= Uri.fromFile(new File(path));
            // Like the share path, from API 24 on the broadcast carries a FileProvider content Uri
            // instead of a file Uri.
            if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(MyApp.getContext(), MyApp.getContext().getPackageName() + ".fileprovider", new File(path));
            }
            MyApp.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,uri));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
