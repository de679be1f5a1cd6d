package com.evlevel.shoppingguide.page.index.home.presenter;

/**
 * Loads the home pick page.
 */
public interface PickPresenter {
    /**
     * Sets the counter's current number; the total is the goods count.
     */
    void setPage(int page);

    void loadData();
}
