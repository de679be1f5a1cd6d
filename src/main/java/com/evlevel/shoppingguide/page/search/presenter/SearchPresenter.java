/*
 * Results page: loadData sets it up and loads page 1; search and saveSearch start another keyword.
 */
package com.evlevel.shoppingguide.page.search.presenter;

import com.evlevel.shoppingguide.model.db.Goods_Search_Hot_New;

/**
 * The results page's presenter.
 */
public interface SearchPresenter {
    void loadData();

    void search(Goods_Search_Hot_New hotSearch);

    void saveSearch(Goods_Search_Hot_New hotSearch);
}
