package com.evlevel.shoppingguide.presenter.apresenter;

import com.evlevel.shoppingguide.presenter.apresenter.contract.WebViewAdPresenter;
import com.evlevel.shoppingguide.ui.activity.view.WebViewAdView;

/**
 * The ad web page screen's presenter: the same flow as WebViewPresenterImpl.
 */
public class WebViewAdPresenterImpl extends WebViewPresenterImpl implements WebViewAdPresenter {
    /**
     * WebViewAdView is passed on as a WebViewView, so the ad screen needs the same widgets and
     * gets the same flow.
     */
    public WebViewAdPresenterImpl(WebViewAdView view) {
        super(view);
    }
}
