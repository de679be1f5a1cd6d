package com.evlevel.shoppingguide.ui.activity.view;

/**
 * The ad web page screen: the same views as WebViewView.
 */
public interface WebViewAdView extends WebViewView {
}
