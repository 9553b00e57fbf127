/*
 * Binds seven views of HistoryActivity into its fields and routes clicks on the clear and
 * search-close views to its onViewClicked method. The constructor stores the two clickable views
 * so unbind can remove their listeners after nulling the activity's fields. Unbind must come after
 * the constructor and may run only once.
 */
package com.brabevel.definehand.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.brabevel.definehand.R;

public class HistoryActivity_ViewBinding implements Unbinder {
    private HistoryActivity target;

    /**
     * Kept only so unbind can detach the click listeners; they are not exposed to the activity.
     */
    private View clearClickView;
    private View closeClickView;

    @UiThread
    public HistoryActivity_ViewBinding(HistoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
        this.target = target;

        target.mIdTitleBar = Utils.findRequiredViewAsType(source, R.id.id_title_bar, "field 'mIdTitleBar'", LmiotTitleBar.class);
        target.mIdEmpty = Utils.findRequiredViewAsType(source, R.id.id_empty, "field 'mIdEmpty'", TextView.class);
        target.mIdListview = Utils.findRequiredViewAsType(source, R.id.id_listview, "field 'mIdListview'", ListView.class);
        target.mIdSearchEdit = Utils.findRequiredViewAsType(source, R.id.id_search_edit, "field 'mIdSearchEdit'", EditText.class);
        View view;
        // The view is fetched untyped first because it is needed both as a field and as the click
        // source; castView then checks that it is an ImageView.
        view = Utils.findRequiredView(source, R.id.id_clear, "field 'mIdClear' and method 'onViewClicked'");
        target.mIdClear = Utils.castView(view, R.id.id_clear, "field 'mIdClear'", ImageView.class);
        clearClickView = view;
        // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap calls
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both views call the same onViewClicked, so that method must tell them apart by
                // the id of the view passed in.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_search_close, "field 'mIdSearchClose' and method 'onViewClicked'");
        target.mIdSearchClose = Utils.castView(view, R.id.id_search_close, "field 'mIdSearchClose'", ImageView.class);
        closeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIdSearchLayout = Utils.findRequiredViewAsType(source, R.id.id_search_layout, "field 'mIdSearchLayout'", CardView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        HistoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIdTitleBar = null;
        target.mIdEmpty = null;
        target.mIdListview = null;
        target.mIdSearchEdit = null;
        target.mIdClear = null;
        target.mIdSearchClose = null;
        target.mIdSearchLayout = null;

        // Removing the listeners drops the views' references to them, and through them to the
        // activity, so the views no longer call into it after unbind.
        clearClickView.setOnClickListener(null);
        clearClickView = null;
        closeClickView.setOnClickListener(null);
        closeClickView = null;
    }
}
