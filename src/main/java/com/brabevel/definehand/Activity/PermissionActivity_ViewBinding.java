/*
 * Connects PermissionActivity's view fields to its layout and sends clicks on four button views to
 * the activity's onViewClicked. Each status group is bound the same way: an image pair, a label
 * and a clickable button. unbind nulls all sixteen fields first, then detaches the four listeners
 * through stored copies.
 */
package com.brabevel.definehand.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevel.yyviewsdklibrary.View.TitleBarView;
import com.brabevel.definehand.R;

public class PermissionActivity_ViewBinding implements Unbinder {
  private PermissionActivity target;

  private View asBtView;

  private View floatBtView;

  private View xiaomiBtView;

  private View otherBtView;

  @UiThread
  public PermissionActivity_ViewBinding(PermissionActivity target) {
    // The decor view is the root, so this form only works once the activity's content view is set;
    // otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PermissionActivity_ViewBinding(final PermissionActivity target, View source) {
    this.target = target;

    View view;
    // The title bar type comes from a separate library; if the layout's view is of another class,
    // this throws with the field name in its message.
    target.mIdTitleBar = Utils.findRequiredViewAsType(source, R.id.id_yideng168_title_bar, "field 'mIdTitleBar'", TitleBarView.class);
    target.mIdAsYes = Utils.findRequiredViewAsType(source, R.id.id_as_yes, "field 'mIdAsYes'", ImageView.class);
    target.mIdAsNo = Utils.findRequiredViewAsType(source, R.id.id_as_no, "field 'mIdAsNo'", ImageView.class);
    target.mIdAs = Utils.findRequiredViewAsType(source, R.id.id_as, "field 'mIdAs'", TextView.class);
    // Found untyped and then cast, so one lookup serves both the TextView field and the stored
    // copy that unbind uses to detach the listener.
    view = Utils.findRequiredView(source, R.id.id_as_bt, "field 'mIdAsBt' and method 'onViewClicked'");
    target.mIdAsBt = Utils.castView(view, R.id.id_as_bt, "field 'mIdAsBt'", TextView.class);
    asBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four buttons call the same method, passing themselves, so onViewClicked must tell
        // them apart by the view it receives.
        target.onViewClicked(v);
      }
    });
    target.mIdFloatYes = Utils.findRequiredViewAsType(source, R.id.id_float_yes, "field 'mIdFloatYes'", ImageView.class);
    target.mIdFloatNo = Utils.findRequiredViewAsType(source, R.id.id_float_no, "field 'mIdFloatNo'", ImageView.class);
    target.mIdFloat = Utils.findRequiredViewAsType(source, R.id.id_float, "field 'mIdFloat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_float_bt, "field 'mIdFloatBt' and method 'onViewClicked'");
    target.mIdFloatBt = Utils.castView(view, R.id.id_float_bt, "field 'mIdFloatBt'", TextView.class);
    floatBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIdXiaomiYes = Utils.findRequiredViewAsType(source, R.id.id_xiaomi_yes, "field 'mIdXiaomiYes'", ImageView.class);
    target.mIdXiaomiNo = Utils.findRequiredViewAsType(source, R.id.id_xiaomi_no, "field 'mIdXiaomiNo'", ImageView.class);
    target.mIdXiaomi = Utils.findRequiredViewAsType(source, R.id.id_xiaomi, "field 'mIdXiaomi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_xiaomi_bt, "field 'mIdXiaomiBt' and method 'onViewClicked'");
    target.mIdXiaomiBt = Utils.castView(view, R.id.id_xiaomi_bt, "field 'mIdXiaomiBt'", TextView.class);
    xiaomiBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIdXiaomiLayout = Utils.findRequiredViewAsType(source, R.id.id_xiaomi_layout, "field 'mIdXiaomiLayout'", LinearLayout.class);
    // Bound as a plain View with no class check, unlike the typed lookups around it.
    target.mIdXiaomiLayoutLine = Utils.findRequiredView(source, R.id.id_xiaomi_layout_line, "field 'mIdXiaomiLayoutLine'");
    view = Utils.findRequiredView(source, R.id.id_other_bt, "field 'mIdOtherBt' and method 'onViewClicked'");
    target.mIdOtherBt = Utils.castView(view, R.id.id_other_bt, "field 'mIdOtherBt'", TextView.class);
    otherBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionActivity target = this.target;
    // Throws on a second call because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIdTitleBar = null;
    target.mIdAsYes = null;
    target.mIdAsNo = null;
    target.mIdAs = null;
    target.mIdAsBt = null;
    target.mIdFloatYes = null;
    target.mIdFloatNo = null;
    target.mIdFloat = null;
    target.mIdFloatBt = null;
    target.mIdXiaomiYes = null;
    target.mIdXiaomiNo = null;
    target.mIdXiaomi = null;
    target.mIdXiaomiBt = null;
    target.mIdXiaomiLayout = null;
    target.mIdXiaomiLayoutLine = null;
    target.mIdOtherBt = null;

    // Detaching through the stored copies releases each listener's captured reference to the
    // activity.
    asBtView.setOnClickListener(null);
    asBtView = null;
    floatBtView.setOnClickListener(null);
    floatBtView = null;
    xiaomiBtView.setOnClickListener(null);
    xiaomiBtView = null;
    otherBtView.setOnClickListener(null);
    otherBtView = null;
  }
}
