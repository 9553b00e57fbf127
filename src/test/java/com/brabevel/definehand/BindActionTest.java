/*
 * openBind opens the main screen, clicks the ZAN gesture's row and takes the BindActionActivity
 * that starts. The bind screen's four tabs are view-pager fragments found by the tag the fragment
 * pager gives them. list and rows build every row of a tab through its adapter, and row picks one
 * row by its visible name. After each choice, the binding is read back through DataUtil under
 * ACTION_HAND_ZAN, and the screen must be finishing.
 */
package com.brabevel.definehand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brabevel.definehand.Action.ActionData;
import com.brabevel.definehand.Activity.BindActionActivity;
import com.brabevel.definehand.Activity.MainActivity;
import com.brabevel.definehand.Bean.BindDetailBean;
import com.brabevel.definehand.Util.DataUtil;
import com.google.android.material.tabs.TabLayout;
import com.syvolin.handtrackinglibrary.SDK.HandEum;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class BindActionTest extends HostTestBase {
    /**
     * Positions of the tabs in the bind screen's pager, in order.
     */
    private static final int TOOLS = 0;
    private static final int APPS = 1;
    private static final int SYSTEM = 2;
    private static final int BASIC = 3;

    private MainActivity main;
    private BindActionActivity bind;

    /**
     * Opens the bind screen from the main screen's row of an unbound gesture (3: ZAN).
     */
    private void openBind() {
        main = openMain();
        click(zanRow());
        bind = launchNext(BindActionActivity.class);
    }

    private View zanRow() {
        AbsListView grid = main.findViewById(R.id.id_listview);
        // Built fresh from the adapter on each call, so the row reflects whatever binding is
        // stored at that moment.
        return grid.getAdapter().getView(3, null, grid);
    }

    private ListView list(int tab) {
        // "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives its
        // fragments; the fragment must already exist, or getView fails on null.
        Fragment fragment = bind.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.id_viewpager + ":" + tab);
        return fragment.getView().findViewById(R.id.id_listview);
    }

    private List<View> rows(int tab) {
        ListView list = list(tab);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows come straight from the adapter, so rows that would be scrolled off screen are
            // included too.
            rows.add(list.getAdapter().getView(i, null, list));
        }
        return rows;
    }

    private View row(int tab, String name) {
        for (View row : rows(tab)) {
            if (name.equals(((TextView) row.findViewById(R.id.id_name)).getText().toString())) {
                return row;
            }
        }
        // Fails the test with the name that was looked for, rather than returning null.
        throw new AssertionError("no row " + name);
    }

    /**
     * Null while no action is bound to the gesture.
     */
    private BindDetailBean bound() {
        return DataUtil.getBindValue(app, HandEum.ACTION_HAND_ZAN);
    }

    private void assertBoundAndClosed(ActionData.ActionEnum action, String detail) {
        assertEquals(action, bound().getActionEnum());
        assertEquals(detail, bound().getDetail());
        assertTrue(bind.isFinishing());
    }

    @Test
    public void aPlainActionIsStoredAndTheScreenCloses() {
        openBind();
        // Four tabs, matching the TOOLS, APPS, SYSTEM and BASIC positions above.
        assertEquals(4, ((TabLayout) bind.findViewById(R.id.tab_layout)).getTabCount());
        click(row(TOOLS, "识别全屏文字"));
        assertBoundAndClosed(ActionData.ActionEnum.TOOL_OCR_FULL, null);
        // The main screen's row then shows the name of the bound action.
        assertEquals("识别全屏文字", ((TextView) zanRow().findViewById(R.id.id_bind_value)).getText().toString());
    }

    @Test
    public void aRecreatedScreenKeepsItsTabsAndGesture() {
        openBind();
        // Recreating rebuilds the activity and its fragments. The list must belong to the new
        // instance, and the gesture being bound must survive the rebuild.
        bind = (BindActionActivity) launched.recreate().get();
        assertEquals(bind, list(BASIC).getContext());
        click(row(BASIC, "返回键"));
        assertBoundAndClosed(ActionData.ActionEnum.BACK, null);
    }

    @Test
    public void aDetailActionStoresTheTypedTextAndAnEmptyFieldStoresNothing() {
        openBind();
        click(row(TOOLS, "打电话"));
        Dialog edit = ShadowDialog.getLatestDialog();
        // Confirming with an empty field only toasts; nothing is stored.
        click(edit.findViewById(R.id.tv_sure));
        assertEquals("内容不能为空！", ShadowToast.getTextOfLatestToast());
        assertNull(bound());

        click(row(TOOLS, "打电话"));
        edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.editText)).setText("10086");
        click(edit.findViewById(R.id.tv_sure));
        assertBoundAndClosed(ActionData.ActionEnum.TOOL_CALL, "10086");
    }

    @Test
    public void theOnOffMenuStoresOneOrZero() {
        openBind();
        click(row(SYSTEM, "蓝牙控制"));
        ListView menu = ShadowDialog.getLatestDialog().findViewById(R.id.id_listview);
        // Row 1 of the on/off menu turns the feature off and is stored as "0".
        assertEquals("关闭蓝牙", ((TextView) menu.getAdapter().getView(1, null, menu).findViewById(R.id.id_name)).getText().toString());
        click(menu.getAdapter().getView(1, null, menu));
        assertBoundAndClosed(ActionData.ActionEnum.SYSTEM_BLUE, "0");
    }

    @Test
    public void thePercentageDialogStoresItsValue() {
        openBind();
        click(row(SYSTEM, "音量大小"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.id_seekbar)).setProgress(75);
        assertEquals("75%", ((TextView) dialog.findViewById(R.id.id_value)).getText().toString());
        clickText(dialog.findViewById(R.id.id_my_buttomview), "确定");
        assertBoundAndClosed(ActionData.ActionEnum.SYSTEM_VOLUME_NUM, "75");
    }

    @Test
    public void thePointDialogStoresXHashY() {
        openBind();
        click(row(BASIC, "点击"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.point_x)).setText("540");
        ((EditText) dialog.findViewById(R.id.point_y)).setText("1200");
        clickText(dialog.findViewById(R.id.id_my_buttomview), "确定");
        // x and y are joined with # into one detail string, the same form that ActionsTest runs
        // with CLICK.
        assertBoundAndClosed(ActionData.ActionEnum.CLICK, "540#1200");
    }

    @Test
    public void theAppsTabListsInstalledAppsAndTheSearchNarrowsThem() {
        installApp("com.example.camera", "相机助手");

        openBind();
        // The apps list fills in the background, so waitFor polls until at least two apps are
        // listed.
        waitFor(() -> rows(APPS).size() >= 2);
        Fragment apps = bind.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.id_viewpager + ":" + APPS);
        ((EditText) apps.getView().findViewById(R.id.id_search_edit)).setText("相机");
        List<View> found = rows(APPS);
        assertEquals(1, found.size());
        CharSequence name = ((TextView) found.get(0).findViewById(R.id.id_name)).getText();
        assertEquals("相机助手", name.toString());
        // The matched characters, here the first two, are colored red.
        ForegroundColorSpan[] red = ((Spanned) name).getSpans(0, 2, ForegroundColorSpan.class);
        assertEquals(Color.RED, red[0].getForegroundColor());

        click(found.get(0));
        // An app row stores its package name as the detail.
        assertBoundAndClosed(ActionData.ActionEnum.APP_OPEN, "com.example.camera");
    }

    @Test
    public void theCurrentBindingsRowIsTheCheckedOne() {
        // With a binding already stored, clicking the row opens a menu instead of the bind screen;
        // item 0 of that menu leads on to the bind screen.
        DataUtil.setBindValue(app, HandEum.ACTION_HAND_ZAN, new BindDetailBean(ActionData.ActionEnum.LOCK));
        main = openMain();
        click(zanRow());
        ListView menu = ShadowDialog.getLatestDialog().findViewById(R.id.id_listview);
        click(menu.getAdapter().getView(0, null, menu));
        bind = launchNext(BindActionActivity.class);
        // Only the bound action's row shows the checked mark, and every other row shows the
        // unchecked one.
        for (View row : rows(BASIC)) {
            boolean isLock = "锁屏".equals(((TextView) row.findViewById(R.id.id_name)).getText().toString());
            assertEquals(isLock ? View.VISIBLE : View.GONE, row.findViewById(R.id.id_checked).getVisibility());
            assertEquals(isLock ? View.GONE : View.VISIBLE, row.findViewById(R.id.id_unchecked).getVisibility());
        }
    }
}
