/*
 * Runs three requests together with Observable.zip. Once all three have answered, it builds one
 * RecHomePickAdapter from the modules, the pick goods and the summed saving count. The adapter is
 * installed on the RecyclerView and kept in a field that setPage reads for the goods total. A
 * scroll listener then ties the list position to the float counter, the to-top button and the cut
 * line that RecyclerPageViews supplies. The first successful load turns every later loadData call
 * into a full home refresh.
 */
package com.evlevel.shoppingguide.page.index.home.presenter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dataoke.shoppingguide.app543879.R;
import com.evlevel.shoppingguide.net.Api;
import com.evlevel.shoppingguide.net.ApiClient;
import com.evlevel.shoppingguide.net.ApiParams;
import com.evlevel.shoppingguide.net.ApiResponse;
import com.evlevel.shoppingguide.page.index.aindex.IndexActivity;
import com.evlevel.shoppingguide.page.index.home.RecyclerPageViews;
import com.evlevel.shoppingguide.page.index.home.adapter.RecHomePickAdapter;
import com.evlevel.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.evlevel.shoppingguide.page.index.home.bean.HomePickGoods;
import com.evlevel.shoppingguide.page.index.home.bean.ResponseGetCouponTimes;
import com.evlevel.shoppingguide.util.common.LogUtil;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func3;
import rx.schedulers.Schedulers;

/**
 * Loads the pick page's modules, goods and saving figures together, lists them, and drives the
 * home page's shared float counter, to-top button and cut line while the list scrolls.
 */
public class PickPresenterImpl implements PickPresenter {
    private final RecyclerPageViews views;
    /**
     * Null until the first successful load. setPage and loadData both treat a non-null value as
     * meaning the list is shown.
     */
    private RecHomePickAdapter adapter;

    public PickPresenterImpl(RecyclerPageViews views) {
        this.views = views;
    }

    /** Shows position page in the float counter ("page / goods total"). */
    @Override
    public void setPage(int page) {
        // Without an adapter there is no goods total, so nothing is written. With one, page 12 and
        // 40 goods show 12 and 40.
        if (adapter != null && views.getFloatBtnNumCurrentView() != null) {
            views.getFloatBtnNumCurrentView().setText(String.valueOf(page));
            views.getFloatBtnNumTotalView().setText(String.valueOf(adapter.getGoodsCount()));
        }
    }

