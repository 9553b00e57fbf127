/*
 * Builder collects the view, tag, size, position and move type. build constructs the window, which
 * adds the view to the window manager at once and records it in the static tag map; get and
 * destroy look windows up by that tag. Position and size changes write into the window's single
 * LayoutParams and re-apply it with updateViewLayout. A drag moves the window by the finger's raw
 * displacement from where it went down, and stores the final x and y under the tag when the finger
 * lifts.
 */
package com.yhao.floatwindow;

import android.animation.TimeInterpolator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.Map;

/**
 * A view shown in an overlay window over other apps, kept by tag. The user can drag it unless its
 * lock is set (FloatUtil.getLockFloatHand); where it is dropped is stored under its tag.
 */
public class FloatWindow {

    /**
     * Keyed by tag. Building again with a tag already in use replaces the map entry, but the
     * earlier view stays added to the window manager.
     */
    private static final Map<String, FloatWindow> sWindows = new HashMap<>();

    private final Context mContext;
    private final String mTag;
    private final View mView;
    private final WindowManager mWindowManager;
    /**
     * One LayoutParams per window, changed in place by every update and every drag step.
     */
    private final WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static FloatWindow get(String tag) {
        return sWindows.get(tag);
    }

    /**
     * An unknown tag does nothing.
     */
    public static void destroy(String tag) {
        FloatWindow window = sWindows.remove(tag);
        if (window != null) {
            window.mWindowManager.removeView(window.mView);
        }
    }

    private FloatWindow(Builder builder) {
        mContext = builder.mContext;
        mTag = builder.mTag;
        mView = builder.mView;
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        // TYPE_APPLICATION_OVERLAY exists from Android 8 on and needs the draw-over-other-apps
        // permission.
        mParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        // FLAG_NOT_FOCUSABLE leaves key input, such as back, with the app underneath.
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        mParams.format = PixelFormat.TRANSLUCENT;
        // With LEFT|TOP gravity, x and y are pixel offsets from the screen's top-left corner.
        mParams.gravity = Gravity.LEFT | Gravity.TOP;
        mParams.width = builder.mWidth;
        mParams.height = builder.mHeight;
        mParams.x = builder.mX;
        mParams.y = builder.mY;
        // Move type 0 installs no touch listener, so the lock setting never matters for a fixed
        // window.
        if (builder.mMoveType != 0) {
            mView.setOnTouchListener(new DragListener());
        }
        // The view is on screen from construction onward; show and hide only toggle its
        // visibility.
        mWindowManager.addView(mView, mParams);
    }

    public void show() {
        mView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        // The window stays added and keeps its size and position while hidden.
        mView.setVisibility(View.INVISIBLE);
    }

    public void updateX(int x) {
        mParams.x = x;
        mWindowManager.updateViewLayout(mView, mParams);
    }

    public void updateY(int y) {
        mParams.y = y;
        mWindowManager.updateViewLayout(mView, mParams);
    }

    public void updateSize(int width, int height) {
        mParams.width = width;
        mParams.height = height;
        mWindowManager.updateViewLayout(mView, mParams);
    }

    private class DragListener implements View.OnTouchListener {
        private float mDownX;
        private float mDownY;
        private int mStartX;
        private int mStartY;

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning false while locked lets the touch go on to the view's own touch and click
            // handling.
            if (FloatUtil.getLockFloatHand(mContext)) {
                return false;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = event.getRawX();
                    mDownY = event.getRawY();
                    mStartX = mParams.x;
                    mStartY = mParams.y;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Example: the finger goes down at raw (100, 400) with the window at (20,
                    // 300); moving to (160, 380) puts the window at (80, 280).
                    mParams.x = mStartX + (int) (event.getRawX() - mDownX);
                    mParams.y = mStartY + (int) (event.getRawY() - mDownY);
                    mWindowManager.updateViewLayout(mView, mParams);
                    break;
                case MotionEvent.ACTION_UP:
                    // Saved only on lift, so the stored position is the last one the drag reached;
                    // a cancelled gesture saves nothing.
                    FloatUtil.setFloatX(mContext, mParams.x, mTag);
                    FloatUtil.setFloatY(mContext, mParams.y, mTag);
                    break;
            }
            // While unlocked, every event is consumed, so the view itself never receives clicks on
            // a draggable window.
            return true;
        }
    }

    public static class Builder {
        private final Context mContext;
        private View mView;
        private String mTag;
        /**
         * Width and height that are never set stay 0, which is neither MATCH_PARENT (-1) nor
         * WRAP_CONTENT (-2).
         */
        private int mWidth;
        private int mHeight;
        private int mX;
        private int mY;
        private int mMoveType;

        private Builder(Context context) {
            mContext = context;
        }

        public Builder setView(View view) {
            mView = view;
            return this;
        }

        public Builder setTag(String tag) {
            mTag = tag;
            return this;
        }

        public Builder setWidth(int width) {
            mWidth = width;
            return this;
        }

        public Builder setHeight(int height) {
            mHeight = height;
            return this;
        }

        public Builder setX(int x) {
            mX = x;
            return this;
        }

        public Builder setY(int y) {
            mY = y;
            return this;
        }

        /**
         * 0 keeps the window fixed; any other type lets the user drag it and leaves it where it
         * is dropped.
         */
        public Builder setMoveType(int moveType) {
            mMoveType = moveType;
            return this;
        }

        /**
         * The window is always an overlay, so it shows over other apps whatever is passed.
         */
        public Builder setDesktopShow(boolean show) {
            return this;
        }

        /**
         * The animated return to an edge that this style drives belongs to move types this copy
         * does not have: a dropped window stays where it is.
         */
        public Builder setMoveStyle(long duration, TimeInterpolator interpolator) {
            return this;
        }

        /**
         * Returns nothing; the window is reached afterwards through get(tag). Construction adds
         * the view immediately, so the view and context must be set before this call.
         */
        public void build() {
            FloatWindow window = new FloatWindow(this);
            sWindows.put(mTag, window);
        }
    }
}
