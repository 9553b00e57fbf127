package com.brabevel.definehand;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brabevel.definehand.AD.FirstActivity;
import com.brabevel.definehand.AD.MyApp;
import com.brabevel.definehand.Action.ActionData;
import com.brabevel.definehand.Activity.MainActivity;
import com.brabevel.definehand.Bean.BindDetailBean;
import com.brabevel.definehand.As.AccessibilityHost;
import com.brabevel.definehand.Util.DataUtil;
import com.syvolin.handtrackinglibrary.SDK.HandEum;
import com.yhao.floatwindow.FloatWindow;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * The host's part shared by the tests: a debug build (MainActivity exempts it from the signature
 * check), the app launched as a user opens it, and the process-wide state of one test cleared
 * before the next.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTestBase {
    protected Application app;
    /**
     * The controller of the screen launchNext created last.
     */
    protected ActivityController<?> launched;

    @Before
    public void debugBuild() {
        app = RuntimeEnvironment.getApplication();
        // Set before each test, as Robolectric builds a new application per test.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
    }

    @After
    public void clearProcess() {
        // The float window, the EventBus registration and these static fields outlive a test in
        // the same process; without clearing them the next test would meet the last one's window,
        // register twice or read its gesture.
        if (FloatWindow.get("handView") != null) {
            FloatWindow.destroy("handView");
        }
        if (EventBus.getDefault().isRegistered(MyApp.getInstance())) {
            EventBus.getDefault().unregister(MyApp.getInstance());
        }
        AccessibilityHost.disconnect();
        DataUtil.isStartHand = false;
        DataUtil.ediHandEnum = null;
        DataUtil.OCRResult = "";
    }

    /**
     * A launch after the agreement was accepted and the guide seen: the launcher goes to the
     * main screen.
     */
    protected MainActivity openMain() {
        // Agreement accepted and guide seen, so the launcher skips both dialogs.
        DataUtil.setFisrtTip(app, false);
        DataUtil.setHasShowGuide(app, true);
        Robolectric.buildActivity(FirstActivity.class).setup();
        // The launcher starts the main screen from a posted task, which only runs once the looper
        // idles.
        idle();
        return launchNext(MainActivity.class);
    }

    /**
     * Creates, shows and returns the activity the app started last, which must be of this type.
     */
    protected <T extends Activity> T launchNext(Class<T> type) {
        Intent intent = nextStarted();
        assertNotNull("nothing was started", intent);
        // Comparing class names reports what was started instead when it is not the expected
        // screen.
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName());
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // Tests that recreate the screen need the controller, not just the activity.
        launched = controller;
        return controller.get();
    }

    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(View view) {
        // Idling after the click runs whatever the click posted, such as a dialog or a started
        // screen.
        view.performClick();
        idle();
    }

    /**
     * Runs the main looper until the condition holds, for work the app does on its own threads.
     */
    protected static void waitFor(BooleanSupplier condition) {
        // Wall-clock timeout of 20 s, checked between 20 ms sleeps so the app's threads get time
        // to post their results.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Taps the view that shows this text, as a user finds it.
     */
    protected static void clickText(View root, String text) {
        View view = findText(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        click(view);
    }

    /**
     * Depth first, in child order, so the first matching view wins; contentEquals also matches
     * spanned text.
     */
    private static View findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Binds the action to the OK gesture and runs it as the main screen's "test" does, waiting
     * for the thread the app runs it on.
     */
    protected static void runBinding(Context context, ActionData.ActionEnum action, String detail) throws Exception {
        BindDetailBean bean = new BindDetailBean(action);
        bean.setDetail(detail);
        DataUtil.setBindValue(context, HandEum.ACTION_HAND_OK, bean);
        MyApp.getInstance().doBindAction(context, HandEum.ACTION_HAND_OK);
        // The app runs the action on the thread held in the private "mThread"; joining it, for up
        // to 10 s, lets the asserts see the result.
        Field thread = MyApp.class.getDeclaredField("mThread");
        thread.setAccessible(true);
        ((Thread) thread.get(MyApp.getInstance())).join(10000);
        // Idling runs what the thread posted back to the main looper.
        idle();
    }

    /**
     * The host installs an app with a launcher activity.
     */
    protected ComponentName installApp(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
        // A launcher activity with a MAIN/LAUNCHER filter, so a query for launchable apps lists
        // the package.
        ComponentName launcher = new ComponentName(packageName, packageName + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        return launcher;
    }
}
