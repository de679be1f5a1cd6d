/*
 * Shows the web address the screen was launched with. setupWebView wires the view's widgets
 * through the static setup, which another screen can call with its own widgets and callbacks.
 * loadPage and refreshPage both call startLoad first, so the reload view is hidden and the
 * progress bar restarts before each load. A failed load reverses this: the progress bar hides and
 * the reload view appears.
 */
package com.evlevel.shoppingguide.presenter.apresenter;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.evlevel.shoppingguide.presenter.apresenter.contract.WebViewPresenter;
import com.evlevel.shoppingguide.ui.activity.view.WebViewView;

import im.delight.android.webview.AdvancedWebView;
import rx.functions.Action1;

/**
 * Loads the address the screen was opened with; progress, title and reload view follow the load.
 */
public class WebViewPresenterImpl implements WebViewPresenter {
    private final WebViewView view;

    public WebViewPresenterImpl(WebViewView view) {
        this.view = view;
    }

    @Override
    public void setupWebView() {
        // On error the progress bar hides and the reload layout appears; each page title goes into
        // the title view.
        setup(view.getWebView(), view.getProgressBar(), () -> {
            view.getProgressBar().setVisibility(View.GONE);
            view.getReloadLayout().setVisibility(View.VISIBLE);
        }, view.getTitleView()::setText);
    }

    /**
     * Turns on JavaScript and DOM storage; the progress bar follows the load (hidden at 100), a
     * failed load runs onError, and each page title goes to onTitle (which may be null).
     */
    public static void setup(AdvancedWebView webView, ProgressBar progress, Runnable onError, Action1<String> onTitle) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                onError.run();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                progress.setProgress(newProgress);
                progress.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                if (onTitle != null) {
                    onTitle.call(title);
                }
            }
        });
    }

    @Override
    public void loadPage() {
        startLoad();
        // The address is read from the "intent_webview_address" extra of the launch intent.
        view.getWebView().loadUrl(view.getLaunchIntent().getStringExtra("intent_webview_address"));
    }

    @Override
    public void refreshPage() {
        startLoad();
        view.getWebView().reload();
    }

    /**
     * Clears the state a failed load left behind, so a refresh after an error starts from a hidden
     * reload view and zero progress.
     */
    private void startLoad() {
        view.getReloadLayout().setVisibility(View.GONE);
        view.getProgressBar().setProgress(0);
        view.getProgressBar().setVisibility(View.VISIBLE);
    }
}
