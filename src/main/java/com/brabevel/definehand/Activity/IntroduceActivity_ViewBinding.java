/*
 * Binds the view pager and the spring indicator of IntroduceActivity into its fields and clears
 * both on unbind, which throws if called a second time.
 */
package com.brabevel.definehand.Activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.definehand.R;

import github.chenupt.springindicator.SpringIndicator;

public class IntroduceActivity_ViewBinding implements Unbinder {
    private IntroduceActivity target;

    @UiThread
    public IntroduceActivity_ViewBinding(IntroduceActivity target) {
        // With no root given, the lookup searches the whole window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IntroduceActivity_ViewBinding(IntroduceActivity target, View source) {
        this.target = target;

        target.mIdViewpager = Utils.findRequiredViewAsType(source, R.id.id_viewpager, "field 'mIdViewpager'", ViewPager.class);
        // Only the field is set here; nothing in this class connects the indicator to the pager.
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", SpringIndicator.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        IntroduceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any later unbind hit the check above and throw.
        this.target = null;

        target.mIdViewpager = null;
        target.mIndicator = null;
    }
}
