/*
 * Shows the goods of one category in a two-column pull-to-refresh grid and hands loading to a
 * CategoryPresenterImpl, which reaches the fragment's views through the GoodsListPageViews
 * getters. newInstance stores the category id and name as arguments, and initRootView inflates the
 * layout and reads them back. initViews sets up the grid, marks the view as created and calls
 * lazyLoad, which loads only while the page is both visible and created; a pull refresh reloads
 * through onRefresh. The floating-button views come from IndexHomeFragment, and onVisible and
 * onInvisible report page start and end to the statistics services.
 */
package com.evlevel.shoppingguide.page.index.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app543879.R;
import com.evlevel.shoppingguide.page.index.home.presenter.CategoryPresenter;
import com.evlevel.shoppingguide.page.index.home.presenter.CategoryPresenterImpl;
import com.evlevel.shoppingguide.ui.fragment.base.BaseFragment;
import com.evlevel.shoppingguide.ui.widget.GoodsListOrderByView;
import com.evlevel.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.evlevel.shoppingguide.util.PageStatUtil;
import com.evlevel.shoppingguide.util.common.LogUtil;
import com.evlevel.shoppingguide.util.recycler.SpaceItemDecoration;
import com.xckj.stat.sdk.agent.StatAgent;

public class HomeCategoryFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, GoodsListPageViews {

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.order_view_today_category)
    GoodsListOrderByView orderView;

    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    private GridLayoutManager layoutManager;
    private CategoryPresenter presenter;

    IndexHomeFragment homeFragment = new IndexHomeFragment();
    /**
     * Stays empty when the arguments carry no id, and getCategoryId then returns the empty string.
     */
    private String categoryId = "";
    private String categoryName = "";

    /**
     * The int id is turned into text, so newInstance("Women", 12) stores "12" and "Women". A null
     * name becomes the text "null", which the emptiness check in initRootView does not reject.
     */
    public static HomeCategoryFragment newInstance(String name, int categoryId) {
        Bundle args = new Bundle();
        args.putString("category_id", categoryId + "");
        args.putString("category_name", name + "");
        HomeCategoryFragment fragment = new HomeCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_toady_category, container, false);
        // getArguments() returns null for an instance not made through newInstance, and this line
        // would then throw.
        String category_id = getArguments().getString("category_id");
        if (!TextUtils.isEmpty(category_id)) {
            categoryId = category_id;
        }
        String category_name = getArguments().getString("category_name");
        if (!TextUtils.isEmpty(category_name)) {
            categoryName = category_name;
        }

        LogUtil.debug("IndexTodayCategoryFragment_initRootView--categoryID-->" + categoryId);
        LogUtil.debug("IndexTodayCategoryFragment_initRootView--categoryName-->" + categoryName);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Page end is reported only under the base class flag isPageStarted, to pair with the
        // starts sent in onVisible.
        if (isPageStarted) {
            StatAgent.onPageEnd();
            StatService.onPageEnd(mActivity.getApplicationContext(), categoryName);
        }
    }

    @Override
    protected void lazyLoad() {
        // Both the visible flag and the created flag set in initViews must hold; otherwise nothing
        // is loaded or restored.
        if (!isVisibleToUser || !isViewCreated) {
            return;
        }
        presenter.setPage(1);

        // first visit builds the list, later visits restore the first visible position
        if (recyclerGoodsList.getAdapter() == null) {
            presenter.initAdapter();
            presenter.initHeaderAndFooter();
            // The first load passes 70002, while a pull refresh in onRefresh passes 70001.
            presenter.loadData(70002);
        } else {
            // Replaces the page of 1 set above with the first visible item's position; if item 14
            // is at the top, the page becomes 14.
            presenter.setPage(layoutManager.findFirstVisibleItemPosition());
        }
    }

    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);
        // Two columns; lazyLoad later reads the first visible position from this manager.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10005, 5));
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // Set before the call below, since lazyLoad returns early while the flag is false.
        isViewCreated = true;
        lazyLoad();
    }

    /**
     * The presenter must exist before initViews runs, because lazyLoad calls it straight away.
     */
    @Override
    public void initPresenter() {
        presenter = new CategoryPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public BetterRecyclerView getBetterRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getCategoryId() {
        return categoryId;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getGridLayoutManager() {
        return layoutManager;
    }

    /**
     * The floating-button views come from static getters of IndexHomeFragment and are shared with
     * the other home pages.
     */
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The base has already bound the @Bind fields; onDestroyView clears them again.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public LinearLayout getFloatBtnToTopLayout() {
        return IndexHomeFragment.getLinearFloatBtnToTop();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public GoodsListOrderByView getOrderByView() {
        return orderView;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public View getCutLineView() {
        return IndexHomeFragment.getViewCutLine();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // StatAgent gets the category name behind a fixed prefix, while StatService and
        // PageStatUtil get the bare category name.
        StatAgent.onPageStart("首页列表_" + categoryName);
        StatService.onPageStart(mActivity.getApplicationContext(), categoryName);
        PageStatUtil.recordPage(getStatContext(), categoryName);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, so the view getters return null until the view is
        // created again.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // Reloads through the presenter; the page is not reset to 1 here as it is in lazyLoad.
        presenter.loadData(70001);
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
