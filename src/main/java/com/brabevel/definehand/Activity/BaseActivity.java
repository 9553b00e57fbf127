package com.brabevel.definehand.Activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.brabevel.definehand.AD.MyApp;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;

/**
 * Registers each screen with MyApp, so that MyApp.exit() closes them all.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered right after super.onCreate; a screen that skips this is not closed by
        // MyApp.exit().
        MyApp.getInstance().addActivity(this);
    }

    /**
     * The title bar's back closes this screen; it has no menu.
     */
    protected void closeOnBack(TitleBarView titleBar) {
        // Only back does anything; menu and title clicks are left empty.
        titleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onMenuClick(View view) {
            }

            @Override
            public void onTitleClick(View view) {
            }
        });
    }
}
