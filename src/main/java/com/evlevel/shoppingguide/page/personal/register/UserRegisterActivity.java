package com.evlevel.shoppingguide.page.personal.register;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app543879.R;
import com.evlevel.shoppingguide.ui.activity.base.BaseActivity;

/**
 * Register screen: its title and a back control.
 */
public class UserRegisterActivity extends BaseActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.activity_user_simple;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_top_title)).setText(R.string.user_register);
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
        finish();
    }
}
