/*
 * Lets IndexNinePresenterImpl reach the 9.9 tab's views, fragment manager and host activity. The
 * presenter treats a null getViewPager as meaning the views are gone and drops the reply.
 */
package com.evlevel.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.evlevel.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * Views of the 9.9 tab that its presenter fills.
 */
public interface IndexNineView {
    Activity getHostActivity();

    RecyclerView getNavigationView();

    CustomTabLayout getTabLayout();

    ViewPager getViewPager();

    LinearLayout getErrorReloadLayout();

    FragmentManager getPageFragmentManager();

    SwipeToLoadLayout getSwipeToLoadLayout();

    FrameLayout getIndicatorBase();

    LinearLayout getLinearLoading();

    Button getBtnErrorReload();
}
