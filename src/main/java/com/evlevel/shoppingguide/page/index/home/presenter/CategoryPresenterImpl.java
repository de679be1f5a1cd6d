/*
 * Runs one paged goods list. initAdapter binds a RecGoodsListAdapter to goodsList and watches
 * scrolling, and loadData restarts from page 1. load fetches one page of the category on the route
 * in the current order. Page 1 replaces the list and scrolls to the top; later pages append and
 * move nextPage on. Reaching the last row while no request is out and fewer goods than the server
 * total are held loads the next page. A floating control shows once the list is past its fourth
 * row: a current/total counter while scrolling, and a to-top button when idle. initAdapter must
 * run before any load, because the success path calls adapter.
 */
package com.evlevel.shoppingguide.page.index.home.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.evlevel.shoppingguide.model.NormGoodsBean;
import com.evlevel.shoppingguide.net.ApiClient;
import com.evlevel.shoppingguide.net.ApiParams;
import com.evlevel.shoppingguide.page.index.home.GoodsListPageViews;
import com.evlevel.shoppingguide.page.index.home.adapter.RecGoodsListAdapter;
import com.evlevel.shoppingguide.page.index.home.bean.ResponseGoodsList;
import com.evlevel.shoppingguide.ui.widget.GoodsListOrderByView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Loads the page's category (getCategoryId) from a goods route page by page, in the order bar's order;
 * type 70002 shows the loading view, 70001 is the pull refresh.
 */
public class CategoryPresenterImpl implements CategoryPresenter {
    private final GoodsListPageViews views;
    private final String route;
    /**
     * Filled only by load's success path, and read at bind time by the adapter, which shares this
     * same list.
     */
    private final List<NormGoodsBean> goodsList = new ArrayList<>();
    private RecGoodsListAdapter adapter;
    private Subscription subscription;
    /**
     * The page the scroll listener asks for next; it becomes page + 1 after each success, so a
     * page that fails stays the next one to try.
     */
    private int nextPage = 1;
    /**
     * Goods count reported by the server; while it is 0, before the first reply, the scroll
     * listener never loads more.
     */
    private int total;
    /**
     * Order code from the order bar, sent as is with every request; it starts at 0.
     */
    private int order;
    /**
     * The counter's current value: one past the last visible position, or whatever setPage set
     * until the next scroll.
     */
    private int current;
    /**
     * True while a request is out, so onScrolled does not start a second page load; loadData does
     * not check it and cancels the running request instead.
     */
    private boolean loading;
    /**
     * Jumps straight to row 0 without animation.
     */
    private final View.OnClickListener toTop = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            views.getBetterRecyclerView().scrollToPosition(0);
        }
    };

    public CategoryPresenterImpl(GoodsListPageViews views) {
        // Uses the goods/category route.
        this(views, "goods/category");
    }

    public CategoryPresenterImpl(GoodsListPageViews views, String route) {
        this.views = views;
        this.route = route;
    }

    /** The number the float control shows as current. */
    @Override
    public void setPage(int page) {
        current = page;
    }

    @Override
    public void initAdapter() {
        adapter = new RecGoodsListAdapter(views.getHostActivity(), goodsList);
        RecyclerView recycler = views.getBetterRecyclerView();
        recycler.setAdapter(adapter);
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The to-top button is shared by the pages: it serves the list scrolled last.
                if (views.getFloatBtnToTopLayout() != null) {
                    views.getFloatBtnToTopLayout().setOnClickListener(toTop);
                }
                showFloat(newState != RecyclerView.SCROLL_STATE_IDLE);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int last = views.getGridLayoutManager().findLastVisibleItemPosition();
                // One-based count of rows reached: a last visible index of 9 shows 10.
                current = last + 1;
                showFloat(recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE);
                // With 20 goods held and a total of 50, reaching last visible index 19 loads
                // nextPage; with 50 of 50, nothing more loads.
                if (last >= goodsList.size() - 1 && !loading && goodsList.size() < total) {
                    load(nextPage);
                }
            }
        });
    }

    @Override
    public void initHeaderAndFooter() {
        views.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 70002 brings up the full loading view while the list reloads from page 1.
                loadData(70002);
            }
        });
        views.getOrderByView().setOnOrderChangeListener(new GoodsListOrderByView.OnOrderChangeListener() {
            @Override
            public void onOrderChange(int order) {
                // The new order applies to every later request, and the reload starts again at
                // page 1, so pages in different orders are never joined.
                CategoryPresenterImpl.this.order = order;
                loadData(70002);
            }
        });
    }

    @Override
    public void loadData(int type) {
        // Other types, such as 70001 for the pull refresh, leave the loading view as it is.
        if (type == 70002) {
            views.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        views.getErrorReloadLayout().setVisibility(View.GONE);
        // A refresh or an order change restarts from page 1 and so replaces the list instead of
        // appending to it.
        load(1);
    }

    private void load(final int page) {
        // Cancels the previous request so its callbacks no longer run, and a stale page or order
        // cannot land after a newer one.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        loading = true;
        subscription = ApiClient.getApi(ApiClient.BASE_URL).getGoodsList(ApiParams.params(views.getHostActivity(), route,
                "cid", views.getCategoryId(), "order", String.valueOf(order), "page", String.valueOf(page)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseGoodsList>() {
                    @Override
                    public void call(ResponseGoodsList response) {
                        loading = false;
                        // With no recycler view the reply is dropped, leaving the list, total and
                        // nextPage as they were.
                        if (views.getBetterRecyclerView() == null) {
                            return;
                        }
                        if (page == 1) {
                            // The list is cleared only once the new page has arrived, so the old
                            // rows stay on screen until then.
                            goodsList.clear();
                            views.getBetterRecyclerView().scrollToPosition(0);
                        }
                        goodsList.addAll(response.getData());
                        total = response.getTotal();
                        // Follows the page just loaded: reloading page 1 after paging to 3 sets it
                        // back to 2.
                        nextPage = page + 1;
                        adapter.notifyDataSetChanged();
                        views.getLoadingLayout().setVisibility(View.GONE);
                        stopRefresh();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loading = false;
                        // A failure past page 1 is silent: the rows already shown stay, and the
                        // same page is asked for again on the next scroll to the end.
                        if (views.getBetterRecyclerView() == null || page > 1) {
                            return;
                        }
                        views.getLoadingLayout().setVisibility(View.GONE);
                        views.getErrorReloadLayout().setVisibility(View.VISIBLE);
                        stopRefresh();
                    }
                });
    }

    private void stopRefresh() {
        if (views.getSwipeLayout() != null) {
            views.getSwipeLayout().setRefreshing(false);
        }
    }

    private void showFloat(boolean scrolling) {
        RelativeLayout container = views.getFloatBtnLayout();
        if (container == null) {
            return;
        }
        // The floating control shows only while the first visible row is past index 3, that is
        // from row 4 on.
        container.setVisibility(views.getGridLayoutManager().findFirstVisibleItemPosition() > 3 ? View.VISIBLE : View.GONE);
        // While scrolling the counter shows and the to-top button hides; when idle it is the other
        // way round.
        views.getFloatBtnNumLayout().setVisibility(scrolling ? View.VISIBLE : View.GONE);
        views.getFloatBtnToTopLayout().setVisibility(scrolling ? View.GONE : View.VISIBLE);
        views.getFloatBtnNumCurrentView().setText(String.valueOf(current));
        views.getFloatBtnNumTotalView().setText(String.valueOf(total));
    }
}
