/*
 * Base fragment that builds and binds its view and folds three signals into one visible state: the
 * user visible hint, the hidden flag, and whether the view exists. Every change to any of these
 * runs updateVisibility, which calls hooks only on transitions. onFirstVisible runs once per
 * fragment instance. onVisible then lazyLoad run each time the fragment becomes visible, and
 * onInvisible runs each time it stops being visible.
 */
package com.evlevel.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of every fragment: builds the view through initRootView, binds it, and reports
 * visibility (user visible hint, not hidden, view created) through onFirstVisible, onVisible,
 * lazyLoad and onInvisible.
 */
public abstract class BaseFragment extends Fragment {
    protected View rootView;
    protected Activity mActivity;
    protected boolean isVisibleToUser;
    protected boolean isViewCreated;
    protected boolean isPageStarted;
    private boolean firstVisibleDone;

    /**
     * Must assign rootView, because onCreateView binds and returns it right after this call.
     */
    protected abstract void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected void initViews() {
    }

    public void initPresenter() {
    }

    protected void lazyLoad() {
    }

    protected void onFirstVisible() {
    }

    /**
     * Subclasses overriding this should call super so isPageStarted is set while the page is
     * visible.
     */
    protected void onVisible() {
        isPageStarted = true;
    }

    protected void onInvisible() {
    }

    protected Context getStatContext() {
        return mActivity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initRootView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        initViews();
        // Set only after binding and initViews, so a lazyLoad triggered next finds the views
        // ready.
        isViewCreated = true;
        updateVisibility();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisibility();
    }

    @Override
    public void onDestroyView() {
        // Cleared before the parent call so onInvisible runs while the view still exists.
        isViewCreated = false;
        updateVisibility();
        super.onDestroyView();
    }

    private void updateVisibility() {
        // Visible only when all three hold, e.g. a page with the user visible hint set whose view
        // is not created yet stays invisible until onCreateView.
        boolean visible = getUserVisibleHint() && !isHidden() && isViewCreated;
        if (visible && !isVisibleToUser) {
            isVisibleToUser = true;
            // firstVisibleDone is never reset, so onFirstVisible does not run again after the view
            // is destroyed and recreated.
            if (!firstVisibleDone) {
                firstVisibleDone = true;
                onFirstVisible();
            }
            onVisible();
            lazyLoad();
        } else if (!visible && isVisibleToUser) {
            onInvisible();
            isPageStarted = false;
            isVisibleToUser = false;
        }
    }
}
