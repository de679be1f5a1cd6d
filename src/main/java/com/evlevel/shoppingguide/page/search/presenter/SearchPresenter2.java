/*
 * Search page: initPage wires listeners, loadPageData fills panels, search opens results, release
 * cancels requests.
 */
package com.evlevel.shoppingguide.page.search.presenter;

import com.evlevel.shoppingguide.model.db.Goods_Search_Hot_New;

/**
 * The search page's presenter.
 */
public interface SearchPresenter2 {
    void initPage();

    void loadPageData();

    void search(Goods_Search_Hot_New hotSearch);

    void release();
}
