/*
 * Hosts an AdvancedWebView page with close, reload and refresh controls, and leaves loading to a
 * WebViewPresenterImpl that reaches views through the getters here. initPresenter creates the
 * presenter. initViews then finds the title and web view, makes this activity the click listener,
 * and asks the presenter to set up and load the page, so initPresenter has to run first. The back
 * key walks the web view's history before the activity is allowed to close, and onDestroy tears
 * the web view down.
 */
package com.evlevel.shoppingguide.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app543879.R;
import com.evlevel.shoppingguide.presenter.apresenter.WebViewPresenterImpl;
import com.evlevel.shoppingguide.presenter.apresenter.contract.WebViewPresenter;
import com.evlevel.shoppingguide.ui.activity.view.WebViewView;
import com.evlevel.shoppingguide.ui.activity.base.BaseActivity;

import im.delight.android.webview.AdvancedWebView;

public class WebViewActivity extends BaseActivity
        implements View.OnClickListener, WebViewView {
    @Bind(R.id.linear_web_close)
    LinearLayout linearWebClose;
    @Bind(R.id.linear_web_refresh)
    LinearLayout linearWebRefresh;
    @Bind(R.id.linear_web_reload)
    LinearLayout linearWebReload;
    @Bind(R.id.image_web_reload)
    ImageView imageWebReload;
    @Bind(R.id.progress_shop_car)
    ProgressBar progressShopCar;
    private WebViewPresenter presenter;
    private TextView titleView;
    /**
     * Found in initViews rather than bound. onKeyDown and onDestroy dereference it, so both need
     * initViews to have run.
     */
    private AdvancedWebView webView;

    /**
     * onKeyDown calls this only after canGoBack has returned true, so on that path it takes the
     * goBack branch.
     */
    private void goBackOrClose() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            closePage();
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleView = (TextView) findViewById(R.id.tv_web_title);
        webView = (AdvancedWebView) findViewById(R.id.ad_webview);
        linearWebClose.setOnClickListener(this);
        linearWebReload.setOnClickListener(this);
        linearWebRefresh.setOnClickListener(this);
        // setupWebView comes before loadPage so the web view is configured before the first load
        // starts. Both calls need presenter to have been created by initPresenter.
        presenter.setupWebView();
        presenter.loadPage();
    }

    public void closePage() {
        finish();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Intent getLaunchIntent() {
        return intent;
    }

    @Override
    public AdvancedWebView getWebView() {
        return webView;
    }

    @Override
    public ProgressBar getProgressBar() {
        return progressShopCar;
    }

    /**
     * Reload repeats the same loadPage call used at start-up, while refresh goes through
     * refreshPage. Clicks from other ids match no case.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_web_close:
                closePage();
                break;
            case R.id.linear_web_reload:
                presenter.loadPage();
                break;
            case R.id.linear_web_refresh:
                presenter.refreshPage();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the web view after the base teardown. webView must be non-null here.
        webView.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // With history, back steps one page back and returns true so the event is consumed. With
        // no history, or for any other key, the default Activity handling applies, and for back it
        // normally closes the screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (webView.canGoBack())) {
            goBackOrClose();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initPresenter() {
        presenter = new WebViewPresenterImpl(this);
    }

    @Override
    public TextView getTitleView() {
        return titleView;
    }

    @Override
    protected void setupExtraState() {

    }

    /**
     * Example: an address extra of "x" gives the tag "_x". Without the extra, getStringExtra
     * returns null and string concatenation makes the tag "_null". The inherited intent field must
     * be set before this runs.
     */
    @Override
    protected void setupPageTag() {
        // tag this page by the address it was opened with
        pageTag = "_" + intent.getStringExtra("intent_webview_address");
    }

    @Override
    public LinearLayout getReloadLayout() {
        return linearWebReload;
    }

    @Override
    public ImageView getReloadImage() {
        return imageWebReload;
    }
}
