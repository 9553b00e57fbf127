/*
 * Connects SettingActivity's view fields to its layout: a title bar, a layout, two seek bars and
 * three switches whose clicks go to the activity's onViewClicked. unbind nulls all seven fields,
 * then detaches the three switch listeners, and a second call throws.
 */
package com.brabevel.definehand.Activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevel.yyviewsdklibrary.View.TitleBarView;
import com.brabevel.definehand.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View floatLockSwitchView;

  private View floatVoiceSwitchView;

  private View floatToastSwitchView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.mIdTitleBar = Utils.findRequiredViewAsType(source, R.id.id_yideng168_title_bar, "field 'mIdTitleBar'", TitleBarView.class);
    // The switch gets a click listener, not a checked-change listener; a compound button toggles
    // before its click listener runs, so onViewClicked sees the new checked state, while
    // setChecked calls made in code never reach it.
    view = Utils.findRequiredView(source, R.id.id_float_lock_switch, "field 'mIdFloatLockSwitch' and method 'onViewClicked'");
    target.mIdFloatLockSwitch = Utils.castView(view, R.id.id_float_lock_switch, "field 'mIdFloatLockSwitch'", SwitchCompat.class);
    floatLockSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIdFloatLockLayout = Utils.findRequiredViewAsType(source, R.id.id_float_lock_layout, "field 'mIdFloatLockLayout'", LinearLayout.class);
    // The two seek bars are bound without any listener from this class.
    target.mIdSeekbarBig = Utils.findRequiredViewAsType(source, R.id.id_seekbar_big, "field 'mIdSeekbarBig'", SeekBar.class);
    target.mIdSeekbarAlph = Utils.findRequiredViewAsType(source, R.id.id_seekbar_alph, "field 'mIdSeekbarAlph'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.id_float_voice_switch, "field 'mIdFloatVoiceSwitch' and method 'onViewClicked'");
    target.mIdFloatVoiceSwitch = Utils.castView(view, R.id.id_float_voice_switch, "field 'mIdFloatVoiceSwitch'", SwitchCompat.class);
    floatVoiceSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_float_toast_switch, "field 'mIdFloatToastSwitch' and method 'onViewClicked'");
    target.mIdFloatToastSwitch = Utils.castView(view, R.id.id_float_toast_switch, "field 'mIdFloatToastSwitch'", SwitchCompat.class);
    floatToastSwitchView = view;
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
    SettingActivity target = this.target;
    // Guards against a second unbind; target is cleared before the fields so the guard holds for
    // any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIdTitleBar = null;
    target.mIdFloatLockSwitch = null;
    target.mIdFloatLockLayout = null;
    target.mIdSeekbarBig = null;
    target.mIdSeekbarAlph = null;
    target.mIdFloatVoiceSwitch = null;
    target.mIdFloatToastSwitch = null;

    // The stored copies are needed here because the activity's switch fields were already nulled
    // above.
    floatLockSwitchView.setOnClickListener(null);
    floatLockSwitchView = null;
    floatVoiceSwitchView.setOnClickListener(null);
    floatVoiceSwitchView = null;
    floatToastSwitchView.setOnClickListener(null);
    floatToastSwitchView = null;
  }
}
