package com.evlevel.shoppingguide.util.intent;

import android.app.Activity;
import android.content.Intent;

import com.evlevel.shoppingguide.model.IntentGoodsDetailBean;
import com.evlevel.shoppingguide.ui.activity.WebViewActivity;

/**
 * Opens the app's other pages. The goods detail page is a web page, opened in WebViewActivity.
 */
public class IntentUtil {
    /** The goods detail web page's address, followed by the goods id. */
    public static final String GOODS_DETAIL_URL = "https://m.example/goods/detail?id=";

    public static void toGoodsDetail(Activity activity, IntentGoodsDetailBean goodsDetailBean) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        // e.g. id 42 gives an address ending in "?id=42".
        intent.putExtra("intent_webview_address", GOODS_DETAIL_URL + goodsDetailBean.getId());
        activity.startActivity(intent);
    }
}
