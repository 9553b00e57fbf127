/*
 * Lets the user choose which action one hand gesture triggers, from one of four category lists:
 * tools, installed apps, system settings or basic operations. The constructor or onCreate loads
 * the gesture's current binding through DataUtil. onCreateView then calls init, which fills
 * mChoseActionBeanList for the category; the app list arrives later through a listener. ObjAdapter
 * draws each row with its icon, the search match in red and a checked mark for the current
 * binding. A row click either saves the binding at once or opens a bottom dialog to collect a
 * detail value first. Saving writes through DataUtil.setBindValue and then finishes the hosting
 * activity, sometimes after an ad. mSearchName is shared by the search watcher, setData and
 * getView.
 */
package com.brabevel.definehand.Fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.syvolin.handtrackinglibrary.SDK.HandEum;
import com.brabevel.definehand.AD.ADSDK;
import com.brabevel.definehand.AD.MyApp;
import com.brabevel.definehand.AD.OnBasicListener;
import com.brabevel.definehand.Action.ActionData;
import com.brabevel.definehand.Bean.AppBean;
import com.brabevel.definehand.Bean.BindDetailBean;
import com.brabevel.definehand.Bean.ChoseActionBean;
import com.brabevel.definehand.R;
import com.brabevel.definehand.Util.DataUtil;
import com.brabevel.definehand.Util.EditDialogUtil;
import com.brabevel.definehand.Util.LayoutDialogUtil;
import com.brabevel.definehand.Util.LoopUtils;
import com.brabevel.definehand.Util.MathUtils;
import com.brabevel.definehand.Util.RandomUtil;
import com.brabevel.yyviewsdklibrary.View.MyButtomView;
import com.brabevel.yyviewsdklibrary.View.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示当前手势可绑定的动作列表
 */
public class BindFragment extends Fragment {

    /**
     * Set in onAttach. onCreateView uses it in place of mContext when the fragment was recreated
     * without the argument constructor.
     */
    Activity mActivity;
    /**
     * The gesture this screen edits. It is the key for both DataUtil.getBindValue and
     * DataUtil.setBindValue, and it is saved and restored across recreation.
     */
    private HandEum mHandEum;
    //0 工具，1 应用（显示搜索），2 系统，3 基础操作
    private int mState = 0;
    /**
     * The hosting activity; views, dialogs and finishMethod all use it, and finishMethod casts it
     * to Activity.
     */
    private Context mContext;
    /**
     * Full, unfiltered list for the current category. The adapter holds this same list object
     * until a search hands it a filtered copy, and the search watcher always filters from this
     * list, so clearing the search brings every row back.
     */
    private List<ChoseActionBean> mChoseActionBeanList;
    EditText mIdSearchEdit;
    ImageView mIdClear;
    private ObjAdapter mObjAdapter;
    /**
     * Search text shared by the watcher, setData and getView. When it is null or empty, getView
     * shows names without highlighting.
     */
    private String mSearchName;
    /**
     * Shown only for the app category (state 1); the other categories hide it in init.
     */
    LinearLayout mIdSearchLayout;
    /**
     * Made visible while the app list is loading, then hidden when the listener delivers the list.
     */
    TextView mIdLoading;
    ListView mIdListview;
    /**
     * Binding saved for this gesture when the fragment was created; getView compares each row
     * against it to show the checked mark. It is read only at creation, and saving a new choice
     * finishes the activity rather than refreshing this value.
     */
    private BindDetailBean mBindDetailBean;

    /**
     * Used when the system recreates the fragment; mState, mHandEum and mBindDetailBean are then
     * restored in onCreate, and mContext is filled in onCreateView.
     */
    public BindFragment() {
    }

