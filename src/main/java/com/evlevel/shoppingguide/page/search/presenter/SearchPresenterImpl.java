/*
 * One instance serves one page: the constructor sets either view (results) or view2 (search page),
 * and the other stays null. SearchPresenter2's methods use only view2, loadData and loadResults
 * use only view, and search branches on which one is set. Every network call goes through request,
 * which subscribes on io, delivers on the main thread and adds the subscription to one
 * CompositeSubscription that release cancels. The results page pages through goods with keyword,
 * page, loading and more. loadData must run before any search on that page, because it creates the
 * adapter the responses notify.
 */
package com.evlevel.shoppingguide.page.search.presenter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.dataoke.shoppingguide.app543879.R;
import com.evlevel.shoppingguide.model.NormGoodsBean;
import com.evlevel.shoppingguide.model.db.Goods_Search_Hot_New;
import com.evlevel.shoppingguide.net.ApiClient;
import com.evlevel.shoppingguide.net.ApiParams;
import com.evlevel.shoppingguide.net.ApiResponse;
import com.evlevel.shoppingguide.page.index.home.adapter.RecGoodsListAdapter;
import com.evlevel.shoppingguide.page.search.GoodsSearchProActivity;
import com.evlevel.shoppingguide.page.search.SearchView;
import com.evlevel.shoppingguide.page.search.SearchView2;
import com.evlevel.shoppingguide.storage.prefs.SearchHistory;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Both search pages: the search page (SearchView2: the box word, with assign 1, as hint, any
 * other word searched at once; hot words, categories, history, suggestions) and the results
 * page (SearchView: the goods whose titles hold the keyword, by pages).
 */
public class SearchPresenterImpl implements SearchPresenter, SearchPresenter2 {
    /**
     * Written by search and GoodsSearchProActivity.showResult, read by loadData and loadResults.
     */
    public static final String ARG_KEYWORD = "search_keyword";
    /**
     * A page that returns exactly this many goods means more may follow.
     */
    private static final int PAGE_SIZE = 10;
    private SearchView view;
    private SearchView2 view2;
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * The newest suggestion request, kept so a text change or a search can cancel it.
     */
    private Subscription suggestion;
    /**
     * Keyword of the newest results request; responses fetched for any other keyword are dropped.
     */
    private String keyword;
    /**
     * Last page loaded successfully; the next scroll load asks for page + 1.
     */
    private int page;
    private boolean loading;
    private boolean more;
    private final List<NormGoodsBean> goodsList = new ArrayList<>();
    private RecGoodsListAdapter adapter;

    public SearchPresenterImpl(SearchView view) {
        this.view = view;
    }

    public SearchPresenterImpl(SearchView2 view2) {
        this.view2 = view2;
    }

    private Activity activity() {
        return view != null ? view.getSearchActivity() : view2.getHostActivity();
    }

