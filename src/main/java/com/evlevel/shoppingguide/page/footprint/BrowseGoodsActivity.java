package com.evlevel.shoppingguide.page.footprint;

import android.os.Bundle;
import android.view.View;

import com.dataoke.shoppingguide.app543879.R;
import com.evlevel.shoppingguide.ui.activity.base.BaseActivity;

/**
 * The footprint (browsed goods) screen: its title and a back control.
 */
public class BrowseGoodsActivity extends BaseActivity {
    @Override
    public int getLayoutResId() {
        return R.layout.activity_browse_goods;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        findViewById(R.id.linear_browse_goods_back).setOnClickListener(this);
    }

    @Override
    protected void setupExtraState() {
    }

    @Override
    protected void setupPageTag() {
        pageTag = "browse_goods";
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
