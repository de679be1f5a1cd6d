package com.evlevel.shoppingguide.util;

import android.content.Context;

import com.xckj.stat.sdk.agent.StatAgent;

/**
 * Records a page visit with the analytics agent.
 */
public class PageStatUtil {
    public static void recordPage(Context context, String pageName) {
        // All pages share the page_view event; pageName tells them apart.
        StatAgent.onEvent(context, "page_view", pageName);
    }
}
