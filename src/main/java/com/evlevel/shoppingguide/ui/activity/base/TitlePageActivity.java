package com.evlevel.shoppingguide.ui.activity.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app543879.R;

/**
 * A screen whose own content is not in this code: it shows its title and a back control.
 */
public abstract class TitlePageActivity extends BaseActivity {
    protected abstract int getTitleResId();

    @Override
    public int getLayoutResId() {
        return R.layout.activity_title_page;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_top_title)).setText(getTitleResId());
        // onClick finishes the page for any view, so the back control is the only one registered.
        findViewById(R.id.linear_left_back).setOnClickListener(this);
    }

    @Override
    protected void setupExtraState() {
    }

    @Override
    protected void setupPageTag() {
    }

    @Override
    public void onClick(View view) {
        // Every click this activity receives closes the page.
        finish();
    }
}
