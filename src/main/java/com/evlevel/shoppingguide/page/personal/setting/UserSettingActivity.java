package com.evlevel.shoppingguide.page.personal.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app543879.R;
import com.evlevel.shoppingguide.ui.activity.base.BaseActivity;

/**
 * Settings screen: its title and a back control.
 */
public class UserSettingActivity extends BaseActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.activity_user_simple;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_top_title)).setText(R.string.user_setting);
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
