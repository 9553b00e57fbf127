package com.brabevel.definehand;

import static org.junit.Assert.fail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Taps a view by the text it shows, as a user finds it.
 */
final class ViewGroupClicks {

    static void clickText(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            fail("no view shows " + text);
        }
        HostTestBase.click(view);
    }

    static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
