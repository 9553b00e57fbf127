/*
 * Full-screen launch screen that makes startup wait on a one-time agreement dialog, then seeds
 * default gesture bindings on first run, shows an ad, and moves on to MainActivity. Control runs
 * onCreate to showTip, then, either straight away or after the user agrees, to MyApp's init and
 * firstInit, then to ADSDK.showAD and finally jumMain. Both branches call init before firstInit.
 * Two persisted DataUtil flags decide whether the dialog and the seeding run.
 */
package com.brabevel.definehand.AD;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.syvolin.handtrackinglibrary.SDK.HandEum;
import com.yhao.floatwindow.FloatUtil;
import com.brabevel.definehand.Action.ActionData;
import com.brabevel.definehand.Activity.MainActivity;
import com.brabevel.definehand.Activity.WebViewActivity;
import com.brabevel.definehand.AD.MyApp;
import com.brabevel.definehand.Bean.BindDetailBean;
import com.brabevel.definehand.R;
import com.brabevel.definehand.Util.DataUtil;
import com.brabevel.definehand.Util.LayoutDialogUtil;

/**
 * 开屏广告页
 *
 */
public class SplashActivity extends Activity {
    private static final String TAG = "SplashActivity00";
    /**
     * Kept so the click handlers can dismiss it; showTip also dismisses one that is still showing
     * before building a new one.
     */
    private Dialog mDialog;
    /**
     * Shared by both link handlers, and each click overwrites it.
     */
    private Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature (Window.FEATURE_NO_TITLE);
        getWindow ().setFlags (WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView (R.layout.ad_splash);
        showTip ();
    }

    private void showTip() {
        // A true flag shows the dialog. Only the agree button clears it, so declining leaves it to
        // appear again on the next launch.
        if (DataUtil.getFisrtTip (MyApp.getContext ())) {
            if (mDialog != null && mDialog.isShowing ())
                mDialog.dismiss ();
            mDialog = LayoutDialogUtil.createDailog (SplashActivity.this, R.layout.dialog_xy_agreement);
            // The dialog cannot be cancelled, so back or an outside touch cannot dismiss it; the
            // user has to choose cancel or agree.
            mDialog.setCancelable (false);
            TextView mContent = mDialog.findViewById (R.id.id_content);
            TextView mServer = mDialog.findViewById (R.id.tv_server);
            TextView mPrivate = mDialog.findViewById (R.id.tv_private);
            TextView mCancel = mDialog.findViewById (R.id.tv_cancel);
            TextView mSure = mDialog.findViewById (R.id.tv_sure);
            mContent.setText (
                    "感谢您使用本软件，应国家工信部要求，同时为了更好地保护您的合法权益。请您务必在使用本软件前，认真阅读" +
                    "《服务协议》和《隐私政策》里面的全部条款，建议您在理解条款并接受的情况下才点击同意，" +
                    "一旦您点击了同意，即表示您已经阅读并接受条款的全部内容，该条款内容将构成对您具有法律约束力的法律文件。");
            // The two link handlers open a bundled asset page in WebViewActivity and leave the
            // dialog open, so the user comes back to it.
            mServer.setOnClickListener (new View.OnClickListener () {
                @Override
                public void onClick(View v) {

                    mIntent = new Intent (SplashActivity.this, WebViewActivity.class);
                    mIntent.putExtra ("title", "《服务协议》");
                    mIntent.putExtra ("url", "file:///android_asset/server.html");
                    startActivity (mIntent);
                }
            });
            mPrivate.setOnClickListener (new View.OnClickListener () {
                @Override
                public void onClick(View v) {
                    mIntent = new Intent (SplashActivity.this, WebViewActivity.class);
                    mIntent.putExtra ("title", "《隐私政策》");
                    mIntent.putExtra ("url", "file:///android_asset/private.html");
                    startActivity (mIntent);
                }
            });
            mCancel.setOnClickListener (new View.OnClickListener () {
                @Override
                public void onClick(View view) {
                    mDialog.dismiss ();
                    // Closes without init and without clearing the flag, so nothing starts and the
                    // dialog returns next time.
                    finish ();
                }
            });
            mSure.setOnClickListener (new View.OnClickListener () {
                @Override
                public void onClick(View view) {
                    // Clears the flag, runs init, then dismisses the dialog and continues, so init
                    // always comes before firstInit.
                    DataUtil.setFisrtTip (SplashActivity.this, false);
                    MyApp.getInstance ().init ();
                    mDialog.dismiss ();
                    firstInit ();
                }
            });
        } else {
            // Returning users skip the dialog but go through the same init and firstInit sequence.
            MyApp.getInstance ().init ();
            firstInit ();
        }
    }

    private void firstInit() {
        // True until the last step of this block sets it false, so the seeding runs once until
        // that stored flag is reset.
        if (DataUtil.getFisrtData (this)) {
            // Integer halves of MyApp's stored size centre the "handView" window; for example,
            // 1080 by 2340 gives (540, 1170).
            FloatUtil.setFloatX (MyApp.getContext (), MyApp.mWidth / 2, "handView");
            FloatUtil.setFloatY (MyApp.getContext (), MyApp.mHeight / 2, "handView");
            // Binds three gestures: ACTION_WO to the full-screenshot shortcut with detail "1",
            // ACITON_CLICK_ONE to full-screen OCR, and ACTION_CLICK_TWO to system settings.
            BindDetailBean detailBean = new BindDetailBean (ActionData.ActionEnum.TOOL_SHORTCUT_FULL);
            detailBean.setDetail ("1");
            DataUtil.setBindValue (MyApp.getContext (), HandEum.ACTION_WO, detailBean);
            DataUtil.setBindValue (MyApp.getContext (), HandEum.ACITON_CLICK_ONE, new BindDetailBean (ActionData.ActionEnum.TOOL_OCR_FULL));
            DataUtil.setBindValue (MyApp.getContext (), HandEum.ACTION_CLICK_TWO, new BindDetailBean (ActionData.ActionEnum.SYSTEM_GOTO_SETTING));
            // The flag is cleared only after every binding has been written.
            DataUtil.setFisrtData (MyApp.getContext (), false);
        }
        // The isPass result is ignored, so MainActivity opens whether the ad passed or failed.
        ADSDK.getInstance ().showAD (this, true, new ADSDK.OnADFinishListener () {
            @Override
            public void result(boolean isPass) {
                jumMain ();
            }
        });
    }


    private void jumMain() {
        startActivity (new Intent (this, MainActivity.class));
        // Finishing removes the splash screen from the back stack, so going back from MainActivity
        // does not return here.
        finish ();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes back and home key events, so these keys do not leave the splash
        // screen.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_HOME:
                return true;
            default:
                break;
        }
        return super.onKeyDown (keyCode, event);
    }

}
