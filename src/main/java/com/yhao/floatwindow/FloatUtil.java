/*
 * Groups the helpers that a floating-window library shares: inflating a layout without a parent, a
 * short vibration on long press, a cached screen size, a visibility test, and many typed getters
 * and setters. Persistent settings live in two private SharedPreferences files. "DataUtil_1" holds
 * window position, the front, first-show and lock flags, and "VoiceData_1" holds everything else;
 * each setter commits synchronously before returning and ignores the commit result. A second group
 * of flags (swipe, face, hand, pause, record, tip and the public isRepeat) lives only in static
 * fields, so it is shared by every caller in the process and resets when the process restarts. The
 * cached screen size and the vibrator are filled by whichever call first needs them.
 */
package com.yhao.floatwindow;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

/**
 * 悬浮窗工具类
 */
public class FloatUtil {

    /**
     * Shared by getScreenWidth and getScreenHeight and filled once from the default display, then
     * never refreshed, so later calls return the size measured first even if the display size
     * changes.
     */
    private static Point sPoint;

    static View inflate(Context context, int layoutId) {
        LayoutInflater layoutinflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent means the root element's layout_* attributes are not
        // applied, so the caller has to supply layout parameters when it adds the view to a
        // window.
        return layoutinflater.inflate(layoutId, null);
    }

