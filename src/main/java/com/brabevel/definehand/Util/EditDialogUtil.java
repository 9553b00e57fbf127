/*
 * Builds the app's dialogs from layouts made by LayoutDialogUtil: a text-entry prompt, a
 * confirmation with an optional image, and a bottom menu list. A single shared instance holds one
 * Dialog field used by all three builders. Each call first dismisses any dialog still showing and
 * then replaces the field, so only one of these dialogs is open at a time. Results go back to
 * callers through callback interfaces nested in the class.
 */
package com.brabevel.definehand.Util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brabevel.definehand.AD.MyApp;
import com.brabevel.definehand.R;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.util.Date;
import java.util.List;
import java.util.Set;

public class EditDialogUtil {
    /**
     * Eagerly created singleton; the private constructor keeps it the only instance, so mDialog is
     * shared across the whole app.
     */
    private static final EditDialogUtil ourInstance = new EditDialogUtil();

    public static EditDialogUtil getInstance() {
        return ourInstance;
    }

    private EditDialogUtil() {
    }

    /**
     * Holds the most recently built dialog. Each builder overwrites it, and click listeners read
     * this field when clicked rather than a copy captured at build time.
     */
    private Dialog mDialog;

    /**
     * inputType is passed straight to the EditText; text pre-fills the field, while hint only sets
     * the hint. Any exception while building the dialog is printed and the dialog may then
     * never appear.
     */
    public void edit(final Context context, int inputType, String title,String detail, String hint,
                     String text, final EditMethod method, boolean isSysDailog) {
        try {
            // Dismissing first keeps two of these dialogs from stacking before the field is
            // overwritten.
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            // The flag picks which LayoutDialogUtil factory builds the dialog; for a system
            // dialog, the window type is also set further down.
            if (isSysDailog) {
                mDialog = LayoutDialogUtil.createSysDailog(context, R.layout.dialog_edit_layout);
            } else {
                mDialog = LayoutDialogUtil.createDailog(context, R.layout.dialog_edit_layout);
            }
            final EditText editText = mDialog.findViewById(R.id.editText);
            editText.setInputType(inputType);
            TextView id_title = mDialog.findViewById(R.id.tv_title);
            TextView id_detail=mDialog.findViewById(R.id.tv_detail);
            TextView id_sure = mDialog.findViewById(R.id.tv_sure);
            TextView id_cancel = mDialog.findViewById(R.id.tv_cancel);
            // Concatenating with "" shows a null title as the text "null".
            id_title.setText("" + title);
            if (TextUtils.isEmpty(detail)){
                id_detail.setVisibility(View.GONE);
            }else{
                id_detail.setVisibility(View.VISIBLE);
                id_detail.setText(detail);
            }
            editText.setHint("" + hint);
            // Moves the cursor to the end of the pre-filled text so typing appends to it; with
            // null or empty text the field stays blank and only the hint shows.
            if (!TextUtils.isEmpty(text)) {
                editText.setText(text);
                editText.setSelection(text.length());
            }
            // Asks for the soft keyboard whenever the dialog's window gets input focus.
            mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            // The overlay window type depends on API level: TYPE_APPLICATION_OVERLAY from Android
            // O onward, TYPE_SYSTEM_ALERT before it. Both need the draw-over-other-apps
            // permission, and a non-system dialog keeps its default type.
            if (isSysDailog && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else if (isSysDailog && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                mDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
            id_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog closes before the input is checked. Empty input therefore shows a
                    // warning toast and closes the prompt without calling method, and the
                    // keyboard-hiding step below is skipped.
                    mDialog.dismiss();
                    String value = editText.getText().toString();
                    if (TextUtils.isEmpty(value)) {
                        ToastUtil.warning(context.getString(R.string.nepty));
                        return;
                    }
                    if (method != null) {
                        method.edit(value);
                    }
                    // Reached only for non-empty input, and the keyboard is hidden after the
                    // callback has run.
                    InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                }
            });
            id_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel hides the keyboard before dismissing and never calls method.
                    InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    mDialog.dismiss();

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * An imgId of 0 hides the image; any other value is loaded by Glide as a resource id. Unlike
     * edit, this method catches no exceptions, and the listener is called only from the sure
     * button, always with true.
     */
    public void sureDialog(final Context context, String title, String content, int imgId, final setOnSureListener
            setOnSureListener, boolean isSystemDialog) {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        if (isSystemDialog) {
            mDialog = LayoutDialogUtil.createSysDailog(context, R.layout.dialog_sure_normal);
        } else {
            mDialog = LayoutDialogUtil.createDailog(context, R.layout.dialog_sure_normal);
        }
        // Cancelable, so the back key can close the dialog without the listener being called.
        mDialog.setCancelable(true);
        TextView id_title = mDialog.findViewById(R.id.tv_title);
        TextView id_content = mDialog.findViewById(R.id.tv_content);
        ImageView id_img = mDialog.findViewById(R.id.id_img);
        TextView tv_sure = mDialog.findViewById(R.id.tv_sure);
        id_title.setText(title);
        id_content.setText(content);
        if (imgId != 0) {
            id_img.setVisibility(View.VISIBLE);
            Glide.with(context).load(imgId).into(id_img);

        } else {
            id_img.setVisibility(View.GONE);
        }
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (setOnSureListener != null) {
                    setOnSureListener.sureClick(true);
                }
            }
        });
    }

    /**
     * drawBottom only changes the third argument passed to LayoutDialogUtil.createBottomDailog.
     * isDetailRed colours every non-empty detail line red instead of gray.
     */
    public void buttomMenuDialog(Context context, List<MenuBean> menuBeanList, OnMenuClickListener onMenuClickListener,
                                 boolean drawBottom, boolean isDetailRed) {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        if (drawBottom) {
            mDialog = LayoutDialogUtil.createBottomDailog(context, R.layout.dialog_chose_method, true);
        } else {
            mDialog = LayoutDialogUtil.createBottomDailog(context, R.layout.dialog_chose_method, false);
        }
        ListView id_listView = mDialog.findViewById(R.id.id_listview);
        TextView id_cancel = mDialog.findViewById(R.id.id_cancel);

        // More than 9 entries fixes the list at 500dp tall so it scrolls inside that height; 9 or
        // fewer wrap their content. For example, 10 items get the fixed 500dp.
        if (menuBeanList.size() > 9) {
            id_listView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DpUtil.dip2px(context, 500)));
        } else {
            id_listView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        // Tapping a row dismisses the dialog through the adapter and reports the row; the cancel
        // view only dismisses.
        MenuAdapter adapter = new MenuAdapter(context, menuBeanList, onMenuClickListener, isDetailRed);
        id_listView.setAdapter(adapter);
        id_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }

    public interface setOnSureListener {
        void sureClick(boolean result);
    }

    public interface EditMethod {
        void edit(String value);
    }

    public interface ShareEditMethod {
        void edit(Set<String> value);
    }

    public interface OnTextListListener {
        void result(List<String> list);
    }

    public interface OnMenuClickListener {
        void click(int index);
    }

    public interface OnDateListener {
        void result(Date setDate);
    }

    public interface OnEmailChangeListener {
        void result(String userMail, String password, String port);
    }

    public interface OnHTTPChangeListener {
        void result(String httpUrl,String ak);
    }

    public interface OnMsgChangeListener {
        void result(String msg, String phone);
    }

    public interface OnTimerListener {
        void result(String date, String time);
    }

    public interface OnBiggerListener {
        void result(String author, int value);
    }

    public interface OnMaxMinListener {
        void result(int max, int min);
    }

    public interface OnOffetListener {
        void result(int offetX, int offetY);
    }

    /**
     * Inner, non-static class so its row clicks can reach the singleton's shared mDialog.
     */
    public class MenuAdapter extends BaseAdapter {

        Context mContext;
        List<MenuBean> mList;
        OnMenuClickListener mOnMenuClickListener;
        boolean mIsDetailRed;

        public MenuAdapter(Context context, List<MenuBean> list,
                           OnMenuClickListener onMenuClickListener, boolean isDetailRed) {
            mContext = context;
            mList = list;
            mOnMenuClickListener = onMenuClickListener;
            mIsDetailRed = isDetailRed;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        /**
         * getItem and getItemId return fixed values; getView reads rows directly from mList by
         * position.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is not reused.
            View view = View.inflate(mContext, R.layout.item_bottom_menu, null);
            TextView id_name = view.findViewById(R.id.id_name);
            TextView id_detail = view.findViewById(R.id.id_detail);
            ImageView id_img = view.findViewById(R.id.id_img);
            MenuBean bean = mList.get(position);
            String detail = bean.getDetail();
            if (TextUtils.isEmpty(detail)) {
                id_detail.setVisibility(View.GONE);
            } else {
                id_detail.setVisibility(View.VISIBLE);
                id_detail.setText(detail);
                if (mIsDetailRed) {
                    id_detail.setTextColor(Color.RED);
                } else {
                    id_detail.setTextColor(Color.GRAY);
                }
            }
            id_name.setText("" + bean.getName());
            int img = bean.getImg();
            // An image id of 0 means no icon and hides the view.
            if (img == 0) {
                id_img.setVisibility(View.GONE);
            } else {
                id_img.setVisibility(View.VISIBLE);
                try {
                    // Glide is bound to the application context here, whereas sureDialog binds it
                    // to the context passed in.
                    Glide.with(MyApp.getContext()).load(img).into(id_img);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row tap gives an 80 ms vibration and dismisses the dialog, then passes the
                    // zero-based row position to the listener.
                    ClickUtils.onlyVibrate(MyApp.getContext());
                    mDialog.dismiss();
                    if (mOnMenuClickListener != null) {
                        mOnMenuClickListener.click(position);
                    }
                }
            });
            return view;
        }
    }

    /**
     * Static, so rows can be built without an EditDialogUtil instance. img is a drawable resource
     * id where 0 means no icon, and a null or empty detail hides the detail line.
     */
    public static class MenuBean {
        private int img;
        private String name;
        private String detail;

        public MenuBean(int img, String name, String detail) {
            this.img = img;
            this.name = name;
            this.detail = detail;
        }

        public int getImg() {
            return img;
        }

        public void setImg(int img) {
            this.img = img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }
    }
}
