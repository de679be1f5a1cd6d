/*
 * Shows a web page inside a pull-to-refresh layout with an error area, and hands loading and
 * refreshing to an IndexEditorPresenter built around this view. initPresenter creates the
 * presenter, initRootView inflates the layout and finds the web view, and initViews then sets the
 * title, registers the refresh listener and asks the presenter to set up the web view and load
 * data, so the presenter must exist before initViews runs. The IndexEditorView getters expose the
 * views to the presenter, and visibility changes report page start and end to two statistics
 * services while resuming or pausing the web view.
 */
package com.evlevel.shoppingguide.page.index.editor;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app543879.R;
import com.evlevel.shoppingguide.page.index.editor.presenter.IndexEditorPresenter;
import com.evlevel.shoppingguide.page.index.editor.presenter.IndexEditorPresenterImpl;
import com.evlevel.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.evlevel.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;

import im.delight.android.webview.AdvancedWebView;

/**
 * 小编说 的 fragment
 */
public class IndexEditorSayFragment extends BaseChildFragment implements View.OnClickListener,
        OnRefreshListener, IndexEditorView {

    @Bind(R.id.index_editor_tv_title)
    TextView tvWebTitle;  // 小编说 的 标题 textView
    /**
     * webView and presenter belong to this instance; the web view is destroyed with the view.
     */
    AdvancedWebView webView;
    @Bind(R.id.progress_webview_editor_say)
    ProgressBar progressBarWeb;    // webView ProgressBar
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;  // web 刷新的 SwipeToLoadLayout
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;  // 错误 reminder 的  image
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;  // 错误 reminder 的  textView
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;   // 错误 reload 的  按钮
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;   // 错误 reminder 的  linearLayout

    private IndexEditorPresenter presenter;// 小编说 相关 的 sayPresenter


    /**
     * Stores the given string under the "tag" argument key; nothing in this class reads it back.
     */
    public static IndexEditorSayFragment newInstance(String str) {
        Bundle args = new Bundle();
        args.putString("tag", str);
        IndexEditorSayFragment fragment = new IndexEditorSayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void initPresenter() {
        presenter = new IndexEditorPresenterImpl(this);
    }

    @Override
    protected void lazyLoad() {
        if (!isVisibleToUser || isViewCreated) {
            return;
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Both services get the page name; StatAgent's is prefixed with the class name, giving
        // IndexEditorSayFragment_小编说.
        StatService.onPageStart(getActivity().getApplicationContext(), "小编说");
        StatAgent.onPageStart(getClass().getSimpleName() + "_小编说");
        // webView is set only in initRootView, so it may still be null here.
        if (null != webView) {
            webView.onResume();
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Any exception from ending the page reports or pausing the web view is logged at debug
        // level instead of being thrown.
        try {
            StatService.onPageEnd(getActivity(), "小编说");
            StatAgent.onPageEnd();
            if (null != webView) {
                webView.onPause();
            }
        } catch (Exception e) {
            LogUtil.debug("IndexPersonalFragment-->" + e.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews() {
        // The refresh listener is registered before any loading starts, and initWebView is called
        // before loadData.
        tvWebTitle.setText("小编说");
        mSwipeToLoadLayout.setOnRefreshListener(this);
        presenter.initWebView();
        presenter.loadData();
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_editor_say, container, false);
        // Its id marks it as the swipe layout's target, and it is found directly from the root
        // view rather than through @Bind.
        webView = (AdvancedWebView) rootView.findViewById(R.id.swipe_target);
        // The flag is set before lazyLoad so that call sees the view as created.
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        // This and the other bound-view getters return null once onDestroyView has unbound the
        // fields.
        return mSwipeToLoadLayout;
    }

    @Override
    public AdvancedWebView getWebView() {
        return webView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears only the bound fields, so webView is still set for the destroy call
        // that follows.
        ButterKnife.unbind(this);
        webView.destroy();
    }

    @Override
    public void onRefresh() {
        // A pull gesture is handed straight to the presenter; nothing else happens here.
        presenter.refreshData();
    }

    @Override
    public ProgressBar getProgressBar() {
        return progressBarWeb;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    /**
     * 控件 无 点击事件
     */
    @Override
    public void onClick(View view) {
        // The switch has no cases, so any click that reaches here does nothing.
        switch (view.getId()) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }
}
