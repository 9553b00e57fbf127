/*
 * Drives the main screen of the hand-gesture app: it binds the layout's views once in onCreate and
 * posts an InitFloatBean on the default EventBus. On every onResume it refreshes the version text,
 * the start/stop buttons, the tip banner and the gesture grid. Starting tracking checks
 * YYPerUtils.hasOp and then requests the camera permission before MyApp.startHand runs, while
 * stopping calls MyApp.stopHand directly. The static flag DataUtil.isStartHand decides which of
 * the start and stop buttons is visible, and DataUtil.ediHandEnum is set to the chosen gesture
 * just before BindActionActivity starts. HandAdapter builds one grid cell per gesture and reads
 * each gesture's stored binding through DataUtil.getBindValue.
 */
package com.brabevel.definehand.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.cunoraz.gifview.library.GifView;
import com.syvolin.handtrackinglibrary.SDK.HandEum;
import com.brabevel.definehand.AD.ADSDK;
import com.brabevel.definehand.AD.MyApp;
import com.brabevel.definehand.Action.ActionData;
import com.brabevel.definehand.As.ActionAsSDK;
import com.brabevel.definehand.As.ActionNormalSDK;
import com.brabevel.definehand.Bean.BindDetailBean;
import com.brabevel.definehand.Bean.InitFloatBean;
import com.brabevel.definehand.R;
import com.brabevel.definehand.Util.ActivityUtil;
import com.brabevel.definehand.Util.DataUtil;
import com.brabevel.definehand.Util.DebugUtli;
import com.brabevel.definehand.Util.EditDialogUtil;
import com.brabevel.definehand.Util.LayoutDialogUtil;
import com.brabevel.definehand.Util.PhoneUtil;
import com.brabevel.yypermissionlibrary.SDK.OnPerListener;
import com.brabevel.yypermissionlibrary.SDK.YYPerUtils;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.brabevel.yyviewsdklibrary.SignEnum;
import com.brabevel.yyviewsdklibrary.View.MyGridView;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;
import com.brabevel.yyviewsdklibrary.View.roundedimageview.RoundedImageView;
import com.brabevel.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the single click listener for every view registered in initView, and onClick tells them
 * apart by view id.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {


    private static final String TAG = "MainActivity";



    /**
     * These views are looked up in initView and stay null until onCreate has called it.
     */
    LinearLayout mIdTipLayout;
    MyGridView mIdListview;
    TextView mIdStartHand;
    TextView mIdStopHand;
    RoundedImageView mImgUserLogo;


    /**
     * Reused by every navigation branch in onClick and in the adapter, each of which first
     * overwrites it with a new Intent, so it carries nothing from one click to the next.
     */
    private Intent mIntent;


    RelativeLayout mIdSettiingMain;
    LinearLayout mIdBtQuetion;
    LinearLayout mIdBtShare;
    TextView mIdVersion;
    LinearLayout mIdBtUpdate;
    LinearLayout mIdPermission;
    LinearLayout mIdLicence;
    TextView mIdServerText;
    LinearLayout mIdServer;
    View mIdServerLine;
    LinearLayout mIdPrivate;
    TextView mIdBtExit;
    LinearLayout mIdLeftLayout;
    DrawerLayout mIdDrawlayout;
    private TitleBarView mIdLmiotTitleBar;
    private LinearLayout mBtShareList;
    private LinearLayout mBtShareSdk;
    LinearLayout mIdPermissionDialogLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yy_main);

        // Has to follow setContentView, because every findViewById in initView searches the
        // inflated yy_main layout.
        initView();

        // Only subscribers registered on the default bus at this moment receive the event, since a
        // plain post is not sticky.
        InitFloatBean initFloatBean = new InitFloatBean(InitFloatBean.FloatType.hand);
        EventBus.getDefault().post(
                initFloatBean
        );

        setTitle();

        // Debug builds, as reported by DebugUtli.isDebugVersion, skip the check. Other builds exit
        // the app when YYSDK.isRightSign rejects SignEnum.alijia2021.
        if(!DebugUtli.isDebugVersion(MyApp.getContext())){
            if(!YYSDK.getInstance().isRightSign(SignEnum.alijia2021)){
                //非正式版本，直接退出应用
                MyApp.getInstance().exit();
            }
        }
    }

    /**
     * Wires the title bar so that the back icon opens the left drawer, the menu icon opens
     * SettingActivity, and a tap on the title does nothing.
     */
    private void setTitle() {
        mIdLmiotTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                mIdDrawlayout.openDrawer(Gravity.LEFT);
            }

            @Override
            public void onMenuClick(View view) {
                ActivityUtil.skipActivity(MainActivity.this,SettingActivity.class);
            }

            @Override
            public void onTitleClick(View view) {

            }
        });
    }


    /**
     * Runs each time the screen comes back to the front, so permissions and stored bindings
     * changed while another screen was on top are read again here.
     */
    @Override
    public void onResume() {
        super.onResume();

        // If getVersion fails, it returns an empty string and only the label is shown.
        mIdVersion.setText(getString(R.string.now_version) + getVersion());
        showViewStart();
        checkMethod();
        showListView();

    }

    /**
     * Shows exactly one of the start and stop buttons, chosen by the static DataUtil.isStartHand.
     * Because the flag is static, it outlives a recreated activity within the same process.
     */
    private void showViewStart() {
        if(DataUtil.isStartHand){
            mIdStartHand.setVisibility(View.GONE);
            mIdStopHand.setVisibility(View.VISIBLE);
        }else{
            mIdStartHand.setVisibility(View.VISIBLE);
            mIdStopHand.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a fresh list of six gestures and sets a new adapter each time, so every resume
     * re-reads all stored bindings. The list order is the grid order, and a gesture left out of
     * this list gets no cell even though the adapter's switch handles it.
     */
    private void showListView() {
        List<HandEum> list = new ArrayList<>();
        list.add(HandEum.ACTION_WO);
        list.add(HandEum.ACITON_CLICK_ONE);
        list.add(HandEum.ACTION_CLICK_TWO);
        list.add(HandEum.ACTION_HAND_ZAN);
        list.add(HandEum.ACTION_HAND_OK);
        list.add(HandEum.ACTION_HAND_FAN);

        mIdListview.setAdapter(new HandAdapter(list));

    }


    /**
     * Every id looked up here must exist in yy_main, or the setOnClickListener calls below throw
     * NullPointerException.
     */
    private void initView() {
        mIdLmiotTitleBar = findViewById(R.id.id_lmiot_title_bar);
        mIdPermissionDialogLayout = findViewById(R.id.id_permission_dialog_layout);
        mIdTipLayout = findViewById(R.id.id_tip_layout);
        mIdListview = findViewById(R.id.id_listview);
        mIdStartHand = findViewById(R.id.id_start_hand);
        mIdStopHand = findViewById(R.id.id_stop_hand);
        mImgUserLogo = findViewById(R.id.img_user_logo);
        mIdSettiingMain = findViewById(R.id.id_settiing_main);
        mIdBtQuetion = findViewById(R.id.id_bt_quetion);
        mIdBtShare = findViewById(R.id.id_bt_share);
        mIdVersion = findViewById(R.id.id_version);
        mIdBtUpdate = findViewById(R.id.id_bt_update);
        mIdPermission = findViewById(R.id.id_permission);
        mIdLicence = findViewById(R.id.id_licence);
        mIdServerText = findViewById(R.id.id_server_text);
        mIdServer = findViewById(R.id.id_server);
        mIdServerLine = findViewById(R.id.id_server_line);
        mIdPrivate = findViewById(R.id.id_private);
        mIdBtExit = findViewById(R.id.id_bt_exit);
        mIdLeftLayout = findViewById(R.id.id_left_layout);
        mIdDrawlayout = findViewById(R.id.id_drawlayout);


        // The permission dialog layout and the permission entry both open PermissionActivity in
        // onClick.
        mIdPermissionDialogLayout.setOnClickListener(this);
        mIdStartHand.setOnClickListener(this);
        mIdPermission.setOnClickListener(this);
        mIdStopHand.setOnClickListener(this);
        mIdBtQuetion.setOnClickListener(this);
        mIdBtShare.setOnClickListener(this);
        mIdBtUpdate.setOnClickListener(this);
        mIdLicence.setOnClickListener(this);
        mIdServer.setOnClickListener(this);
        mIdPrivate.setOnClickListener(this);
        mIdBtExit.setOnClickListener(this);

        mBtShareList = findViewById(R.id.bt_share_list);
        mBtShareSdk = findViewById(R.id.bt_share_sdk);
        mBtShareList.setOnClickListener(this);
        mBtShareSdk.setOnClickListener(this);

    }

    /**
     * Dispatches on the clicked view's id. A view without a matching case reaches no branch, so
     * the click does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.bt_share_sdk:
                YYSDK.getInstance().jumpShareSDK(this);
                break;
            case R.id.bt_share_list:
                YYSDK.getInstance().jumpShareList(this);
                break;
            case R.id.id_start_hand:
                // Refreshes the buttons from the current flag even when the early return below
                // fires. The flag itself only turns true in startHandMethod, after the permission
                // callback succeeds.
                showViewStart();
                // Without hasOp, the user gets a warning and is sent to the floating-window
                // settings, and tracking does not start; the user must tap start again after
                // coming back.
                if(!YYPerUtils.hasOp()){
                    ToastUtil.warning("请先打开悬浮球！");
                    ActionNormalSDK.getInstance().gotoFloatSetting(this);
                    return ;
                }
                // The explanation text is passed to cameraThree, and only a result with success
                // true goes on to startHandMethod; a failure shows an error toast.
                YYPerUtils.cameraThree(MainActivity.this, "相机权限申请目的：\n用于拍照获取手势图片、扫描识别二维码、条形码、打开闪光灯等", new OnPerListener() {
                    @Override
                    public void result(boolean success, String msg) {
                        if(success){
                            startHandMethod();
                        }else{
                            ToastUtil.err("请先打开权限！");
                        }
                    }
                });

                break;
            case R.id.id_stop_hand:
                // The flag is cleared before the buttons are refreshed, so the start button shows
                // again, and then MyApp is told to stop tracking.
                DataUtil.isStartHand = false;
                showViewStart();
                MyApp.getInstance().stopHand();
                break;
            case R.id.id_bt_quetion:
                sendMail();
                break;
            case R.id.id_bt_share:
                shareapk();
                break;

            case R.id.id_permission:
                mIntent = new Intent(this, PermissionActivity.class);
                startActivity(mIntent);
                break;
            // Opens the same screen as the permission entry above.
            case R.id.id_permission_dialog_layout:
                mIntent = new Intent(this, PermissionActivity.class);
                startActivity(mIntent);
                break;
            case R.id.id_licence:
                mIntent = new Intent(this, LicenceListActivity.class);
                startActivity(mIntent);
                break;
            case R.id.id_private:
                // WebViewActivity receives a page title and a URL built from ADSDK.HOST plus a
                // fixed path. The service agreement branch below does the same with a different
                // path.
                mIntent = new Intent(this, WebViewActivity.class);
                mIntent.putExtra("title", "《隐私政策》");
                mIntent.putExtra("url", ADSDK.HOST + "/private.html");
                startActivity(mIntent);
                break;
            case R.id.id_server:
                mIntent = new Intent(this, WebViewActivity.class);
                mIntent.putExtra("title", "《服务协议》");
                mIntent.putExtra("url", ADSDK.HOST + "/server.html");
                startActivity(mIntent);
                break;


            case R.id.id_bt_update:
                // Opens this package's store page through a market URI. If no app handles it,
                // startActivity throws ActivityNotFoundException, the catch swallows it, and the
                // tap has no visible effect.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.id_bt_exit:
                // Exits only when the confirm button reports sure as true; a false result does
                // nothing here.
                LayoutDialogUtil.showSureDialog(this, "温馨提示", "您是否要退出APP?", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean sure) {
                        if (sure) {
                            MyApp.getInstance().exit();
                        }
                    }
                });
                break;
        }
    }


    /**
     * Hides the tip banner only when ActionAsSDK.checkAs, hasOp and hasBgOp all return true, and
     * shows it if any one fails. For example, passing the first two checks but failing hasBgOp
     * still shows the tip. The null checks cover a call made before initView has bound the layout.
     */
    public void checkMethod(){
        boolean hasAs = ActionAsSDK.getInstance().checkAs(MyApp.getContext());
        boolean hasOp = YYPerUtils.hasOp();
        boolean hasBgOp = YYPerUtils.hasBgOp();

        if(hasAs && hasOp && hasBgOp){
            if(mIdTipLayout != null){
                mIdTipLayout.setVisibility(View.GONE);
            }
        }else{
            if(mIdTipLayout != null){
                mIdTipLayout.setVisibility(View.VISIBLE);
            }
        }

    }


    /**
     * Reached only from the camera permission callback. It sets the shared flag before
     * showViewStart so that the stop button appears, then starts tracking through MyApp.
     */
    private void startHandMethod(){
        DataUtil.isStartHand = true;
        showViewStart();
        MyApp.getInstance().startHand();
    }


    /**
     * Builds a feedback mail whose subject is a label plus the app version and whose body lists
     * the phone brand, the model and a prompt, all from string resources. ACTION_SENDTO with a
     * mailto URI limits the targets to mail apps, and any exception, such as having no mail app,
     * ends in a warning toast.
     */
    private void sendMail() {
        try {
            Intent intent = new Intent(Intent.ACTION_SENDTO);

            String messageInfo = getString(R.string.pbb) + PhoneUtil.getBrand() + "\n" +
                    getString(R.string.pdn) + PhoneUtil.getModel() + "\n" +
                    getString(R.string.qsn);

            intent.setData(Uri.parse("mailto:feedback@mail.example"));
            intent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.bmd) + getVersion()); // 主题
            intent.putExtra(android.content.Intent.EXTRA_TEXT, messageInfo); // 正文

            startActivity(intent);
        } catch (Exception e) {
            ToastUtil.warning(getString(R.string.pnsp));
            e.printStackTrace();
        }
    }


    /**
     * Shares a plain-text message with the app name and a store link built from this package name.
     * createChooser always shows the picker, even when a default handler exists.
     */
    private void shareapk() {
        Intent textIntent = new Intent();
        textIntent.setAction(Intent.ACTION_SEND);
        textIntent.putExtra(Intent.EXTRA_TEXT, "发现了个好玩应用，名叫做《" + getString(R.string.app_name) + "》,您也来下载体验体验吧：\n" +
                "https://sj.qq.com/myapp/detail.htm?apkName=" + getPackageName());
        textIntent.setType("text/plain");
        startActivity(Intent.createChooser(textIntent, getString(R.string.share_to)));
    }

    /**
     * Reads versionName for this package. On any lookup failure it prints the trace and returns an
     * empty string, so callers append nothing instead of crashing.
     */
    private String getVersion() {
        try {
            return this.getPackageManager().getPackageInfo(
                    this.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Backs the gesture grid with one cell per HandEum in the given list. Each cell reads its
     * binding from DataUtil when it is built.
     */
    private class HandAdapter extends BaseAdapter{

        /**
         * Owned by the caller and never changed here, so getCount always reports the current size
         * of the caller's list.
         */
        private List<HandEum> mList;

        public HandAdapter(List<HandEum> list){
            mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        /**
         * Fills an item_hand cell for position i with the gesture's animation, name and how-to
         * text, then shows either a red unbound label or the bound action's display name. Tapping
         * an unbound cell goes straight to BindActionActivity, and tapping a bound cell opens a
         * three-item bottom menu.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            view = View.inflate(MainActivity.this,R.layout.item_hand,null);

            GifView gifView = view.findViewById(R.id.id_gif);
            TextView idName = view.findViewById(R.id.id_name);
            TextView idDetail = view.findViewById(R.id.id_detail);
            TextView idBindValue = view.findViewById(R.id.id_bind_value);
            final HandEum handEum = mList.get(i);
            // A gesture with no case here keeps the layout's default animation and texts, but it
            // still gets the binding label below.
            switch (handEum){
                case ACTION_WO:
                    gifView.setGifResource(R.drawable.gif_wo);
                    idName.setText("空中握拳");
                    idDetail.setText("先打开手掌——然后握一下拳即可");
                    break;
                case ACITON_CLICK_ONE:
                    gifView.setGifResource(R.drawable.gif_click);
                    idName.setText("单指点击");
                    idDetail.setText("先打开手掌并竖起食指——然后点击一下即可");
                    break;
                case ACTION_CLICK_TWO:
                    gifView.setGifResource(R.drawable.gif_yeah);
                    idName.setText("双指叩击");
                    idDetail.setText("先打开Yeah手势——然后点击一下即可");
                    break;
                case ACTION_HAND_ZAN:
                    gifView.setGifResource(R.drawable.gif_zan);
                    idName.setText("空中点赞");
                    idDetail.setText("先打开点赞手势——然后大拇指下压一下即可");
                    break;
                case ACTION_HAND_OK:
                    gifView.setGifResource(R.drawable.gif_ok1);
                    idName.setText("空中OK");
                    idDetail.setText("先打开OK手势——然后握一下拳即可");
                    break;
                case ACTION_HAND_FAN:
                    gifView.setGifResource(R.drawable.gif_fan);
                    idName.setText("空中翻页");
                    idDetail.setText("先打开手掌——然后手掌左右翻转一下即可");
                    break;
            }

            // The binding is read once, when the cell is built, and captured by the click
            // listener. A change made elsewhere appears only after the cell is rebuilt, for
            // example by the next onResume or by notifyDataSetChanged.
            final BindDetailBean bindDetailBean = DataUtil.getBindValue(MyApp.getContext(),handEum);

            if(bindDetailBean == null){
                //未绑定手势
                idBindValue.setText("未绑定动作");
                idBindValue.setTextColor(getResources().getColor(R.color.red));
            }else{
                idBindValue.setText(ActionData.getShowName(bindDetailBean));
                idBindValue.setTextColor(getResources().getColor(R.color.colorAccent));
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(bindDetailBean == null){
                        //未绑定手势
                        mIntent = new Intent(MainActivity.this, BindActionActivity.class);
                        // The gesture is passed through this static field, not an Intent extra,
                        // and it is set before startActivity.
                        DataUtil.ediHandEnum = handEum;
                        startActivity(mIntent);
                    }else{
                        // Menu indexes follow the order items are added here: 0 rebinds, 1 tests
                        // and 2 unbinds. Reordering these adds means the switch below has to
                        // change with them.
                        List<EditDialogUtil.MenuBean> list = new ArrayList<>();
                        list.add(new EditDialogUtil.MenuBean(R.drawable.bind,"绑定动作",null));
                        list.add(new EditDialogUtil.MenuBean(R.drawable.play,"测试动作",null));
                        list.add(new EditDialogUtil.MenuBean(R.drawable.close,"取消绑定",null));
                        EditDialogUtil.getInstance()
                                .buttomMenuDialog(MainActivity.this,
                                        list,
                                        new EditDialogUtil.OnMenuClickListener() {
                                            @Override
                                            public void click(int index) {
                                                switch (index){
                                                    case 0:
                                                        //绑定动作
                                                        mIntent = new Intent(MainActivity.this, BindActionActivity.class);
                                                        DataUtil.ediHandEnum = handEum;
                                                        startActivity(mIntent);
                                                        break;
                                                    case 1:
                                                        //测试动作
                                                        MyApp.getInstance().doBindAction(MainActivity.this,handEum);
                                                        break;
                                                    case 2:
                                                        //取消绑定
                                                        DataUtil.setBindValue(MyApp.getContext(),handEum,null);
                                                        idBindValue.setText("未绑定动作");
                                                        idBindValue.setTextColor(getResources().getColor(R.color.red));
                                                        HandAdapter.this.notifyDataSetChanged();
                                                        break;
                                                }
                                            }
                                        },
                                        false,false);
                    }
                }
            });

            return view;
        }
    }
}
