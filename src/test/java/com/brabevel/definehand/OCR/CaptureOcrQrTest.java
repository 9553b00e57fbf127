/*
 * Puts a view on screen through the Screen activity, binds a capture action to the OK gesture with
 * runBinding and checks what it produces: an OCR result screen, a decoded QR string in
 * DataUtil.OCRResult, or a PNG in the app's files directory. Region actions add an overlay window,
 * which drag finds as the topmost window and releases with a synthetic touch stream. Native
 * graphics mode draws real pixels, so text recognition and QR decoding have an actual image to
 * read. One test also follows the daily OCR count to its limit dialog.
 */
package com.brabevel.definehand.OCR;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabevel.definehand.AD.FirstActivity;
import com.brabevel.definehand.Action.ActionData.ActionEnum;
import com.brabevel.definehand.HostTestBase;
import com.brabevel.definehand.R;
import com.brabevel.definehand.Util.DataUtil;
import com.brabevel.definehand.Util.TimeUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

/**
 * Screenshots, OCR and QR codes run from a gesture's binding over what the screen shows.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptureOcrQrTest extends HostTestBase {

    /**
     * Whatever another app shows on the screen.
     */
    public static class Screen extends Activity {
        /**
         * Set before each launch because the platform creates the activity itself and cannot be
         * handed a view; the white background gives every capture a uniform surround.
         */
        static View content;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            content.setBackgroundColor(Color.WHITE);
            setContentView(content);
        }
    }

    private void show(View view) {
        Screen.content = view;
        Robolectric.buildActivity(Screen.class).setup();
    }

    private void showText(String text) {
        TextView view = new TextView(app);
        view.setText(text);
        view.setTextColor(Color.BLACK);
        view.setTextSize(40);
        view.setPadding(20, 60, 20, 20);
        show(view);
    }

    private void run(ActionEnum action, String detail) throws Exception {
        runBinding(app, action, detail);
    }

    private Intent waitForStart() {
        // A lambda cannot assign a local variable, so a one-element array carries out the intent
        // it polled, and that intent must be kept because nextStarted removes each intent it
        // returns.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = nextStarted()) != null);
        return started[0];
    }

    @Test
    public void fullScreenOcrShowsTheScreensTextAndItsMenuCopiesIt() throws Exception {
        openMain();
        showText("GESTURE 2026");
        run(ActionEnum.TOOL_OCR_FULL, null);
        Intent result = waitForStart();
        assertEquals(OCRResultActivity.class.getName(), result.getComponent().getClassName());
        // Robolectric only records starts, so the result screen is built by hand from the recorded
        // intent.
        OCRResultActivity screen = Robolectric.buildActivity(OCRResultActivity.class, result).setup().get();
        String text = ((EditText) screen.findViewById(R.id.id_result)).getText().toString();
        assertTrue(text, text.contains("GESTURE 2026"));

        // The copy menu entry puts the trimmed result on the clipboard and toasts a confirmation.
        clickText(screen.findViewById(R.id.id_title_bar), "复制");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text.trim(), clipboard.getText().toString());
        assertEquals("已复制到剪切板", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSixthOcrOfADayNeedsAWatchedAd() throws Exception {
        openMain();
        showText("GESTURE");
        // The daily count needs mounted, writable external storage and an empty file at this path
        // before the first run, after which the day's count reads 1.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File count = new File(Environment.getExternalStorageDirectory() + "/AndroidData", "definehand_or.jar");
        count.getParentFile().mkdirs();
        count.createNewFile();
        run(ActionEnum.TOOL_OCR_FULL, null);
        assertEquals(OCRResultActivity.class.getName(), waitForStart().getComponent().getClassName());
        assertEquals(1, OCRSDK.getAccountingNum(app, TimeUtils.getAlarmTimeDay()));

        // A count of 5 makes the next run the sixth of the day, which shows the limit dialog
        // instead of recognising. Its button offers five more, but tapping it without a watched ad
        // only toasts, and after a short wait nothing has started while the count reads 6.
        OCRSDK.setAccountingNum(app, TimeUtils.getAlarmTimeDay(), 5);
        run(ActionEnum.TOOL_OCR_FULL, null);
        Dialog limit = ShadowDialog.getLatestDialog();
        TextView more = limit.findViewById(R.id.tv_sure);
        assertEquals("增加5次", more.getText().toString());
        click(more);
        assertEquals("需要观看完整广告哦！", ShadowToast.getTextOfLatestToast());
        Thread.sleep(300);
        idle();
        assertNull(nextStarted());
        assertEquals(6, OCRSDK.getAccountingNum(app, TimeUtils.getAlarmTimeDay()));
    }

    /**
     * Drags a finger over the region overlay the last action put on the screen.
     */
    private static void drag(int fromX, int fromY, int toX, int toY) {
        // The region overlay is the last window added, so it is taken from the end of the window
        // list, and after the up event it must remove itself, leaving one window fewer.
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        View overlay = windows.get(windows.size() - 1);
        long time = SystemClock.uptimeMillis();
        overlay.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        overlay.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2f, (fromY + toY) / 2f, 0));
        overlay.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, toX, toY, 0));
        assertEquals(windows.size(), WindowManagerGlobal.getInstance().getWindowViews().size() + 1);
        idle();
    }

    @Test
    public void aQrCodeInTheDraggedRegionIsReadAndARegionWithoutOneGivesNothing() throws Exception {
        openMain();
        // A 240 px code is centred in the view, and left and top mark a 300 px square around the
        // image centre. Example: with the centre at c, the code spans c-120 to c+120 and the
        // square spans c-150 to c+150, 30 px past the code on each side.
        BitMatrix matrix = new QRCodeWriter().encode("https://example.com/hand", BarcodeFormat.QR_CODE, 240, 240);
        Bitmap code = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                code.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        ImageView image = new ImageView(app);
        image.setScaleType(ImageView.ScaleType.CENTER);
        image.setImageBitmap(code);
        show(image);
        int[] at = new int[2];
        image.getLocationOnScreen(at);
        int left = at[0] + image.getWidth() / 2 - 150;
        int top = at[1] + image.getHeight() / 2 - 150;
        // The action only shows the overlay, so nothing starts until a region is dragged.
        run(ActionEnum.TOOL_ZXING_RESLOVE, null);
        assertNull(nextStarted());
        // Dragging from bottom-right to top-left still selects the whole square, so the region is
        // taken between the two points whatever their order.
        drag(left + 300, top + 300, left, top);
        Intent result = nextStarted();
        assertEquals(OCRResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("https://example.com/hand", DataUtil.OCRResult);

        DataUtil.OCRResult = "";
        run(ActionEnum.TOOL_ZXING_RESLOVE, null);
        // This 100 px square spans c-150 to c-50, while the code begins at c-120, so only a corner
        // is covered, nothing decodes, nothing starts and the result stays empty.
        drag(left, top, left + 100, top + 100);
        assertNull(nextStarted());
        assertEquals("", DataUtil.OCRResult);
    }

    @Test
    public void aScreenshotIsSavedThenSharedOrToastedAndATapIsNoRegion() throws Exception {
        openMain();
        showText("SHOT");
        run(ActionEnum.TOOL_SHORTCUT_FULL, "1");
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        File[] shots = app.getFilesDir().listFiles((dir, name) -> name.endsWith(".png"));
        assertEquals(1, shots.length);
        assertTrue(shots[0].length() > 0);

        assertTrue(shots[0].delete());
        run(ActionEnum.TOOL_SHORTCUT_RECT, "0");
        // Dragging from (200,300) to (20,100) gives a 180 by 200 image, the absolute differences
        // of the two points, and the white pixel near its far corner shows the overlay was gone
        // before capture.
        drag(200, 300, 20, 100);
        assertEquals("截图成功！", ShadowToast.getTextOfLatestToast());
        shots = app.getFilesDir().listFiles((dir, name) -> name.endsWith(".png"));
        assertEquals(1, shots.length);
        Bitmap region = BitmapFactory.decodeFile(shots[0].getPath());
        assertEquals(180, region.getWidth());
        assertEquals(200, region.getHeight());
        assertEquals("the overlay is not in the picture", Color.WHITE, region.getPixel(170, 190));

        assertTrue(shots[0].delete());
        run(ActionEnum.TOOL_SHORTCUT_RECT, "1");
        // A tap with no movement is a zero-size region, so it fails with a toast and writes no
        // file.
        drag(100, 100, 100, 100);
        assertEquals("截图失败！", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        assertEquals(0, app.getFilesDir().listFiles((dir, name) -> name.endsWith(".png")).length);
    }

    @Test
    public void aCaptureWithNothingOnTheScreenFails() throws Exception {
        DataUtil.setFisrtTip(app, false);
        DataUtil.setHasShowGuide(app, true);
        // FirstActivity is only created, not started or resumed, and no main screen or Screen is
        // shown, so the full-screen shot has nothing to capture and toasts failure.
        Robolectric.buildActivity(FirstActivity.class).create();
        run(ActionEnum.TOOL_SHORTCUT_FULL, "1");
        assertEquals("截图失败！", ShadowToast.getTextOfLatestToast());
    }
}
