/*
 * Binds the title bar and list view of LicenceListActivity into its fields, failing fast if either
 * id is absent from the layout, and clears both on unbind.
 */
package com.brabevel.definehand.Activity;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.yyviewsdklibrary.View.TitleBarView;
import com.brabevel.definehand.R;

public class LicenceListActivity_ViewBinding implements Unbinder {
    private LicenceListActivity target;

    @UiThread
    public LicenceListActivity_ViewBinding(LicenceListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LicenceListActivity_ViewBinding(LicenceListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws rather than returning null, so after construction both
        // fields are non-null until unbind.
        target.mIdTitleBar = Utils.findRequiredViewAsType(source, R.id.id_title_bar, "field 'mIdTitleBar'", TitleBarView.class);
        target.mIdListview = Utils.findRequiredViewAsType(source, R.id.id_listview, "field 'mIdListview'", ListView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        LicenceListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are cleared so the activity no longer holds its views once unbound.
        target.mIdTitleBar = null;
        target.mIdListview = null;
    }
}
