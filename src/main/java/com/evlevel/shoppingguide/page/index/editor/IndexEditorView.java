package com.evlevel.shoppingguide.page.index.editor;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import im.delight.android.webview.AdvancedWebView;

/**
 * 小编说 相关 接口 ， 在 fragment 中 实现
 */

public interface IndexEditorView {
    /**
     * 获取 hostActivity
     *
     * @return Activity
     */
    Activity getHostActivity();

    /**
     * 获取 SwipeToLoadLayout
     *
     * @return SwipeToLoadLayout
     */
    SwipeToLoadLayout getSwipeToLoadLayout();

    /**
     * 获取 SwipeTarget
     *
     * @return SwipeTarget
     */
    AdvancedWebView getWebView();

    /**
     * 获取 webViewProgressBar
     *
     * @return ProgressBar
     */
    ProgressBar getProgressBar();

    /**
     * The implementing fragment returns its bound views, which become null after onDestroyView
     * unbinds them, so callers must not use them after that.
     */
    Button getReloadButton();

    // 获取错误的  reloadLayout
    LinearLayout getErrorLayout();

}
