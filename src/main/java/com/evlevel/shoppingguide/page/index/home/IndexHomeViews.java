/*
 * View contract that IndexHomeFragment implements and passes to HotSearchHolder. It exposes the
 * host activity, a fragment manager for child pages, the pager, the tab strip, the discover grid,
 * the search keyword text, the error-reload layout, the cut-line indicator and the floating ad
 * views, so the presenter can fill and toggle them.
 */
package com.evlevel.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevel.shoppingguide.ui.widget.DragFloatView;
import com.evlevel.shoppingguide.ui.widget.HackyViewPager;
import com.evlevel.shoppingguide.ui.widget.MyGridView;
import com.evlevel.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface IndexHomeViews {
    MyGridView getTodayDeployGrid();

    ImageView getFloatContentImage();

    DragFloatView getDragFloatView();

    TextView getSearchKeywordView();

    View getCutLineIndicator();

    Activity getHostActivity();

    FragmentManager getPageFragmentManager();

    HackyViewPager getViewPager();

    CustomTabLayout getCustomTabLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getFloatCloseLayout();
}
