package com.evlevel.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.dataoke.shoppingguide.app543879.R;

/**
 * One tab of VerticalTabLayout: its title, coloured by whether it is selected.
 */
public class TabItem extends TextView {

    public TabItem(Context context, String title) {
        super(context);
        setText(title);
        setGravity(Gravity.CENTER);
        setChecked(false);
    }

    public void setChecked(boolean checked) {
        setSelected(checked);
        setTextColor(getResources().getColor(checked ? R.color.category_tab_checked : R.color.category_tab_text));
        setBackgroundColor(getResources().getColor(checked ? R.color.category_tab_checked_bac : R.color.category_tab_bac));
    }
}
