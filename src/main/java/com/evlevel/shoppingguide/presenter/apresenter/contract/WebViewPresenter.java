package com.evlevel.shoppingguide.presenter.apresenter.contract;

/**
 * Sets up the web page screen's web view and loads its address.
 */
public interface WebViewPresenter {
    /**
     * Configures the web view that loadPage and refreshPage then use.
     */
    void setupWebView();

    void loadPage();

    void refreshPage();
}
