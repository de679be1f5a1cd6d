package com.evlevel.shoppingguide.page.footprint;

import com.dataoke.shoppingguide.app543879.R;
import com.evlevel.shoppingguide.ui.activity.base.TitlePageActivity;

/**
 * The footprint (browsed goods) screen: its title and a back control.
 */
public class BrowseGoodsActivity extends TitlePageActivity {
    @Override
    protected int getTitleResId() {
        return R.string.home_browse_title;
    }
}
