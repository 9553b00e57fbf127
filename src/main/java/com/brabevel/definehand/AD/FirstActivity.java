/*
 * Runs a full-screen splash that first asks for agreement to the service terms and privacy policy
 * and then sends the user on. While the stored first-tip flag is true, the user must tick a
 * checkbox and confirm a dialog before app init runs; otherwise init runs at once. firstInit then
 * seeds the default float position and gesture bindings once, and opens either the intro screen or
 * an ad followed by the main screen.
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
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.syvolin.handtrackinglibrary.SDK.HandEum;
import com.yhao.floatwindow.FloatUtil;
import com.brabevel.definehand.Action.ActionData;
import com.brabevel.definehand.Activity.IntroduceActivity;
import com.brabevel.definehand.Activity.MainActivity;
import com.brabevel.definehand.Activity.WebViewActivity;
import com.brabevel.definehand.Bean.BindDetailBean;
import com.brabevel.definehand.R;
import com.brabevel.definehand.Util.DataUtil;
import com.brabevel.definehand.Util.LayoutDialogUtil;

public class FirstActivity extends Activity {
    private static final String TAG = "SplashActivity00";
    /**
     * Reused by both link listeners, each of which overwrites it with a new intent before starting
     * the web page.
     */
    private Intent mIntent;
    /**
     * Kept as a field so the click listeners can dismiss it and so a dialog already on screen can
     * be closed before a new one replaces it.
     */
    private Dialog mDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, or the window feature request throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.yy_splash);
        showTip();
    }

    /**
     * MyApp init runs only after the user accepts the dialog, or straight away once acceptance was
     * stored; firstInit always follows init on both paths.
     */
    private void showTip(){
        boolean fisrtTip = DataUtil.getFisrtTip(this);
        if(fisrtTip){
            // Closes any earlier dialog before the reference is overwritten, so a second call does
            // not leave a dialog on screen that can no longer be reached.
            if(mDialog != null && mDialog.isShowing()){
                mDialog.dismiss();
            }
            mDialog = LayoutDialogUtil.createDailog(this,R.layout.dialog_xy_agreement);
            // Back presses and outside touches cannot close the dialog, so the user has to choose
            // cancel or confirm.
            mDialog.setCancelable(false);

            TextView tvContent =  mDialog.findViewById(R.id.id_content);
            TextView tvServer = mDialog.findViewById(R.id.tv_server);
            TextView tvPrivate = mDialog.findViewById(R.id.tv_private);
            TextView tvCancel = mDialog.findViewById(R.id.tv_cancel);
            TextView tvSure = mDialog.findViewById(R.id.tv_sure);
            CheckBox checkBox = mDialog.findViewById(R.id.id_checkbox);
            tvContent.setText("感谢您使用本软件，应国家工信部要求，同时为了更好地保护您的合法权益。请您务必在使用本软件前，认真阅读《服务协议》和《隐私政策》里面的全部条款，建议您在理解条款并接受的情况下才点击同意，一旦您点击了同意，即表示您已经阅读并接受条款的全部内容，该条款内容将构成对您具有法律约束力的法律文件。");
            tvServer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIntent = new Intent(FirstActivity.this,WebViewActivity.class);
                    mIntent.putExtra("title","《服务协议》");
                    // Both policy pages are loaded from ADSDK.HOST plus a fixed page name.
                    mIntent.putExtra("url",ADSDK.HOST+"/server.html");
                    startActivity(mIntent);
                }
            });
            tvPrivate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIntent = new Intent(FirstActivity.this,WebViewActivity.class);
                    mIntent.putExtra("title","《隐私政策》");
                    mIntent.putExtra("url",ADSDK.HOST+"/private.html");
                    startActivity(mIntent);
                }
            });
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing is stored on cancel, so the dialog appears again on the next launch.
                    mDialog.dismiss();
                    finish();
                }
            });
            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming without ticking the checkbox only shows a toast, and the dialog
                    // stays open.
                    if(!checkBox.isChecked()){
                        Toast.makeText(FirstActivity.this,"请先勾选同意按钮才可继续！",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The flag is cleared before init, so later launches take the else branch and
                    // skip the dialog.
                    DataUtil.setFisrtTip(FirstActivity.this,false);
                    MyApp.getInstance().init();
                    mDialog.dismiss();
                    firstInit();
                }
            });
        }else{
            MyApp.getInstance().init();
            firstInit();
        }
    }

    /**
     * 第一次初始化
     */
    private void firstInit(){
        // Defaults are written only while this flag is true.
        boolean fisrtData = DataUtil.getFisrtData(this);
        if(fisrtData){
            // Centres the float view: on a 1080x1920 screen it is placed at 540, 960.
            FloatUtil.setFloatX(MyApp.getContext(), MyApp.mWidth/2,"handView");
            FloatUtil.setFloatY(MyApp.getContext(),MyApp.mHeight/2,"handView");
            //设置默认的绑定事件
            BindDetailBean detailBean = new BindDetailBean(ActionData.ActionEnum.TOOL_SHORTCUT_FULL);
            detailBean.setDetail("1");
            DataUtil.setBindValue(MyApp.getContext(), HandEum.ACTION_WO,detailBean);
            DataUtil.setBindValue(MyApp.getContext(), HandEum.ACITON_CLICK_ONE,new BindDetailBean(ActionData.ActionEnum.TOOL_OCR_FULL));
            DataUtil.setBindValue(MyApp.getContext(), HandEum.ACTION_CLICK_TWO,new BindDetailBean(ActionData.ActionEnum.SYSTEM_GOTO_SETTING));
            // Cleared only after every default is written, so values the user changes later are
            // not reset on the next launch.
            DataUtil.setFisrtData(MyApp.getContext(),false);
        }
        boolean hasShowGuide = DataUtil.getHasShowGuide(this);
        // If the guide has not been shown yet, the intro screen opens and the ad is skipped.
        if(!hasShowGuide) {
            Intent intent = new Intent(this, IntroduceActivity.class);
            startActivity(intent);
            finish();
        }else {
            ADSDK.getInstance().showAD(this, true,new ADSDK.OnADFinishListener() {
                @Override
                public void result(boolean isSuccess) {
                    // Called whether or not the ad succeeded, so a failed ad still leads to the
                    // main screen.
                    jumMain();
                }
            });
        }
    }

    private void jumMain(){
        Intent intent = new Intent(this,MainActivity.class);
        startActivity(intent);
        // Finishing the splash removes it from the back stack, so back from the main screen does
        // not return here.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode,  KeyEvent event) {
        // Consuming these keys stops the default handling, so back cannot close the splash while
        // the dialog or ad is in progress.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;//不执行父类点击事件
            case KeyEvent.KEYCODE_HOME:
                return true;//不执行父类点击事件
        }

        return super.onKeyDown(keyCode, event);//继续执行父类其他点击事件
    }
}
