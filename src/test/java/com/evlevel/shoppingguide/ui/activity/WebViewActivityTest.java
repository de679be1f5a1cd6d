/*
 * Robolectric tests for WebViewActivity. Each test first calls open, which starts the activity
 * with an address extra and fills the activity and webView fields. The tests then call the web
 * view's chrome client and web view client directly, to stand for page progress, a received title
 * and a failed load. They check the progress bar, the title text and the reload panel after each
 * event.
 */
package com.evlevel.shoppingguide.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dataoke.shoppingguide.app543879.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    private static final String ADDRESS = "https://m.example/goods/1.html";

    private WebViewActivity activity;
    private WebView webView;

    private void open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("intent_webview_address", ADDRESS);
        // setup() takes the activity through create, start and resume, so its layout exists and
        // its first load has been requested before any view is looked up.
        activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        webView = activity.findViewById(R.id.ad_webview);
    }

    @Test
    public void loadsTheAddressAndShowsItsTitle() {
        open();
        ShadowWebView shadow = shadowOf(webView);
        // ShadowWebView records each requested URL instead of fetching it, so this shows which
        // address the activity asked for.
        assertEquals(ADDRESS, shadow.getLastLoadedUrl());
        View progress = activity.findViewById(R.id.progress_shop_car);
        // A partial value such as 40 must keep the progress bar shown, and 100 must hide it.
        shadow.getWebChromeClient().onProgressChanged(webView, 40);
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadow.getWebChromeClient().onReceivedTitle(webView, "Goods one");
        shadow.getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals("Goods one", ((TextView) activity.findViewById(R.id.tv_web_title)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.linear_web_reload).getVisibility());
    }

    @Test
    public void failedLoadShowsReloadWhoseTapLoadsTheAddressAgain() {
        open();
        String link = "https://m.example/goods/2.html";
        // A different link is loaded first, so the check after the tap shows that reload goes back
        // to the intent's address, not to the link that failed.
        webView.loadUrl(link);
        shadowOf(webView).getWebViewClient().onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "no host", link);
        View reload = activity.findViewById(R.id.linear_web_reload);
        assertEquals(View.VISIBLE, reload.getVisibility());
        reload.performClick();
        assertEquals(ADDRESS, shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.GONE, reload.getVisibility());
        // The tap also brings the progress bar back for the new load.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progress_shop_car).getVisibility());
    }
}
