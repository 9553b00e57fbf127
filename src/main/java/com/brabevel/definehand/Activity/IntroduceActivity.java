/*
 * Shows a three-page guide in a ViewPager linked to a spring indicator; each page inflates one
 * layout and fills its image and caption from two parallel arrays at the same index. Only the last
 * page shows the enter button, which records in DataUtil that the guide was shown, opens
 * MainActivity and finishes this screen, so back does not return to the guide.
 */
package com.brabevel.definehand.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brabevel.definehand.R;
import com.brabevel.definehand.Util.DataUtil;

import butterknife.ButterKnife;
import github.chenupt.springindicator.SpringIndicator;

/**
 * The guide shown once after the first launch; its last page opens the main screen.
 */
public class IntroduceActivity extends BaseActivity {

    /**
     * Parallel to TEXTS: page i shows IMAGES[i] with TEXTS[i], and the page count comes from this
     * array, so the two must keep the same length.
     */
    private static final int[] IMAGES = {R.drawable.guide_01, R.drawable.guide_02, R.drawable.guide_03};
    private static final String[] TEXTS = {
            "打开手势识别，前置摄像头会识别你的手势",
            "为每个手势绑定一个动作：截图、识字、打开应用……",
            "隔空做出手势，绑定的动作就会执行"};

    ViewPager mIdViewpager;
    SpringIndicator mIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduce);
        ButterKnife.bind(this);
        mIdViewpager.setAdapter(new GuideAdapter());
        // The indicator reads the pager's adapter and page titles, so the adapter has to be set
        // first.
        mIndicator.setViewPager(mIdViewpager);
    }

    /**
     * The flag is saved before MainActivity starts, and finish removes the guide from the back
     * stack.
     */
    private void jumpMain() {
        DataUtil.setHasShowGuide(this, true);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    private class GuideAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return IMAGES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // One-based page numbers "1", "2", "3", used as the indicator's labels.
            return String.valueOf(position + 1);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is the view itself, as instantiateItem returns it.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = View.inflate(IntroduceActivity.this, R.layout.item_guide, null);
            ((ImageView) view.findViewById(R.id.id_img)).setImageResource(IMAGES[position]);
            ((TextView) view.findViewById(R.id.id_text)).setText(TEXTS[position]);
            View enter = view.findViewById(R.id.id_enter);
            // With three pages only position 2 shows the button; the listener is set on every page
            // but only a visible button can be tapped.
            enter.setVisibility(position == IMAGES.length - 1 ? View.VISIBLE : View.GONE);
            enter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpMain();
                }
            });
            // A PagerAdapter must attach the page itself; destroyItem removes the same view when
            // the pager drops it.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
