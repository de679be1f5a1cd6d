package com.evlevel.shoppingguide.presenter.apresenter.contract;

/**
 * The ad web page screen's presenter: the same calls as WebViewPresenter.
 */
public interface WebViewAdPresenter extends WebViewPresenter {
}
