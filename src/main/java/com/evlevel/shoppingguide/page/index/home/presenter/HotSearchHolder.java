/*
 * Loads three kinds of home-tab data over the network and pushes them into the views that
 * IndexHomeViews supplies. Each request runs on the io scheduler, and its reply is handled on the
 * main thread, so every view update happens there. The category and hot-word lists are static
 * fields, so the pager adapter and setupDeployGrid read whatever the last successful load stored.
 * The pager adapter is created once and only notified on later loads. The chosen hot word is kept
 * in hotSearch so that toSearch can hand it to the search page.
 */
package com.evlevel.shoppingguide.page.index.home.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;

import com.dataoke.shoppingguide.app543879.R;
import com.evlevel.shoppingguide.model.db.Goods_Search_Hot_New;
import com.evlevel.shoppingguide.model.db.Today_Classify;
import com.evlevel.shoppingguide.net.ApiClient;
import com.evlevel.shoppingguide.net.ApiParams;
import com.evlevel.shoppingguide.net.ApiResponse;
import com.evlevel.shoppingguide.page.index.home.HomeCategoryFragment;
import com.evlevel.shoppingguide.page.index.home.HomePickFragment;
import com.evlevel.shoppingguide.page.index.home.IndexHomeFragment;
import com.evlevel.shoppingguide.page.index.home.IndexHomeViews;
import com.evlevel.shoppingguide.page.search.GoodsSearchProActivity;
import com.evlevel.shoppingguide.ui.activity.WebViewAdActivity;
import com.evlevel.shoppingguide.util.common.LogUtil;
import com.evlevel.shoppingguide.util.picload.PicLoadUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The home tab's presenter: loads the categories (page 0 is the pick page, the others category
 * pages, page index = list index), the hot search words and the float ad.
 */
public class HotSearchHolder {
    /**
     * Static, so it is shared by every instance and outlives this holder. loadTabData replaces the
     * whole list rather than changing it, and the pager adapter reads this field on each call.
     */
    public static List<Today_Classify> todayClassifyList = new ArrayList<>();
    /**
     * Replaced as a whole by each reply whose data is not null. It starts empty, so anything that
     * walks it before the first reply sees no items.
     */
    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();
    private final IndexHomeViews views;
    /**
     * The hint word is the last list item whose assign is 1, or the fallback that toSearch builds.
     * It is null until one of those sets it.
     */
    private Goods_Search_Hot_New hotSearch;

    public HotSearchHolder(IndexHomeViews views) {
        this.views = views;
    }

