/*
 * Hosts the search flow in one container, frame_search_content. A fresh start adds
 * DtkSearchFragment, and showResult swaps in AllSearchFragment carrying the keyword. The empty
 * overrides leave the base class hooks with nothing to do.
 */
package com.evlevel.shoppingguide.page.search;

import android.os.Bundle;
import android.view.View;

import com.dataoke.shoppingguide.app543879.R;
import com.evlevel.shoppingguide.page.search.presenter.SearchPresenterImpl;
import com.evlevel.shoppingguide.ui.activity.base.BaseActivity;

/**
 * The search page: opens on DtkSearchFragment and shows AllSearchFragment for a search.
 */
public class GoodsSearchProActivity extends BaseActivity {
    @Override
    public int getLayoutResId() {
        return R.layout.activity_goods_search;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // On recreation the fragment manager restores whichever fragment was showing, so adding
        // another would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frame_search_content, DtkSearchFragment.newInstance("")).commit();
        }
    }

    @Override
    protected void setupExtraState() {
    }

    @Override
    protected void setupPageTag() {
    }

    @Override
    public void onClick(View v) {
    }

    /** Replaces the page shown with the results for the keyword. */
    public void showResult(String keyword) {
        // The keyword goes into the new fragment's arguments under ARG_KEYWORD, the key
        // SearchPresenterImpl's results code reads; replace with no back stack means back leaves
        // the activity.
        AllSearchFragment fragment = AllSearchFragment.newInstance("");
        fragment.getArguments().putString(SearchPresenterImpl.ARG_KEYWORD, keyword);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_search_content, fragment).commit();
    }
}
