/*
 * Lists each entry of the licence_list string array as one text row, under a title bar whose back
 * closes the screen.
 */
package com.brabevel.definehand.Activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.brabevel.definehand.R;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;

import butterknife.ButterKnife;

/**
 * The open-source libraries the app ships, each with its licence.
 */
public class LicenceListActivity extends BaseActivity {

    TitleBarView mIdTitleBar;
    ListView mIdListview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_licence_list);
        ButterKnife.bind(this);
        closeOnBack(mIdTitleBar);
        // Each array item becomes one row of the platform's single-line list layout; no click
        // listener is set, so rows only display.
        mIdListview.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.licence_list)));
    }
}
