/*
 * Gives each span-1 cell of a GridLayoutManager list an outer margin and a shared gutter; this
 * decoration leaves wider cells' offsets unchanged.
 */
package com.evlevel.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evlevel.shoppingguide.util.common.DensityUtil;

/**
 * Spaces the home grid's goods cells (items of span 1); full-width modules get no space.
 */
public class HomeSpaceItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Pixel size converted once from dp; it is both the outer side margin and the top gap.
     */
    private final int space;

    public HomeSpaceItemDecoration(Context context, int spaceDp) {
        space = DensityUtil.dp2px(spaceDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        if (params.getSpanSize() == 1) {
            int half = space / 2;
            // Span index 0 gets full space on the left and half on the right, and any other span
            // index gets the reverse. With space 10 the gutter is 5 + 5 = 10, matching the outer
            // edges; an odd space loses a pixel to integer division.
            outRect.set(params.getSpanIndex() == 0 ? space : half, space, params.getSpanIndex() == 0 ? half : space, 0);
        }
    }
}