    /** A reload (the list is already shown) also refreshes the rest of the home page. */
    @Override
    public void loadData() {
        // Checked before the new request, so the first load does not trigger refreshHome; from the
        // second call on, the whole home page refreshes as well.
        if (adapter != null) {
            views.refreshHome();
        }
        Activity activity = views.getHostActivity();
        Api api = ApiClient.getApi(ApiClient.BASE_URL);
        // zip waits for all three replies and emits once. If any request fails, or the combiner
        // throws, the error callback runs instead and no partial list is shown.
        Observable.zip(api.getHomeModules(ApiParams.params(activity, "home/modules")),
                api.getPickGoods(ApiParams.params(activity, "home/pick_goods")),
                api.getSavingTimes(ApiParams.params(activity, "home/saving")),
                new Func3<ApiResponse<List<HomePageModulesListBean>>, ApiResponse<HomePickGoods>, ResponseGetCouponTimes, RecHomePickAdapter>() {
                    @Override
                    public RecHomePickAdapter call(ApiResponse<List<HomePageModulesListBean>> modules,
                                                   ApiResponse<HomePickGoods> goods, ResponseGetCouponTimes saving) {
                        // The saving total is the sum of coupon_num over every total_saving entry.
                        // Entries 3, 5 and 12 give "20", and an empty list gives "0".
                        long total = 0;
                        for (ResponseGetCouponTimes.DataBean.TotalSavingBean bean : saving.getData().getTotal_saving()) {
                            total += bean.getCoupon_num();
                        }
                        return new RecHomePickAdapter(views.getHostActivity(), modules.getData(), goods.getData().getList(), String.valueOf(total));
                    }
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RecHomePickAdapter>() {
                    @Override
                    public void call(RecHomePickAdapter result) {
                        // A null RecyclerView means the page's views are gone, so the finished
                        // adapter is dropped.
                        if (views.getRecyclerView() != null) {
                            showList(result);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        LogUtil.error("PickPresenterImpl-loadData-->" + e);
                        if (views.getRecyclerView() != null) {
                            loadDone(true);
                        }
                    }
                });
    }

    /**
     * Ends a load either way: it stops the swipe spinner, hides the loading view when the host is
     * IndexActivity, and shows or hides the error layout.
     */
    private void loadDone(boolean failed) {
        views.getSwipeLayout().setRefreshing(false);
        if (views.getHostActivity() instanceof IndexActivity) {
            ((IndexActivity) views.getHostActivity()).hideLoadingView();
        }
        // The error layout and reload button are looked up under the swipe layout's parent, so
        // both must sit somewhere under that parent.
        View parent = (View) views.getSwipeLayout().getParent();
        final View errorView = parent.findViewById(R.id.linear_error_reload);
        errorView.setVisibility(failed ? View.VISIBLE : View.GONE);
        // The listener is set again after every finished load, replacing the previous one. A tap
        // hides the error and calls loadData, which also refreshes the home page if a list was
        // already shown.
        parent.findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorView.setVisibility(View.GONE);
                loadData();
            }
        });
    }

    private void showList(final RecHomePickAdapter result) {
        // Stored before loadDone, so a reload tapped after a later failure counts as a refresh.
        adapter = result;
        loadDone(false);
        final GridLayoutManager layoutManager = views.getGridLayoutManager();
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Goods cells take one span and every other item type fills the row. With a span
                // count of 2, two goods sit side by side under full-width modules.
                return result.getItemViewType(position) == RecHomePickAdapter.TYPE_GOODS ? 1 : layoutManager.getSpanCount();
            }
        });
        final RecyclerView recyclerView = views.getRecyclerView();
        recyclerView.setAdapter(result);
        // Clearing first keeps a reload from stacking a second listener that still refers to the
        // previous adapter.
        recyclerView.clearOnScrollListeners();
        final View.OnClickListener toTop = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumping to the top also hides the float controls at once, without waiting for
                // the next scroll callback.
                recyclerView.scrollToPosition(0);
                views.getFloatBtnLayout().setVisibility(View.GONE);
                views.getCutLineView().setVisibility(View.GONE);
            }
        };
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // The float controls belong to the host page and may be absent; the cut line, the
                // counter and its visibility are then left untouched.
                if (views.getFloatBtnLayout() == null) {
                    return;
                }
                int first = layoutManager.findFirstVisibleItemPosition();
                // Both appear once the first visible item is past position 0, and disappear again
                // at the top.
                views.getCutLineView().setVisibility(first > 0 ? View.VISIBLE : View.GONE);
                views.getFloatBtnLayout().setVisibility(first > 0 ? View.VISIBLE : View.GONE);
                // The counter counts goods, not rows, so the module items ahead of the goods are
                // subtracted. With 3 modules and last visible position 10 it shows 8; it is
                // clamped at 0 while only modules are visible.
                setPage(Math.max(0, layoutManager.findLastVisibleItemPosition() + 1 - result.getModuleCount()));
            }

            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (views.getFloatBtnLayout() == null) {
                    return;
                }
                // The to-top button is shared by the home pages: it serves the list scrolled last.
                views.getFloatBtnToTopLayout().setOnClickListener(toTop);
                // While the list moves the counter shows; once it settles, the counter is swapped
                // for the to-top button.
                boolean idle = newState == RecyclerView.SCROLL_STATE_IDLE;
                views.getFloatBtnNumLayout().setVisibility(idle ? View.GONE : View.VISIBLE);
                views.getFloatBtnToTopLayout().setVisibility(idle ? View.VISIBLE : View.GONE);
            }
        });
    }
}