    /**
     * 长按时的震动反馈
     */
    public static void LongClick(Context context) {
        try {
            // The Vibrator is looked up only on the first call and kept in a static field, so the
            // context passed on later calls is not used at all.
            if (vibrator == null)
                vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // Vibrates for 30 milliseconds. If the service lookup gave null, this call throws, and
            // the catch below only prints the trace, so a long press still completes, just without
            // feedback.
            vibrator.vibrate(30);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set lazily by LongClick and stays null until the first long press.
     */
    private static Vibrator vibrator;

    /**
     * 悬浮窗是否在滑动
     */
    private static boolean isSwipe = false;

    /**
     * Writes the in-memory swipe flag that getSwipe reads back; it is not persisted, so it reads
     * false again after a process restart.
     */
    public static void setSwipe(boolean swipe) {
        isSwipe = swipe;
    }

    public static boolean getSwipe() {
        return isSwipe;
    }

    /**
     * 是否重复
     */
    public static boolean isRepeat = false;

    /**
     * 获取屏幕宽度（首次获取后缓存）
     */
    static int getScreenWidth(Context context) {
        // Whichever of width or height is asked for first fills both coordinates, so the other
        // getter reuses the same Point without another display query.
        if (sPoint == null) {
            sPoint = new Point();
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(sPoint);
        }
        return sPoint.x;
    }

    static int getScreenHeight(Context context) {
        // Same lazy fill as getScreenWidth, writing the shared sPoint, so the two getters always
        // report dimensions from one measurement.
        if (sPoint == null) {
            sPoint = new Point();
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(sPoint);
        }
        return sPoint.y;
    }

    /**
     * 判断View是否可见
     *
     * @return true为View可见,
     */
    @SuppressWarnings("deprecation")
    static boolean isViewVisible(View view) {
        // The Rect is only an output argument for the call below; its contents are discarded.
        final Rect rect = new Rect();
        // Returns true when some part of the view is visible on screen, and false when it has zero
        // width or height or is fully clipped by its ancestors.
        return view.getGlobalVisibleRect(rect);
    }

    public static void setFloatX(Context context, float number, String tag) {
        // The key is built by appending the tag, so each tag keeps its own position: tag "1" is
        // stored under "floatX1" and read back by getFloatX with the same tag.
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putFloat("floatX" + tag, number).commit();
    }

    public static float getFloatX(Context context, String tag) {
        // The display width is read on every call, unlike the cached sPoint, and is needed only
        // for the default below.
        int xValue = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getWidth();
        // The default is computed with integer division before widening to float, so an odd width
        // loses the half pixel: a 1081-pixel-wide display gives 540.0 when nothing has been saved
        // for this tag.
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getFloat("floatX" + tag, xValue / 2);
    }

    public static void setFloatY(Context context, float number, String tag) {
        // Stored per tag under "floatY" plus the tag, pairing with the X value written by
        // setFloatX.
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putFloat("floatY" + tag, number).commit();
    }

    public static float getFloatY(Context context, String tag) {
        int yValue = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getHeight();
        // With nothing saved, the default is half the display height plus 200 pixels, computed as
        // an int first: a 1920-pixel-high display gives 960 + 200 = 1160.0.
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getFloat("floatY" + tag, yValue / 2 + 200);
    }

    /**
     * Kept in "DataUtil_1" rather than "VoiceData_1" like most flags; moving it to the other file
     * would leave existing saved values unread and fall back to false.
     */
    public static void setFront(Context context, boolean value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setFront", value).commit();
    }

    public static boolean getFront(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setFront", false);
    }

    public static void setFirstShow(Context context, boolean value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setFirstShow", value).commit();
    }

    /**
     * Returns true until setFirstShow(false) has been committed, so callers can tell the first
     * display from later ones.
     */
    public static boolean getFirstShow(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setFirstShow", true);
    }

    /**
     * The face, hand, pause and record flags below are plain static booleans that start false;
     * setters overwrite them without any check and nothing saves them.
     */
    private static boolean isShowFace;

    public static void setShowFace(boolean ok) {
        isShowFace = ok;
    }

    public static boolean getShowFace() {
        return isShowFace;
    }

    private static boolean isShowHand;

    public static void setShowHand(boolean ok) {
        isShowHand = ok;
    }

    public static boolean getShowHand() {
        return isShowHand;
    }

    private static boolean isShowPause;

    public static void setShowPause(boolean ok) {
        isShowPause = ok;
    }

    public static boolean getShowPause() {
        return isShowPause;
    }

    private static boolean isShowRecord;

    public static void setShowRecord(boolean ok) {
        isShowRecord = ok;
    }

    public static boolean getShowRecord() {
        return isShowRecord;
    }

    /**
     * Like the flags above, this tip flag is process-wide memory only and starts false.
     */
    private static boolean isTip = false;

    public static void setIsTip(boolean ok) {
        isTip = ok;
    }

    public static boolean getIsTip() {
        return isTip;
    }

    /**
     * From here on, settings go to the "VoiceData_1" file; each getter supplies its own default,
     * which is what callers see until the matching setter has committed a value.
     */
    public static void setShowFlow(Context context, boolean value) {
        context.getSharedPreferences("VoiceData_1", Context.MODE_PRIVATE).edit().putBoolean("setShowFlow", value).commit();
    }

    public static boolean getShowFlow(Context context) {
        return context.getSharedPreferences("VoiceData_1", Context.MODE_PRIVATE).getBoolean("setShowFlow", false);
    }

    public static void setShowFlowClick(Context context, boolean value) {
        context.getSharedPreferences("VoiceData_1", Context.MODE_PRIVATE).edit().putBoolean("setShowFlowClick", value).commit();
    }

    public static boolean getShowFlowClick(Context context) {
        return context.getSharedPreferences("VoiceData_1", Context.MODE_PRIVATE).getBoolean("setShowFlowClick", false);
    }

    /**
     * Stores one flag per index by appending the number to the key, so number 3 writes
     * "setShowFlowClickPlus3"; any index never set reads as false.
     */
    public static void setShowFlowClickPlus(Context context, int number, boolean ok) {
        context.getSharedPreferences("VoiceData_1", Context.MODE_PRIVATE).edit().putBoolean("setShowFlowClickPlus" + number, ok).commit();
    }

    public static boolean getShowFlowClickPlus(Context context, int number) {
        return context.getSharedPreferences("VoiceData_1", Context.MODE_PRIVATE).getBoolean("setShowFlowClickPlus" + number, false);
    }

    public static void setShowTrackClick(Context context, boolean value) {
        context.getSharedPreferences("VoiceData_1", Context.MODE_PRIVATE).edit().putBoolean("setShowTrackClick", value).commit();
    }

    public static boolean getShowTrackClick(Context context) {
        return context.getSharedPreferences("VoiceData_1", Context.MODE_PRIVATE).getBoolean("setShowTrackClick", false);
    }

    public static void setFloatJump(Context context, boolean value) {
        context.getSharedPreferences("VoiceData_1", Context.MODE_PRIVATE).edit().putBoolean("setFloatJump", value).commit();
    }

    /**
     * Unlike the flags just above, this one defaults to true when nothing is stored.
     */
    public static boolean getFloatJump(Context context) {
        return context.getSharedPreferences("VoiceData_1", Context.MODE_PRIVATE).getBoolean("setFloatJump", true);
    }

    public static void setAutoMs(Context context, boolean value) {
        context.getSharedPreferences("VoiceData_1", Context.MODE_PRIVATE).edit().putBoolean("setAutoMs", value).commit();
    }

    public static boolean getAutoMs(Context context) {
        return context.getSharedPreferences("VoiceData_1", Context.MODE_PRIVATE).getBoolean("setAutoMs", false);
    }

    /**
     * The stored key is "setTrackImgNewClose", not the method name; changing the key would leave
     * stored values unread, so getTrackImg would fall back to false.
     */
    public static void setTrackImg(Context context, boolean value) {
        context.getSharedPreferences("VoiceData_1", Context.MODE_PRIVATE).edit().putBoolean("setTrackImgNewClose", value).commit();
    }

    public static boolean getTrackImg(Context context) {
        return context.getSharedPreferences("VoiceData_1", Context.MODE_PRIVATE).getBoolean("setTrackImgNewClose", false);
    }

    public static void setAutoVibrate(Context context, boolean value) {
        context.getSharedPreferences("VoiceData_1", Context.MODE_PRIVATE).edit().putBoolean("setAutoVibrate", value).commit();
    }

    /**
     * Defaults to true, as do getHideFloat and getHideRanDon below.
     */
    public static boolean getAutoVibrate(Context context) {
        return context.getSharedPreferences("VoiceData_1", Context.MODE_PRIVATE).getBoolean("setAutoVibrate", true);
    }

    public static void setHideFloat(Context context, boolean value) {
        context.getSharedPreferences("VoiceData_1", Context.MODE_PRIVATE).edit().putBoolean("setHideFloat", value).commit();
    }

    public static boolean getHideFloat(Context context) {
        return context.getSharedPreferences("VoiceData_1", Context.MODE_PRIVATE).getBoolean("setHideFloat", true);
    }

    public static void setHideRanDon(Context context, boolean value) {
        context.getSharedPreferences("VoiceData_1", Context.MODE_PRIVATE).edit().putBoolean("setHideRanDon", value).commit();
    }

    public static boolean getHideRanDon(Context context) {
        return context.getSharedPreferences("VoiceData_1", Context.MODE_PRIVATE).getBoolean("setHideRanDon", true);
    }

    /**
     * Stored under "setTopTipIntFinal"; getTopTip returns 4 until a value is saved, and changing
     * the key would make earlier saved numbers unreachable.
     */
    public static void setTopTip(Context context, int number) {
        context.getSharedPreferences("VoiceData_1", Context.MODE_PRIVATE).edit().putInt("setTopTipIntFinal", number).commit();
    }

    public static int getTopTip(Context context) {
        return context.getSharedPreferences("VoiceData_1", Context.MODE_PRIVATE).getInt("setTopTipIntFinal", 4);
    }

    public static void setAutoShare(Context context, boolean value) {
        context.getSharedPreferences("VoiceData_1", Context.MODE_PRIVATE).edit().putBoolean("setAutoShare", value).commit();
    }

    public static boolean getAutoShare(Context context) {
        return context.getSharedPreferences("VoiceData_1", Context.MODE_PRIVATE).getBoolean("setAutoShare", false);
    }

    public static void setLockStop(Context context, boolean value) {
        context.getSharedPreferences("VoiceData_1", Context.MODE_PRIVATE).edit().putBoolean("setLockStop", value).commit();
    }

    public static boolean getLockStop(Context context) {
        return context.getSharedPreferences("VoiceData_1", Context.MODE_PRIVATE).getBoolean("setLockStop", false);
    }

    public static void setClearAPP(Context context, boolean value) {
        context.getSharedPreferences("VoiceData_1", Context.MODE_PRIVATE).edit().putBoolean("setClearAPP", value).commit();
    }

    /**
     * Defaults to true, and so do the six flags that follow, from getPauseCall through
     * getChangeData.
     */
    public static boolean getClearAPP(Context context) {
        return context.getSharedPreferences("VoiceData_1", Context.MODE_PRIVATE).getBoolean("setClearAPP", true);
    }

    public static void setPauseCall(Context context, boolean value) {
        context.getSharedPreferences("VoiceData_1", Context.MODE_PRIVATE).edit().putBoolean("setPauseCall", value).commit();
    }

    public static boolean getPauseCall(Context context) {
        return context.getSharedPreferences("VoiceData_1", Context.MODE_PRIVATE).getBoolean("setPauseCall", true);
    }

    public static void setRemote(Context context, boolean value) {
        context.getSharedPreferences("VoiceData_1", Context.MODE_PRIVATE).edit().putBoolean("setRemote", value).commit();
    }

    public static boolean getRemote(Context context) {
        return context.getSharedPreferences("VoiceData_1", Context.MODE_PRIVATE).getBoolean("setRemote", true);
    }

    public static void setRemoteDoAuto(Context context, boolean value) {
        context.getSharedPreferences("VoiceData_1", Context.MODE_PRIVATE).edit().putBoolean("setRemoteDoAuto", value).commit();
    }

    public static boolean getRemoteDoAuto(Context context) {
        return context.getSharedPreferences("VoiceData_1", Context.MODE_PRIVATE).getBoolean("setRemoteDoAuto", true);
    }

    public static void setRemoteDoLocal(Context context, boolean value) {
        context.getSharedPreferences("VoiceData_1", Context.MODE_PRIVATE).edit().putBoolean("setRemoteDoLocal", value).commit();
    }

    public static boolean getRemoteDoLocal(Context context) {
        return context.getSharedPreferences("VoiceData_1", Context.MODE_PRIVATE).getBoolean("setRemoteDoLocal", true);
    }

    public static void setClickView(Context context, boolean value) {
        context.getSharedPreferences("VoiceData_1", Context.MODE_PRIVATE).edit().putBoolean("setClickView", value).commit();
    }

    public static boolean getClickView(Context context) {
        return context.getSharedPreferences("VoiceData_1", Context.MODE_PRIVATE).getBoolean("setClickView", true);
    }

    public static void setChangeData(Context context, boolean value) {
        context.getSharedPreferences("VoiceData_1", Context.MODE_PRIVATE).edit().putBoolean("setChangeData", value).commit();
    }

    public static boolean getChangeData(Context context) {
        return context.getSharedPreferences("VoiceData_1", Context.MODE_PRIVATE).getBoolean("setChangeData", true);
    }

    /**
     * Saved under "setKeepNew" and read back as false when absent, unlike the true defaults just
     * above.
     */
    public static void setKeep(Context context, boolean value) {
        context.getSharedPreferences("VoiceData_1", Context.MODE_PRIVATE).edit().putBoolean("setKeepNew", value).commit();
    }

    public static boolean getKeep(Context context) {
        return context.getSharedPreferences("VoiceData_1", Context.MODE_PRIVATE).getBoolean("setKeepNew", false);
    }

    public static void setTextLib(Context context, String value) {
        context.getSharedPreferences("VoiceData_1", Context.MODE_PRIVATE).edit().putString("setTextLib", value).commit();
    }

    /**
     * With nothing saved, returns a one-element JSON array string whose single object has a "text"
     * field, so a parser sees a valid array even before anything is stored.
     */
    public static String getTextLib(Context context) {
        return context.getSharedPreferences("VoiceData_1", Context.MODE_PRIVATE).getString("setTextLib", "[{\"text\":\"示范文本\"}]");
    }

    public static void setStopAuto(Context context, String value) {
        context.getSharedPreferences("VoiceData_1", Context.MODE_PRIVATE).edit().putString("setStopAuto", value).commit();
    }

    /**
     * The default string is returned verbatim when no value is stored; no check is made against a
     * set of allowed values on either save or read.
     */
    public static String getStopAuto(Context context) {
        return context.getSharedPreferences("VoiceData_1", Context.MODE_PRIVATE).getString("setStopAuto", "cutDownVolumeLongPress");
    }

    public static void setVoice(Context context, String value) {
        context.getSharedPreferences("VoiceData_1", Context.MODE_PRIVATE).edit().putString("setVoice", value).commit();
    }

    /**
     * Defaults to an empty string rather than null, so callers always get a non-null value.
     */
    public static String getVoice(Context context) {
        return context.getSharedPreferences("VoiceData_1", Context.MODE_PRIVATE).getString("setVoice", "");
    }

    public static void setFloatBigFaceView(Context context, int number) {
        context.getSharedPreferences("VoiceData_1", Context.MODE_PRIVATE).edit().putInt("setFloatBigFaceView", number).commit();
    }

    /**
     * The size and alpha settings for the face and hand views are plain ints with defaults of 50
     * for size and 90 for alpha; no range is enforced when saving.
     */
    public static int getFloatBigFaceView(Context context) {
        return context.getSharedPreferences("VoiceData_1", Context.MODE_PRIVATE).getInt("setFloatBigFaceView", 50);
    }

    public static void setFloatAlaphFaceView(Context context, int number) {
        context.getSharedPreferences("VoiceData_1", Context.MODE_PRIVATE).edit().putInt("setFloatAlaphFaceView", number).commit();
    }

    public static int getFloatAlaphFaceView(Context context) {
        return context.getSharedPreferences("VoiceData_1", Context.MODE_PRIVATE).getInt("setFloatAlaphFaceView", 90);
    }

    public static void setFloatBigHandView(Context context, int number) {
        context.getSharedPreferences("VoiceData_1", Context.MODE_PRIVATE).edit().putInt("setFloatBigHandView", number).commit();
    }

    public static int getFloatBigHandView(Context context) {
        return context.getSharedPreferences("VoiceData_1", Context.MODE_PRIVATE).getInt("setFloatBigHandView", 50);
    }

    public static void setFloatAlaphHandView(Context context, int number) {
        context.getSharedPreferences("VoiceData_1", Context.MODE_PRIVATE).edit().putInt("setFloatAlaphHandView", number).commit();
    }

    public static int getFloatAlaphHandView(Context context) {
        return context.getSharedPreferences("VoiceData_1", Context.MODE_PRIVATE).getInt("setFloatAlaphHandView", 90);
    }

    /**
     * The lock flags go to "DataUtil_1" alongside the window position rather than to
     * "VoiceData_1", and both read as false until set.
     */
    public static void setLockFloatFace(Context context, boolean value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setLockFloatFace", value).commit();
    }

    public static boolean getLockFloatFace(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setLockFloatFace", false);
    }

    public static void setLockFloatHand(Context context, boolean value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setLockFloatHand", value).commit();
    }

    public static boolean getLockFloatHand(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setLockFloatHand", false);
    }
}
