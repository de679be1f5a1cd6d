/*
 * Supplies the views that a CategoryPresenterImpl drives, bound to the "nine/goods" request, and
 * hands it the category id from this fragment's arguments. The swipe layout and the float button
 * controls are not its own: they come from the parent IndexNineNewFragment, so this fragment must
 * be a child of one or the casts throw. The first lazyLoad builds the adapter, header and footer
 * and starts loading; later calls do nothing while an adapter is set. refresh reloads on request.
 */
package com.evlevel.shoppingguide.page.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app543879.R;
import com.evlevel.shoppingguide.page.index.home.GoodsListPageViews;
import com.evlevel.shoppingguide.page.index.home.presenter.CategoryPresenter;
import com.evlevel.shoppingguide.page.index.home.presenter.CategoryPresenterImpl;
import com.evlevel.shoppingguide.ui.fragment.base.BaseFragment;
import com.evlevel.shoppingguide.ui.widget.GoodsListOrderByView;
import com.evlevel.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.evlevel.shoppingguide.util.recycler.SpaceItemDecoration;

/**
 * One page of the 9.9 tab: its category's goods at 9.9 or less, loaded when first shown.
 */
public class IndexNineGoodsFragment extends BaseFragment implements GoodsListPageViews {
    private CategoryPresenter presenter;
    private BetterRecyclerView recycler;
    private GridLayoutManager layoutManager;

    /**
     * The category id travels in the arguments bundle, which the system keeps when it recreates
     * the fragment; getCategoryId reads it back.
     */
    public static IndexNineGoodsFragment newInstance(String cid) {
        Bundle args = new Bundle();
        args.putString("cid", cid);
        IndexNineGoodsFragment fragment = new IndexNineGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initPresenter() {
        // The presenter reaches the list, layouts and float controls through this fragment's
        // GoodsListPageViews getters.
        presenter = new CategoryPresenterImpl(this, "nine/goods");
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_nine_goods, container, false);
    }

    @Override
    protected void initViews() {
        recycler = (BetterRecyclerView) rootView.findViewById(R.id.swipe_target);
        // Two columns. The presenter receives this same manager through getGridLayoutManager.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recycler.setLayoutManager(layoutManager);
        recycler.addItemDecoration(new SpaceItemDecoration(getActivity(), 10005, 5));
    }

    @Override
    protected void lazyLoad() {
        // An existing adapter means the page has already loaded, so showing it again does not
        // reload. This first load passes 70002, while refresh passes 70001.
        if (recycler.getAdapter() == null) {
            presenter.initAdapter();
            presenter.initHeaderAndFooter();
            presenter.loadData(70002);
        }
    }

    public void refresh() {
        presenter.loadData(70001);
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public BetterRecyclerView getBetterRecyclerView() {
        // Returns null while isViewCreated is false, so the presenter can tell that the list is
        // not available.
        return isViewCreated ? recycler : null;
    }

    @Override
    public String getCategoryId() {
        return getArguments().getString("cid");
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        // Delegates to the parent fragment. The casts here and in the float getters below require
        // getParentFragment to be an IndexNineNewFragment.
        return ((IndexNineNewFragment) getParentFragment()).getSwipeToLoadLayout();
    }

    @Override
    public GridLayoutManager getGridLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        return ((IndexNineNewFragment) getParentFragment()).getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return ((IndexNineNewFragment) getParentFragment()).getFloatBtnNumLayout();
    }

    @Override
    public TextView getFloatBtnNumCurrentView() {
        // Looked up inside the shared number layout on each call rather than cached.
        return (TextView) getFloatBtnNumLayout().findViewById(R.id.tv_float_btn_num_current);
    }

    @Override
    public TextView getFloatBtnNumTotalView() {
        return (TextView) getFloatBtnNumLayout().findViewById(R.id.tv_float_btn_num_total);
    }

    @Override
    public LinearLayout getFloatBtnToTopLayout() {
        return ((IndexNineNewFragment) getParentFragment()).getFloatBtnToTopLayout();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return (LinearLayout) rootView.findViewById(R.id.linear_error_reload);
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return (LinearLayout) rootView.findViewById(R.id.linear_loading);
    }

    @Override
    public GoodsListOrderByView getOrderByView() {
        return (GoodsListOrderByView) rootView.findViewById(R.id.order_view_nine);
    }

    @Override
    public Button getReloadButton() {
        return (Button) rootView.findViewById(R.id.btn_error_reload);
    }

    @Override
    public View getCutLineView() {
        // This page has no cut line, so callers get null.
        return null;
    }
}
