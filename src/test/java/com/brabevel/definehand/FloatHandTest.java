/*
 * Drives the floating hand window that opening the main screen creates, reaching its view through
 * FloatWindow's private mView field. A setting written with FloatUtil takes effect only after a
 * matching ChangViewBean or ChangeHandXY is posted on the default EventBus, so each change is a
 * write followed by a post. Drags are synthetic touch streams sent straight to the window's view,
 * and the lock flag decides whether a drag moves the window and stores its position.
 */
package com.brabevel.definehand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.brabevel.definehand.Activity.MainActivity;
import com.brabevel.definehand.Bean.ChangeHandXY;
import com.brabevel.definehand.Bean.InitFloatBean;
import com.brabevel.definehand.Util.DpUtil;
import com.brabevel.definehand.Util.FloatManager;
import com.brabevel.yyscreencutlibrary.ShowMainActivity;
import com.yhao.floatwindow.ChangViewBean;
import com.yhao.floatwindow.FloatUtil;
import com.yhao.floatwindow.FloatWindow;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Locale;

public class FloatHandTest extends HostTestBase {

    /**
     * FloatWindow gives out the window only by tag, so reflection reaches the view, and the
     * assertion fails the test if no window tagged handView was built.
     */
    private View handView() throws Exception {
        FloatWindow window = FloatWindow.get("handView");
        assertNotNull(window);
        Field view = FloatWindow.class.getDeclaredField("mView");
        view.setAccessible(true);
        return (View) view.get(window);
    }

    private static WindowManager.LayoutParams params(View view) {
        return (WindowManager.LayoutParams) view.getLayoutParams();
    }

    /**
     * Sends a down at (10,10), a move offset by dx,dy 50 ms later and an up at that point, so the
     * window should travel exactly dx,dy.
     */
    private static void drag(View view, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10 + dx, 10 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10 + dx, 10 + dy, 0));
    }

    @Test
    public void theMainScreenBuildsTheHiddenWindowThatShowsAndHides() throws Exception {
        openMain();
        View hand = handView();
        assertEquals(View.INVISIBLE, hand.getVisibility());
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, params(hand).type);
        FloatManager.show(InitFloatBean.FloatType.hand);
        assertEquals(View.VISIBLE, hand.getVisibility());
        FloatManager.hide(InitFloatBean.FloatType.hand);
        assertEquals(View.INVISIBLE, hand.getVisibility());
    }

    @Test
    public void sizeAlphaAndPositionChangesReachTheWindow() throws Exception {
        openMain();
        View hand = handView();
        // A stored size of 120 is expected to give a window 60 dp square, converted with DpUtil so
        // the check holds at any test density.
        FloatUtil.setFloatBigHandView(app, 120);
        EventBus.getDefault().post(new ChangViewBean("handViewBig"));
        assertEquals(DpUtil.dip2px(app, 60), params(hand).width);
        assertEquals(DpUtil.dip2px(app, 60), params(hand).height);

        FloatUtil.setFloatAlaphHandView(app, 47);
        EventBus.getDefault().post(new ChangViewBean("handViewAlph"));
        assertEquals(0.5f, hand.findViewById(R.id.id_float).getAlpha(), 0.001f);
        // German formatting writes decimals with a comma, so this checks that a stored 73 still
        // becomes 0.7 under such a default locale, as 47 became 0.5.
        Locale.setDefault(Locale.GERMANY);
        FloatUtil.setFloatAlaphHandView(app, 73);
        EventBus.getDefault().post(new ChangViewBean("handViewAlph"));
        assertEquals(0.7f, hand.findViewById(R.id.id_float).getAlpha(), 0.001f);

        EventBus.getDefault().post(new ChangeHandXY(100, 200));
        assertEquals(100, params(hand).x);
        assertEquals(200, params(hand).y);
    }

    @Test
    public void aDragMovesTheWindowAndStoresItUnlessLocked() throws Exception {
        openMain();
        View hand = handView();
        int x = params(hand).x;
        int y = params(hand).y;
        drag(hand, 30, 40);
        assertEquals(x + 30, params(hand).x);
        assertEquals(y + 40, params(hand).y);
        assertEquals(x + 30, FloatUtil.getFloatX(app, "handView"), 0);
        assertEquals(y + 40, FloatUtil.getFloatY(app, "handView"), 0);

        // Once locked, the same 30,40 drag must leave both the window's x and the stored x where
        // the first drag put them.
        FloatUtil.setLockFloatHand(app, true);
        drag(hand, 30, 40);
        assertEquals(x + 30, params(hand).x);
        assertEquals(x + 30, FloatUtil.getFloatX(app, "handView"), 0);
    }

    @Test
    public void theShowMainActivityEventOpensTheMainScreen() {
        openMain();
        // openMain already consumed the launcher's start, so the next started intent is the one
        // this event caused.
        EventBus.getDefault().post(new ShowMainActivity());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
