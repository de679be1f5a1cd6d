package com.evlevel.shoppingguide.page.personal.setting;

import com.dataoke.shoppingguide.app543879.R;
import com.evlevel.shoppingguide.ui.activity.base.TitlePageActivity;

/**
 * Settings screen: its title and a back control.
 */
public class UserSettingActivity extends TitlePageActivity {
    /**
     * Only the title is set here; the back control comes from TitlePageActivity.
     */
    @Override
    protected int getTitleResId() {
        return R.string.user_setting;
    }
}
