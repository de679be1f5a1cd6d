package com.evlevel.shoppingguide.page.favorite.presenter;

/**
 * Loads and manages the user's favourites.
 */
public interface CollectPresenter {
    void start();

    /**
     * Code 70002 also shows the loading view, and any other code refreshes without it.
     */
    void requestData(int code);
}
