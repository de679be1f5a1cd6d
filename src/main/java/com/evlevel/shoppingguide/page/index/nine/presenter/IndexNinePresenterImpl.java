/*
 * Requests the 9.9 category list and, on success, rebuilds three views from it in one pass. These
 * are a pager with one IndexNineGoodsFragment per category, the tab strip bound to that pager, and
 * a horizontal row of category names whose taps move the pager. categories and pages are parallel
 * lists filled together, so index i of each refers to the same category. refreshData relies on
 * that pairing to refresh the goods page under the pager's current item.
 */
package com.evlevel.shoppingguide.page.index.nine.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlevel.shoppingguide.model.db.Today_Classify;
import com.evlevel.shoppingguide.net.ApiClient;
import com.evlevel.shoppingguide.net.ApiParams;
import com.evlevel.shoppingguide.net.ApiResponse;
import com.evlevel.shoppingguide.page.index.nine.IndexNineGoodsFragment;
import com.evlevel.shoppingguide.page.index.nine.IndexNineView;
import com.evlevel.shoppingguide.util.common.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Puts the 9.9 categories in the navigation row, the tab strip and the pager (one goods page each).
 */
public class IndexNinePresenterImpl implements IndexNinePresenter {
    private final IndexNineView view;
    /**
     * Kept in step with pages by showCategories; both lists are cleared and refilled on every
     * successful reply.
     */
    private final List<Today_Classify> categories = new ArrayList<>();
    private final List<IndexNineGoodsFragment> pages = new ArrayList<>();

    public IndexNinePresenterImpl(IndexNineView view) {
        this.view = view;
    }

    @Override
    public void loadData(int type) {
        // Only 70002 brings up the full loading layout; other values, such as the 70001 from
        // refreshData, load without it.
        if (type == 70002) {
            view.getLinearLoading().setVisibility(View.VISIBLE);
        }
        // Hidden before the request, so a retry does not keep showing the previous error.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        ApiClient.getApi(ApiClient.BASE_URL).getNineCategory(ApiParams.params(view.getHostActivity(), "nine/category"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<Today_Classify>>>() {
                    @Override
                    public void call(ApiResponse<List<Today_Classify>> response) {
                        // A null pager means the tab's views are gone, so the reply is dropped
                        // without touching either list.
                        if (view.getViewPager() == null) {
                            return;
                        }
                        view.getLinearLoading().setVisibility(View.GONE);
                        view.getSwipeToLoadLayout().setRefreshing(false);
                        showCategories(response.getData());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (view.getViewPager() == null) {
                            return;
                        }
                        view.getLinearLoading().setVisibility(View.GONE);
                        view.getSwipeToLoadLayout().setRefreshing(false);
                        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                        // The retry passes 70002, so it shows the loading layout just like the
                        // first load.
                        view.getBtnErrorReload().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadData(70002);
                            }
                        });
                    }
                });
    }

    /** Reloads the current page's goods, or the categories while there are no pages. */
    @Override
    public void refreshData() {
        // With no pages yet there is nothing to refresh, so the categories are fetched again.
        // Otherwise only the visible page's goods reload: current item 2 refreshes pages.get(2).
        if (pages.isEmpty()) {
            loadData(70001);
        } else {
            pages.get(view.getViewPager().getCurrentItem()).refresh();
        }
    }

    private void showCategories(List<Today_Classify> list) {
        categories.clear();
        pages.clear();
        categories.addAll(list);
        for (Today_Classify category : list) {
            // The cid is passed as a string, which the fragment stores in its arguments.
            pages.add(IndexNineGoodsFragment.newInstance(String.valueOf(category.getCid())));
        }
        view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getPageFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return categories.get(position).getName();
            }
        });
        view.getTabLayout().setViewPager(view.getViewPager());
        // Set again with every reply; the horizontal linear manager lays the names out in one
        // scrollable row.
        view.getNavigationView().setLayoutManager(new LinearLayoutManager(view.getHostActivity(), LinearLayoutManager.HORIZONTAL, false));
        view.getNavigationView().setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView text = new TextView(parent.getContext());
                text.setGravity(Gravity.CENTER);
                // Each item gets 12 dp of side padding, converted to pixels by DensityUtil. Items
                // wrap their text width and fill the row height.
                text.setPadding(DensityUtil.dp2px(12), 0, DensityUtil.dp2px(12), 0);
                text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return new RecyclerView.ViewHolder(text) {
                };
            }

            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(categories.get(position).getName());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the holder's adapter position at tap time rather than the position
                        // it was bound with, so the pager follows the item as it currently stands.
                        view.getViewPager().setCurrentItem(holder.getAdapterPosition(), true);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return categories.size();
            }
        });
    }
}
