/*
 * Horizontal bar with one equally wide text for each entry of the goods_orders string array, the
 * first one selected at start. A tap on an unselected text selects only that text, which changes
 * its color through a selected state color list, and passes its index to the listener. A tap on
 * the already selected text does nothing.
 */
package com.evlevel.shoppingguide.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app543879.R;

/**
 * The order bar over a goods list: one text per order; a tap selects it and reports its index.
 */
public class GoodsListOrderByView extends LinearLayout {
    public interface OnOrderChangeListener {
        void onOrderChange(int order);
    }

    private OnOrderChangeListener listener;

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The selected state set comes first because a color list uses the first set that matches;
        // the empty set matches every other state.
        ColorStateList colors = new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{getResources().getColor(R.color.color_goods_detail_name_lab), getResources().getColor(R.color.color_normal_text)});
        String[] names = getResources().getStringArray(R.array.goods_orders);
        for (int i = 0; i < names.length; i++) {
            // Copied into a final local so each click listener keeps its own index.
            final int order = i;
            TextView text = new TextView(context);
            text.setText(names[i]);
            text.setGravity(Gravity.CENTER);
            text.setTextColor(colors);
            text.setSelected(i == 0);
            text.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(order);
                }
            });
            // Width 0 with weight 1 shares the bar evenly, e.g. four orders each get a quarter.
            addView(text, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public void setOnOrderChangeListener(OnOrderChangeListener listener) {
        this.listener = listener;
    }

    private void select(int order) {
        // Repeated taps on the current order report nothing, so the listener hears only real
        // changes.
        if (getChildAt(order).isSelected()) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == order);
        }
        // With no listener set, the selection still changes and nothing is reported.
        if (listener != null) {
            listener.onOrderChange(order);
        }
    }
}
