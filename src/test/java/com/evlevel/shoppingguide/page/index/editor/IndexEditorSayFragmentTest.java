/*
 * Checks that IndexEditorSayFragment asks the user/page route for a page address and loads it into
 * a WebView, with a progress bar, pull-to-refresh, an error view and reload. setUp reads the
 * expected address from the user.json data, so every wait compares against the same string. Two
 * instances are also checked to refresh and destroy only their own WebView.
 */
package com.evlevel.shoppingguide.page.index.editor;

import static com.evlevel.shoppingguide.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app543879.R;
import com.evlevel.shoppingguide.backend.Backend;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class IndexEditorSayFragmentTest {
    private static final String ROUTE = "user/page";

    @Rule
    public final Backend backend = new Backend();
    private String address;
    private IndexEditorSayFragment fragment;
    private View root;
    private WebView webView;

    @Before
    public void setUp() throws Exception {
        // Address from the pages.editor entry of user.json; the tests wait for the WebView's last
        // loaded URL to equal it.
        address = Backend.data("user.json").getAsJsonObject().getAsJsonObject("pages").get("editor").getAsString();
    }

    private void open() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = IndexEditorSayFragment.newInstance("editor");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        root = fragment.getView();
        // The WebView carries the swipe_target id inside the refresh layout.
        webView = root.findViewById(R.id.swipe_target);
    }

    /**
     * Counts user/page requests while holding the list's lock, guarding against appends from other
     * threads during the count.
     */
    private int asked() {
        synchronized (backend.requests) {
            return Collections.frequency(backend.requests, ROUTE);
        }
    }

    @Test
    public void loadsTheBackendAddress() {
        open();
        waitUntil(() -> address.equals(shadowOf(webView).getLastLoadedUrl()));
        assertEquals("小编说", ((TextView) root.findViewById(R.id.index_editor_tv_title)).getText().toString());
        View progress = root.findViewById(R.id.progress_webview_editor_say);
        assertEquals(View.VISIBLE, progress.getVisibility());
        // Reporting 100 percent through the chrome client must hide the progress bar shown while
        // loading.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.GONE, progress.getVisibility());
    }

    @Test
    public void refreshLoadsAgainAndStopsTheIndicator() {
        open();
        waitUntil(() -> address.equals(shadowOf(webView).getLastLoadedUrl()));
        // Loading another URL first makes the later wait meaningful: the last loaded URL equals
        // address again only after the refresh reloads it.
        webView.loadUrl("https://m.example/editor/item.html");
        SwipeToLoadLayout swipe = root.findViewById(R.id.swipeToLoadLayout);
        // The refresh is handled at once, so the indicator is already off when setRefreshing
        // returns.
        swipe.setRefreshing(true);
        assertFalse(swipe.isRefreshing());
        waitUntil(() -> address.equals(shadowOf(webView).getLastLoadedUrl()));
        // Two requests: the first load and the refresh.
        assertEquals(2, asked());
    }

    @Test
    public void eachPageRefreshesItsOwnWebViewAndDestroysItWithItsView() {
        open();
        IndexEditorSayFragment first = fragment;
        WebView firstWeb = webView;
        // Taken before the second open() replaces root, so this is the first instance's refresh
        // layout.
        SwipeToLoadLayout swipe = root.findViewById(R.id.swipeToLoadLayout);
        waitUntil(() -> address.equals(shadowOf(firstWeb).getLastLoadedUrl()));
        open();
        waitUntil(() -> address.equals(shadowOf(webView).getLastLoadedUrl()));
        firstWeb.loadUrl("https://m.example/editor/item.html");
        // Refreshing the first instance must reload the first WebView, not the second.
        swipe.setRefreshing(true);
        waitUntil(() -> address.equals(shadowOf(firstWeb).getLastLoadedUrl()));
        // Removing only the first fragment destroys its WebView and leaves the second instance's
        // WebView untouched.
        first.getFragmentManager().beginTransaction().remove(first).commitNow();
        assertTrue(shadowOf(firstWeb).wasDestroyCalled());
        assertFalse(shadowOf(webView).wasDestroyCalled());
    }

    @Test
    public void failedLoadShowsErrorViewAndReloadLoads() {
        backend.fail(ROUTE);
        open();
        View error = root.findViewById(R.id.linear_error_reload);
        waitUntil(() -> error.getVisibility() == View.VISIBLE);
        // No URL is loaded when the address request fails.
        assertNull(shadowOf(webView).getLastLoadedUrl());
        backend.restore(ROUTE);
        root.findViewById(R.id.btn_error_reload).performClick();
        waitUntil(() -> address.equals(shadowOf(webView).getLastLoadedUrl()));
        assertEquals(View.GONE, error.getVisibility());
        // A WebView load error after a good load must bring the error view back.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, WebViewClient.ERROR_CONNECT, "refused", address);
        assertEquals(View.VISIBLE, error.getVisibility());
    }
}
