/*
 * Shows a yes or a no icon for accessibility, the overlay and, on Xiaomi devices, MIUI's
 * background pop-up, and its buttons open the matching settings pages. The states are read again
 * in onResume, so when the user returns from a settings page the icons reflect the new grant.
 * onViewClicked dispatches the four buttons by view id.
 */
package com.brabevel.definehand.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabevel.definehand.AD.MyApp;
import com.brabevel.definehand.As.ActionAsSDK;
import com.brabevel.definehand.As.ActionNormalSDK;
import com.brabevel.definehand.R;
import com.brabevel.yypermissionlibrary.SDK.YYPerUtils;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;

import butterknife.ButterKnife;

/**
 * Shows whether accessibility, the overlay and the background pop-up are granted, and opens the
 * settings page of each.
 */
public class PermissionActivity extends BaseActivity {

    TitleBarView mIdTitleBar;
    ImageView mIdAsYes;
    ImageView mIdAsNo;
    TextView mIdAs;
    TextView mIdAsBt;
    ImageView mIdFloatYes;
    ImageView mIdFloatNo;
    TextView mIdFloat;
    TextView mIdFloatBt;
    ImageView mIdXiaomiYes;
    ImageView mIdXiaomiNo;
    TextView mIdXiaomi;
    TextView mIdXiaomiBt;
    LinearLayout mIdXiaomiLayout;
    View mIdXiaomiLayoutLine;
    TextView mIdOtherBt;

    /**
     * Only MIUI has the background pop-up switch.
     */
    private final boolean mHasBgSwitch = "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        ButterKnife.bind(this);
        closeOnBack(mIdTitleBar);
        // The Xiaomi row and its divider are shown or hidden together; onResume still sets this
        // row's icons on every device.
        mIdXiaomiLayout.setVisibility(mHasBgSwitch ? View.VISIBLE : View.GONE);
        mIdXiaomiLayoutLine.setVisibility(mHasBgSwitch ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // checkAs needs both the settings entry and a connected service, so a service that is
        // enabled but not yet connected shows as no.
        showState(ActionAsSDK.getInstance().checkAs(MyApp.getContext()), mIdAsYes, mIdAsNo);
        showState(YYPerUtils.hasOp(), mIdFloatYes, mIdFloatNo);
        showState(YYPerUtils.hasBgOp(), mIdXiaomiYes, mIdXiaomiNo);
    }

    /**
     * Exactly one of the two icons is visible for each permission.
     */
    private void showState(boolean granted, ImageView yes, ImageView no) {
        yes.setVisibility(granted ? View.VISIBLE : View.GONE);
        no.setVisibility(granted ? View.GONE : View.VISIBLE);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_as_bt:
                ActionNormalSDK.getInstance().gotoAssibilityPermissionSetting(this);
                break;
            case R.id.id_float_bt:
                ActionNormalSDK.getInstance().gotoFloatSetting(this);
                break;
            case R.id.id_xiaomi_bt:
                // MIUI's per-app permission editor action, told which app to show through the
                // package-name extra; its button is visible only on Xiaomi devices.
                Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                intent.putExtra("extra_pkgname", getPackageName());
                startActivity(intent);
                break;
            case R.id.id_other_bt:
                // Opens this app's system details page, from which its other permissions can be
                // managed.
                startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName())));
                break;
        }
    }
}