    /**
     * Fetches the category list. An empty or null list and a network error both go to
     * showTabError. A non-empty list replaces todayClassifyList before setupTabs runs, so the
     * adapter reads the new data.
     */
    public void loadTabData() {
        ApiClient.getApi(ApiClient.BASE_URL).getHomeCategories(ApiParams.params(views.getHostActivity(), "home/category"))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<Today_Classify>>>() {
                    @Override
                    public void call(ApiResponse<List<Today_Classify>> response) {
                        if (response.getData() == null || response.getData().isEmpty()) {
                            showTabError();
                            return;
                        }
                        // Must be assigned before setupTabs, because notifyDataSetChanged on an
                        // existing adapter makes it read getCount and getItem from this static
                        // field again.
                        todayClassifyList = response.getData();
                        setupTabs();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        LogUtil.error("HotSearchHolder-loadTabData-->" + e);
                        showTabError();
                    }
                });
    }

    /**
     * Shows the reload layout only while no adapter is set, so a failed later load leaves the tabs
     * already shown in place instead of covering them.
     */
    private void showTabError() {
        if (views.getViewPager() != null && views.getViewPager().getAdapter() == null) {
            views.getErrorReloadLayout().setVisibility(View.VISIBLE);
        }
    }

    private void setupTabs() {
        // The views can be gone by the time the reply reaches the main thread. The result is then
        // dropped here, although todayClassifyList already holds it.
        if (views.getViewPager() == null || views.getErrorReloadLayout() == null) {
            return;
        }
        views.getErrorReloadLayout().setVisibility(View.GONE);
        // The adapter is built only when the pager has none; later successful loads call
        // notifyDataSetChanged. Because getCount and getItem read the static list, a new list of 8
        // categories after a first list of 5 lets the pager count 8 pages.
        if (views.getViewPager().getAdapter() == null) {
            views.getViewPager().setAdapter(new FragmentPagerAdapter(views.getPageFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    // The position is used directly as the list index. getCount reads the same
                    // list, which keeps the pager count and the list size equal.
                    Today_Classify classify = todayClassifyList.get(position);
                    if (position == 0) {
                        // The pick page gets the 首页_ prefix plus the first category's name, and no
                        // category id.
                        return HomePickFragment.newInstance("首页_" + classify.getName());
                    }
                    return HomeCategoryFragment.newInstance(classify.getName(), classify.getCid());
                }

                @Override
                public int getCount() {
                    return todayClassifyList.size();
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    return todayClassifyList.get(position).getName();
                }
            });
        } else {
            views.getViewPager().getAdapter().notifyDataSetChanged();
        }
        // Rebinds the tab strip to the pager on every successful load, and only then calls
        // IndexHomeFragment.handlePushJump, once the pages are in place.
        views.getCustomTabLayout().setViewPager(views.getViewPager());
        IndexHomeFragment.handlePushJump();
    }

    /** Wires the error view's reload button. */
    public void onViewReady() {
        // Must be called after the views exist, since it looks up the reload button inside the
        // error layout. A tap repeats the whole category load.
        views.getErrorReloadLayout().findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadTabData();
            }
        });
    }

    /** Fills the "发现" grid with every category name, in page order. */
    public void setupDeployGrid() {
        // Reads the static list as it stands, so a call before the first successful load shows an
        // empty grid.
        List<String> names = new ArrayList<>();
        for (Today_Classify classify : todayClassifyList) {
            names.add(classify.getName());
        }
        views.getTodayDeployGrid().setAdapter(new ArrayAdapter<>(views.getHostActivity(), android.R.layout.simple_list_item_1, names));
    }

    /**
     * Fetches the hot words. A null data list leaves the previous list and hint untouched, and
     * errors are only logged.
     */
    public void loadSearchHint() {
        ApiClient.getApi(ApiClient.BASE_URL).getHotWords(ApiParams.params(views.getHostActivity(), "home/hot_words"))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<Goods_Search_Hot_New>>>() {
                    @Override
                    public void call(ApiResponse<List<Goods_Search_Hot_New>> response) {
                        if (response.getData() == null) {
                            return;
                        }
                        hotSearchList = response.getData();
                        // Reset before the scan, so a reply without any assign 1 item drops the
                        // old hint object. When several items qualify, the last in list order
                        // wins: items assigned 0, 1, 1 pick the third.
                        hotSearch = null;
                        for (Goods_Search_Hot_New item : hotSearchList) {
                            if (item.getAssign() == 1) {
                                hotSearch = item;
                            }
                        }
                        // When no item qualifies, the text view is not touched and keeps whatever
                        // it showed before.
                        if (hotSearch != null && views.getSearchKeywordView() != null) {
                            views.getSearchKeywordView().setText(hotSearch.getName());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        LogUtil.error("HotSearchHolder-loadSearchHint-->" + e);
                    }
                });
    }

    /** Opens the search page with the hint word, or a plain "搜索" word when there is none. */
    public void toSearch() {
        Activity activity = views.getHostActivity();
        // A missing or blank hint is replaced by a stored fallback object, so hotSearch is not
        // null after this block. Later calls reuse that fallback until the next hint reply
        // replaces it.
        if (hotSearch == null || TextUtils.isEmpty(hotSearch.getName())) {
            hotSearch = new Goods_Search_Hot_New();
            hotSearch.setDescribe("搜索");
            hotSearch.setName("搜索");
            hotSearch.setAssign(1);
        }
        Intent intent = new Intent(activity, GoodsSearchProActivity.class);
        // The whole object is passed as an extra, which putExtra accepts only for a Serializable
        // or Parcelable type.
        intent.putExtra("intent_search_data_from", hotSearch);
        activity.startActivity(intent);
    }

    /**
     * Fetches the float ad. A failed request is handled like an empty reply, so the float view is
     * hidden in both cases.
     */
    public void loadFloatAd() {
        ApiClient.getApi(ApiClient.BASE_URL).getFloatAd(ApiParams.params(views.getHostActivity(), "home/float_ad"))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<Map<String, String>>>() {
                    @Override
                    public void call(ApiResponse<Map<String, String>> response) {
                        showFloatAd(response.getData());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        showFloatAd(null);
                    }
                });
    }

    /**
     * Hides the float view when the map is null or has no image. Otherwise it shows the view,
     * loads the image, opens the map's url in WebViewAdActivity on a tap, and hides the view when
     * the close area is tapped.
     */
    private void showFloatAd(final Map<String, String> ad) {
        if (views.getDragFloatView() == null) {
            return;
        }
        if (ad == null || TextUtils.isEmpty(ad.get("image"))) {
            views.getDragFloatView().setVisibility(View.GONE);
            return;
        }
        final Activity activity = views.getHostActivity();
        views.getDragFloatView().setVisibility(View.VISIBLE);
        PicLoadUtil.loadImage(activity.getApplicationContext(), ad.get("image"), views.getFloatContentImage());
        views.getFloatContentImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, WebViewAdActivity.class);
                // The url is read from the same map at tap time. A map without a url key passes
                // null as the address.
                intent.putExtra("intent_webview_address", ad.get("url"));
                activity.startActivity(intent);
            }
        });
        views.getFloatCloseLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only hides the view; a later loadFloatAd that returns an image shows it again.
                views.getDragFloatView().setVisibility(View.GONE);
            }
        });
    }
}
