/*
 * Hosts four tabs in a ViewPager, each a BindFragment built from DataUtil.ediHandEnum and its tab
 * index, so that field must name the gesture being edited before this screen opens. The tab strip
 * takes its titles from the pager adapter, and the title bar's back closes the screen.
 */
package com.brabevel.definehand.Activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brabevel.definehand.Fragment.BindFragment;
import com.brabevel.definehand.R;
import com.brabevel.definehand.Util.DataUtil;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;
import com.google.android.material.tabs.TabLayout;

import butterknife.ButterKnife;

/**
 * Lets the user pick the action for DataUtil.ediHandEnum, one tab per BindFragment state.
 */
public class BindActionActivity extends BaseActivity {

    /**
     * Tab titles; their length also sets the page count and the offscreen limit, and each index is
     * the position handed to BindFragment.
     */
    private static final String[] TABS = {"工具", "应用", "系统", "基础操作"};

    TitleBarView mIdTitleBar;
    TabLayout mTabLayout;
    ViewPager mIdViewpager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_action);
        ButterKnife.bind(this);
        closeOnBack(mIdTitleBar);
        // A limit equal to the page count keeps every tab's page attached once built, so moving
        // between tabs does not tear pages down.
        mIdViewpager.setOffscreenPageLimit(TABS.length);
        mIdViewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // DataUtil.ediHandEnum is read each time the adapter creates a page, not once when
                // the screen opens.
                return new BindFragment(BindActionActivity.this, DataUtil.ediHandEnum, position);
            }

            @Override
            public int getCount() {
                return TABS.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TABS[position];
            }
        });
        // Must follow setAdapter: the tabs are built from the adapter's count and page titles.
        mTabLayout.setupWithViewPager(mIdViewpager);
    }
}
