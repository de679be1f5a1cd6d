package com.evlevel.shoppingguide.page.personal.register;

import com.dataoke.shoppingguide.app543879.R;
import com.evlevel.shoppingguide.ui.activity.base.TitlePageActivity;

/**
 * Register screen: its title and a back control.
 */
public class UserRegisterActivity extends TitlePageActivity {
    /**
     * Only the title is set here; the back control comes from TitlePageActivity.
     */
    @Override
    protected int getTitleResId() {
        return R.string.user_register;
    }
}
