/*
 * Covers the main screen once the first run is done: the gesture list, each bound row's menu, the
 * title bar and drawer links, the missing-permission tip and both exit paths. Rows come straight
 * from the list's adapter, and menu items from the latest dialog's adapter, instead of being found
 * in a laid-out list. Tests that end the app first install a security manager that refuses
 * System.exit, and allowExit removes it after every test.
 */
package com.brabevel.definehand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.brabevel.definehand.Activity.BindActionActivity;
import com.brabevel.definehand.Activity.MainActivity;
import com.brabevel.definehand.Activity.PermissionActivity;
import com.brabevel.definehand.Activity.SettingActivity;
import com.brabevel.definehand.Activity.WebViewActivity;
import com.brabevel.definehand.Util.DataUtil;
import com.syvolin.handtrackinglibrary.SDK.HandEum;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;
import java.time.Duration;

public class MainScreenTest extends HostTestBase {

    /**
     * Asks the adapter for a new row with no view to recycle, so each call builds a fresh row with
     * its click handling attached; the three seeded bindings fill rows 0 to 2.
     */
    private View row(MainActivity main, int index) {
        ListAdapter adapter = ((AbsListView) main.findViewById(R.id.id_listview)).getAdapter();
        return adapter.getView(index, null, main.findViewById(R.id.id_listview));
    }

    private static String bindText(View row) {
        return ((TextView) row.findViewById(R.id.id_bind_value)).getText().toString();
    }

    /**
     * A bound row's menu lists, in order, rebind, test and unbind, and the tests below pick them
     * by those indexes.
     */
    private static void chooseMenuItem(int index) {
        ListView menu = ShadowDialog.getLatestDialog().findViewById(R.id.id_listview);
        click(menu.getAdapter().getView(index, null, menu));
    }

    /**
     * The test host refuses System.exit, so MyApp.exit() finishes the screens and stays alive.
     */
    private static void refuseExit() {
        // checkExit throws so that System.exit hands control back to the test, and checkPermission
        // is overridden empty so every other permission check still passes.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit refused by the test host");
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
    }

    @After
    public void allowExit() {
        System.setSecurityManager(null);
    }

    @Test
    public void rowsShowTheBindingsAndAnUnboundRowOpensTheBindScreen() {
        MainActivity main = openMain();
        assertEquals("全屏截图分享", bindText(row(main, 0)));
        assertEquals("识别全屏文字", bindText(row(main, 1)));
        assertEquals("进入系统设置", bindText(row(main, 2)));
        // Row 3, the ZAN gesture, is not among the seeded bindings.
        View zan = row(main, 3);
        assertEquals("空中点赞", ((TextView) zan.findViewById(R.id.id_name)).getText().toString());
        assertEquals("未绑定动作", bindText(zan));

        // Tapping an unbound row skips the menu: it records the gesture being edited in
        // DataUtil.ediHandEnum and opens the bind screen directly.
        click(zan);
        assertEquals(HandEum.ACTION_HAND_ZAN, DataUtil.ediHandEnum);
        assertEquals(BindActionActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aBoundRowsMenuTestsRebindsAndUnbinds() {
        MainActivity main = openMain();
        click(row(main, 2));
        chooseMenuItem(1);
        // The test item runs the bound settings action on the app's own thread, so the main looper
        // is idled until that thread's settings intent appears.
        waitFor(() -> {
            Intent started = nextStarted();
            return started != null && Settings.ACTION_SETTINGS.equals(started.getAction());
        });

        click(row(main, 2));
        chooseMenuItem(0);
        assertEquals(HandEum.ACTION_CLICK_TWO, DataUtil.ediHandEnum);
        assertEquals(BindActionActivity.class.getName(), nextStarted().getComponent().getClassName());

        // The same row view is kept so the test can see the unbind change its label in place.
        View row = row(main, 2);
        click(row);
        chooseMenuItem(2);
        assertNull(DataUtil.getBindValue(app, HandEum.ACTION_CLICK_TWO));
        assertEquals("未绑定动作", bindText(row));
    }

    @Test
    public void theTitleBarAndTheDrawerOpenTheirPages() {
        MainActivity main = openMain();
        DrawerLayout drawer = main.findViewById(R.id.id_drawlayout);
        clickText(main.findViewById(R.id.id_lmiot_title_bar), "更多");
        // Thirty frames of 20 ms, each followed by computeScroll, advance the drawer's opening
        // animation by about 600 ms so that isDrawerOpen can become true.
        for (int frame = 0; frame < 30; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
        clickText(main.findViewById(R.id.id_lmiot_title_bar), "设置");
        assertEquals(SettingActivity.class.getName(), nextStarted().getComponent().getClassName());

        click(main.findViewById(R.id.id_private));
        Intent privacy = nextStarted();
        assertEquals(WebViewActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("file:///android_asset/private.html", privacy.getStringExtra("url"));

        click(main.findViewById(R.id.id_bt_quetion));
        Intent mail = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        // The feedback mail is a mailto SENDTO whose body includes the phone model label.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("手机型号："));

        click(main.findViewById(R.id.id_bt_update));
        assertEquals("market://details?id=com.brabevel.definehand", nextStarted().getDataString());

        click(main.findViewById(R.id.bt_share_sdk));
        // Both list buttons show alert dialogs, and item 2 of the SDK list names EventBus while
        // item 3 of the permission list names the camera.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()[2].toString().contains("EventBus"));
        click(main.findViewById(R.id.bt_share_list));
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()[3].toString().contains("摄像头"));
    }

    @Test
    public void theTipBarShowsWhileAPermissionIsMissingAndOpensThePermissions() {
        MainActivity main = openMain();
        View tip = main.findViewById(R.id.id_tip_layout);
        // Nothing in this test grants permissions, so the tip bar is visible as soon as the main
        // screen opens.
        assertEquals(View.VISIBLE, tip.getVisibility());
        click(main.findViewById(R.id.id_permission_dialog_layout));
        assertEquals(PermissionActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void exitAsksFirstThenClosesTheApp() {
        refuseExit();
        MainActivity main = openMain();
        click(main.findViewById(R.id.id_bt_exit));
        Dialog sure = ShadowDialog.getLatestDialog();
        // Cancel in the confirmation dialog must leave the main screen running, and only sure
        // finishes it.
        click(sure.findViewById(R.id.tv_cancel));
        assertFalse(main.isFinishing());

        click(main.findViewById(R.id.id_bt_exit));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        assertTrue(main.isFinishing());
    }

    @Test
    public void outsideADebugBuildTheMainScreenEndsTheApp() {
        refuseExit();
        // Clearing the debuggable flag that debugBuild set removes the main screen's exemption, so
        // it is expected to finish as soon as it opens, while refuseExit keeps the test process
        // alive.
        app.getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        MainActivity main = openMain();
        assertTrue(main.isFinishing());
    }
}
