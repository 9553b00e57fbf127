/*
 * Loads the floating hand's lock, size and alpha from FloatUtil and the voice and toast tips from
 * DataUtil into switches and seek bars, and writes each change straight back. Every seek bar move
 * is saved at once and posted on the EventBus as a ChangViewBean naming the property, so a
 * subscriber can redraw the floating hand while the user drags. Switch changes are saved in
 * onViewClicked, keyed by view id.
 */
package com.brabevel.definehand.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.SwitchCompat;

import com.brabevel.definehand.R;
import com.brabevel.definehand.Util.DataUtil;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;
import com.yhao.floatwindow.ChangViewBean;
import com.yhao.floatwindow.FloatUtil;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;

/**
 * The floating hand's size, alpha and lock, and the voice and toast tips of a recognised gesture.
 */
public class SettingActivity extends BaseActivity {

    TitleBarView mIdTitleBar;
    SwitchCompat mIdFloatLockSwitch;
    LinearLayout mIdFloatLockLayout;
    SeekBar mIdSeekbarBig;
    SeekBar mIdSeekbarAlph;
    SwitchCompat mIdFloatVoiceSwitch;
    SwitchCompat mIdFloatToastSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        closeOnBack(mIdTitleBar);
        mIdFloatLockSwitch.setChecked(FloatUtil.getLockFloatHand(this));
        mIdFloatVoiceSwitch.setChecked(DataUtil.getShowVoice(this));
        mIdFloatToastSwitch.setChecked(DataUtil.getShowToast(this));
        // Progress is set before the listeners are attached, so loading the stored values neither
        // writes them back nor posts an event.
        mIdSeekbarBig.setProgress(FloatUtil.getFloatBigHandView(this));
        mIdSeekbarAlph.setProgress(FloatUtil.getFloatAlaphHandView(this));
        mIdSeekbarBig.setOnSeekBarChangeListener(new SeekBarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs on every step of a drag, saving and posting each time; fromUser is not
                // checked, so programmatic changes after this point do the same.
                FloatUtil.setFloatBigHandView(SettingActivity.this, progress);
                EventBus.getDefault().post(new ChangViewBean("handViewBig"));
            }
        });
        mIdSeekbarAlph.setOnSeekBarChangeListener(new SeekBarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                FloatUtil.setFloatAlaphHandView(SettingActivity.this, progress);
                EventBus.getDefault().post(new ChangViewBean("handViewAlph"));
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_float_lock_switch:
                // A CompoundButton toggles before its click listener runs, so isChecked here is
                // already the new state.
                FloatUtil.setLockFloatHand(this, mIdFloatLockSwitch.isChecked());
                break;
            case R.id.id_float_voice_switch:
                DataUtil.setShowVoice(this, mIdFloatVoiceSwitch.isChecked());
                break;
            case R.id.id_float_toast_switch:
                DataUtil.setShowToast(this, mIdFloatToastSwitch.isChecked());
                break;
        }
    }

    /**
     * Leaves only onProgressChanged for each seek bar to implement; touch start and stop do
     * nothing.
     */
    private abstract static class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
