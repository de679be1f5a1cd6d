/*
 * Shows a two-level category browser: a vertical tab strip of top-level categories beside a
 * vertical pager holding one page per category, plus a search bar and loading and error layouts.
 * initRootView inflates the layout and calls lazyLoad, which refreshes the search hint and calls
 * loadCategoryData while the pager still has no adapter. That method fetches the category tree on
 * an IO thread and, back on the main thread, turns each top-level entry into one tab and one page
 * of title, banner and sub-class items. It hands these to setTabData and setLevel2Data, while
 * failures switch to the error layout, whose button repeats the load. setupListeners keeps the
 * selected tab and the pager page on the same index.
 */
package com.evlevel.shoppingguide.page.index.category1;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app543879.R;
import com.evlevel.shoppingguide.net.ApiClient;
import com.evlevel.shoppingguide.net.ApiParams;
import com.evlevel.shoppingguide.model.db.Goods_Search_Hot_New;
import com.evlevel.shoppingguide.page.index.category.bean.CategoryLevel2;
import com.evlevel.shoppingguide.page.index.category.bean.ResponseCategoryPro;
import com.evlevel.shoppingguide.page.index.category1.adapter.CategoryLevel1Adapter;
import com.evlevel.shoppingguide.page.index.category1.adapter.CategoryLevel2FgAdapter;
import com.evlevel.shoppingguide.page.index.category1.bean.CategoryLevel1;
import com.evlevel.shoppingguide.page.index.category1.bean.CategoryLevel2Base;
import com.evlevel.shoppingguide.page.index.category1.widget.VerticalViewPager;
import com.evlevel.shoppingguide.page.index.category1.widget.verticaltablayout.TabItem;
import com.evlevel.shoppingguide.page.index.category1.widget.verticaltablayout.VerticalTabLayout;
import com.evlevel.shoppingguide.page.index.home.presenter.HotSearchHolder;
import com.evlevel.shoppingguide.page.search.GoodsSearchProActivity;
import com.evlevel.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.evlevel.shoppingguide.util.common.DensityUtil;
import com.evlevel.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;

import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * As a swipe-to-load listener only refresh does anything, and it reloads the whole category tree.
 */
