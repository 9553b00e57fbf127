/*
 * Binds the single title bar view of HelpActivity into its mIdTitleBar field and clears it again
 * on unbind.
 */
package com.brabevel.definehand.Activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.brabevel.definehand.R;

public class HelpActivity_ViewBinding implements Unbinder {
    private HelpActivity target;

    @UiThread
    public HelpActivity_ViewBinding(HelpActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HelpActivity_ViewBinding(HelpActivity target, View source) {
        this.target = target;

        // The layout id here differs from the id_title_bar used by the other activities.
        target.mIdTitleBar = Utils.findRequiredViewAsType(source, R.id.id_yideng168_title_bar, "field 'mIdTitleBar'", LmiotTitleBar.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        HelpActivity target = this.target;
        // A second unbind throws, because target is set to null on the first call before the field
        // is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIdTitleBar = null;
    }
}
