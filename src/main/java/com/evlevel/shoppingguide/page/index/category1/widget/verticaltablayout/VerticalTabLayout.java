/*
 * A ScrollView holding one vertical LinearLayout strip of TabItems built by a TabAdapter.
 * setTabAdapter rebuilds the strip and checks the first tab without calling the listener. A click
 * on a tab calls setTabSelected, which unchecks the old tab, checks the new one, scrolls to centre
 * it and calls onTabSelected. A click on the tab that is already selected calls onTabReselected
 * instead. The index of the checked tab is kept in selected, which is -1 when there are no tabs.
 */
package com.evlevel.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * A vertical, scrolling strip of tabs made by a TabAdapter; one tab is selected at a time.
 */
public class VerticalTabLayout extends ScrollView {

    public interface TabAdapter {
        int getCount();

        TabItem getTab(int position);
    }

    public interface OnTabSelectedListener {
        void onTabSelected(TabItem tab, int posistion);

        void onTabReselected(TabItem tab, int posistion);
    }

    private final LinearLayout tabStrip;
    /**
     * Height given to each tab as setTabAdapter adds it; setTabHeight must come before
     * setTabAdapter, because tabs already added keep the height they were given.
     */
    private int tabHeight = LayoutParams.WRAP_CONTENT;
    private int selected = -1;
    private OnTabSelectedListener listener;

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.VERTICAL);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTabHeight(int height) {
        tabHeight = height;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public void setTabAdapter(TabAdapter adapter) {
        tabStrip.removeAllViews();
        // Reset before the rebuild so that a later setTabSelected does not try to uncheck a tab
        // from the old strip.
        selected = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TabItem tab = adapter.getTab(i);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The captured position is fixed when the tabs are built, so the strip must be
                    // rebuilt if the adapter's data changes.
                    setTabSelected(position);
                }
            });
            tabStrip.addView(tab, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, tabHeight));
        }
        // The first tab is checked directly rather than through setTabSelected, so no listener
        // hears about this initial selection.
        if (adapter.getCount() > 0) {
            selected = 0;
            getTabAt(0).setChecked(true);
        }
    }

    public TabItem getTabAt(int position) {
        return (TabItem) tabStrip.getChildAt(position);
    }

    public void setTabSelected(int position) {
        TabItem tab = getTabAt(position);
        if (position == selected) {
            if (listener != null) {
                listener.onTabReselected(tab, position);
            }
            return;
        }
        // The check on selected being at least 0 skips the uncheck when no tab was checked before.
        if (selected >= 0) {
            getTabAt(selected).setChecked(false);
        }
        selected = position;
        tab.setChecked(true);
        // Scrolls so the tab's centre meets the view's centre: for a 100px tab at top 500 in a
        // 400px-high view, 500 - (400 - 100) / 2 = 350; ScrollView keeps the target inside its
        // scroll range, so tabs near either end go only as far as they can.
        smoothScrollTo(0, tab.getTop() - (getHeight() - tab.getHeight()) / 2);
        if (listener != null) {
            listener.onTabSelected(tab, position);
        }
    }
}
