/*
 * Connects MainActivity's view fields to the views in its layout and sends clicks on thirteen of
 * those views to the activity's single onViewClicked method. The constructor looks up each view by
 * id under a root view and stores the typed reference in the activity's field. For each clickable
 * view it also keeps a private copy and attaches a debouncing listener. unbind undoes this by
 * nulling the activity's fields, then detaching each listener and dropping the copies, and it may
 * run only once per instance.
 */
package com.brabevel.definehand.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.brabevel.definehand.R;
import com.brabevel.definehand.View.MyGridView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null here is how a second unbind call is detected.
   */
  private MainActivity target;

  /**
   * Each View field below holds a view that got a click listener, so unbind can clear that
   * listener without another lookup; views bound without a listener have no such field.
   */
  private View permissionDialogLayoutView;

  private View startHandView;

  private View stopHandView;

  private View btFaceView;

  private View btQuetionView;

  private View btShareView;

  private View btUpdateView;

  private View permissionView;

  private View licenceView;

  private View serverView;

  private View privateView;

  private View btExitView;

  private View zanTopView;

  /**
   * Uses the window's decor view as the search root, so an id anywhere in the activity's window is
   * found; if the content view is not set yet, the first required lookup throws.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because every anonymous listener below captures it; source may be any root
   * that contains all the ids.
   */
  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: found untyped first so one instance is both cast into the
    // activity field and kept for listener removal.
    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the requested class,
    // naming the field in the message, so a layout mismatch fails here at bind time instead of as
    // a later null dereference.
    target.mIdLmiotTitleBar = Utils.findRequiredViewAsType(source, R.id.id_lmiot_title_bar, "field 'mIdLmiotTitleBar'", LmiotTitleBar.class);
    view = Utils.findRequiredView(source, R.id.id_permission_dialog_layout, "field 'mIdPermissionDialogLayout' and method 'onViewClicked'");
    target.mIdPermissionDialogLayout = Utils.castView(view, R.id.id_permission_dialog_layout, "field 'mIdPermissionDialogLayout'", LinearLayout.class);
    permissionDialogLayoutView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // on a later main-thread pass, so a second tap on any bound view in the same burst is dropped
    // rather than calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All thirteen clickable views call this same method with themselves as the argument, so
        // the passed view is the only thing that tells the cases apart.
        target.onViewClicked(v);
      }
    });
    target.mIdTipLayout = Utils.findRequiredViewAsType(source, R.id.id_tip_layout, "field 'mIdTipLayout'", LinearLayout.class);
    target.mIdListview = Utils.findRequiredViewAsType(source, R.id.id_listview, "field 'mIdListview'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.id_start_hand, "field 'mIdStartHand' and method 'onViewClicked'");
    target.mIdStartHand = Utils.castView(view, R.id.id_start_hand, "field 'mIdStartHand'", TextView.class);
    startHandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_stop_hand, "field 'mIdStopHand' and method 'onViewClicked'");
    target.mIdStopHand = Utils.castView(view, R.id.id_stop_hand, "field 'mIdStopHand'", TextView.class);
    stopHandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mImgUserLogo = Utils.findRequiredViewAsType(source, R.id.img_user_logo, "field 'mImgUserLogo'", RoundedImageView.class);
    target.mIdSettiingMain = Utils.findRequiredViewAsType(source, R.id.id_settiing_main, "field 'mIdSettiingMain'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.id_bt_face, "field 'mIdBtFace' and method 'onViewClicked'");
    target.mIdBtFace = Utils.castView(view, R.id.id_bt_face, "field 'mIdBtFace'", LinearLayout.class);
    btFaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a plain View, so no class check is made and any view type under this id is
    // accepted; mIdServerLine below is bound the same way.
    target.mIdBtFaceLine = Utils.findRequiredView(source, R.id.id_bt_face_line, "field 'mIdBtFaceLine'");
    view = Utils.findRequiredView(source, R.id.id_bt_quetion, "field 'mIdBtQuetion' and method 'onViewClicked'");
    target.mIdBtQuetion = Utils.castView(view, R.id.id_bt_quetion, "field 'mIdBtQuetion'", LinearLayout.class);
    btQuetionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_bt_share, "field 'mIdBtShare' and method 'onViewClicked'");
    target.mIdBtShare = Utils.castView(view, R.id.id_bt_share, "field 'mIdBtShare'", LinearLayout.class);
    btShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIdVersion = Utils.findRequiredViewAsType(source, R.id.id_version, "field 'mIdVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_bt_update, "field 'mIdBtUpdate' and method 'onViewClicked'");
    target.mIdBtUpdate = Utils.castView(view, R.id.id_bt_update, "field 'mIdBtUpdate'", LinearLayout.class);
    btUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_permission, "field 'mIdPermission' and method 'onViewClicked'");
    target.mIdPermission = Utils.castView(view, R.id.id_permission, "field 'mIdPermission'", LinearLayout.class);
    permissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_licence, "field 'mIdLicence' and method 'onViewClicked'");
    target.mIdLicence = Utils.castView(view, R.id.id_licence, "field 'mIdLicence'", LinearLayout.class);
    licenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIdServerText = Utils.findRequiredViewAsType(source, R.id.id_server_text, "field 'mIdServerText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_server, "field 'mIdServer' and method 'onViewClicked'");
    target.mIdServer = Utils.castView(view, R.id.id_server, "field 'mIdServer'", LinearLayout.class);
    serverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIdServerLine = Utils.findRequiredView(source, R.id.id_server_line, "field 'mIdServerLine'");
    view = Utils.findRequiredView(source, R.id.id_private, "field 'mIdPrivate' and method 'onViewClicked'");
    target.mIdPrivate = Utils.castView(view, R.id.id_private, "field 'mIdPrivate'", LinearLayout.class);
    privateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_bt_exit, "field 'mIdBtExit' and method 'onViewClicked'");
    target.mIdBtExit = Utils.castView(view, R.id.id_bt_exit, "field 'mIdBtExit'", TextView.class);
    btExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIdLeftLayout = Utils.findRequiredViewAsType(source, R.id.id_left_layout, "field 'mIdLeftLayout'", LinearLayout.class);
    target.mIdDrawlayout = Utils.findRequiredViewAsType(source, R.id.id_drawlayout, "field 'mIdDrawlayout'", DrawerLayout.class);
    // The last binding; if any earlier lookup threw, the constructor stopped there, leaving the
    // earlier fields assigned and the later ones unset.
    view = Utils.findRequiredView(source, R.id.id_zan_top, "field 'mIdZanTop' and method 'onViewClicked'");
    target.mIdZanTop = Utils.castView(view, R.id.id_zan_top, "field 'mIdZanTop'", ImageView.class);
    zanTopView = view;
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
    MainActivity target = this.target;
    // A second call finds target already null and throws, so each binding instance can be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field is touched, so the guard above holds for later calls even if a step
    // below throws.
    this.target = null;

    // After this, any activity code that reads these fields gets null rather than a view from the
    // old layout.
    target.mIdLmiotTitleBar = null;
    target.mIdPermissionDialogLayout = null;
    target.mIdTipLayout = null;
    target.mIdListview = null;
    target.mIdStartHand = null;
    target.mIdStopHand = null;
    target.mImgUserLogo = null;
    target.mIdSettiingMain = null;
    target.mIdBtFace = null;
    target.mIdBtFaceLine = null;
    target.mIdBtQuetion = null;
    target.mIdBtShare = null;
    target.mIdVersion = null;
    target.mIdBtUpdate = null;
    target.mIdPermission = null;
    target.mIdLicence = null;
    target.mIdServerText = null;
    target.mIdServer = null;
    target.mIdServerLine = null;
    target.mIdPrivate = null;
    target.mIdBtExit = null;
    target.mIdLeftLayout = null;
    target.mIdDrawlayout = null;
    target.mIdZanTop = null;

    // Listeners are removed through the private copies because the activity fields were just
    // nulled; each listener holds target, so clearing them drops the views' path back to the
    // activity.
    permissionDialogLayoutView.setOnClickListener(null);
    permissionDialogLayoutView = null;
    startHandView.setOnClickListener(null);
    startHandView = null;
    stopHandView.setOnClickListener(null);
    stopHandView = null;
    btFaceView.setOnClickListener(null);
    btFaceView = null;
    btQuetionView.setOnClickListener(null);
    btQuetionView = null;
    btShareView.setOnClickListener(null);
    btShareView = null;
    btUpdateView.setOnClickListener(null);
    btUpdateView = null;
    permissionView.setOnClickListener(null);
    permissionView = null;
    licenceView.setOnClickListener(null);
    licenceView = null;
    serverView.setOnClickListener(null);
    serverView = null;
    privateView.setOnClickListener(null);
    privateView = null;
    btExitView.setOnClickListener(null);
    btExitView = null;
    zanTopView.setOnClickListener(null);
    zanTopView = null;
  }
}