    /**
     * Stores the hosting context, the gesture and the category index, then reads the gesture's
     * existing binding using the application context from MyApp.
     */
    public BindFragment(Context context, HandEum handEum, int state) {
        mContext = context;
        this.mHandEum = handEum;
        this.mState = state;
        mBindDetailBean = DataUtil.getBindValue(MyApp.getContext(), mHandEum);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment the system recreates comes through the no-arg constructor, so its tab and
        // gesture are read back from the saved state.
        if (savedInstanceState != null) {
            mState = savedInstanceState.getInt("state");
            mHandEum = (HandEum) savedInstanceState.getSerializable("handEum");
            mBindDetailBean = DataUtil.getBindValue(MyApp.getContext(), mHandEum);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("state", mState);
        outState.putSerializable("handEum", mHandEum);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    /**
     * Returns the activity recorded in onAttach, or null if the fragment has not been attached
     * yet.
     */
    public Activity getMyActivity() {
        return mActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A recreated fragment has no context from the constructor, so it uses the activity it is
        // attached to.
        if (mContext == null) {
            mContext = getMyActivity();
        }
        View view = View.inflate(mContext, R.layout.fragment_bind_action, null);
        mIdSearchEdit = view.findViewById(R.id.id_search_edit);
        mIdClear = view.findViewById(R.id.id_clear);
        mIdSearchLayout = view.findViewById(R.id.id_search_layout);
        mIdLoading = view.findViewById(R.id.id_loading);
        mIdListview = view.findViewById(R.id.id_listview);
        // The view fields must be assigned before init, because setFind and the category switch
        // use them straight away.
        init();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Wires the search listeners, builds the rows for mState and then attaches a new adapter over
     * the same list object. An mState outside 0 to 3 leaves the list empty and the search layout
     * in its inflated state.
     */
    public void init() {
        setFind();
        mChoseActionBeanList = new ArrayList<>();
        switch (mState) {
            case 0:
                mIdSearchLayout.setVisibility(View.GONE);
                add(
                        ActionData.ActionEnum.TOOL_SHORTCUT_FULL,
                        ActionData.ActionEnum.TOOL_SHORTCUT_RECT,
                        ActionData.ActionEnum.TOOL_OCR_FULL,
                        ActionData.ActionEnum.TOOL_OCR_RECT,
                        ActionData.ActionEnum.TOOL_QQ,
                        ActionData.ActionEnum.TOOL_CALL,
                        ActionData.ActionEnum.TOOL_SYS_INTENT,
                        ActionData.ActionEnum.TOOL_URL_SCHEME,
                        ActionData.ActionEnum.TOOL_WEB,
                        ActionData.ActionEnum.TOOL_ZXING_RESLOVE,
                        ActionData.ActionEnum.TOOL_WX_SAO,
                        ActionData.ActionEnum.TOOL_ZFB_SAO,
                        ActionData.ActionEnum.TOOL_ZFB_SHOU,
                        ActionData.ActionEnum.TOOL_ZFB_FU
                );
                break;
            case 1:
                // Apps are loaded through LoopUtils, so the list view is hidden behind the loading
                // label until the listener delivers the result.
                mIdLoading.setVisibility(View.VISIBLE);
                mIdListview.setVisibility(View.GONE);
                mIdSearchLayout.setVisibility(View.VISIBLE);
                // Each AppBean becomes an APP_OPEN row that carries the app name, package name and
                // icon. If the list is empty, the loading label still hides and the list shows no
                // rows.
                LoopUtils.getAllAPP(new LoopUtils.OnAppListListener() {
                    @Override
                    public void result(List<AppBean> list) {
                        mIdLoading.setVisibility(View.GONE);
                        mIdListview.setVisibility(View.VISIBLE);
                        if (list.size() > 0) {
                            for (AppBean bean : list) {
                                Drawable appIcon = bean.getAppIcon();
                                String appName = bean.getAppName();
                                String packageName = bean.getPackageName();
                                ChoseActionBean choseActionBean = new ChoseActionBean(ActionData.ActionEnum.APP_OPEN, appName, packageName, appIcon);
                                mChoseActionBeanList.add(choseActionBean);
                                if (mObjAdapter != null) {
                                    mObjAdapter.setData(mChoseActionBeanList, "");
                                }
                            }
                        }
                    }
                });
                break;
            case 2:
                mIdSearchLayout.setVisibility(View.GONE);
                add(
                        ActionData.ActionEnum.SYSTEM_WIFI,
                        ActionData.ActionEnum.SYSTEM_BLUE,
                        ActionData.ActionEnum.SYSTEM_LIGHT,
                        ActionData.ActionEnum.SYSTEM_VOLUME_NUM,
                        ActionData.ActionEnum.SYSTEM_SCREEN_NUM,
                        ActionData.ActionEnum.SYSTEM_MODEL_QUEIT,
                        ActionData.ActionEnum.SYSTEM_MODEL_VIBRARY,
                        ActionData.ActionEnum.SYSTEM_MODEL_STANDER,
                        ActionData.ActionEnum.SYSTEM_GOTO_SETTING,
                        ActionData.ActionEnum.SYSTEM_GOTO_WIFI,
                        ActionData.ActionEnum.SYSTEM_GOTO_FLY,
                        ActionData.ActionEnum.SYSTEM_GOTO_DEV,
                        ActionData.ActionEnum.SYSTEM_GOTO_TF,
                        ActionData.ActionEnum.SYSTEM_GOTO_APP,
                        ActionData.ActionEnum.SYSTEM_GOTO_AS
                );
                break;
            case 3:
                mIdSearchLayout.setVisibility(View.GONE);
                add(
                        ActionData.ActionEnum.BACK,
                        ActionData.ActionEnum.RECENT,
                        ActionData.ActionEnum.HOME,
                        ActionData.ActionEnum.CLICK,
                        ActionData.ActionEnum.LONG_CLICK,
                        ActionData.ActionEnum.LEFT,
                        ActionData.ActionEnum.RIGHT,
                        ActionData.ActionEnum.UP,
                        ActionData.ActionEnum.DOWN,
                        ActionData.ActionEnum.POWER,
                        ActionData.ActionEnum.SHORTCUT,
                        ActionData.ActionEnum.LOCK
                );
                break;
        }
        // The adapter is given mChoseActionBeanList itself, not a copy, so rows added later by the
        // app listener show up once setData calls notifyDataSetChanged.
        mObjAdapter = new ObjAdapter(mChoseActionBeanList);
        mIdListview.setAdapter(mObjAdapter);
    }

    /**
     * Each enum becomes a row with the name from getActionName, an empty detail and no drawable.
     * Rows are shown in argument order.
     */
    private void add(ActionData.ActionEnum... action) {
        for (ActionData.ActionEnum ae : action) {
            ChoseActionBean choseActionBean = new ChoseActionBean(ae, ae.getActionName(), "", null);
            mChoseActionBeanList.add(choseActionBean);
        }
    }


    /**
     * When ADSDK.mIsGDT is true, the activity closes at once. Otherwise an ad is shown first only
     * when RandomUtil.getRandomNum(1, 5) returns 2, and the activity closes in the ad callback
     * whatever isFinish is. In every other case it closes directly. Each branch casts mContext to
     * Activity, so the context must be an activity.
     */
    private void finishMethod() {
        if (ADSDK.mIsGDT) {
            ((Activity) mContext).finish();
        } else {
            if (RandomUtil.getRandomNum(1, 5) == 2) {
                ADSDK.getInstance().showAD(mContext, false, new ADSDK.OnADFinishListener() {
                    @Override
                    public void result(boolean isFinish) {
                        ((Activity) mContext).finish();
                    }
                });
            } else {
                ((Activity) mContext).finish();
            }
        }
    }


    /**
     * Used after a dialog returns a detail value. It stores a new binding of actionEnum with that
     * detail under the current gesture, replacing the old one, then closes the screen through
     * finishMethod.
     */
    private void resultDetailBean(ActionData.ActionEnum actionEnum, String detail) {
        BindDetailBean bindDetailBean = new BindDetailBean(actionEnum);
        bindDetailBean.setDetail(detail);
        DataUtil.setBindValue(MyApp.getContext(), mHandEum, bindDetailBean);
        finishMethod();
    }

    /**
     * The clear button only empties the text field; the resulting text change is what restores the
     * full list through onTextChanged.
     */
    private void setFind() {
        mIdClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIdSearchEdit.setText("");
            }
        });
        mIdSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mSearchName = s.toString();
                // Empty text gives the adapter the full list back and sets the search name to
                // null, so the names are no longer highlighted.
                if (TextUtils.isEmpty(mSearchName)) {
                    mIdClear.setVisibility(View.GONE);
                    if (mObjAdapter != null) {
                        mObjAdapter.setData(mChoseActionBeanList, null);
                    }
                } else {
                    mIdClear.setVisibility(View.VISIBLE);
                    List<ChoseActionBean> list = new ArrayList<>();
                    // Matching uses String.contains and is case-sensitive; for example, the text
                    // "相" keeps a row named "相机". The matches go into a new list, so
                    // mChoseActionBeanList stays complete. If the full list is null or empty, the
                    // adapter is not updated and keeps its current rows.
                    if (mChoseActionBeanList != null && mChoseActionBeanList.size() > 0) {
                        for (ChoseActionBean bean : mChoseActionBeanList) {
                            String showName = bean.getShowName();
                            if (showName.contains(mSearchName) || showName.equals(mSearchName)) {
                                list.add(bean);
                            }
                        }
                        if (mObjAdapter != null) {
                            mObjAdapter.setData(list, mSearchName);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Opens a text-entry dialog with the given input type and placeholder. A confirmed entry
     * reaches the listener as (true, text); the listener is called from no other path here.
     */
    public void buttomToolText(String title, int inputType, String placeholder, OnBasicListener onBasicListener) {
        EditDialogUtil.getInstance().edit(mContext, inputType, title, "", placeholder, "", new EditDialogUtil.EditMethod() {
            @Override
            public void edit(String text) {
                onBasicListener.result(true, text);
            }
        }, false);
    }


    /**
     * Shows a two-item bottom menu. Choosing the first item reports (true, "1"), choosing the
     * second reports (true, "0"), and state -1 reports (false, "0"). For example, choosing
     * "打开wifi" stores the detail "1". Any other state value calls nothing.
     */
    private void buttomSwitch(String firstText, String secondText, OnBasicListener onBasicListener) {
        List<EditDialogUtil.MenuBean> list = new ArrayList<>();
        list.add(new EditDialogUtil.MenuBean(0, firstText, null));
        list.add(new EditDialogUtil.MenuBean(0, secondText, null));
        EditDialogUtil.getInstance().buttomMenuDialog(mContext, list, new EditDialogUtil.OnMenuClickListener() {
            @Override
            public void click(int state) {
                switch (state) {
                    case -1:
                        onBasicListener.result(false, "0");
                        break;
                    case 0:
                        onBasicListener.result(true, "1");
                        break;
                    case 1:
                        onBasicListener.result(true, "0");
                        break;
                }


            }
        }, false, false);
    }


    /**
     * Shows a slider dialog. Confirming reports the last slider value as a plain number string;
     * cancelling only dismisses, so the listener is not called.
     */
    public void buttomProgress(String title, String unit, OnBasicListener onBasicListener) {
        Dialog dialog = LayoutDialogUtil.createBottomDailog(mContext, R.layout.dialog_buttom_edit_progress, false);
        TextView tvValue = dialog.findViewById(R.id.id_value);
        SeekBar seekBar = dialog.findViewById(R.id.id_seekbar);
        // The dialog starts at 50 and shows "50%" whatever unit was passed, until the slider
        // moves. The tag holds the number that onSureClick reads.
        tvValue.setText(50 + "%");
        tvValue.setTag(50);
        seekBar.setProgress(50);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // For example, progress 73 with unit "%" shows "73%" and stores 73 in the tag.
                tvValue.setText(progress + unit);
                tvValue.setTag(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        MyButtomView header = dialog.findViewById(R.id.id_my_buttomview);
        header.setTitle(title);
        header.setOnItemClickListener(new MyButtomView.onItemClickListener() {
            @Override
            public void onCancelClick(View view) {
                dialog.dismiss();

            }

            @Override
            public void onSureClick(View view) {
                dialog.dismiss();
                int tag = (int) tvValue.getTag();
                onBasicListener.result(true, tag + "");
            }
        });
    }


    /**
     * Collects an x and a y value from two text fields. On confirm it reports them joined by "#";
     * on cancel it only dismisses the dialog.
     */
    public void buttomPercentXY(String title, OnBasicListener onBasicListener) {
        Dialog dialog = LayoutDialogUtil.createBottomDailog(mContext, R.layout.dialog_buttom_edit_xy, false);
        MyButtomView myButtomView = dialog.findViewById(R.id.id_my_buttomview);
        EditText editTextX = dialog.findViewById(R.id.point_x);
        EditText editTextY = dialog.findViewById(R.id.point_y);
        myButtomView.setTitle(title);
        myButtomView.setOnItemClickListener(new MyButtomView.onItemClickListener() {
            @Override
            public void onCancelClick(View view) {
                dialog.dismiss();
            }

            @Override
            public void onSureClick(View view) {
                dialog.dismiss();
                String textX = editTextX.getText().toString();
                String textY = editTextY.getText().toString();
                int x = MathUtils.parseInt(textX);
                int y = MathUtils.parseInt(textY);
                // For example, the entries "30" and "70" give the detail "30#70".
                String result = x + "#" + y;
                onBasicListener.result(true, result);
            }
        });
    }


    /**
     * Draws the action rows and handles their clicks. It reads the fragment's mContext,
     * mSearchName, mBindDetailBean and mHandEum directly.
     */
    private class ObjAdapter extends BaseAdapter {
        private List<ChoseActionBean> mList;

        public ObjAdapter(List<ChoseActionBean> list) {
            this.mList = list;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return mList == null ? 0 : mList.size();
        }

        @Override
        public Object getItem(int position) {
            // getView reads rows straight from mList by position; this method returns no item.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row view is inflated on every call, and convertView is replaced without being
            // reused.
            convertView = View.inflate(mContext, R.layout.item_chose, null);
            ImageView mIdImg = convertView.findViewById(R.id.id_img);
            RoundedImageView autoIcon = convertView.findViewById(R.id.auto_icon);
            ImageView mIdChecked = convertView.findViewById(R.id.id_checked);
            ImageView mIdUnchecked = convertView.findViewById(R.id.id_unchecked);
            TextView mIdName = convertView.findViewById(R.id.id_name);
            ChoseActionBean bean = mList.get(position);
            ActionData.ActionEnum actionEnum = bean.getActionEnum();
            // App rows load the app's own drawable into the rounded icon. Every other action loads
            // its image from getActionImg into the plain image view.
            switch (actionEnum) {
                case APP_OPEN:
                    mIdImg.setVisibility(View.GONE);
                    autoIcon.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(bean.getDrawable()).into(autoIcon);
                    break;
                default:
                    mIdImg.setVisibility(View.VISIBLE);
                    autoIcon.setVisibility(View.GONE);
                    Glide.with(mContext).load(actionEnum.getActionImg()).into(mIdImg);
                    break;
            }

            String showName = bean.getShowName();
            if (TextUtils.isEmpty(mSearchName)) {
                mIdName.setText(showName);
            } else {
                // Each occurrence of the search text is wrapped in a red font tag, then rendered
                // with Html.fromHtml. For example, with the search text "微", the name "微信" becomes
                // "<font color='#FF0000'>微</font>信".
                showName = showName.replace(mSearchName, "<font color='#FF0000'>" + mSearchName + "</font>");
                mIdName.setText(Html.fromHtml(showName));
            }
            // A row is checked only when its action matches the saved binding. App rows must also
            // carry a non-empty detail equal to the saved detail, because every app row shares the
            // APP_OPEN action. For example, with a saved binding of APP_OPEN and detail X, only
            // the app row whose detail is X shows as checked.
            if (mBindDetailBean == null) {
                mIdChecked.setVisibility(View.GONE);
                mIdUnchecked.setVisibility(View.VISIBLE);
            } else {
                if (mBindDetailBean.getActionEnum().equals(actionEnum)) {
                    if (actionEnum.equals(ActionData.ActionEnum.APP_OPEN)) {
                        String detail = bean.getDetail();
                        if (!TextUtils.isEmpty(detail)) {
                            if (mBindDetailBean.getDetail().equals(detail)) {
                                mIdChecked.setVisibility(View.VISIBLE);
                                mIdUnchecked.setVisibility(View.GONE);
                            } else {
                                mIdChecked.setVisibility(View.GONE);
                                mIdUnchecked.setVisibility(View.VISIBLE);
                            }
                        } else {
                            mIdChecked.setVisibility(View.GONE);
                            mIdUnchecked.setVisibility(View.VISIBLE);
                        }
                    }else {
                        mIdChecked.setVisibility(View.VISIBLE);
                        mIdUnchecked.setVisibility(View.GONE);
                    }
                } else {
                    mIdChecked.setVisibility(View.GONE);
                    mIdUnchecked.setVisibility(View.VISIBLE);
                }
            }
            // The row's action and bean are captured when the row is drawn, so the click always
            // refers to the row that was tapped.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Actions that need a detail open the matching dialog and save only when the
                    // dialog reports isOK true. A detail action not listed in this switch does
                    // nothing on click.
                    if (actionEnum.isHasDetail()) {
                        switch (actionEnum) {
                            case TOOL_QQ:
                            case TOOL_URL_SCHEME:
                            case TOOL_SYS_INTENT:
                            case TOOL_CALL:
                            case TOOL_WEB:
                                // The dialog title reuses the action's display name. The URL
                                // scheme, intent and web entries keep the text input type and
                                // change only the placeholder.
                                String title = actionEnum.getActionName();
                                // Only the call and QQ entries change the input type.
                                int inputType = InputType.TYPE_CLASS_TEXT;
                                String placeHolder = "请输入";
                                switch (actionEnum) {
                                    case TOOL_CALL:
                                        inputType = InputType.TYPE_CLASS_PHONE;
                                        placeHolder = "请输入手机号码";
                                        break;
                                    case TOOL_QQ:
                                        inputType = InputType.TYPE_CLASS_NUMBER;
                                        placeHolder = "请输入QQ号码";
                                        break;
                                    case TOOL_URL_SCHEME:
                                        placeHolder = "请输入URL Scheme";
                                        break;
                                    case TOOL_SYS_INTENT:
                                        placeHolder = "请输入intent";
                                        break;
                                    case TOOL_WEB:
                                        placeHolder = "请输入要打开的网页";
                                        break;
                                }
                                // Whatever text is confirmed is saved as the detail, including an
                                // empty string.
                                buttomToolText(title, inputType, placeHolder, new OnBasicListener() {
                                    @Override
                                    public void result(boolean isOK, String value) {
                                        if (isOK) {
                                            resultDetailBean(actionEnum,value);
                                        }
                                    }
                                });
                                break;
                            case TOOL_SHORTCUT_FULL:
                            case TOOL_SHORTCUT_RECT:
                                // The first option, sharing after the screenshot, is stored as
                                // "1", and the second as "0".
                                buttomSwitch("截图完成后分享", "直接截图不分享", new OnBasicListener() {
                                    @Override
                                    public void result(boolean isOK, String value) {
                                        if (isOK) {
                                            resultDetailBean(actionEnum,value);
                                        }
                                    }
                                });
                                break;
                            case SYSTEM_WIFI:
                                buttomSwitch("打开wifi", "关闭wifi", new OnBasicListener() {
                                    @Override
                                    public void result(boolean isOK, String value) {
                                        if (isOK) {
                                            resultDetailBean(actionEnum,value);
                                        }
                                    }
                                });
                                break;
                            case SYSTEM_BLUE:
                                buttomSwitch("打开蓝牙", "关闭蓝牙", new OnBasicListener() {
                                    @Override
                                    public void result(boolean isOK, String value) {
                                        if (isOK) {
                                            resultDetailBean(actionEnum,value);
                                        }
                                    }
                                });
                                break;
                            case SYSTEM_LIGHT:
                                buttomSwitch("打开手电筒", "关闭手电筒", new OnBasicListener() {
                                    @Override
                                    public void result(boolean isOK, String value) {
                                        if (isOK) {
                                            resultDetailBean(actionEnum,value);
                                        }
                                    }
                                });
                                break;
                            // Volume and brightness share the same percent slider; only the title
                            // differs, and the saved detail is the number without the unit.
                            case SYSTEM_VOLUME_NUM:
                            case SYSTEM_SCREEN_NUM:
                                String unit = "%";
                                String titleProgress = "设置音量大小";
                                switch (actionEnum) {
                                    case SYSTEM_SCREEN_NUM:
                                        titleProgress = "设置屏幕亮度";
                                        break;
                                    case SYSTEM_VOLUME_NUM:
                                        titleProgress = "设置音量大小";
                                        break;
                                }
                                buttomProgress(titleProgress, unit, new OnBasicListener() {
                                    @Override
                                    public void result(boolean isOK, String value) {
                                        if (isOK) {
                                            resultDetailBean(actionEnum,value);
                                        }
                                    }
                                });
                                break;
                            // The click position is saved as "x#y"; the long-press entry below
                            // uses the same format with a different title.
                            case CLICK:
                                buttomPercentXY("请输入点击位置", new OnBasicListener() {
                                    @Override
                                    public void result(boolean isOK, String value) {
                                        if (isOK) {
                                            resultDetailBean(actionEnum,value);
                                        }
                                    }
                                });
                                break;
                            case LONG_CLICK:
                                buttomPercentXY("请输入长按位置", new OnBasicListener() {
                                    @Override
                                    public void result(boolean isOK, String value) {
                                        if (isOK) {
                                            resultDetailBean(actionEnum,value);
                                        }
                                    }
                                });
                                break;
                        }
                    } else {
                        // App rows save their detail with the binding, so the checked test in
                        // getView can tell which app is bound. Other actions without a detail save
                        // only the enum. Both paths then close the screen.
                        if (actionEnum.equals(ActionData.ActionEnum.APP_OPEN)) {
                            String detail = bean.getDetail();
                            BindDetailBean bdb = new BindDetailBean(actionEnum);
                            bdb.setDetail(detail);
                            DataUtil.setBindValue(MyApp.getContext(), mHandEum, bdb);
                        } else {
                            BindDetailBean bdb = new BindDetailBean(actionEnum);
                            DataUtil.setBindValue(MyApp.getContext(), mHandEum, bdb);
                        }
                        finishMethod();
                    }
                }
            });
            return convertView;
        }

        /**
         * Replaces the shown list and also sets the fragment's shared mSearchName, so the filter
         * and the highlighting change together in one refresh.
         */
        public void setData(List<ChoseActionBean> list, String searchName) {
            this.mList = list;
            mSearchName = searchName;
            notifyDataSetChanged();
        }
    }
}
