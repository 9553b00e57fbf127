/*
 * Lets a user pick an on-screen view, collected through the accessibility service, and returns it
 * as a ViewBean that carries a rule for finding that view again. chose checks accessibility and
 * overlay permission, gathers nodes into mAllBeanList, attaches a hidden overlay once through
 * initView, and then show hands a filtered list to that overlay. showFirstChild and
 * choseListViewAction filter the same mAllBeanList later, so they depend on an earlier chose call.
 * showChoseView and choseLimitDialog open system-overlay dialogs. On confirm, these dialogs set
 * the bean's limit type and value and report it through the static mOnChoseViewListener. One
 * shared instance holds the window, overlay, dialog and find mode, so at most one dialog is kept
 * at a time.
 */
package com.syvolin.intentsdklibrary.SDK.FloatView;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.syvolin.intentsdklibrary.Bean.ViewBean;
import com.syvolin.intentsdklibrary.CheckUtil;
import com.syvolin.intentsdklibrary.R;
import com.syvolin.intentsdklibrary.SDK.Action.ActionAsSDK;
import com.syvolin.intentsdklibrary.SDK.Action.ActionNormalSDK;
import com.syvolin.intentsdklibrary.Utils.ClickSDK;

import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class NoteInfoViewSDK {
    /**
     * Eagerly created singleton; every piece of picking state lives on this one object or in the
     * static listener, so overlapping pick flows share and overwrite it.
     */
    private static final NoteInfoViewSDK ourInstance = new NoteInfoViewSDK();

    public static NoteInfoViewSDK getInstance() {
        return ourInstance;
    }

    /**
     * Kind of target being picked. It is passed to getAllNode to filter nodes, and it later
     * chooses the dialog title and the highlighted field. It also decides whether confirming
     * reports the bean directly (ALL) or first assigns a limit.
     */
    public enum FindViewType {
        ALL,
        CLICK,
        LONGCLICK,
        INPUT,
        CHECKED,
        HAS_ID,
        HAS_ID_WAIT,
        HAS_TEXT,
        HAS_TEXT_WAIT,
        HAS_DES,
        HAS_CHECK,
        LISTVIEW
    }

    /**
     * Which attribute a confirmed bean is matched by. The code pairs ID with the view ID, TEXT
     * with the text value, DES with the description value and LOCATION with the rect's string
     * form.
     */
    public enum ViewLimitType {
        ID, TEXT, DES, LOCATION
    }

    /**
     * Used only by findViewNum. Only CLICK, LONG_CLICK, INPUT, CHECK and UNCHECK have cases there,
     * so the FIND_* values and LISTVIEW produce an empty list.
     */
    public enum NowActioType {
        CLICK,
        LONG_CLICK,
        INPUT,
        CHECK,
        UNCHECK,
        FIND_ID,
        FIND_ID_WAIT,
        FIND_TEXT,
        FIND_TEXT_WAIT,
        FIND_DES,
        FIND_CHECKED,
        LISTVIEW
    }

    /**
     * On failure viewBean is null and tip holds the message; on success both are set.
     */
    public interface OnChoseViewListener {
        void result(ViewBean viewBean, String tip);
    }

    private NoteInfoView mNoteInfoView;
    /**
     * Static and replaced by every show call, so a dialog's confirm handler reports to whichever
     * listener was stored last, read at click time.
     */
    public static OnChoseViewListener mOnChoseViewListener;
    private Dialog mDialog;
    /**
     * Written by each chose call and read by showChoseView and its confirm handler, so those need
     * chose to have run first.
     */
    private FindViewType mFindViewType;

    private NoteInfoViewSDK() {
    }

    /**
     * The steps are a vibration, the accessibility check, the overlay permission check, node
     * collection, and then the overlay shown with location limits enabled. On each failure path
     * the method returns without showing anything.
     */
    public void chose(final Context context, FindViewType findViewType, final OnChoseViewListener onChoseViewListener) {
        ClickSDK.onlyVibrate(context);
        this.mFindViewType = findViewType;
        // Without the accessibility service no nodes can be read, so the listener gets a null bean
        // with a tip and the user is sent to accessibility settings.
        if (!ActionAsSDK.getInstance().checkAs(context)) {
            try {

                if (onChoseViewListener != null) {
                    onChoseViewListener.result(null, "请先打开无障碍权限！");
                }
                Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                // NEW_TASK is required when startActivity is called from a non-Activity context
                // such as a service.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        // The overlay and dialogs use overlay window types, so without overlay permission the user
        // is sent to that setting and the listener is not called.
        if (CheckUtil.checkOp(context)) {
            ActionAsSDK.getInstance().init(context);
            // A null result is turned into an empty list, so the size check and the later filters
            // never iterate null.
            mAllBeanList = ActionAsSDK.getInstance().getAllNode(mFindViewType);
            if (mAllBeanList == null) {
                mAllBeanList = new ArrayList<>();
            }
            if (mAllBeanList.size() > 0) {
                initView(context);
                // In LISTVIEW mode only beans that are not list children are offered, so the user
                // picks the list container; other modes offer every collected node.
                if (findViewType == FindViewType.LISTVIEW) {
                    show(true, findListBean(), onChoseViewListener);
                } else {
                    show(true, mAllBeanList, onChoseViewListener);
                }
            } else {
                if (onChoseViewListener != null) {
                    onChoseViewListener.result(null, "目标对象为0,请稍后再试！");
                }
            }

        } else {
            ActionNormalSDK.getInstance().gotoFloatPermissionSetting(context);
        }
    }

    /**
     * Offers the list children with non-empty text from the last chose collection. It passes
     * false, so confirming stores an ID limit without the uniqueness check. No empty check is
     * made, so an empty list still makes the overlay visible.
     */
    public void showFirstChild(OnChoseViewListener onChoseViewListener) {
        List<ViewBean> viewBeanList = findChildeBean();
        mOnChoseViewListener = onChoseViewListener;
        show(false, viewBeanList, onChoseViewListener);
    }

    /**
     * Filters list children by the action's capability. On an empty result it reports a tip and
     * shows nothing; that path calls the listener without a null check.
     */
    public void choseListViewAction(NowActioType type, OnChoseViewListener onChoseViewListener) {
        List<ViewBean> viewBeanList = findViewNum(type);
        if (viewBeanList.size() == 0) {
            onChoseViewListener.result(null, "目标控件为0！");
        } else {
            mOnChoseViewListener = onChoseViewListener;
            show(false, viewBeanList, onChoseViewListener);
        }
    }


    /**
     * Keeps beans that are not list children, in collection order.
     */
    private List<ViewBean> findListBean() {
        List<ViewBean> viewBeanList = new ArrayList<>();
        for (ViewBean viewBean : mAllBeanList) {
            if (!viewBean.isListVieChild()) {
                viewBeanList.add(viewBean);
            }
        }
        return viewBeanList;
    }

    /**
     * A child with null or empty text is dropped, because TextUtils.isEmpty covers both cases.
     */
    private List<ViewBean> findChildeBean() {
        List<ViewBean> viewBeanList = new ArrayList<>();
        for (ViewBean viewBean : mAllBeanList) {
            if (viewBean.isListVieChild() && !TextUtils.isEmpty(viewBean.getTextValue())) {
                viewBeanList.add(viewBean);
            }
        }
        return viewBeanList;
    }

    /**
     * Only list children are considered. For example, a child that can be clicked but not typed
     * into is kept for CLICK and dropped for INPUT. CHECK and UNCHECK both select checkable
     * children.
     */
    private List<ViewBean> findViewNum(NowActioType type) {

        List<ViewBean> viewBeanList = new ArrayList<>();
        for (ViewBean viewBean : mAllBeanList) {
            if (viewBean.isListVieChild()) {
                switch (type) {
                    case CLICK:
                        if (viewBean.isCanClick()) {
                            viewBeanList.add(viewBean);
                        }
                        break;
                    case LONG_CLICK:
                        if (viewBean.isCanLongClick()) {
                            viewBeanList.add(viewBean);
                        }
                        break;
                    case INPUT:
                        if (viewBean.isCanInput()) {
                            viewBeanList.add(viewBean);
                        }
                        break;
                    case CHECK:
                    case UNCHECK:
                        if (viewBean.isCanCheck()) {
                            viewBeanList.add(viewBean);
                        }
                        break;
                }
            }
        }
        return viewBeanList;
    }

    /**
     * Both are created once in initView and reused by every later show.
     */
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mParams;

    /**
     * Returns at once when mWindowManager is already set, so the overlay is added only once per
     * process, using the first context passed in.
     */
    private void initView(Context context) {
        try {
            if (mWindowManager != null) {
                return;
            }
            mWindowManager = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);

            mNoteInfoView = new NoteInfoView(context);
            // The default constructor leaves width and height at MATCH_PARENT, so with top-left
            // gravity the overlay spans the screen.
            mParams = new WindowManager.LayoutParams();
            mParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            mParams.format = PixelFormat.TRANSLUCENT;
            // From Android O the overlay type must be TYPE_APPLICATION_OVERLAY; older versions use
            // TYPE_SYSTEM_ALERT. Both need the overlay permission checked in chose.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                mParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }
            mParams.gravity = Gravity.START | Gravity.TOP;
            mWindowManager.addView(mNoteInfoView, mParams);
            if (mNoteInfoView != null) {
                // Added hidden, so only show makes it visible.
                mNoteInfoView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private List<ViewBean> mAllBeanList;
    /**
     * True when showing from chose and false from showFirstChild or choseListViewAction. The
     * confirm handler reads it to choose between checkLimit and a direct ID limit.
     */
    private boolean mCanuUserLocationLimit;

    /**
     * The overlay is hidden first, then mode and listener are stored before setPath so later
     * dialog handlers see them. updateViewLayout reapplies mParams before the overlay becomes
     * visible. If initView never ran, the null overlay throws here, the exception is printed, and
     * nothing appears.
     */
    private void show(boolean canuUserLocationLimit, List<ViewBean> viewBeanList, OnChoseViewListener onChoseViewListener) {
        hide();
        try {
            mCanuUserLocationLimit = canuUserLocationLimit;
            mOnChoseViewListener = onChoseViewListener;
            mNoteInfoView.setPath(viewBeanList);
            mWindowManager.updateViewLayout(mNoteInfoView, mParams);
            mNoteInfoView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only changes visibility; the overlay stays attached to the window manager for reuse.
     */
    public void hide() {
        try {
            if (mNoteInfoView != null) {
                mNoteInfoView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Handler mHandler;
    private Runnable mR;

    /**
     * Shows the picked bean's properties in a dialog. Any earlier dialog is dismissed first, so
     * only one is open at a time. viewBeanList is kept only for the checkLimit call on confirm.
     */
    public void showChoseView(Context context, List<ViewBean> viewBeanList, ViewBean viewBean) {
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
            mDialog = null;
        }
        mDialog = createSysDailog(context, R.layout.dialog_viewbean_layout);
        TextView tvTitle = mDialog.findViewById(R.id.tv_title);
        TextView id_id = mDialog.findViewById(R.id.id_id);
        TextView id_rect = mDialog.findViewById(R.id.id_rect);
        TextView id_text = mDialog.findViewById(R.id.id_text);
        TextView id_des = mDialog.findViewById(R.id.id_des);
        TextView id_center = mDialog.findViewById(R.id.id_center);
        TextView id_classname = mDialog.findViewById(R.id.id_classname);
        TextView id_packname = mDialog.findViewById(R.id.id_packname);
        TextView id_activity = mDialog.findViewById(R.id.id_activity);
        TextView id_child = mDialog.findViewById(R.id.id_child);
        TextView id_check = mDialog.findViewById(R.id.id_check);
        LinearLayout id_can_layout = mDialog.findViewById(R.id.id_can_layout);
        TextView id_can_click = mDialog.findViewById(R.id.id_can_click);
        TextView id_can_longclick = mDialog.findViewById(R.id.id_can_longclick);
        TextView id_can_check = mDialog.findViewById(R.id.id_can_check);
        TextView id_can_input = mDialog.findViewById(R.id.id_can_input);
        TextView id_can_swip = mDialog.findViewById(R.id.id_can_swip);
        // In ALL mode the capability block is shown, with red marking a capability the bean has
        // and gray one it lacks. Other modes hide that block and ask for confirmation instead.
        if (mFindViewType == FindViewType.ALL) {
            tvTitle.setText("当前控件属性");
            id_can_layout.setVisibility(View.VISIBLE);
            id_can_click.setText(viewBean.isCanClick() ? "是" : "否");
            id_can_longclick.setText(viewBean.isCanLongClick() ? "是" : "否");
            id_can_check.setText(viewBean.isCanCheck() ? "是" : "否");
            id_can_input.setText(viewBean.isCanInput() ? "是" : "否");
            id_can_swip.setText(viewBean.isCanSwipe() ? "是" : "否");


            id_can_click.setTextColor(viewBean.isCanClick() ? Color.RED : Color.GRAY);
            id_can_longclick.setTextColor(viewBean.isCanLongClick() ? Color.RED : Color.GRAY);
            id_can_check.setTextColor(viewBean.isCanCheck() ? Color.RED : Color.GRAY);
            id_can_input.setTextColor(viewBean.isCanInput() ? Color.RED : Color.GRAY);
            id_can_swip.setTextColor(viewBean.isCanSwipe() ? Color.RED : Color.GRAY);
        } else {
            id_can_layout.setVisibility(View.GONE);
            switch (mFindViewType) {
                case CLICK:
                case LONGCLICK:
                case INPUT:
                case CHECKED:
                case LISTVIEW:
                    tvTitle.setText("您确定选择此控件吗？");
                    break;
                case HAS_ID:
                case HAS_ID_WAIT:
                    tvTitle.setText("您确定选择此控件的ID作为判断条件吗？");
                    break;
                case HAS_TEXT:
                case HAS_TEXT_WAIT:
                    tvTitle.setText("您确定选择此控件的内容作为判断条件吗？");
                    break;
                case HAS_DES:
                    tvTitle.setText("您确定选择此控件的描述作为判断条件吗？");
                    break;
                case HAS_CHECK:
                    tvTitle.setText("您确定选择此控件当前状态作为判断条件吗？");
                    break;
            }
        }


        // Appending "" turns a null field into the text "null" rather than throwing.
        id_id.setText(viewBean.getViewID() + "");
        id_text.setText(viewBean.getTextValue() + "");
        id_des.setText(viewBean.getDesValue() + "");
        id_check.setText(viewBean.isCheckState() ? "是" : "否");

        // Colors red the single field that the current HAS_* mode will use as its condition.
        if (mFindViewType.equals(FindViewType.HAS_ID)) {
            id_id.setTextColor(Color.RED);
        } else if (mFindViewType.equals(FindViewType.HAS_ID_WAIT)) {
            id_id.setTextColor(Color.RED);
        } else if (mFindViewType.equals(FindViewType.HAS_TEXT)) {
            id_text.setTextColor(Color.RED);
        } else if (mFindViewType.equals(FindViewType.HAS_TEXT_WAIT)) {
            id_text.setTextColor(Color.RED);
        } else if (mFindViewType.equals(FindViewType.HAS_DES)) {
            id_des.setTextColor(Color.RED);
        } else if (mFindViewType.equals(FindViewType.HAS_CHECK)) {
            id_check.setTextColor(Color.RED);
        }


        id_rect.setText(viewBean.getRect().toString());
        // Shown as "x,y", for example "540,960" for centers 540 and 960.
        id_center.setText(String.format("%s,%s", viewBean.getCenterX(), viewBean.getCenterY()));
        id_classname.setText(viewBean.getClassName() + "");
        id_packname.setText(viewBean.getPackName() + "");
        id_activity.setText(viewBean.getActivityName() + "");
        // The yes/no text is the inverse of isFinalView, so a view that is not final is shown as
        // having children.
        id_child.setText(viewBean.isFinalView() ? "否" : "是");
        TextView tvCancle = mDialog.findViewById(R.id.tv_cancle);
        TextView tvSure = mDialog.findViewById(R.id.tv_sure);
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickSDK.onlyVibrate(context);
                mDialog.dismiss();
            }
        });
        // Confirming closes the dialog and the overlay. ALL mode reports the bean unchanged; other
        // modes attach a limit before reporting.
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickSDK.onlyVibrate(context);
                mDialog.dismiss();
                hide();
                if (mFindViewType == FindViewType.ALL) {
                    if (mOnChoseViewListener != null) {
                        mOnChoseViewListener.result(viewBean, "！");
                    }
                } else {
                    if (mCanuUserLocationLimit) {
                        checkLimit(context, viewBeanList, viewBean);
                    } else {
                        viewBean.setViewLimitType(ViewLimitType.ID);
                        // Here a null ID becomes the string "null", while checkLimit's ID branch
                        // stores getViewID() as is.
                        viewBean.setLimitValue(viewBean.getViewID() + "");
                        if (mOnChoseViewListener != null) {
                            mOnChoseViewListener.result(viewBean, "选择成功！");
                        }
                    }
                }
            }
        });
    }

    /**
     * Counts beans in the shown list whose non-empty ID equals the picked one; the picked bean
     * counts too if it is in the list. With exactly one match, the ID is unique and becomes the
     * limit. With zero matches or several, the ID cannot identify the view. Then an empty text and
     * description fall back to LOCATION, and otherwise the user chooses. For example, three
     * buttons sharing one ID, with the picked one showing text, lead to choseLimitDialog.
     */
    private void checkLimit(Context context, List<ViewBean> viewBeanList, ViewBean viewBean) {
        List<ViewBean> viewBeanList1 = new ArrayList<>();
        if (!TextUtils.isEmpty(viewBean.getViewID())) {
            for (ViewBean viewBean1 : viewBeanList) {
                if (!TextUtils.isEmpty(viewBean1.getViewID()) && viewBean1.getViewID().equals(viewBean.getViewID())) {
                    viewBeanList1.add(viewBean1);
                }
            }
        }
        if (viewBeanList1.size() == 0) {/**筛选出来的结果为0个**/
            if (TextUtils.isEmpty(viewBean.getTextValue()) && TextUtils.isEmpty(viewBean.getDesValue())) {/**此控件内容为空，可以直接使用位置**/
                viewBean.setViewLimitType(ViewLimitType.LOCATION);/**内容为空时，限定使用位置**/
                viewBean.setLimitValue(viewBean.getRect().toString());
                if (mOnChoseViewListener != null) {
                    mOnChoseViewListener.result(viewBean, "选择成功！");
                }
            } else {/**此控件内容不为空，弹出选择框，由用户选择**/
                choseLimitDialog(context, viewBean);
            }
        } else if (viewBeanList1.size() == 1) {/**筛选出来的结果为1个**/
            viewBean.setViewLimitType(ViewLimitType.ID);
            viewBean.setLimitValue(viewBean.getViewID());
            if (mOnChoseViewListener != null) {
                mOnChoseViewListener.result(viewBean, "选择成功！");
            }
        } else {/**筛选出来的结果为大于1个**/
            if (TextUtils.isEmpty(viewBean.getTextValue()) && TextUtils.isEmpty(viewBean.getDesValue())) {/**此控件内容为空，可以直接使用位置**/
                viewBean.setViewLimitType(ViewLimitType.LOCATION);/**内容为空时，限定使用位置**/
                viewBean.setLimitValue(viewBean.getRect().toString());
                if (mOnChoseViewListener != null) {
                    mOnChoseViewListener.result(viewBean, "选择成功！");
                }
            } else {/**此控件内容不为空，弹出选择框，由用户选择**/
                choseLimitDialog(context, viewBean);
            }
        }
    }

    /**
     * The location row is always offered, while the text and description rows are hidden when
     * their value is empty. The user's choice sets the limit before the listener is called.
     */
    public void choseLimitDialog(Context context, ViewBean viewBean) {
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
            mDialog = null;
        }
        mDialog = createSysDailog(context, R.layout.dialog_chose_limit);
        TextView tvTitle = mDialog.findViewById(R.id.tv_title);
        RadioButton locationRd = mDialog.findViewById(R.id.id_location);
        TextView id_location_value = mDialog.findViewById(R.id.id_location_value);
        id_location_value.setText(viewBean.getRect().toString());
        RadioButton textRd = mDialog.findViewById(R.id.id_text);
        TextView id_text_value = mDialog.findViewById(R.id.id_text_value);
        LinearLayout id_text_layout = mDialog.findViewById(R.id.id_text_layout);
        View id_text_layout_line = mDialog.findViewById(R.id.id_text_layout_line);
        RadioButton desRd = mDialog.findViewById(R.id.id_des);
        TextView id_des_value = mDialog.findViewById(R.id.id_des_value);
        LinearLayout id_des_layout = mDialog.findViewById(R.id.id_des_layout);
        View id_des_layout_line = mDialog.findViewById(R.id.id_des_layout_line);
        if (TextUtils.isEmpty(viewBean.getTextValue())) {
            id_text_layout.setVisibility(View.GONE);
            id_text_layout_line.setVisibility(View.GONE);
        } else {
            id_text_layout.setVisibility(View.VISIBLE);
            id_text_layout_line.setVisibility(View.VISIBLE);
            id_text_value.setText(viewBean.getTextValue());
        }
        if (TextUtils.isEmpty(viewBean.getDesValue())) {
            id_des_layout.setVisibility(View.GONE);
            id_des_layout_line.setVisibility(View.GONE);
        } else {
            id_des_layout.setVisibility(View.VISIBLE);
            id_des_layout_line.setVisibility(View.VISIBLE);
            id_des_value.setText(viewBean.getDesValue());
        }
        // The three listeners uncheck the other two buttons when one becomes checked, so at most
        // one is checked at a time.
        locationRd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    textRd.setChecked(false);
                    desRd.setChecked(false);
                }
            }
        });
        textRd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    locationRd.setChecked(false);
                    desRd.setChecked(false);
                }
            }
        });
        desRd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    locationRd.setChecked(false);
                    textRd.setChecked(false);
                }
            }
        });
        TextView tvCancle = mDialog.findViewById(R.id.tv_cancle);
        TextView tvSure = mDialog.findViewById(R.id.tv_sure);
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickSDK.onlyVibrate(context);
                mDialog.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickSDK.onlyVibrate(context);
                mDialog.dismiss();
                hide();
                // If nothing is checked, the bean's limit stays unchanged but the success tip is
                // still sent. The checks run in order, and a later match would overwrite an
                // earlier one.
                if (locationRd.isChecked()) {
                    viewBean.setViewLimitType(ViewLimitType.LOCATION);
                    viewBean.setLimitValue(viewBean.getRect().toString());
                }
                if (textRd.isChecked()) {
                    viewBean.setViewLimitType(ViewLimitType.TEXT);
                    viewBean.setLimitValue(viewBean.getTextValue());
                }
                if (desRd.isChecked()) {
                    viewBean.setViewLimitType(ViewLimitType.DES);
                    viewBean.setLimitValue(viewBean.getDesValue());
                }
                if (mOnChoseViewListener != null) {
                    mOnChoseViewListener.result(viewBean, "选择成功！");
                }
            }
        });

    }

    /**
     * Builds, styles and shows a centered, wrap-content overlay dialog and returns it, already
     * showing, so callers can look up views in its content. A missing overlay permission opens its
     * setting without stopping. If showing fails, the settings page is opened again and the
     * unshown dialog is still returned.
     */
    private static Dialog createSysDailog(Context context, @LayoutRes int id) {
        Dialog dialog = new Dialog(context);

        if (!CheckUtil.checkOp(context)) {
            ActionNormalSDK.getInstance().gotoFloatPermissionSetting(context);
        }
        try {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(id);
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setBackgroundDrawableResource(R.drawable.dialog_ffbg);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.CENTER);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The overlay window type lets the dialog appear from a non-Activity context,
                // which matches the overlay used in initView.
                dialogWindow.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else {
                dialogWindow.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            // The width and height changes to lp apply only once it is passed back through
            // setAttributes.
            dialogWindow.setAttributes(lp);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            ActionNormalSDK.getInstance().gotoFloatPermissionSetting(context);
        }
        return dialog;
    }
}