public class IndexCategoryPro1Fg extends BaseChildFragment implements View.OnClickListener,
        com.aspsine.swipetoloadlayout.OnRefreshListener, com.aspsine.swipetoloadlayout.OnLoadMoreListener {

    /**
     * The arguments bundle is attached empty and nothing in this class reads it.
     */
    public static IndexCategoryPro1Fg newInstance() {
        Bundle args = new Bundle();
        IndexCategoryPro1Fg fragment = new IndexCategoryPro1Fg();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * These belong to this instance. initRootView sets them, and setTabData and setLevel2Data act
     * on this instance's view.
     */
    VerticalTabLayout tabLayout;
    VerticalViewPager viewPager;

    /**
     * Captured in initRootView and used for the fragment manager that owns the pager's pages, for
     * colour resources, for the tab adapter and for starting the search activity.
     */
    FragmentActivity activity;

    /**************************
     * 搜索模块 热门搜索词
     ***************************/
    Goods_Search_Hot_New hotSearch;


    /**********************加载错误布局****************************/
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    @Bind(R.id.linear_title_search_bac)
    LinearLayout linearSearchKeywordBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearch;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.linear_category_base)
    LinearLayout linearCategoryBase;
    /**
     * Replaced by a new empty adapter at the start of every loadCategoryData call and filled by
     * setLevel2Data when a response arrives; null until the first load.
     */
    CategoryLevel2FgAdapter categoryLevel2Adapter;

    /** 更新并显示 热门搜索词 */
    private void updateSearchHint() {
        // tvSearch is null before binding and after unbind in onDestroyView, so the hint is
        // skipped then. HotSearchHolder.hotSearchList must be non-null, since its size is read.
        if (tvSearch != null) {
            List<Goods_Search_Hot_New> hotSearchList = HotSearchHolder.hotSearchList;
            LogUtil.debug("IndexCategoryPro1Fg-hotSearchList-->" + hotSearchList.size());
            hotSearch = new Goods_Search_Hot_New();
            // The loop does not stop at the first match, so the last entry with assign 1 wins: for
            // assign values 1, 0, 1 the third entry is chosen. With no match, hotSearch stays the
            // new empty object, and its name then decides below whether the fallback label is
            // shown.
            for (Goods_Search_Hot_New item : hotSearchList) {
                if (item.getAssign() == 1) {
                    hotSearch = item;
                }
            }
            String name = hotSearch.getName();
            // A null or empty name falls back to the literal search label.
            if (!TextUtils.isEmpty(name)) {
                tvSearch.setText(name);
            } else {
                tvSearch.setText("搜索");
            }
        }
    }

    private void setupListeners() {
        // Selecting a tab moves the pager and selecting a page moves the tab highlight. This only
        // lines up because loadCategoryData builds tab i and page i from the same top-level entry.
        tabLayout.setOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabItem tab, int posistion) {
                viewPager.setCurrentItem(posistion);
            }

            @Override
            public void onTabReselected(TabItem tab, int posistion) {

            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setTabSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Shows the loading view, installs an empty adapter and then requests the category tree. It is
     * called from lazyLoad while the pager has no adapter, from the reload button and onRefresh.
     */
    private void loadCategoryData() {
        // 恢复加载框
        linearLoading.setVisibility(View.VISIBLE);
        linearCategoryBase.setVisibility(View.INVISIBLE);

        // Installing an empty adapter first makes viewPager.getAdapter() non-null, so a later
        // lazyLoad does not start a second request while this one is in flight. It also drops the
        // pages of any earlier load.
        List<CategoryLevel2Base> categoryLevel2BaseList = new ArrayList<>();
        categoryLevel2Adapter = new CategoryLevel2FgAdapter(activity.getSupportFragmentManager(), categoryLevel2BaseList);
        viewPager.setAdapter(categoryLevel2Adapter);
        // Pages are separated by an 80dp white margin, converted to pixels by DensityUtil.
        viewPager.setPageMargin(DensityUtil.dp2px(80.0));
        viewPager.setPageMarginDrawable(new ColorDrawable(activity.getResources().getColor(R.color.color_white)));
                /*********************
                 *隐藏错误布局
                 **********************/
        linearErrorReload.setVisibility(View.GONE);

        // The request carries the route and a type of 0, each passed through ApiParams.encode. The
        // whole map is then signed with ApiParams.sign before sending.
        Map<String, Object> map = new HashMap<>();
        map.put("r", ApiParams.encode("home/agg-class"));
        map.put("type", ApiParams.encode("0"));
        // The network call runs on an IO scheduler, and both callbacks run on the Android main
        // thread, which is why they may change views directly.
        ApiClient.getApi("http://mapi.example/").getCategoryPro(ApiParams.sign(map, getActivity())).subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1<ResponseCategoryPro>() {
            @Override
            public void call(ResponseCategoryPro responseCategoryPro) {
                LogUtil.debug("IndexCategoryProFragment--call---->" + responseCategoryPro.getStatus());
                if (responseCategoryPro != null) {
                    List<ResponseCategoryPro.DataBean> dataList = responseCategoryPro.getData();
                    List<CategoryLevel1> categoryLevel1List = new ArrayList<>();
                    List<CategoryLevel2Base> categoryLevel2BaseList = new ArrayList<>();
                    // Each top-level entry i yields exactly one tab and exactly one page, even
                    // when its name is empty, so tab and page positions stay aligned. Example: an
                    // entry at index 2 with a name, a banner and three sub-classes becomes a page
                    // of five items in that order. Each of them has parentPosition 2 and the
                    // parent's cid.
                    for (int i = 0; i < dataList.size(); i++) {
                        ResponseCategoryPro.DataBean data = dataList.get(i);
                        /** title **/
                        CategoryLevel1 categoryLevel1 = new CategoryLevel1();
                        categoryLevel1.setC_id(data.getCid());
                        categoryLevel1.setTitle(data.getName());
                        categoryLevel1List.add(categoryLevel1);

                        String name = data.getName();
                        /** Level2 **/
                        CategoryLevel2Base categoryLevel2Base = new CategoryLevel2Base();
                        List<CategoryLevel2> categoryLevel2List = new ArrayList<>();

                        // Without a name the page gets no title item, and its c_id and c_name are
                        // left unset.
                        if (!TextUtils.isEmpty(name)) {
                            categoryLevel2Base.setC_id(data.getCid());
                            categoryLevel2Base.setC_name(name);
                            CategoryLevel2 categoryLevel2 = new CategoryLevel2();
                            categoryLevel2.setParentPosition(i);
                            categoryLevel2.setC_id(data.getCid());
                            categoryLevel2.setItem_type(CategoryLevel2Fg.TYPE_TITLE);
                            categoryLevel2.setTitle(data.getName());
                            categoryLevel2.setJump_type(data.getJump_type());
                            categoryLevel2.setJump_value(data.getJump_value());
                            categoryLevel2List.add(categoryLevel2);
                        }

                        // banner
                        String banner = data.getBanner();
                        if (!TextUtils.isEmpty(banner)) {
                            CategoryLevel2 categoryLevel2 = new CategoryLevel2();
                            categoryLevel2.setParentPosition(i);
                            categoryLevel2.setC_id(data.getCid());
                            categoryLevel2.setItem_type(CategoryLevel2Fg.TYPE_BANNER);
                            categoryLevel2.setTitle(data.getName());
                            categoryLevel2.setPic(banner);
                            categoryLevel2.setJump_type(data.getJump_type());
                            categoryLevel2.setJump_value(data.getJump_value());
                            categoryLevel2List.add(categoryLevel2);
                        }

                        // sub_class
                        List<ResponseCategoryPro.DataBean.SubClassBean> subList = data.getSub_class();
                        // Sub-class items use their own name, icon and jump settings but keep the
                        // parent's cid and position.
                        for (ResponseCategoryPro.DataBean.SubClassBean subClass : subList) {
                            CategoryLevel2 categoryLevel2 = new CategoryLevel2();
                            categoryLevel2.setParentPosition(i);
                            categoryLevel2.setC_id(data.getCid());
                            categoryLevel2.setItem_type(CategoryLevel2Fg.TYPE_SUB_CLASS);
                            categoryLevel2.setTitle(subClass.getName());
                            categoryLevel2.setPic(subClass.getIcon());
                            categoryLevel2.setJump_type(subClass.getJump_type());
                            categoryLevel2.setJump_value(subClass.getJump_value());
                            categoryLevel2List.add(categoryLevel2);
                        }
                        categoryLevel2Base.setCategoryLevel2(categoryLevel2List);
                        categoryLevel2BaseList.add(categoryLevel2Base);
                    }
                    /*******************
                     *显示CategoryView
                     ********************/
                    linearLoading.setVisibility(View.GONE);
                    linearCategoryBase.setVisibility(View.VISIBLE);
                    // Tab
                    setTabData(categoryLevel1List);

                    setLevel2Data(categoryLevel2BaseList);

                } else {
                    showErrorView();
                }
            }
        }, new rx.functions.Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A failed request shows the error layout. The loading view is hidden there, but
                // the category layout stays invisible until a later load succeeds.
                showErrorView();
                LogUtil.debug("IndexCategoryProFragment_call---HTTP_ERROR->异常");
                LogUtil.error("IndexCategoryProFragment_call---HTTP_ERROR->" + throwable.toString());
                throwable.printStackTrace();
            }
        });
    }

    /*****************
     * @显示加载错误
     *******************/
    private void showErrorView() {
        // The bound views are null after onDestroyView, so an error arriving after that changes
        // nothing. The reload listener is set again on every error, replacing the previous one.
        if (linearErrorReload != null) {
            linearLoading.setVisibility(View.GONE);
            linearErrorReload.setVisibility(View.VISIBLE);
            btnErrorReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadCategoryData();
                }
            });
        }
    }

    /**
     * Uses this instance's tabLayout and activity. Every tab is 45dp high.
     */
    public void setTabData(List<CategoryLevel1> list) {
        tabLayout.setTabHeight(DensityUtil.dp2px(45f));
        CategoryLevel1Adapter tabAdapter = new CategoryLevel1Adapter(activity, list);
        tabLayout.setTabAdapter(tabAdapter);
    }

    /** 判断按键是否不是返回键 */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return (keyCode != KeyEvent.KEYCODE_BACK);
    }

    public void setLevel2Data(List<CategoryLevel2Base> dataList) {
        // Before the first loadCategoryData call there is no adapter, and the data is dropped.
        if (null != categoryLevel2Adapter) {
            categoryLevel2Adapter.setData(dataList);
        }
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onClick(View v) {
        // No view ids are handled, so clicks routed here do nothing.
        switch (v.getId()) {
            default:
        }
    }

    @Override
    protected void lazyLoad() {
        // Both flags must hold. initRootView sets isViewCreated before calling this, so a load can
        // start right after inflation.
        if (!isVisibleToUser || !isViewCreated) {
            return;
        }
        // 更新并显示 热门搜索词
        updateSearchHint();
        // Exceptions raised while starting the load are logged rather than passed to the caller.
        try {
            // The adapter serves as the loaded flag. Once one is installed, later visibility
            // changes only refresh the search hint, and onRefresh or the reload button are the
            // only ways to fetch again.
            if (viewPager.getAdapter() == null) {
                loadCategoryData();
            }
        } catch (Exception e) {
            LogUtil.error("IndexFragments-error-->" + e.toString());
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Records the start of this page in two statistics services under the same label;
        // onInvisible records its end.
        StatService.onPageStart(getActivity().getApplicationContext(), "超级分类");
        StatAgent.onPageStart(getClass().getSimpleName() + "超级分类");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Ending is skipped when isPageStarted is false, and any exception from ending is logged
        // instead of thrown.
        if (isPageStarted) {
            try {
                StatService.onPageEnd(getActivity().getApplicationContext(), "超级分类");
                StatAgent.onPageEnd();
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews() {
        // The search bar opens GoodsSearchProActivity with hotSearch stored under
        // intent_search_data_from. If there is no usable keyword, a default entry is built, stored
        // back into hotSearch and sent instead. It has name and describe set to the search label,
        // type 0 and assign 1.
        linearSearchKeywordBac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, GoodsSearchProActivity.class);
                Bundle bundle = new Bundle();
                if (hotSearch == null || hotSearch.getName() == null || hotSearch.getName().equals("")) {
                    hotSearch = new Goods_Search_Hot_New();
                    hotSearch.setDescribe("搜索");
                    hotSearch.setName("搜索");
                    hotSearch.setType(0);
                    hotSearch.setAssign(1);
                    bundle.putSerializable("intent_search_data_from", hotSearch);
                } else {
                    bundle.putSerializable("intent_search_data_from", hotSearch);
                }
                intent.putExtras(bundle);
                LogUtil.debug("IndexTodayFgPresenter_intentSearchPage-intent--getDescribe->" + hotSearch.getDescribe());
                LogUtil.debug("IndexTodayFgPresenter_intentSearchPage-intent--getName->" + hotSearch.getName());
                activity.startActivity(intent);
            }
        });
        // setupListeners needs tabLayout and viewPager, which initRootView assigns.
        setupListeners();
    }


    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // tabLayout and viewPager are found with findViewById here rather than through
        // ButterKnife.
        rootView = inflater.inflate(R.layout.fragment_index_category_pro1, container, false);
        tabLayout = (VerticalTabLayout) rootView.findViewById(R.id.tab_layout_category_level1);
        viewPager = (VerticalViewPager) rootView.findViewById(R.id.vertical_viewpager_category_level1);
        activity = getActivity();
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the eight bound view fields through the view binder's unbind. tabLayout,
        // viewPager and activity keep their references.
        ButterKnife.unbind(this);
    }


    @Override
    public void onRefresh() {
        // Reloads the whole category tree, which replaces the pager adapter and then the tabs.
        loadCategoryData();
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

}
