/*
 * Contract through which a goods-list page exposes its host activity, category id and widgets to
 * other code. The widgets are the recycler with its grid layout manager, the pull-to-refresh
 * layout, the floating counter and back-to-top buttons, the loading and error-reload layouts, the
 * ordering bar and the cut line, so the page can be driven without knowing its concrete class.
 */
package com.evlevel.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.evlevel.shoppingguide.ui.widget.GoodsListOrderByView;
import com.evlevel.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface GoodsListPageViews {
    Activity getHostActivity();

    BetterRecyclerView getBetterRecyclerView();

    String getCategoryId();

    SwipeToLoadLayout getSwipeLayout();

    GridLayoutManager getGridLayoutManager();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatBtnNumLayout();

    TextView getFloatBtnNumCurrentView();

    TextView getFloatBtnNumTotalView();

    LinearLayout getFloatBtnToTopLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    GoodsListOrderByView getOrderByView();

    Button getReloadButton();

    android.view.View getCutLineView();
}
