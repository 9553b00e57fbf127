/*
 * Follows the first launch through the agreement dialog that FirstActivity and SplashActivity
 * show, covering ticking and accepting, accepting unticked, declining, and opening the agreement
 * pages. Accepting is expected to clear the first-tip flag and seed three default gesture bindings
 * before the introduction guide opens. The guide's last page leads to the main screen, and a later
 * launch skips both the dialog and the guide.
 */
package com.brabevel.definehand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;

import androidx.viewpager.widget.ViewPager;

import com.brabevel.definehand.AD.FirstActivity;
import com.brabevel.definehand.AD.SplashActivity;
import com.brabevel.definehand.Action.ActionData;
import com.brabevel.definehand.Activity.IntroduceActivity;
import com.brabevel.definehand.Activity.MainActivity;
import com.brabevel.definehand.Activity.WebViewActivity;
import com.brabevel.definehand.Bean.BindDetailBean;
import com.brabevel.definehand.Util.DataUtil;
import com.syvolin.handtrackinglibrary.SDK.HandEum;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LaunchFlowTest extends HostTestBase {

    /**
     * The activity that agreement built, kept so the decline test can check that it finishes; it
     * is separate from the inherited controller field of the same name.
     */
    private Activity launched;

    /**
     * Builds and fully sets up the screen, then takes the most recent dialog, which must be the
     * agreement and must already be showing.
     */
    private Dialog agreement(Class<? extends Activity> screen) {
        launched = Robolectric.buildActivity(screen).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void agreeingWithTheBoxUntickedOnlyToasts() {
        Dialog dialog = agreement(FirstActivity.class);
        click(dialog.findViewById(R.id.tv_sure));
        assertEquals("请先勾选同意按钮才可继续！", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertTrue(DataUtil.getFisrtTip(app));
        // ACTION_WO stands for every seeded binding here, and null shows that none were written.
        assertNull(DataUtil.getBindValue(app, HandEum.ACTION_WO));
        assertNull(nextStarted());
    }

    @Test
    public void agreeingSeedsTheBindingsThenTheGuideLeadsToTheMainScreenOnce() {
        Dialog dialog = agreement(FirstActivity.class);
        ((CheckBox) dialog.findViewById(R.id.id_checkbox)).setChecked(true);
        click(dialog.findViewById(R.id.tv_sure));

        assertFalse(DataUtil.getFisrtTip(app));
        BindDetailBean wo = DataUtil.getBindValue(app, HandEum.ACTION_WO);
        assertEquals(ActionData.ActionEnum.TOOL_SHORTCUT_FULL, wo.getActionEnum());
        // The full-screen shortcut binding carries the detail "1", while the other two seeded
        // bindings are checked by action only.
        assertEquals("1", wo.getDetail());
        assertEquals(ActionData.ActionEnum.TOOL_OCR_FULL, DataUtil.getBindValue(app, HandEum.ACITON_CLICK_ONE).getActionEnum());
        assertEquals(ActionData.ActionEnum.SYSTEM_GOTO_SETTING, DataUtil.getBindValue(app, HandEum.ACTION_CLICK_TWO).getActionEnum());

        IntroduceActivity guide = launchNext(IntroduceActivity.class);
        ViewPager pager = guide.findViewById(R.id.id_viewpager);
        // Jumping straight to the last page without smooth scrolling, then idling, lets the pager
        // lay that page out so its enter button can be found in the pager's last child.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        idle();
        click(pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.id_enter));
        launchNext(MainActivity.class);
        assertTrue(guide.isFinishing());

        // Counting shown dialogs before a second launch proves that no agreement appears once it
        // has been accepted, and that the launch goes straight to the main screen.
        int dialogs = ShadowDialog.getShownDialogs().size();
        Robolectric.buildActivity(FirstActivity.class).setup();
        idle();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        launchNext(MainActivity.class);
    }

    @Test
    public void decliningClosesTheApp() {
        Dialog dialog = agreement(FirstActivity.class);
        click(dialog.findViewById(R.id.tv_cancel));
        assertFalse(dialog.isShowing());
        assertTrue(launched.isFinishing());
        assertTrue(DataUtil.getFisrtTip(app));
    }

    @Test
    public void theLinksOpenTheAgreementPagesFromTheAssets() {
        Dialog dialog = agreement(FirstActivity.class);
        click(dialog.findViewById(R.id.tv_private));
        WebViewActivity page = launchNext(WebViewActivity.class);
        WebView webView = page.findViewById(R.id.id_webview);
        // The privacy link opens WebViewActivity, which loads that page from the app's assets.
        assertEquals("file:///android_asset/private.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void theOtherVersionsSplashAgreesIntoTheMainScreen() {
        Dialog dialog = agreement(SplashActivity.class);
        click(dialog.findViewById(R.id.tv_server));
        Intent server = nextStarted();
        // The server link is only inspected as an intent carrying the asset URL in its url extra,
        // not launched. The splash's sure button is then tapped without any box being ticked and
        // still seeds the same bindings.
        assertEquals("file:///android_asset/server.html", server.getStringExtra("url"));
        click(dialog.findViewById(R.id.tv_sure));
        assertEquals(ActionData.ActionEnum.TOOL_OCR_FULL, DataUtil.getBindValue(app, HandEum.ACITON_CLICK_ONE).getActionEnum());
        launchNext(MainActivity.class);
    }
}
