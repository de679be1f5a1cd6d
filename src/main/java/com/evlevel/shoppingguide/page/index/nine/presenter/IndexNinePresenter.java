package com.evlevel.shoppingguide.page.index.nine.presenter;

/**
 * Loads the 9.9 categories and their goods pages.
 */
public interface IndexNinePresenter {
    /**
     * Type 70002 also shows the loading layout.
     */
    void loadData(int type);

    /**
     * Refreshes the current page or the categories.
     */
    void refreshData();
}
