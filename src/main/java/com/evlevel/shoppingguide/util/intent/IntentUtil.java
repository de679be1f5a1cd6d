package com.evlevel.shoppingguide.util.intent;

import android.app.Activity;
import android.content.Intent;

import com.evlevel.shoppingguide.model.IntentGoodsDetailBean;
import com.evlevel.shoppingguide.net.ApiClient;
import com.evlevel.shoppingguide.ui.activity.WebViewActivity;

/**
 * Opens the app's other pages. The goods detail page is the goods' detail address in the web page.
 */
public class IntentUtil {
    public static void toGoodsDetail(Activity activity, IntentGoodsDetailBean goodsDetailBean) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("intent_webview_address",
                System.getProperty("api.base.url", ApiClient.BASE_URL) + "goods/detail?id=" + goodsDetailBean.getId());
        activity.startActivity(intent);
    }
}
