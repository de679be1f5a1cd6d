/*
 * Tints a title bar with the user_title_bar color at an alpha that grows with the page's scroll
 * offset.
 */
package com.evlevel.shoppingguide.util;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.dataoke.shoppingguide.app543879.R;
import com.evlevel.shoppingguide.util.common.DensityUtil;

/**
 * Fades a title bar's background in as its page scrolls down.
 */
public class TitleBarHelper {
    public static void updateTitleBar(Context context, int t, int oldt, View titleBar) {
        // An unchanged offset returns early and skips the color work.
        if (t == oldt) {
            return;
        }
        int color = ContextCompat.getColor(context, R.color.user_title_bar);
        // Alpha rises linearly over the first 120 dp, then stays 255; negative offsets count as 0.
        // For example, at density 2, t = 120 gives 255 * 120 / 240 = 127.
        int alpha = (int) (255 * Math.min(1f, Math.max(0, t) / (float) DensityUtil.dp2px(120)));
        titleBar.setBackgroundColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
    }
}
