// Stand-in for the maker's view library (com.brabevel.yyviewsdklibrary), which no registry serves.
package com.brabevel.yyviewsdklibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;

import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;

/**
 * The library's entry: toasts, the signature check and the two privacy lists.
 */
public class YYSDK {
    private static final YYSDK ourInstance = new YYSDK();

    public static YYSDK getInstance() {
        return ourInstance;
    }

    private YYSDK() {
    }

    public void init(Application application) {
        ToastUtil.init(application);
    }

    /**
     * The maker's signing certificate is not known here, so no signature passes.
     */
    public boolean isRightSign(SignEnum signEnum) {
        return false;
    }

    /**
     * The third-party libraries the app ships.
     */
    public void jumpShareSDK(Activity activity) {
        showList(activity, "第三方SDK目录", new String[]{
                "AndroidX（Google）：界面组件，不收集个人信息",
                "Material Components（Google）：界面组件，不收集个人信息",
                "EventBus（greenrobot）：应用内消息传递，不收集个人信息",
                "Gson（Google）：数据存储格式，不收集个人信息",
                "Glide（bumptech）：图片加载，不收集个人信息",
                "ButterKnife（Jake Wharton）：界面绑定，不收集个人信息",
                "SpringIndicator（chenupt）：引导页指示器，不收集个人信息",
                "ZXing（ZXing authors）：在本机识别二维码，不收集个人信息",
                "RoundedImageView（Vince Mi）：圆角图片，不收集个人信息"});
    }

    /**
     * The personal data the app reads, what for, and that it stays on the device.
     */
    public void jumpShareList(Activity activity) {
        showList(activity, "个人信息收集清单", new String[]{
                "设备品牌和型号：填入反馈邮件正文",
                "设备标识（ANDROID_ID）：本机使用，不上传",
                "已安装应用列表：用于为手势绑定\"打开应用\"",
                "摄像头画面：在本机识别手势，不保存、不上传",
                "您输入的号码、网址：用于执行您绑定的动作，仅保存在本机",
                "屏幕截图：保存在应用目录，仅在您选择分享时发出"});
    }

    private void showList(Activity activity, String title, String[] items) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setItems(items, null)
                .setPositiveButton("确定", null)
                .show();
    }

    public static void toast(YToastEnum yToastEnum, String text) {
        switch (yToastEnum) {
            case success:
                ToastUtil.success(text);
                break;
            case err:
                ToastUtil.err(text);
                break;
            case warn:
                ToastUtil.warning(text);
                break;
        }
    }

    public enum YToastEnum {
        success, err, warn
    }
}
