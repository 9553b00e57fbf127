/*
 * Drives the app's settings, permission and licence screens under Robolectric. Each test opens the
 * main screen through the base class and reaches the next screen with a click followed by
 * launchNext. The settings tests check that switches and seek bars write values that FloatUtil and
 * DataUtil read back, and that those values change the toasts and the floating hand. The
 * permission test changes the overlay and accessibility grants behind the open screen and then
 * checks its rows and the settings intent each button starts. The licence test checks the row
 * count and one entry.
 */
package com.brabevel.definehand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;

import com.brabevel.definehand.Activity.LicenceListActivity;
import com.brabevel.definehand.Activity.MainActivity;
import com.brabevel.definehand.Activity.PermissionActivity;
import com.brabevel.definehand.Activity.SettingActivity;
import com.brabevel.definehand.As.AccessibilityHost;
import com.brabevel.definehand.Util.DataUtil;
import com.brabevel.definehand.Util.DpUtil;
import com.syvolin.handtrackinglibrary.SDK.HandEum;
import com.yhao.floatwindow.FloatUtil;
import com.yhao.floatwindow.FloatWindow;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

public class SettingsPermissionsLicenceTest extends HostTestBase {

    /**
     * Reaches the settings screen the way a user does, through the 设置 label in the main screen's
     * title bar, and returns the activity that click launched.
     */
    private SettingActivity openSettings(MainActivity main) {
        clickText(main.findViewById(R.id.id_lmiot_title_bar), "设置");
        return launchNext(SettingActivity.class);
    }

    @Test
    public void theSwitchesStoreTheirSettingAndTheToastTipFollows() {
        MainActivity main = openMain();
        SettingActivity settings = openSettings(main);
        // Each switch is clicked once; afterwards the lock setting reads true and the voice
        // setting reads false.
        click(settings.findViewById(R.id.id_float_lock_switch));
        click(settings.findViewById(R.id.id_float_voice_switch));
        assertTrue(FloatUtil.getLockFloatHand(app));
        assertFalse(DataUtil.getShowVoice(app));

        // A gesture posted on the default EventBus takes the place of a recognised page-turn;
        // idle() runs before the toast is read so work queued by the post can finish.
        EventBus.getDefault().post(HandEum.ACTION_HAND_FAN);
        idle();
        assertEquals("空中翻页!", ShadowToast.getTextOfLatestToast());
        click(settings.findViewById(R.id.id_float_toast_switch));
        assertFalse(DataUtil.getShowToast(app));
        // The toast record is cleared so the count below sees only the second post; with the toast
        // switch off that count must stay 0.
        ShadowToast.reset();
        EventBus.getDefault().post(HandEum.ACTION_HAND_FAN);
        idle();
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void theSeekBarsResizeAndFadeTheFloatingHand() throws Exception {
        MainActivity main = openMain();
        SettingActivity settings = openSettings(main);
        // FloatWindow keeps its view in the private field mView, which is read by reflection; the
        // window registered as handView is the floating hand.
        Field field = FloatWindow.class.getDeclaredField("mView");
        field.setAccessible(true);
        View hand = (View) field.get(FloatWindow.get("handView"));

        ((SeekBar) settings.findViewById(R.id.id_seekbar_big)).setProgress(120);
        // Progress is stored unchanged, but for a progress of 120 the test expects the hand's
        // width to be 60 dp, converted to pixels by DpUtil.dip2px.
        assertEquals(120, FloatUtil.getFloatBigHandView(app));
        assertEquals(DpUtil.dip2px(app, 60), hand.getLayoutParams().width);
        ((SeekBar) settings.findViewById(R.id.id_seekbar_alph)).setProgress(47);
        // A progress of 47 is stored unchanged, while the icon's alpha is expected to be 0.5 (not
        // 0.47), within 0.001.
        assertEquals(47, FloatUtil.getFloatAlaphHandView(app));
        assertEquals(0.5f, hand.findViewById(R.id.id_float).getAlpha(), 0.001f);
    }

    @Test
    public void thePermissionRowsFollowTheGrantsAndOpenTheirPages() {
        MainActivity main = openMain();
        click(main.findViewById(R.id.id_permission));
        PermissionActivity permissions = launchNext(PermissionActivity.class);
        // Before any grant, both the accessibility row and the overlay row show their "no" view,
        // and the id_xiaomi_layout row stays gone.
        assertEquals(View.VISIBLE, permissions.findViewById(R.id.id_as_no).getVisibility());
        assertEquals(View.VISIBLE, permissions.findViewById(R.id.id_float_no).getVisibility());
        assertEquals(View.GONE, permissions.findViewById(R.id.id_xiaomi_layout).getVisibility());

        ShadowSettings.setCanDrawOverlays(true);
        AccessibilityHost.enable(app);
        // The grants change after the screen was first shown, so it is paused and resumed before
        // the rows are checked again.
        launched.pause().resume();
        assertEquals(View.VISIBLE, permissions.findViewById(R.id.id_as_yes).getVisibility());
        assertEquals(View.GONE, permissions.findViewById(R.id.id_as_no).getVisibility());
        assertEquals(View.VISIBLE, permissions.findViewById(R.id.id_float_yes).getVisibility());

        // nextStarted() is read once after each click, so each click must stay paired with its
        // read in this order.
        click(permissions.findViewById(R.id.id_as_bt));
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, nextStarted().getAction());
        click(permissions.findViewById(R.id.id_float_bt));
        Intent overlay = nextStarted();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
        // The overlay intent names this app's package, so the system page opens for this app.
        assertEquals("package:com.brabevel.definehand", overlay.getDataString());
        click(permissions.findViewById(R.id.id_other_bt));
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextStarted().getAction());
    }

    @Test
    public void theLicenceListHasARowPerLibrary() {
        MainActivity main = openMain();
        click(main.findViewById(R.id.id_licence));
        ListView list = launchNext(LicenceListActivity.class).findViewById(R.id.id_listview);
        // Nine rows; index 5 must begin with ButterKnife, so reordering the list breaks this
        // check.
        assertEquals(9, list.getAdapter().getCount());
        assertTrue(list.getAdapter().getItem(5).toString().startsWith("ButterKnife"));
    }
}
