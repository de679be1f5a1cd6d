/*
 * Gives the web page presenter the hosting activity, its launch intent, the AdvancedWebView, and
 * the progress bar, title and reload views it drives.
 */
package com.evlevel.shoppingguide.ui.activity.view;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import im.delight.android.webview.AdvancedWebView;

/**
 * The web page screen as its presenter sees it.
 */
public interface WebViewView {
    Activity getActivity();

    Intent getLaunchIntent();

    AdvancedWebView getWebView();

    ProgressBar getProgressBar();

    TextView getTitleView();

    LinearLayout getReloadLayout();

    ImageView getReloadImage();
}
