package com.evlevel.shoppingguide.page.index.home.presenter;

/**
 * Fills a goods list page: one category's goods, ordered and paged.
 */
public interface CategoryPresenter {
    void setPage(int page);

    void initAdapter();

    void initHeaderAndFooter();

    /**
     * This reloads from the first page; the type picks how progress is shown.
     */
    void loadData(int type);
}
