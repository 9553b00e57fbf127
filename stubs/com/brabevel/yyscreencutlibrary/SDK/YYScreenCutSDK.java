// Stand-in for the maker's screen capture library (com.brabevel.yyscreencutlibrary), which no
// registry serves. The real one reads the display over MediaProjection, a device's part; this one
// draws the windows the window manager shows into a Bitmap. Its drag-to-select overlay is the
// library's own screen, given here in its plainest form.
package com.brabevel.yyscreencutlibrary.SDK;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class YYScreenCutSDK {
    private static final YYScreenCutSDK ourInstance = new YYScreenCutSDK();

    public static YYScreenCutSDK getInstance() {
        return ourInstance;
    }

    private YYScreenCutSDK() {
    }

    public void cutFull(Context context, OnCutListener onCutListener) {
        capture(context, null, onCutListener);
    }

    /**
     * Captures the rect; a null rect lets the user drag one on an overlay first. Answers on the
     * main thread; with nothing on screen, or a region with no width or height, the answer is
     * false.
     */
    public void cutRect(final Context context, final Rect rect, final OnCutListener onCutListener) {
        if (rect != null) {
            capture(context, rect, onCutListener);
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                new SelectView(context, onCutListener).show();
            }
        });
    }

    private static void capture(final Context context, final Rect rect, final OnCutListener onCutListener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = drawScreen(context, rect);
                onCutListener.result(bitmap != null, bitmap);
            }
        });
    }

    private static Bitmap drawScreen(Context context, Rect rect) {
        List<View> views = shownRootViews();
        if (views.isEmpty()) {
            return null;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        Bitmap screen = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        canvas.drawColor(Color.BLACK);
        for (View view : views) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            canvas.save();
            canvas.translate(location[0], location[1]);
            view.draw(canvas);
            canvas.restore();
        }
        if (rect == null) {
            return screen;
        }
        return Bitmap.createBitmap(screen, rect.left, rect.top, rect.width(), rect.height());
    }

    /**
     * The root views of the windows added to the window manager, bottom first.
     */
    @SuppressWarnings("unchecked")
    private static List<View> shownRootViews() {
        List<View> shown = new ArrayList<>();
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field field = global.getDeclaredField("mViews");
            field.setAccessible(true);
            for (View view : (List<View>) field.get(instance)) {
                if (view.isShown() && view.getWidth() > 0 && view.getHeight() > 0) {
                    shown.add(view);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return shown;
    }

    /**
     * A full-screen tint over the screen: finger down starts the rectangle, moves stretch it,
     * finger up removes the overlay and captures the rectangle from what the screen shows.
     */
    private static class SelectView extends View {
        private final WindowManager windowManager;
        private final OnCutListener onCutListener;
        private final Paint paint = new Paint();
        private final Rect selected = new Rect();
        private float startX;
        private float startY;

        SelectView(Context context, OnCutListener onCutListener) {
            super(context);
            this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            this.onCutListener = onCutListener;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(4);
            paint.setColor(Color.WHITE);
        }

        void show() {
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, 0, PixelFormat.TRANSLUCENT);
            windowManager.addView(this, params);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(0x66000000);
            canvas.drawRect(selected, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                startX = event.getX();
                startY = event.getY();
            }
            selected.set((int) Math.min(startX, event.getX()), (int) Math.min(startY, event.getY()),
                    (int) Math.max(startX, event.getX()), (int) Math.max(startY, event.getY()));
            invalidate();
            if (event.getAction() == MotionEvent.ACTION_UP) {
                int[] location = new int[2];
                getLocationOnScreen(location);
                selected.offset(location[0], location[1]);
                windowManager.removeViewImmediate(this);
                DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
                if (!selected.isEmpty() && selected.intersect(0, 0, metrics.widthPixels, metrics.heightPixels)) {
                    Bitmap bitmap = drawScreen(getContext(), selected);
                    onCutListener.result(bitmap != null, bitmap);
                } else {
                    onCutListener.result(false, null);
                }
            }
            return true;
        }
    }

    public interface OnCutListener {
        void result(boolean isSuccess, Bitmap bitmap);
    }
}
