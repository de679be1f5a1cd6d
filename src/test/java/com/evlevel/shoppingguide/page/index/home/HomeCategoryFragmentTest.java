/*
 * Tests HomeCategoryFragment for one category against the goods/category route: the first page,
 * price ordering, paging at the end of the list, and failure with reload. loaded(count) waits
 * until the adapter holds count items and layout has finished, so reads through shown() see bound
 * rows. Request counts show when a new page or a reorder caused a fetch.
 */
package com.evlevel.shoppingguide.page.index.home;

import static com.evlevel.shoppingguide.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app543879.R;
import com.evlevel.shoppingguide.backend.Backend;
import com.evlevel.shoppingguide.ui.activity.WebViewActivity;
import com.evlevel.shoppingguide.util.intent.IntentUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeCategoryFragmentTest {
    private static final String ROUTE = "goods/category";
    /**
     * Every title the category may show; the first test checks only that shown titles belong to
     * this list, not their order.
     */
    private static final List<String> WOMEN = List.of("纯棉短袖T恤", "夏季冰丝袜", "雪纺半身裙", "发圈套装",
            "羊毛针织开衫", "休闲阔腿裤", "碎花连衣裙", "蕾丝打底衫");

    @Rule
    public final Backend backend = new Backend();
    private FragmentActivity activity;
    private View root;
    private RecyclerView list;

    private void open() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Opened with the same category name as WOMEN's goods and the argument 1; every shown
        // title must come from WOMEN.
        HomeCategoryFragment fragment = HomeCategoryFragment.newInstance("女装", 1);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        root = fragment.getView();
        list = root.findViewById(R.id.swipe_target);
    }

    private int asked() {
        synchronized (backend.requests) {
            return Collections.frequency(backend.requests, ROUTE);
        }
    }

    /**
     * Reads the text of the given view id from every laid-out row, in screen order.
     */
    private List<String> shown(int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    private void loaded(int count) {
        waitUntil(() -> list.getAdapter().getItemCount() == count && list.getChildCount() > 0 && !list.isLayoutRequested());
    }

    @Test
    public void showsOnlyItsCategoryAndOpensDetail() {
        open();
        // The loading view is up right after open(), before the answer arrives.
        assertEquals(View.VISIBLE, root.findViewById(R.id.linear_loading).getVisibility());
        loaded(6);
        assertEquals(View.GONE, root.findViewById(R.id.linear_loading).getVisibility());
        // Shown titles must be a subset of WOMEN, so goods of another category fail the check.
        assertTrue(WOMEN.containsAll(shown(R.id.tv_goods_title)));
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        // The detail address is GOODS_DETAIL_URL followed by the first item's id, 101.
        assertEquals(IntentUtil.GOODS_DETAIL_URL + "101", intent.getStringExtra("intent_webview_address"));
    }

    @Test
    public void orderByPriceReorders() {
        open();
        loaded(6);
        ((ViewGroup) root.findViewById(R.id.order_view_today_category)).getChildAt(3).performClick();
        // Ordering must cause a second request, after which the cheapest price, ¥8.8, comes first.
        waitUntil(() -> asked() == 2 && shown(R.id.tv_goods_price).get(0).equals("¥8.8"));
        List<Double> prices = new ArrayList<>();
        for (String price : shown(R.id.tv_goods_price)) {
            // substring(1) drops the currency sign, so "¥8.8" parses to 8.8.
            prices.add(Double.parseDouble(price.substring(1)));
        }
        List<Double> sorted = new ArrayList<>(prices);
        Collections.sort(sorted);
        // Prices must already be in ascending order.
        assertEquals(sorted, prices);
    }

    @Test
    public void reachingTheEndAppendsTheNextPageThenStops() {
        open();
        loaded(6);
        // Scrolling to the last of the six items fetches the next page: the list grows to eight
        // with exactly one more request.
        list.scrollToPosition(5);
        loaded(8);
        assertEquals(2, asked());
        // At the end of the eight items the request count stays at 2, so paging stops there.
        list.scrollToPosition(7);
        loaded(8);
        assertEquals(2, asked());
    }

    @Test
    public void failedLoadShowsReloadAndReloadLoads() {
        // Failure hides the loading view and shows the error view; after restore, reload lists the
        // six items and hides it.
        backend.fail(ROUTE);
        open();
        View error = root.findViewById(R.id.linear_error_reload);
        waitUntil(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, root.findViewById(R.id.linear_loading).getVisibility());
        backend.restore(ROUTE);
        root.findViewById(R.id.btn_error_reload).performClick();
        loaded(6);
        assertEquals(View.GONE, error.getVisibility());
    }
}
