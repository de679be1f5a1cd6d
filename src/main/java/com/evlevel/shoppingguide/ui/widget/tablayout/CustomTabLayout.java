/*
 * Horizontal scroll view holding one row of text tabs built from a ViewPager adapter's page
 * titles. setViewPager registers this layout as the pager's page listener and rebuilds the row. A
 * tab click moves the pager, and the resulting page change comes back through onPageSelected.
 * onPageSelected restyles every tab and smooth scrolls to the selected one. Text sizes and the
 * scroll offset take effect on the next selection, so they should be set before setViewPager.
 */
package com.evlevel.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app543879.R;
import com.evlevel.shoppingguide.util.common.DensityUtil;

/**
 * A scrolling strip of text tabs, one per page title of a ViewPager: it follows the pager and a
 * tap switches the pager. The selected tab scrolls to its left edge plus the scroll offset.
 */
public class CustomTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private final LinearLayout strip;
    private ViewPager viewPager;
    /**
     * Sizes in scaled pixels, the unit TextView.setTextSize(float) uses; both default to 14, so
     * selection changes only color unless set.
     */
    private float selectedTextSize = 14f, normalTextSize = 14f;
    /**
     * Added to the selected tab's left edge; e.g. -100 leaves that tab 100 px from the scroll
     * view's left edge, keeping earlier tabs partly in view.
     */
    private int scrollOffset;

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        strip = new LinearLayout(context);
        // The strip wraps its content width, so it can grow wider than this view and be scrolled.
        addView(strip, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setTabTextSize(float selectedSize, float normalSize) {
        selectedTextSize = selectedSize;
        normalTextSize = normalSize;
    }

    public void setScrollOffset(int offset) {
        scrollOffset = offset;
    }

    /** Builds the tabs from the pager's adapter; call it again after the adapter's data changes. */
    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // Removing first keeps repeated calls from registering this listener twice.
        pager.removeOnPageChangeListener(this);
        pager.addOnPageChangeListener(this);
        strip.removeAllViews();
        // The pager needs its adapter already set; its count and titles define the tabs.
        PagerAdapter adapter = pager.getAdapter();
        int padding = DensityUtil.dp2px(10);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position, true);
                }
            });
            strip.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Styles the current page at once, since no page change event arrives for a page that is
        // already selected.
        onPageSelected(pager.getCurrentItem());
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < strip.getChildCount(); i++) {
            TextView tab = (TextView) strip.getChildAt(i);
            tab.setTextSize(i == position ? selectedTextSize : normalTextSize);
            tab.setTextColor(getResources().getColor(i == position ? R.color.color_goods_detail_name_lab : R.color.color_big_title));
        }
        View selected = strip.getChildAt(position);
        // A position with no tab, such as 0 with an empty adapter, skips the scroll.
        if (selected != null) {
            smoothScrollTo(selected.getLeft() + scrollOffset, 0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
