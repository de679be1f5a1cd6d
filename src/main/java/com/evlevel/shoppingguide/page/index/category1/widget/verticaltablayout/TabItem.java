/*
 * TextView used as one tab of VerticalTabLayout. It shows a centred title, and setChecked switches
 * its selected state, text colour and background between two colour pairs read from resources; it
 * starts unchecked.
 */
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
        // Checked tabs use the goods-detail name colour on white, and unchecked tabs use the
        // normal text colour on the category tab background.
        setTextColor(getResources().getColor(checked ? R.color.color_goods_detail_name_lab : R.color.color_normal_text));
        setBackgroundColor(getResources().getColor(checked ? R.color.color_white : R.color.category_tab_bac));
    }
}
