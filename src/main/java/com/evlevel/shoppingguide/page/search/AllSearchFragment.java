/*
 * Shows the all-search page: it inflates its layout, binds its views through ButterKnife and hands
 * them to a search presenter through the SearchView getters. When the page starts or resumes, it
 * reads the clipboard and offers a dialog to save new non-empty text as a search. Data loading
 * waits until the fragment is both visible and has its views set up. Searches fill the keyword
 * views and pass a record to the presenter.
 */
package com.evlevel.shoppingguide.page.search;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app543879.R;
import com.evlevel.shoppingguide.model.db.Goods_Search_Hot_New;
import com.evlevel.shoppingguide.page.search.presenter.SearchPresenter;
import com.evlevel.shoppingguide.page.search.presenter.SearchPresenterImpl;
import com.evlevel.shoppingguide.storage.prefs.SearchHistory;
import com.evlevel.shoppingguide.ui.fragment.base.BaseFragment;
import com.evlevel.shoppingguide.ui.widget.CleanableEditText;
import com.evlevel.shoppingguide.ui.widget.dialog.MessageDialog.MessageDialogBuilder;
import com.evlevel.shoppingguide.util.common.ClipboardHelper;
import com.evlevel.shoppingguide.util.common.KeyboardUtil;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * 全部fragment
 */
public class AllSearchFragment extends BaseFragment
        implements com.aspsine.swipetoloadlayout.OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, SearchView {
    private static String TAG = AllSearchFragment.class.getSimpleName();
    /**
     * Puts the given tag into the argument bundle under the key category_tag, so it survives
     * fragment re-creation.
     */
    public static AllSearchFragment newInstance(String category_tag) {
        Bundle bundle = new Bundle();
        bundle.putString("category_tag", category_tag);
        AllSearchFragment fragment = new AllSearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search_all, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        // Binding runs after the base class has built the view, since the annotated fields are
        // looked up inside the returned view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Override
    public void onStart() {
        super.onStart();
        // On a normal start onResume runs next and checks the clipboard a second time; isResumed
        // is set here so that second check happens.
        checkClipboardKeyword();
        isResumed = true;
        StatAgent.onPageStart(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isResumed) {
            checkClipboardKeyword();
        }
    }

    /**
     * Set true in onStart and false in onInvisible, so onResume only repeats the clipboard check
     * after a start and not after the page went invisible.
     */
    private boolean isResumed = false;

    // Offers to save a clipboard text that differs from the last seen one as a search keyword
    private void checkClipboardKeyword() {
        String lastKeyword = SearchHistory.getLastKeyword();
        String currentKeyword = ClipboardHelper.getText();
        // Prompts only when the clipboard holds non-empty text that differs from the last stored
        // keyword; the keyword is stored right away, before the user answers, so declining does
        // not undo it.
        if ((!lastKeyword.equals(currentKeyword)) && (currentKeyword != null && (!currentKeyword.equals("")))) {
            showSaveSearchDialog(currentKeyword);
            SearchHistory.saveKeyword(currentKeyword);
        }
    }
    private void showSaveSearchDialog(final String keyword) {
        // The dialog needs a host activity; without one nothing is shown, though the caller still
        // stores the keyword.
        if (mActivity == null) {
            return;
        }
        String saveHint = "" + keyword + "";
        SpannableString ss = new SpannableString(saveHint);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("")), 6, saveHint.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        MessageDialogBuilder builder = new MessageDialogBuilder(mActivity);
        builder.setMessage(ss);
        builder.setPositiveButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                // Confirming builds a record with act 1 and the keyword as both name and describe,
                // then hands it to the presenter if one exists.
                Goods_Search_Hot_New hotSearch = new Goods_Search_Hot_New();
                hotSearch.setAct(1);
                hotSearch.setName(keyword);
                hotSearch.setDescribe(keyword);
                if (presenter != null) {
                    presenter.saveSearch(hotSearch);
                }
            }
        });
        builder.setNegativeButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }



    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Page end is only reported when the base class marks the page as started, matching the
        // onPageStart call in onStart.
        if (isPageStarted) {
            StatAgent.onPageEnd();
        }
        isResumed = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    protected void initViews() {
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the soft keyboard from the edit field before closing the activity; the
                // null check covers the field being unbound.
                if (edtSearchKeyword != null) {
                    KeyboardUtil.hideKeyboard(edtSearchKeyword, 0);
                }
                mActivity.finish();
            }
        });


        // The flag is raised before lazyLoad, which needs both it and isVisibleToUser, so loading
        // starts here only if the page is already visible.
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isViewCreated) {
           presenter.loadData();
        }
    }

    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;

    private SearchPresenter presenter;

    @Override
    public void initPresenter() {
        // Passes this fragment as the SearchView, so the presenter reaches the bound views through
        // the getters below.
        presenter = new SearchPresenterImpl(this);
    }
    @Override
    public Activity getSearchActivity() {
        return mActivity;
    }


    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword;
    @Override
    public CleanableEditText getEdtSearchKeyword() {
        return edtSearchKeyword;
    }


    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword;
    @Override
    public TextView getTvSearchKeyword() {
        return tvSearchKeyword;
    }

    @Bind(R.id.linear_search_keyword_tv_bac)
    LinearLayout linearSearchTvBac;
    @Override
    public LinearLayout getLinearSearchTvBac() {
        return linearSearchTvBac;
    }

    @Bind(R.id.linear_search_keyword_bac)
    LinearLayout linearSearchEditBac;

    @Bind(R.id.linear_right_icon_search_all)
    LinearLayout linearRightIconSearchAll;

    @Override
    public LinearLayout getLinearRightIconSearchAll() {
        return linearRightIconSearchAll;
    }

    public String getKeyword() {
        // Returns the trimmed text, or an empty string while the field is not bound.
        if (edtSearchKeyword != null) {
            return edtSearchKeyword.getText().toString().trim();
        }
        return "";
    }
    public void searchKeyword(final String keyword) {
        // Null or empty keywords are ignored. For keyword "shoes" both views show shoes, the
        // cursor goes to position 5 after its last letter, and a record with act 1 and that name
        // goes to presenter.search.
        if (keyword != null && (!keyword.equals(""))) {
            Goods_Search_Hot_New hotSearch = new Goods_Search_Hot_New();
            hotSearch.setAct(1);
            hotSearch.setName(keyword);
            hotSearch.setDescribe(keyword);
            edtSearchKeyword.setText(keyword);
            tvSearchKeyword.setText(keyword);
            edtSearchKeyword.setSelection(keyword.length());
            presenter.search(hotSearch);
        }
    }

}
