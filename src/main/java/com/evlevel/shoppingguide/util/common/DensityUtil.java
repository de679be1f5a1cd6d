/*
 * Converts dp to whole pixels by screen density, e.g. 10 dp at 1.5 gives 15.
 */
package com.evlevel.shoppingguide.util.common;

import com.evlevel.shoppingguide.App;

public class DensityUtil {
    public static int dp2px(double dp) {
        return (int) (dp * App.getContext().getResources().getDisplayMetrics().density + 0.5);
    }
}
