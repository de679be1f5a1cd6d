/*
 * Hosts the search screen: the back button, the keyword box, and the hot, category and history tag
 * lists, plus a list of related words. The fragment itself holds little logic. It implements
 * SearchView2 by handing its bound views and host activity to a SearchPresenterImpl, which does
 * the page setup, data loading and searching. Views are bound in onCreateView and unbound in
 * onDestroyView. The presenter's initPage and loadPageData run from lazyLoad once both the
 * visibility and view-created flags are set. Page start and end events go to StatAgent, keyed by
 * the class's simple name.
 */
package com.evlevel.shoppingguide.page.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app543879.R;
import com.evlevel.shoppingguide.model.db.Goods_Search_Hot_New;
import com.evlevel.shoppingguide.page.search.presenter.SearchPresenter2;
import com.evlevel.shoppingguide.page.search.presenter.SearchPresenterImpl;
import com.evlevel.shoppingguide.ui.fragment.base.BaseFragment;
import com.evlevel.shoppingguide.ui.widget.CleanableEditText;
import com.evlevel.shoppingguide.util.common.KeyboardUtil;
import com.xckj.stat.sdk.agent.StatAgent;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 搜索逻辑 Fragment
 */

public class DtkSearchFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, SearchView2 {
    /**
     * Page name that onStart reports to StatAgent.
     */
    private static String TAG = DtkSearchFragment.class.getSimpleName();
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.linear_search_keyword_bac)
    LinearLayout linearSearchEditBac;
    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword;
    @Bind(R.id.linear_search_keyword_tv_bac)
    LinearLayout linearSearchTvBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword;
    @Bind(R.id.linear_right_icon_search)
    LinearLayout linearRightIconSearch;
    @Bind(R.id.layout_search_word_relative)
    RelativeLayout layout_search_word_relative;
    @Bind(R.id.list_relative_search_word)
    ListView list_relative_search_word;
    @Bind(R.id.search_history_scrollview)
    ScrollView searchHistoryScrollview;
    @Bind(R.id.linear_hot_list)
    LinearLayout linearHotList;
    @Bind(R.id.tv_search_hot)
    TextView tvSearchHot;
    @Bind(R.id.flowlayout_search_hot)
    TagFlowLayout flowlayoutSearchHot;
    @Bind(R.id.linear_category_list)
    LinearLayout linearCategoryList;
    @Bind(R.id.tv_search_category)
    TextView tvSearchCategory;
    @Bind(R.id.flowlayout_search_category)
    TagFlowLayout flowlayoutSearchCategory;
    @Bind(R.id.linear_history_list)
    LinearLayout linearHistoryList;
    @Bind(R.id.tv_search_history)
    TextView tvSearchHistory;
    @Bind(R.id.flowlayout_search_history)
    TagFlowLayout flowlayoutSearchHistory;
    @Bind(R.id.linear_clear_history)
    LinearLayout linearClearHistory;
    private SearchPresenter2 presenter;
    /**
     * Makes lazyLoad load only once per fragment instance, however often it is called.
     */
    private boolean dataLoaded = false;

    /**
     * Stores the tag under the "category_tag" argument key; this class does not read it back
     * itself.
     */
    public static DtkSearchFragment newInstance(String category_tag) {
        Bundle args = new Bundle();
        args.putString("category_tag", category_tag);
        DtkSearchFragment fragment = new DtkSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter must exist by now, because release is called without a null check.
        presenter.release();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Ends the StatAgent page only when the isPageStarted flag says one was started, so start
        // and end stay paired.
        if (isPageStarted) {
            StatAgent.onPageEnd();
        }
    }

    @Override
    protected void lazyLoad() {
        // Returns early unless the fragment is visible and its views exist, and does nothing if
        // data is already loaded. initPage runs before loadPageData, and the flag is set only
        // after both have been called.
        if (!isVisibleToUser || !isViewCreated || dataLoaded) return;
        presenter.initPage();
        presenter.loadPageData();
        dataLoaded = true;
    }

    @Override
    protected void initViews() {
        // Hides the soft keyboard before finishing the host activity. The null check covers a
        // click that arrives after the views have been unbound.
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edtSearchKeyword != null) {
                    KeyboardUtil.hideKeyboard(edtSearchKeyword, 0);
                }
                mActivity.finish();
            }
        });

        // The flag is set here, after the click listener is in place, and lazyLoad is then tried
        // at once. If the fragment is already visible, loading starts now instead of waiting for
        // another call.
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        // The presenter keeps this fragment as its SearchView2 and pulls views and the host
        // activity back through the getters below.
        presenter = new SearchPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public Intent getHostIntent() {
        // Lets the presenter read whatever extras started the host activity.
        return mActivity.getIntent();
    }

    @Override
    public CleanableEditText getSearchEditText() {
        return edtSearchKeyword;
    }

    @Override
    public LinearLayout getSearchEditBac() {
        return linearSearchEditBac;
    }

    @Override
    public TextView getSearchKeywordText() {
        return tvSearchKeyword;
    }

    @Override
    public LinearLayout getRightIconSearch() {
        return linearRightIconSearch;
    }

    @Override
    public LinearLayout getHotList() {
        return linearHotList;
    }

    @Override
    public LinearLayout getCategoryList() {
        return linearCategoryList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Runs DtkSearchFragment$$ViewBinder on the returned view, so every field below is set
        // before initViews or the presenter uses them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onAttach( Context context) {
        super.onAttach(context);
    }

    @Override
    public LinearLayout getHistoryList() {
        return linearHistoryList;
    }

    @Override
    public TagFlowLayout getHotTagLayout() {
        return flowlayoutSearchHot;
    }

    @Override
    public TagFlowLayout getCategoryTagLayout() {
        return flowlayoutSearchCategory;
    }

    @Override
    public TagFlowLayout getHistoryTagLayout() {
        return flowlayoutSearchHistory;
    }

    @Override
    public LinearLayout getClearHistoryView() {
        return linearClearHistory;
    }

    @Override
    public RelativeLayout getWordRelativeLayout() {
        return layout_search_word_relative;
    }

    @Override
    public ListView getRelativeSearchList() {
        return list_relative_search_word;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pairs with onInvisible's StatAgent.onPageEnd.
        StatAgent.onPageStart(TAG);
    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initRootView(LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        // Passing false sizes the layout to the container without attaching it, so the fragment
        // framework can add the view itself.
        rootView = inflater.inflate(R.layout.fragment_search_dtk, container, false);
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Returns the box's trimmed text, so "  shoes " gives "shoes". It returns an empty string once
     * the views are unbound and the field is null.
     */
    public String getSearchKeyword() {
        if (edtSearchKeyword != null) {
            return edtSearchKeyword.getText().toString().trim();
        } else
            return "";
    }

    /*
    * 执行搜索
    * */
    public void search(String keyword) {
        // Only null and the exact empty string are rejected. Untrimmed whitespace such as " "
        // still goes on to the presenter.
        if (keyword == null || keyword.equals("")) {
            return;
        }
        // Wraps the typed keyword in the same record type used for hot words, with act set to 1
        // and both name and describe set to the keyword. This lets the presenter handle it in the
        // same way.
        Goods_Search_Hot_New hotSearch = new Goods_Search_Hot_New();
        hotSearch.setAct(1);
        hotSearch.setName(keyword);
        hotSearch.setDescribe(keyword);
        // Copies the keyword into both the editable box and the display text before searching, so
        // they agree. The views must be bound when search is called.
        edtSearchKeyword.setText(keyword);
        tvSearchKeyword.setText(keyword);
        // Puts the cursor after the last character; for "shoes" the selection index is 5.
        edtSearchKeyword.setSelection(keyword.length());
        presenter.search(hotSearch);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls all bound view fields; code that can run later, such as the back-button listener,
        // must check for null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
