/*
 * Shows the home pick list in a two-column pull-to-refresh grid and leaves loading to a
 * PickPresenterImpl, which works on the fragment's views through the RecyclerPageViews getters.
 * newInstance stores a page name. initViews reads it, sets up the grid, marks the view as created
 * and calls lazyLoad, which loads only while the page is visible and its view exists. The
 * floating-button views and the full refresh come from static members of IndexHomeFragment. A pull
 * refresh also makes the host IndexActivity hide its error view and show its loading view.
 */
package com.evlevel.shoppingguide.page.index.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app543879.R;
import com.evlevel.shoppingguide.page.index.aindex.IndexActivity;
import com.evlevel.shoppingguide.page.index.home.presenter.PickPresenter;
import com.evlevel.shoppingguide.page.index.home.presenter.PickPresenterImpl;
import com.evlevel.shoppingguide.ui.fragment.base.BaseFragment;
import com.evlevel.shoppingguide.util.PageStatUtil;
import com.evlevel.shoppingguide.util.common.LogUtil;
import com.evlevel.shoppingguide.util.recycler.HomeSpaceItemDecoration;
import com.xckj.stat.sdk.agent.StatAgent;

public class HomePickFragment extends BaseFragment implements
        ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener, OnRefreshListener, RecyclerPageViews {

    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;


    /**
     * This flag and isShowTop are set in lazyLoad and the visibility callbacks, and in this class
     * they are read only by the log lines.
     */
    private boolean otherBuyTimerStarted = false;
    private boolean isShowTop = false;

    /**
     * Set to true on each lazyLoad call that gets past its guard.
     */
    private boolean hasLoadedData = false;

    private GridLayoutManager layoutManager;
    private String pageName;
    private PickPresenter presenter;

    /**
     * The page name is used as the record name in onVisible.
     */
    public static HomePickFragment newInstance(String pageName) {
        Bundle args = new Bundle();
        args.putString("page_name", pageName);
        HomePickFragment fragment = new HomePickFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        // Only inflates; unlike the category page, the arguments are read later, in initViews.
        rootView = inflater.inflate(R.layout.fragment_today_news_arrival, container, false);
    }


    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("IndexTodayNewsArrivalFragment_onResume-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + otherBuyTimerStarted);
    }

    @Override
    protected void onInvisible() {
        LogUtil.debug("IndexTodayNewsArrivalFragment_onInvisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + otherBuyTimerStarted);

        super.onInvisible();
        // Cleared before the statistics check, so it turns false even when no page end is
        // reported.
        isShowTop = false;
        // The page end is sent only when the base class flag isPageStarted is set and the fragment
        // still has its activity.
        if (isPageStarted && mActivity != null) {
            StatAgent.onPageEnd();
            StatService.onPageEnd(mActivity.getApplicationContext(), "首页");
        }
    }

    @Override
    protected void lazyLoad() {
        if (!isVisibleToUser || !isViewCreated) {
            return;
        }
        presenter.setPage(1);
        // These flags become true on every visible, created call, including revisits that skip
        // loading.
        otherBuyTimerStarted = true;
        hasLoadedData = true;
        isShowTop = true;

        // first visit loads the list, later visits restore the first visible position
        if (recyclerNewsArrival.getAdapter() == null) {
            // Unlike the category page, only loadData is called on the first visit.
            presenter.loadData();
        } else {
            // Replaces the page of 1 set above; with item 8 at the top of the grid, the page
            // becomes 8.
            presenter.setPage(layoutManager.findFirstVisibleItemPosition());
        }
    }

    @Override
    protected void initViews() {
        // Read here because initRootView does not touch the arguments; getArguments() is null if
        // the fragment was not made through newInstance.
        pageName = getArguments().getString("page_name");

        recyclerNewsArrival.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerNewsArrival.setLayoutManager(layoutManager);
        recyclerNewsArrival.addItemDecoration(new HomeSpaceItemDecoration(getActivity().getApplicationContext(), 5));
        // Must be set before lazyLoad, whose guard returns while it is false.
        isViewCreated = true;
        lazyLoad();

        // Registered after the first lazyLoad, which does not depend on it.
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }


    @Override
    public void initPresenter() {
        // Must run before initViews, because lazyLoad uses the presenter at once.
        presenter = new PickPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        return IndexHomeFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return IndexHomeFragment.getLinearFloatBtnNum();
    }

    @Override
    public TextView getFloatBtnNumCurrentView() {
        return IndexHomeFragment.getTvFloatBtnNumCurrent();
    }

    @Override
    public TextView getFloatBtnNumTotalView() {
        return IndexHomeFragment.getTvFloatBtnNumTotal();
    }

    @Override
    public LinearLayout getFloatBtnToTopLayout() {
        return IndexHomeFragment.getLinearFloatBtnToTop();
    }

    @Override
    public View getCutLineView() {
        return IndexHomeFragment.getViewCutLine();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void refreshHome() {
        // Delegates the home refresh to the static refreshAll of IndexHomeFragment.
        IndexHomeFragment.refreshAll();
    }

    @Override
    public GridLayoutManager getGridLayoutManager() {
        return layoutManager;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bound fields are null after this, so getters such as getRecyclerView return null
        // until the view is rebuilt.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        IndexHomeFragment.refreshFloatStatus();
        presenter.loadData();
        // The host must be an IndexActivity, or this cast throws ClassCastException; while
        // detached, getActivity() is null and the next line throws.
        IndexActivity activity = (IndexActivity) getActivity();
        activity.hideErrorView();
        activity.showLoadingView();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtil.debug("IndexTodayNewsArrivalFragment" + "_onVisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + otherBuyTimerStarted);
        // Skipped while detached: without mActivity, neither isShowTop nor any statistics are set.
        if (mActivity != null) {
            isShowTop = true;
            // StatAgent gets a fixed label and StatService the fixed name also used in
            // onInvisible, while PageStatUtil gets the page name from the arguments.
            StatAgent.onPageStart("首页列表_精选");
            StatService.onPageStart(mActivity.getApplicationContext(), "首页");
            PageStatUtil.recordPage(getStatContext(), pageName);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }


    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("IndexTodayNewsArrivalFragment" + "_onPause-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + otherBuyTimerStarted);
    }

}
