/*
 * Shows a paged screen with a navigation RecyclerView, a custom tab strip, a view pager, and
 * loading and error views. Data loading is handed to an IndexNinePresenter, which reaches these
 * views through the IndexNineView getters. initViews needs the swipe and app-bar layouts that
 * initRootView finds. It builds the tab strip and wires the listeners, then sets isViewCreated and
 * calls lazyLoad. lazyLoad asks the presenter to load only while the fragment is both visible and
 * created and the pager has no adapter.
 */
package com.evlevel.shoppingguide.page.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app543879.R;
import com.evlevel.shoppingguide.page.index.nine.presenter.IndexNinePresenter;
import com.evlevel.shoppingguide.page.index.nine.presenter.IndexNinePresenterImpl;
import com.evlevel.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.evlevel.shoppingguide.ui.widget.HackyViewPager;
import com.evlevel.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.evlevel.shoppingguide.util.PageStatUtil;
import com.xckj.stat.sdk.agent.StatAgent;

public class IndexNineNewFragment extends BaseChildFragment implements View.OnClickListener,
        com.aspsine.swipetoloadlayout.OnRefreshListener, IndexNineView {
    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.tab)
    FrameLayout indicatorBase;//指示器 tab 基地
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    /**
     * These fields belong to this instance; its goods pages reach them through their parent
     * fragment.
     */
    public SwipeToLoadLayout swipeToLoadLayout;
    private CustomTabLayout customTabLayout;//指示器
    IndexNinePresenter presenter;
    private RelativeLayout floatBtnLayout;
    private LinearLayout floatBtnNumLayout;
    private LinearLayout floatBtnToTopLayout;
    private TextView floatBtnNumCurrent;
    private TextView floatBtnNumTotal;

    public LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public LinearLayout getFloatBtnToTopLayout() {
        return floatBtnToTopLayout;
    }

    public CoordinatorLayout coordinatorLayout;
    public AppBarLayout appBarLayout;
    /**
     * appBarOffset is static, so every instance of this fragment shares it, and it keeps the last
     * offset reported by any of them.
     */
    public static int appBarOffset = 0;

    /**
     * Returns false only for KEYCODE_BACK and true for every other key code; the event argument is
     * not read.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return false;
            default:
                return true;
        }
    }

    public static IndexNineNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        // tag is stored under the key "tag". Any reader of these arguments must use
        // that same key.
        args.putString("tag", tag);
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initPresenter() {
        // The presenter receives this fragment as its IndexNineView. lazyLoad and onRefresh both
        // call it, so it must exist before either runs.
        presenter = new IndexNinePresenterImpl(this);
    }

    @Override
    protected void lazyLoad() {
        // Once the pager has an adapter, the null check turns a repeat call into a no-op. Calling
        // lazyLoad again after a load therefore does not reload.
        if (isVisibleToUser && isViewCreated) {
            // Any exception from the adapter check or from loadData is caught and dropped, so this
            // method shows no error on failure.
            try {
                if (viewpager.getAdapter() == null)
                    presenter.loadData(70002);
            } catch (Exception e) {

            }
        }
    }

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();
        StatAgent.onPageStart(getClass().getSimpleName() + "_" + "九块九");
        PageStatUtil.recordPage(getContext(), "9块9");
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Runs on each visibility, but only when isPageStarted is set.
        if (isPageStarted) {
            StatAgent.onPageEnd();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                      Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public RecyclerView getNavigationView() {
        return recyclerNineNewNavigation;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        // Returns null until initViews has inflated the tab strip.
        return customTabLayout;
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    protected void initViews() {
        // The tab layout is inflated with indicatorBase as parent but not attached, so it takes
        // its layout params from indicatorBase and addView attaches it once.
        indicatorBase.addView(LayoutInflater.from(getContext())
                .inflate(R.layout.layout_indicator_tab_nine_new, indicatorBase, false));
        customTabLayout = (CustomTabLayout) indicatorBase.findViewById(R.id.custom_smart_text_tab);
        customTabLayout.setTabTextSize(14.0F, 14.0F);
        customTabLayout.setScrollOffset(5);
        // swipeToLoadLayout and appBarLayout are assigned in initRootView. initViews must run
        // after it, or these calls hit null.
        swipeToLoadLayout.setOnRefreshListener(this);
        // Refresh starts disabled and stays off until the offset listener below reports 0 or more.
        swipeToLoadLayout.setRefreshEnabled(false);

        // These floating-button views are found in rootView rather than bound by ButterKnife, so
        // their getters return null before initViews runs.
        floatBtnLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        floatBtnNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatBtnToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        floatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);


        // Pull-to-refresh is only allowed while the app bar is fully expanded
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the bar is fully expanded and negative as it collapses.
                // For example, -120 disables refresh and 0 enables it again.
                appBarOffset = verticalOffset;
                swipeToLoadLayout.setRefreshEnabled(appBarOffset >= 0);
            }
        });
        // isViewCreated is set last, after every view and listener is in place. The load this
        // triggers can then rely on all of them.
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);
        swipeToLoadLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    public FragmentManager getPageFragmentManager() {
        // Pages created through this manager are child fragments, so they follow this fragment's
        // lifecycle rather than the activity's.
        return getChildFragmentManager();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, the eight bound views are null, so getViewPager, getNavigationView and the
        // other bound getters return null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // SwipeToLoadLayout calls this on a pull while refresh is enabled; the work goes to the
        // presenter.
        presenter.refreshData();
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return swipeToLoadLayout;
    }

    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }
}
