// Stand-in for the maker's screen capture library (com.brabevel.yyscreencutlibrary), which no
// registry serves. The real one captures the display over MediaProjection, a device's part; this
// one draws the windows the window manager shows into a Bitmap.
package com.brabevel.yyscreencutlibrary.SDK;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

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
        cutRect(context, null, onCutListener);
    }

    /**
     * A null rect is the whole screen: the drag-to-select overlay belongs to the device's part.
     * Answers on the main thread; with nothing on screen the answer is false.
     */
    public void cutRect(final Context context, final Rect rect, final OnCutListener onCutListener) {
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

    public interface OnCutListener {
        void result(boolean isSuccess, Bitmap bitmap);
    }
}
