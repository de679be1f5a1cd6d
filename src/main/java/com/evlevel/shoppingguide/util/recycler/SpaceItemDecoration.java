/*
 * Adds fixed pixel gaps around every list item, choosing a row layout or a grid layout from the
 * type given at construction.
 */
package com.evlevel.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evlevel.shoppingguide.util.common.DensityUtil;

/**
 * Spacing between list items: type 10021 a horizontal row, any other type a grid.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int type;
    private final int space;

    public SpaceItemDecoration(Context context, int type, int spaceDp) {
        this.type = type;
        this.space = DensityUtil.dp2px(spaceDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (type == 10021) {
            // Row mode adds only a right gap, so items sit space apart with nothing before the
            // first item.
            outRect.set(0, 0, space, 0);
        } else {
            // Grid mode puts half on each side, so neighbours are space apart (8 gives 4 + 4)
            // while outer edges get half, plus a full gap below.
            outRect.set(space / 2, 0, space / 2, space);
        }
    }
}
