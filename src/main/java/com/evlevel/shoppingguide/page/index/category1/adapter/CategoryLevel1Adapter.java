/*
 * Adapts a list of CategoryLevel1 beans to VerticalTabLayout.TabAdapter. The tab layout asks for
 * getCount, then calls getTab for each position from 0 upward, and each call builds a new TabItem
 * titled with that entry's title.
 */
package com.evlevel.shoppingguide.page.index.category1.adapter;

import android.content.Context;

import com.evlevel.shoppingguide.page.index.category1.bean.CategoryLevel1;
import com.evlevel.shoppingguide.page.index.category1.widget.verticaltablayout.TabItem;
import com.evlevel.shoppingguide.page.index.category1.widget.verticaltablayout.VerticalTabLayout;

import java.util.List;

/**
 * Makes one tab per level-1 category, titled with its name.
 */
public class CategoryLevel1Adapter implements VerticalTabLayout.TabAdapter {
    private final Context context;
    private final List<CategoryLevel1> list;

    public CategoryLevel1Adapter(Context context, List<CategoryLevel1> list) {
        this.context = context;
        // The list is kept by reference, so its size when setTabAdapter runs decides how many tabs
        // are built.
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public TabItem getTab(int position) {
        return new TabItem(context, list.get(position).getTitle());
    }
}
