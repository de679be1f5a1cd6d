/*
 * Drives the editor page. initWebView passes showError as the error callback of the shared web
 * view setup and makes the reload button call loadData. loadData asks the user/page route for the
 * page address on an IO thread. Back on the main thread, it loads that address into the web view,
 * or it shows the error layout when the address is empty or the request fails.
 */
package com.evlevel.shoppingguide.page.index.editor.presenter;

import android.text.TextUtils;
import android.view.View;

import com.evlevel.shoppingguide.net.ApiClient;
import com.evlevel.shoppingguide.net.ApiParams;
import com.evlevel.shoppingguide.page.index.editor.IndexEditorView;
import com.evlevel.shoppingguide.presenter.apresenter.WebViewPresenterImpl;
import com.evlevel.shoppingguide.util.common.LogUtil;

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
        // Call this before loadData, so that web view errors already reach showError when the
        // first page loads.
        WebViewPresenterImpl.setup(view.getWebView(), view.getProgressBar(), this::showError, null);
        view.getReloadButton().setOnClickListener(v -> loadData());
    }

    @Override
    public void loadData() {
        ApiClient.getApi(ApiClient.BASE_URL).getUserText(ApiParams.params(view.getHostActivity(), "user/page", "page", "editor"))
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
        // The spinner stops right after the request is started, not when it finishes, because
        // loadData returns before the reply arrives.
        view.getSwipeToLoadLayout().setRefreshing(false);
    }

    private void showError() {
        // Same null check as in loadData: with no error layout, the progress bar is also left as
        // it is.
        if (view.getErrorLayout() != null) {
            view.getProgressBar().setVisibility(View.GONE);
            view.getErrorLayout().setVisibility(View.VISIBLE);
        }
    }
}
