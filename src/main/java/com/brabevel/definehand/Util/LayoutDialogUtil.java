/*
 * Every dialog goes through build, which applies the MyDialog style and the layout and, for a
 * system dialog, switches the window to an overlay type. The create methods then only place the
 * window and show it. showSureDialog fills a title, text and two buttons on top of that, choosing
 * the overlay form when the context is not an activity, and reports the pressed button through
 * OnResultClickListener.
 */
package com.brabevel.definehand.Util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.brabevel.definehand.R;

/**
 * Builds and shows the app's dialogs from a layout; each create shows the dialog it returns.
 */
public class LayoutDialogUtil {

    public static Dialog createDailog(Context context, int layout) {
        Dialog dialog = build(context, layout, false);
        dialog.show();
        return dialog;
    }

    /**
     * An overlay dialog, so it opens over other apps and from a non-activity context.
     */
    public static Dialog createSysDailog(Context context, int layout) {
        Dialog dialog = build(context, layout, true);
        dialog.show();
        return dialog;
    }

    /**
     * Pins the window to the bottom of the screen at full width and content height; isSysDialog
     * picks the overlay type exactly as createSysDailog does.
     */
    public static Dialog createBottomDailog(Context context, int layout, boolean isSysDialog) {
        Dialog dialog = build(context, layout, isSysDialog);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
        return dialog;
    }

    /**
     * Does not show the dialog, so every caller must call show itself. The overlay type is
     * TYPE_APPLICATION_OVERLAY from Android 8 (O) on and TYPE_SYSTEM_ALERT before it; either type
     * needs the app's draw-over-other-apps permission.
     */
    private static Dialog build(Context context, int layout, boolean isSysDialog) {
        Dialog dialog = new Dialog(context, R.style.MyDialog);
        dialog.setContentView(layout);
        if (isSysDialog) {
            dialog.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        return dialog;
    }

    /**
     * A title, a text and two buttons; the listener gets true for the sure button and false for
     * cancel. Outside an activity the dialog opens over other apps.
     */
    public static void showSureDialog(Context context, String title, String content, boolean showCancel, boolean cancelable,
                                      String cancelText, String sureText, final OnResultClickListener onResultClickListener) {
        // The dialog is already showing at this point, so the texts and listeners below are filled
        // into a visible dialog.
        final Dialog dialog = context instanceof Activity
                ? createDailog(context, R.layout.dialog_sure_cancel)
                : createSysDailog(context, R.layout.dialog_sure_cancel);
        // When cancelable, the back key closes the dialog without calling the listener, so the
        // caller gets no result at all.
        dialog.setCancelable(cancelable);
        ((TextView) dialog.findViewById(R.id.tv_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.tv_content)).setText(content);
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        TextView tvSure = dialog.findViewById(R.id.tv_sure);
        tvCancel.setText(cancelText);
        tvSure.setText(sureText);
        // With showCancel false, the listener can only ever receive true from a button press.
        tvCancel.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before reporting; a null listener just closes the dialog.
                dialog.dismiss();
                if (onResultClickListener != null) {
                    onResultClickListener.result(false);
                }
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onResultClickListener != null) {
                    onResultClickListener.result(true);
                }
            }
        });
    }

    public interface OnResultClickListener {
        void result(boolean sure);
    }
}
