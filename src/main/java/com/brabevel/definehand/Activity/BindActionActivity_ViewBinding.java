/*
 * Binds the three views of BindActionActivity into its fields and clears those fields again on
 * unbind. The constructor must run after the activity's content view exists, and unbind may be
 * called only once.
 */
package com.brabevel.definehand.Activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;
import com.brabevel.definehand.R;

public class BindActionActivity_ViewBinding implements Unbinder {
    private BindActionActivity target;

    @UiThread
    public BindActionActivity_ViewBinding(BindActionActivity target) {
        // Uses the window's decor view as the search root, so every id in the activity's layout is
        // reachable.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindActionActivity_ViewBinding(BindActionActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given type, and the
        // quoted text names the field in that error.
        target.mIdTitleBar = Utils.findRequiredViewAsType(source, R.id.id_title_bar, "field 'mIdTitleBar'", TitleBarView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mIdViewpager = Utils.findRequiredViewAsType(source, R.id.id_viewpager, "field 'mIdViewpager'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BindActionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIdTitleBar = null;
        target.mTabLayout = null;
        target.mIdViewpager = null;
    }
}
