/*
 * Acts as the process-wide Application: it keeps a static context and singleton, sets up the
 * third-party SDKs when init is called after onCreate, and runs the floating hand-gesture window.
 * startHand asks for the camera permission, then starts hand tracking, whose callback turns each
 * recognition result into EventBus posts. The @Subscribe methods, registered in onCreate and run
 * on the main thread, build, show, move, resize and fade the window, swap its gesture image, and
 * for action gestures vibrate, show a tip and run the action bound to that gesture on a new
 * thread. mImageViewHand, set when the window is built, is shared by every handler that changes
 * the image.
 */
package com.brabevel.definehand.AD;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.Settings;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;
import com.syvolin.handtrackinglibrary.SDK.HandEum;
import com.syvolin.handtrackinglibrary.SDK.HandTrackSDK;
import com.yhao.floatwindow.ChangViewBean;
import com.yhao.floatwindow.FloatUtil;
import com.yhao.floatwindow.FloatWindow;
import com.brabevel.definehand.Action.DoActionUtils;
import com.brabevel.definehand.Activity.MainActivity;
import com.brabevel.definehand.As.ActionAsSDK;
import com.brabevel.definehand.As.SDK;
import com.brabevel.definehand.Bean.AppBean;
import com.brabevel.definehand.Bean.BindDetailBean;
import com.brabevel.definehand.Bean.ChangeFaceXY;
import com.brabevel.definehand.Bean.ChangeHandXY;
import com.brabevel.definehand.Bean.HandResultBean;
import com.brabevel.definehand.Bean.InitFloatBean;
import com.brabevel.definehand.Bean.SetFloatBean;
import com.brabevel.definehand.OCR.OCRSDK;
import com.brabevel.definehand.R;
import com.brabevel.definehand.Util.ClickUtils;
import com.brabevel.definehand.Util.DataUtil;
import com.brabevel.definehand.Util.DpUtil;
import com.brabevel.definehand.Util.FloatManager;
import com.brabevel.definehand.Util.LogUtil;
import com.brabevel.definehand.Util.LoopUtils;
import com.brabevel.definehand.Util.PhoneUtil;
import com.brabevel.yyhttplibrary.Core.YYHttpSDK;
import com.brabevel.yypermissionlibrary.SDK.OnPerListener;
import com.brabevel.yypermissionlibrary.SDK.YYPerUtils;
import com.brabevel.yyscreencutlibrary.ShowMainActivity;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.brabevel.yyviewsdklibrary.YYSDK;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyApp extends Application {
    private static final String TAG = "MyApp";
    /**
     * Activities registered through addActivity, kept so exit can finish them all; nothing in this
     * class ever removes an entry.
     */
    private List<Activity> activityList = new LinkedList<>();
    /**
     * Set in onCreate, so getInstance returns null before the Application has been created.
     */
    private static MyApp instance;
    private ImageView mImageViewHand;
    private Handler mHandler = new Handler();//用于延时隐藏手势图像
    /**
     * Pending task that hides the gesture image; kept so a newer state event can cancel it and
     * restart the delay.
     */
    private Runnable mRunnable;

    /**
     * Screen size in pixels, filled by setWidthAndHeight during init and zero until then.
     */
    public static int mHeight;
    public static int mWidth;


    private int mLastFaceX = -1;
    private int mLastFaceY = -1;


    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Stored statically so the static getContext works from anywhere; it stays null until
        // onCreate has run.
        mContext = getApplicationContext();
        // Registering here lets every @Subscribe method below receive events for the whole life of
        // the process.
        EventBus.getDefault().register(this);
    }

    /**
     * Guards only the two SDK setup calls, so they run once; the rest of init runs again on every
     * call.
     */
    private boolean mHasSet;
    public void init(){
        if (!mHasSet){
            mHasSet = true;
            //初始化SDK
            YYSDK.getInstance().init(MyApp.this);
            //权限管理初始化
            YYPerUtils.initContext(getContext());
        }
        OCRSDK.getInstance().init();
        reslovePorvideFile();
        setWidthAndHeight();
        //初始化二维码
        ZXingLibrary.initDisplayOpinion(this);

        //初始化YYHttpSDK
        YYHttpSDK.getInstance().init(getContext(), ADSDK.nowCheckVersion, PhoneUtil.getIMEI(getContext()));
        //初始化广告
        initAD();


    }
    //初始化广告
    public void initAD(){
        try {
            // Ad setup is wrapped so that an exception from it is printed and does not escape
            // init, whose other steps have already run.
            ADSDK.getInstance().init(getContext());
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    private void reslovePorvideFile() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.detectFileUriExposure();
        }
    }


    private static Context mContext;

    public static Context getContext() {

        return mContext;
    }


    /**
     * Uses the default display's width and height in pixels, the area the app can use, which may
     * leave out system bars.
     */
    private void setWidthAndHeight(){
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        mHeight = display.getHeight();
        mWidth = display.getWidth();

    }

    public static MyApp getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }
    /**
     * Finishes every tracked activity and then kills the process; if a finish call throws, the
     * exception is printed and System.exit is not reached.
     */
    public void exit() {
        try {
            for (Activity activity : activityList) {
                activity.finish();
            }
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }



    }




    //hand手势的业务
    //设置悬浮窗是否显示
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SetFloatBean setFloatBean) {
        // Records the wanted visibility in FloatUtil before acting; when showing and no window
        // tagged handView exists yet, it posts an InitFloatBean so the handler below builds one.
        InitFloatBean.FloatType floatType = setFloatBean.getFloatType();
        if (setFloatBean.isShow()) {
            switch (floatType) {
                case hand:
                    FloatUtil.setShowHand(true);
                    if (FloatWindow.get("handView") != null) {
                        FloatWindow.get("handView").show();
                    } else {
                        EventBus.getDefault().post(new InitFloatBean(floatType));
                    }
                default:
                    break;
            }
        } else {
            switch (floatType) {
                case hand:
                    FloatUtil.setShowHand(false);
                    if (FloatWindow.get("handView") != null) {
                        FloatWindow.get("handView").hide();
                    }
                default:
                    break;
            }
        }
    }
    //初始化悬浮窗
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(InitFloatBean floatBean) {
        // Only the hand type builds a window; other float types are ignored.
        InitFloatBean.FloatType floatType = floatBean.getFloatType();
        switch (floatType) {
            case hand:
                setHandFloatView();
                break;
            default:
                break;
        }



    }

    //计算手势图片大小
    private int getFloatPointWidthHandView(){
        // The stored size is scaled to half as many dp before converting to pixels, e.g. a stored
        // 60 gives 50*60/100 = 30 dp; the multiply comes first so integer division loses less, 33
        // giving 16 dp.
        int widthSize = FloatUtil.getFloatBigHandView(this);
        int width = 50*widthSize/100;
        width = DpUtil.dip2px(this,width);
        LogUtil.d(TAG, "width00:" + width);
        return  width;

    }

    //设置手势悬浮窗的大小和透明度
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangViewBean changViewBean) {

        try {
            // Any exception, such as no handView window existing yet, is caught and printed, so a
            // resize or fade event before the window is built is dropped.
            switch (changViewBean.getViewName()) {
                case "handViewBig":
                    FloatWindow.get("handView").updateSize(getFloatPointWidthHandView(), getFloatPointWidthHandView());
                    break;
                case "handViewAlph":
                    setAlphHandView();
                    break;


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //设置手势基本View的透明度
    private void setAlphHandView(){
        // The stored value is treated as a percentage and rounded to one decimal, e.g. 37 becomes
        // 0.37, is formatted as "0.4" and is parsed back to 0.4f; Locale.US keeps the dot
        // separator that Float.parseFloat needs.
        int alpha = FloatUtil.getFloatAlaphHandView(getContext());
        DecimalFormat decimalFormat = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));//保留一位小数
        float alphaNew = Float.parseFloat(decimalFormat.format(alpha / 100.0f));
        // mImageViewHand is only set once setHandFloatView has run, so before that the alpha
        // change is skipped.
        if(mImageViewHand!=null){
            mImageViewHand.setAlpha(alphaNew);

        }
    }

    //=============================================================普通============================================================================================
    //监听所有包
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(List<AppBean> appBeanList) {
        // Hands the app list to whatever listener LoopUtils currently holds; with none registered
        // the list is dropped.
        if (LoopUtils.mOnAppListListener != null) {
            LoopUtils.mOnAppListListener.result(appBeanList);
        }
    }


    //=============================================================Hand============================================================================================
    //绑定事件
    private Thread mThread;
    public void doBindAction(final Context context, final HandEum eum) {
        // A null bind value means no action is stored for this gesture, so nothing runs.
        final BindDetailBean bindValue = DataUtil.getBindValue(getContext(), eum);
        if (bindValue ==null){
            return;
        }
        // The action SDK is initialised and SDK.isRunning set on the calling thread, before the
        // worker thread starts.
        ActionAsSDK.getInstance().init(getContext());
        SDK.isRunning = true;
        // The bound action runs on a fresh thread so the main-thread event handler that called
        // this is not blocked; mThread only keeps the latest thread, and earlier ones keep
        // running.
        mThread = new Thread(){
            @Override
            public void run() {
                super.run();
                DoActionUtils.doAction(context,bindValue);
            }
        };
        mThread.start();

    }

    //判断运动手势大小
    private void judeMove(final int moveX, final int moveY) {

        mThread = new Thread(){
            @Override
            public void run() {
                super.run();

                int areaX = MyApp.mWidth / 10;
                int areaY = MyApp.mHeight / 10;
                //判断x或者y运动是否超过一定值
                boolean moveThanArea = Math.abs(moveX) >= areaX || Math.abs(moveY) >= areaY;
                if (moveThanArea) {
                    LogUtil.d(TAG, "changeFloatXY.isOpen():"+"开始滑动");
                    ActionAsSDK.getInstance().init(getContext());
                    SDK.isRunning = true;

                    boolean horizontal = Math.abs(moveX) >= Math.abs(moveY);
                    if (horizontal) {//水平移动距离大于垂直移动
                        if (moveX > 0) {//向右
                            ActionAsSDK.getInstance().swipeRight(300);
                        } else {//向左
                            ActionAsSDK.getInstance().swipeLeft(300);
                        }
                    } else {//垂直移动大于水平移动
                        if (moveY > 0) {
                            ActionAsSDK.getInstance().swipeDown(300);
                        } else {
                            ActionAsSDK.getInstance().swipeUp(300);
                        }

                    }
                }

            }
        };
        mThread.start();

    }

    private void handLocation(float mX,float mY){

    }

    //脸部
    private void faceMethod(boolean isCome,PointF pointF){
        if (pointF == null) {
            return;
        }
        int mX = (int) pointF.x;
        int mY = (int) pointF.y;
        if (mLastFaceX ==-1&&mLastFaceY==-1){
            mLastFaceX = mX;
            mLastFaceY = mY;
        }else {
            int XD = mX-mLastFaceX;//x距离
            int YD = mY-mLastFaceY;//y距离
            EventBus.getDefault().post(new ChangeFaceXY(isCome,XD,YD));

            mLastFaceX = mX;
            mLastFaceY = mY;
        }
    }


    //****************************************标准************************************************************
    //创建手势的悬浮窗
    private void setHandFloatView() {
        try {
            // Any earlier window with the same tag is destroyed first, so repeated InitFloatBean
            // events do not stack several windows.
            FloatWindow.destroy("handView");
            int width = getFloatPointWidthHandView();
            View view = View.inflate(getContext(), R.layout.float_view_hand, null);
            mImageViewHand = view.findViewById(R.id.id_float);
            // The window reopens at the position FloatUtil has stored for the handView tag.
            int tx = (int) FloatUtil.getFloatX(getContext(), "handView");
            int ty = (int) FloatUtil.getFloatY(getContext(), "handView");
            FloatWindow
                    .with(getApplicationContext())
                    .setView(view)
                    .setTag("handView")
                    .setWidth(width)
                    .setHeight(width)
                    .setX(tx)
                    .setY(ty)
                    .setMoveType(2)
                    .setDesktopShow(true)
                    .setMoveStyle(500, new AccelerateInterpolator())
                    .build();

            // The new window is hidden straight after it is built; the alpha is applied after
            // mImageViewHand has been assigned above, which setAlphHandView needs in order to do
            // anything.
            FloatManager.hide(InitFloatBean.FloatType.hand);
            //设置手势图像的透明度
            setAlphHandView();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * 申请相机权限并开始手势识别
     */
    public void startHand() {
        final String mydes = "相机权限申请目的：\n用于拍照获取手势图片、扫描识别二维码、条形码、打开闪光灯等";
        // Granted permission shows the window and starts tracking; refusal shows two messages and
        // opens this app's system settings page so the user can grant it there.
        YYPerUtils.cameraThree(getContext(), mydes, new OnPerListener() {
            @Override
            public void result(boolean isOpen, String info) {
                if (isOpen){
                    FloatManager.show(InitFloatBean.FloatType.hand);
                    handMethod();//开始手势识别
                }else {
                    ToastUtil.warning("缺少必要权限");
                    //跳转到应用详情页开启权限
                    Toast.makeText(MyApp.getContext(), R.string.dfa, Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    String pkg = "package:" + MyApp.getContext().getPackageName();
                    intent.setData(Uri.parse(pkg));
                    // Needed because the settings page is started from the application context,
                    // not from an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApp.getContext().startActivity(intent);
                }
            }
        });
    }

    /**
     * 开始手势识别
     */
    private void handMethod() {
        // Results with isGetRe false are ignored; HandResultBean flags used here are 3 for the
        // image path, posted before 0 for the state name, then 1 for a static pose and 2 for an
        // action.
        HandTrackSDK.getInstance().strartHandTrack(mContext, false, new HandTrackSDK.OnHandResultListener() {
            @Override
            public void result(boolean isGetRe, HandEum stateType, HandEum actionType, String strImagePath,float mX,float mY) {

                if (isGetRe) {
                    //位置控制功能
                    handLocation(mX,mY);
                    //手势的状态数据
                    if (stateType != null) {
                        //发送图片的路径
                        if (strImagePath != null) {
                            EventBus.getDefault().post(new HandResultBean(3, strImagePath));
                        }
                        EventBus.getDefault().post(new HandResultBean(0, stateType.getName()));
                    }
                    //手势的动作数据
                    if (actionType != null) {
                        // The raw enum is always posted first so onMessageEvent(HandEum) can swap
                        // the image or run the bound action; enum values missing from the switch
                        // get only this post.
                        EventBus.getDefault().post(actionType);
                        switch (actionType) {
                            case STATE_HAND_LEFT:
                            case STATE_HAND_RIGHT:
                            case STATE_WO:
                            case STATE_ZAN:
                            case STATE_ONE:
                            case STATE_TWO:
                            case STATE_SIX:
                            case STATE_OK:
                            case STATE_ROCK:
                                EventBus.getDefault().post(new HandResultBean(1,actionType.getName()));
                                break;
                            case ACTION_WO:
                            case ACITON_CLICK_ONE:
                            case ACTION_CLICK_TWO:
                            case ACTION_HAND_ZAN:
                            case ACTION_HAND_OK:
                            case ACTION_HAND_FAN:
                                EventBus.getDefault().post(new HandResultBean(2,actionType.getName()));
                                break;
                        }
                    }

                }
            }
        });
    }

    //结束手势识别
    public void stopHand(){
        // Shows the success toast before hiding the window and stopping the tracking service.
        ToastUtil.success("关闭成功！");
        FloatManager.hide(InitFloatBean.FloatType.hand);
        HandTrackSDK.getInstance().stopHandTrackService();
    }


    //监听HandResultBean的状态做出显示图像
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HandResultBean handResultBean) {
        // Only state results (flag 0) show the image, and each one cancels the pending hide and
        // starts a new 5-second delay: states at 0 s and 3 s hide it at 8 s. A null image view
        // throws here and is caught.
        if (handResultBean.getFlag() ==0){
            try {
                //显示图像
                mImageViewHand.setVisibility(View.VISIBLE);
                if (mRunnable !=null){
                    mHandler.removeCallbacks(mRunnable);
                }
                mRunnable = new Runnable() {
                    @Override
                    public void run() {
                        mImageViewHand.setVisibility(View.GONE);
                    }
                };
                mHandler.postDelayed(mRunnable,5*1000);


            }catch (Exception e){
                e.printStackTrace();
            }

        }

    }
    //监听手势的坐标
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeHandXY changeXY) {
        try {
            // Moves the window to the posted coordinates; if no handView window exists the
            // exception is caught and the move is dropped.
            FloatWindow.get("handView").updateX(changeXY.getX());
            FloatWindow.get("handView").updateY(changeXY.getY());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //处理点击事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HandEum eum) {

        // Pose values only swap the floating image, STATE_ROCK leaving it unchanged; action values
        // vibrate, show the tip and run the action bound to that same gesture.
        switch (eum) {
            case STATE_HAND_RIGHT:
            case STATE_HAND_LEFT:
                Glide.with(getContext()).load(R.drawable.hand_05).into(mImageViewHand);
                break;
            case STATE_WO:
                Glide.with(getContext()).load(R.drawable.hand_wo).into(mImageViewHand);
                break;
            case STATE_ZAN:
                Glide.with(getContext()).load(R.drawable.hand_zan).into(mImageViewHand);
                break;
            case STATE_ONE:
                Glide.with(getContext()).load(R.drawable.hand_01).into(mImageViewHand);
                break;
            case STATE_TWO:
                Glide.with(getContext()).load(R.drawable.hand_02).into(mImageViewHand);
                break;
            case STATE_OK:
                Glide.with(getContext()).load(R.drawable.hand_ok).into(mImageViewHand);
                break;
            case STATE_ROCK:
                break;
            case ACTION_WO:
                ClickUtils.onlyVibrate(getContext());
                myTip("空中抓拍!");
                doBindAction(getContext(), HandEum.ACTION_WO);
                break;
            case ACITON_CLICK_ONE:
                ClickUtils.onlyVibrate(getContext());
                myTip("单指点击!");
                doBindAction(getContext(), HandEum.ACITON_CLICK_ONE);
                break;
            case ACTION_CLICK_TWO:
                ClickUtils.onlyVibrate(getContext());
                myTip("双指叩击!");
                doBindAction(getContext(), HandEum.ACTION_CLICK_TWO);
                break;
            case ACTION_HAND_ZAN:
                ClickUtils.onlyVibrate(getContext());
                myTip("空中点赞!");
                doBindAction(getContext(), HandEum.ACTION_HAND_ZAN);
                break;
            case ACTION_HAND_OK:
                ClickUtils.onlyVibrate(getContext());
                myTip("空中OK!");
                doBindAction(getContext(), HandEum.ACTION_HAND_OK);
                break;
            case ACTION_HAND_FAN:
                ClickUtils.onlyVibrate(getContext());
                myTip("空中翻页!");
                doBindAction(getContext(), HandEum.ACTION_HAND_FAN);
                break;

        }

    }

    //=============================================================APP设置============================================================================================
    //打开主界面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShowMainActivity showMainActivity) {
        try {
            // The new-task flag is required because the activity is started from the application
            // context.
            Intent intent = new Intent(getContext(), MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //统一提示

    private void myTip(String str) {
        // Voice and toast are switched by separate stored settings, so a tip may give both, either
        // or neither.
        if (DataUtil.getShowVoice(getContext())) {
            ClickUtils.onlyVice(getContext());
        }

        if (DataUtil.getShowToast(getContext())) {
            ToastUtil.success(str);
        }

    }

}