    /**
     * On error it clears loading, so a failed page can be retried by scrolling again, and it shows
     * a toast; the returned subscription lets a caller cancel this one request.
     */
    private <T> Subscription request(Observable<T> observable, Action1<T> onNext) {
        Subscription subscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loading = false;
                        Toast.makeText(activity(), R.string.load_error, Toast.LENGTH_SHORT).show();
                    }
                });
        subscriptions.add(subscription);
        return subscription;
    }

    @Override
    public void initPage() {
        // The word this page was opened with, if any, from the host intent.
        Goods_Search_Hot_New hint = (Goods_Search_Hot_New) view2.getHostIntent().getSerializableExtra("intent_search_data_from");
        // Assign 1 only shows the word as a hint in the box; any other value searches it at the
        // end, after every listener is in place.
        if (hint != null && hint.getAssign() == 1) {
            view2.getSearchEditText().setHint(hint.getName());
        }
        view2.getRightIconSearch().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view2.search(view2.getSearchKeyword());
            }
        });
        view2.getSearchEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                view2.search(view2.getSearchKeyword());
                return true;
            }
        });
        view2.getSearchEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                loadSuggestions(s.toString().trim());
            }
        });
        view2.getRelativeSearchList().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                view2.search((String) parent.getItemAtPosition(position));
            }
        });
        view2.getClearHistoryView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchHistory.clear();
                showHistory();
            }
        });
        if (hint != null && hint.getAssign() != 1) {
            view2.search(hint.getName());
        }
    }

    @Override
    public void loadPageData() {
        showHistory();
        // The hot and category requests run independently, so either panel may fill first.
        request(ApiClient.getApi(ApiClient.BASE_URL).getSearchWords(ApiParams.params(activity(), "search/hot")), new Action1<ApiResponse<List<String>>>() {
            @Override
            public void call(ApiResponse<List<String>> response) {
                showTags(view2.getHotList(), view2.getHotTagLayout(), response.getData());
            }
        });
        request(ApiClient.getApi(ApiClient.BASE_URL).getSearchWords(ApiParams.params(activity(), "search/category")), new Action1<ApiResponse<List<String>>>() {
            @Override
            public void call(ApiResponse<List<String>> response) {
                showTags(view2.getCategoryList(), view2.getCategoryTagLayout(), response.getData());
            }
        });
    }

    private void showHistory() {
        showTags(view2.getHistoryList(), view2.getHistoryTagLayout(), SearchHistory.getWords());
    }

    /**
     * Hides the panel when there are no words; a tag click searches the word at that tag's
     * position.
     */
    private void showTags(View list, TagFlowLayout tags, final List<String> words) {
        // A null panel makes the call do nothing.
        if (list == null) {
            return;
        }
        list.setVisibility(words == null || words.isEmpty() ? View.GONE : View.VISIBLE);
        tags.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View tag, int position, TagFlowLayout parent) {
                view2.search(words.get(position));
                return true;
            }
        });
        tags.setAdapter(new TagAdapter<String>(words) {
            @Override
            public View getView(TagFlowLayout parent, int position, String word) {
                TextView tag = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_tag, parent, false);
                tag.setText(word);
                return tag;
            }
        });
    }

    private void loadSuggestions(final String word) {
        // CompositeSubscription.remove also unsubscribes, so typing "a" then "ab" quickly cancels
        // the "a" request and only "ab" suggestions appear.
        if (suggestion != null) {
            subscriptions.remove(suggestion);
        }
        // An empty box hides the suggestion panel without sending a request.
        if (word.isEmpty()) {
            view2.getWordRelativeLayout().setVisibility(View.GONE);
            return;
        }
        suggestion = request(ApiClient.getApi(ApiClient.BASE_URL).getSearchWords(ApiParams.params(activity(), "search/suggest", "keyword", word)), new Action1<ApiResponse<List<String>>>() {
            @Override
            public void call(ApiResponse<List<String>> response) {
                List<String> words = response.getData();
                view2.getRelativeSearchList().setAdapter(new ArrayAdapter<>(activity(), android.R.layout.simple_list_item_1, words));
                view2.getWordRelativeLayout().setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    public void release() {
        // An unsubscribed CompositeSubscription unsubscribes anything added later, so requests
        // made after this are cancelled at once.
        subscriptions.unsubscribe();
    }

    @Override
    public void search(Goods_Search_Hot_New hotSearch) {
        // The word is added to history on both pages before the branch.
        SearchHistory.addWord(hotSearch.getName());
        if (view2 != null) {
            // A pending suggestion is cancelled so its panel doesn't reappear once the results are
            // shown.
            if (suggestion != null) {
                subscriptions.remove(suggestion);
            }
            ((GoodsSearchProActivity) view2.getHostActivity()).showResult(hotSearch.getName());
            return;
        }
        // Storing the word in the arguments lets loadResults pick it up; loading page 1 clears the
        // old list.
        view.getArguments().putString(ARG_KEYWORD, hotSearch.getName());
        loadResults(1);
    }

    @Override
    public void saveSearch(Goods_Search_Hot_New hotSearch) {
        view.searchKeyword(hotSearch.getName());
    }

    @Override
    public void loadData() {
        // With no keyword in the arguments the page searches the empty string.
        String word = view.getArguments().getString(ARG_KEYWORD, "");
        view.getEdtSearchKeyword().setText(word);
        view.getEdtSearchKeyword().setSelection(word.length());
        view.getTvSearchKeyword().setText(word);
        view.getLinearRightIconSearchAll().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.searchKeyword(view.getKeyword());
            }
        });
        view.getEdtSearchKeyword().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                view.searchKeyword(view.getKeyword());
                return true;
            }
        });
        RecyclerView recycler = (RecyclerView) resultView(R.id.recycler_search_goods);
        adapter = new RecGoodsListAdapter(activity(), goodsList);
        recycler.setLayoutManager(new GridLayoutManager(activity(), 2));
        recycler.setAdapter(adapter);
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false at the bottom, so the next page loads there,
                // unless a load is running or the last page was short.
                if (!loading && more && !recyclerView.canScrollVertically(1)) {
                    loadResults(page + 1);
                }
            }
        });
        loadResults(1);
    }

    /** A view of the results page's layout, attached or not yet. */
    private View resultView(int id) {
        // Looks up the id from the root of the edit box's view tree.
        return view.getEdtSearchKeyword().getRootView().findViewById(id);
    }

    private void loadResults(final int page) {
        // Set before sending, so the scroll listener can't start a duplicate load.
        loading = true;
        // Re-read on every call, so a keyword stored by search takes effect and also invalidates
        // older responses.
        keyword = view.getArguments().getString(ARG_KEYWORD, "");
        final String word = keyword;
        request(ApiClient.getApi(ApiClient.BASE_URL).getSearchGoods(ApiParams.params(activity(), "search/goods", "keyword", word,
                "page", String.valueOf(page), "page_size", String.valueOf(PAGE_SIZE))), new Action1<ApiResponse<List<NormGoodsBean>>>() {
            @Override
            public void call(ApiResponse<List<NormGoodsBean>> response) {
                // For example, a page 2 response for "a" arriving after a search for "b" is
                // ignored; so is any response once the edit box is gone.
                if (!word.equals(keyword) || view.getEdtSearchKeyword() == null) {
                    return;
                }
                List<NormGoodsBean> goods = response.getData();
                // The page advances only on success, so a failed page 3 is requested again as page
                // 3.
                SearchPresenterImpl.this.page = page;
                // For example, 10 goods keeps more true and the next scroll asks for page 2, while
                // 7 ends paging; with exactly 20 goods in all, page 3 returns none and sets it
                // false.
                more = goods.size() == PAGE_SIZE;
                loading = false;
                // The empty label shows only when the first page is empty; an empty later page
                // leaves it hidden.
                resultView(R.id.tv_search_empty).setVisibility(page == 1 && goods.isEmpty() ? View.VISIBLE : View.GONE);
                // Page 1 replaces the list for a new keyword, and later pages append.
                if (page == 1) {
                    goodsList.clear();
                }
                goodsList.addAll(goods);
                adapter.notifyDataSetChanged();
            }
        });
    }
}
