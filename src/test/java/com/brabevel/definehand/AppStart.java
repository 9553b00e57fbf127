/*
 * Uses Robolectric to find views by id or by their shown text and to press them through the
 * HostTestBase helpers click, clickText, launchNext and idle. report draws one or more window
 * layers into a single PNG at their screen positions and prints every visible text in each layer.
 * NATIVE graphics mode makes that drawing produce real pixels.
 */
package com.brabevel.definehand;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brabevel.definehand.AD.FirstActivity;
import com.brabevel.definehand.Activity.IntroduceActivity;
import com.brabevel.definehand.Activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: opens the app from its launcher as a first-time user (a debug build), accepts the
 * agreement, goes through the guide to the main screen, and for each screen prints the texts it
 * shows and saves a picture under target/start/. Run: mvn -q test -Dtest=AppStart
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends HostTestBase {
    private final File out = new File("target/start");

    @Test
    public void start() throws Exception {
        out.mkdirs();
        Activity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // The agreement is its own dialog window, so it is captured as a second layer over the
        // activity's window.
        View agreement = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        report("1-agreement", first.getWindow().getDecorView(), agreement);
        ((CheckBox) agreement.findViewById(R.id.id_checkbox)).setChecked(true);
        click(agreement.findViewById(R.id.tv_sure));

        IntroduceActivity guide = launchNext(IntroduceActivity.class);
        report("2-guide", guide.getWindow().getDecorView());
        ViewPager pager = guide.findViewById(R.id.id_viewpager);
        // Jumps to the last page without animation (false), because the text clicked next is
        // looked for on that page.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        idle();
        report("3-guide-last", guide.getWindow().getDecorView());
        clickText(guide.getWindow().getDecorView(), "立即体验");

        MainActivity main = launchNext(MainActivity.class);
        idle();
        report("4-main", main.getWindow().getDecorView());
    }

    private void report(String name, View... layers) throws Exception {
        View base = layers[0];
        // The picture is sized by the first layer, so any later layer drawn past its bounds is
        // clipped. createBitmap throws if that view has not been laid out (width or height 0).
        Bitmap picture = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        System.out.println("== " + name);
        for (View layer : layers) {
            int[] at = new int[2];
            // Translating by each layer's screen location places a dialog where it actually sits
            // over the activity.
            layer.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            layer.draw(canvas);
            canvas.restore();
            printTexts(layer);
        }
        File file = new File(out, name + ".png");
        try (FileOutputStream stream = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("   picture: " + file.getPath());
    }

    private static void printTexts(View view) {
        // isShown also checks every ancestor, so texts on hidden pager pages or in GONE branches
        // are not printed.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
