/*
 * Base activity whose onCreate sets the subclass layout and binds views with ButterKnife. It then
 * stores the launch intent and calls setupExtraState, setupPageTag, initPresenter and initViews in
 * that order.
 */
package com.evlevel.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Base of every activity: sets the layout, binds it, then runs the hooks in a fixed order.
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {
    protected Intent intent;
    protected String pageTag;

    public abstract int getLayoutResId();

    public abstract void initPresenter();

    public abstract void initViews(Bundle savedInstanceState);

    protected abstract void setupExtraState();

    protected abstract void setupPageTag();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        // Binding needs the content view set just above, so the hooks below can use bound fields.
        ButterKnife.bind(this);
        // Stored before any hook runs, so each hook can read the launch extras.
        intent = getIntent();
        setupExtraState();
        setupPageTag();
        initPresenter();
        initViews(savedInstanceState);
    }
}
