/*
 * Shows a 100x100 image as a system overlay window that is not focusable, not touchable and keeps
 * the screen on, held by one shared instance. initView must succeed before the other methods are
 * called, because it creates the window manager, the view and the layout params they all use.
 * After that, show centres the image on a given screen point and makes it visible, hide makes it
 * GONE, and getX and getY report the window's current top-left offset.
 */
package com.syvolin.intentsdklibrary.SDK.FloatView;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.syvolin.intentsdklibrary.R;
import com.syvolin.intentsdklibrary.SDK.Action.ActionNormalSDK;
import com.syvolin.intentsdklibrary.Utils.StateBarUtil;

public class CirCleViewSDK {

    /**
     * Created eagerly, so every caller shares one overlay view and one set of layout params.
     */
    private static final CirCleViewSDK ourInstance = new CirCleViewSDK();
    private ImageView mCirclView;

    public static CirCleViewSDK getInstance() {
        return ourInstance;
    }

    private WindowManager mWindowManager;

    private WindowManager.LayoutParams mParams;

    private CirCleViewSDK() {
    }

    private Handler mHandler;
    private Runnable mRunnable;

    public void initView(final Context context) {
        try {
            // A non-null window manager means the view is already attached, so repeated calls add
            // no second overlay.
            if (mWindowManager != null) {
                return;
            }
            mWindowManager = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            mCirclView = new ImageView(context);
            mCirclView.setImageResource(R.drawable.wave);
            mParams = new WindowManager.LayoutParams();

            // Not focusable and not touchable, so touches and keys pass through to whatever lies
            // underneath the overlay.
            mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                            | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            ;
            mParams.format = PixelFormat.TRANSLUCENT;
            // From Android O onward, overlays must use the application overlay type instead of the
            // system alert type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                mParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }
            // Anchoring at START|TOP makes x and y plain offsets from the top-left corner, which
            // show relies on.
            mParams.gravity = Gravity.START | Gravity.TOP;
            mParams.x = 0;
            mParams.y = 0;
            mParams.width = 100;
            mParams.height = 100;

            mWindowManager.addView(mCirclView, mParams);
            if (mCirclView != null) {
                mCirclView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Not attached, so a later call tries again.
            mWindowManager = null;
        }
    }

    /**
     * Reads mParams, so initView must have run first.
     */
    public int getX() {
        return mParams.x;
    }

    public int getY() {
        return mParams.y;
    }

    /**
     * The 50 subtracted on each axis is half the 100-pixel size, so the point becomes the image
     * centre. For example, in portrait with x=300, y=500 and a 60-pixel status bar, the window
     * lands at x=250, y=390. In landscape the status bar height comes off x instead of y.
     */
    public void show(Context context, int x, int y) {
        try {
            if (ActionNormalSDK.getInstance().isScreenPortrait(context)) {
                mParams.x = x - 50;
                mParams.y = y - 50 - StateBarUtil.getStatusBarHeight(context);
            } else {
                mParams.x = x - 50 - StateBarUtil.getStatusBarHeight(context);
                mParams.y = y - 50;
            }
            mParams.width = 100;
            mParams.height = 100;

            mWindowManager.updateViewLayout(mCirclView, mParams);
            mCirclView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hide() {
        try {
            mCirclView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
