/*
 * Contract for the editor page's presenter: set up the web view, load the page, and refresh it.
 */
package com.evlevel.shoppingguide.page.index.editor.presenter;

/**
 * 小编说 的 presenter
 */
public interface IndexEditorPresenter {
    void initWebView();

    void loadData();

    void refreshData();
}
