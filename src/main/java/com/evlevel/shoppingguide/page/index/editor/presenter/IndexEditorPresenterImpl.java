package com.evlevel.shoppingguide.page.index.editor.presenter;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evlevel.shoppingguide.net.ApiClient;
import com.evlevel.shoppingguide.net.ApiParams;
import com.evlevel.shoppingguide.page.index.editor.IndexEditorView;
import com.evlevel.shoppingguide.util.common.LogUtil;

import java.util.HashMap;
import java.util.Map;

import im.delight.android.webview.AdvancedWebView;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Asks the backend for the editor page's address and loads it; a failure shows the error view.
 */
public class IndexEditorPresenterImpl implements IndexEditorPresenter {
    private final IndexEditorView view;

    public IndexEditorPresenterImpl(IndexEditorView view) {
        this.view = view;
    }

    @Override
    public void initWebView() {
        AdvancedWebView webView = view.getWebView();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                showError();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                if (view.getProgressBar() != null) {
                    view.getProgressBar().setProgress(newProgress);
                    view.getProgressBar().setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
                }
            }
        });
        view.getReloadButton().setOnClickListener(v -> loadData());
    }

    @Override
    public void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("r", ApiParams.encode("page/editor"));
        ApiClient.getApi(ApiClient.BASE_URL).getEditorPage(ApiParams.sign(map, view.getHostActivity()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (TextUtils.isEmpty(response.getData())) {
                        showError();
                    } else if (view.getErrorLayout() != null) {
                        view.getErrorLayout().setVisibility(View.GONE);
                        view.getProgressBar().setVisibility(View.VISIBLE);
                        view.getWebView().loadUrl(response.getData());
                    }
                }, e -> {
                    LogUtil.error("IndexEditorPresenterImpl-->" + e);
                    showError();
                });
    }

    @Override
    public void refreshData() {
        loadData();
        view.getSwipeToLoadLayout().setRefreshing(false);
    }

    private void showError() {
        if (view.getErrorLayout() != null) {
            view.getProgressBar().setVisibility(View.GONE);
            view.getErrorLayout().setVisibility(View.VISIBLE);
        }
    }
}
