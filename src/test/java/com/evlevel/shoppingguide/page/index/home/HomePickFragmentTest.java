/*
 * Runs the whole IndexActivity and finds the HomePickFragment nested inside one of its fragments.
 * It then checks the modules and goods that fragment lists from the backend, rebinding of the
 * brand module, taps on brand goods, refresh, and reload after failure. The tall screen qualifier
 * makes room for all five list items at once, which listed() relies on. pushJumpPending is a
 * static flag on IndexActivity and is reset before each test.
 */
package com.evlevel.shoppingguide.page.index.home;

import static com.evlevel.shoppingguide.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app543879.R;
import com.evlevel.shoppingguide.backend.Backend;
import com.evlevel.shoppingguide.page.index.aindex.IndexActivity;
import com.evlevel.shoppingguide.page.index.home.adapter.vh.pick.HomeModuleSuperBrandVH;
import com.evlevel.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.evlevel.shoppingguide.ui.activity.WebViewActivity;
import com.evlevel.shoppingguide.util.intent.IntentUtil;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class HomePickFragmentTest {
    @Rule
    public final Backend backend = new Backend();
    private IndexActivity activity;
    private View page;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        // The static flag is cleared before each test so a value left by another test cannot
        // affect startup.
        IndexActivity.pushJumpPending = false;
    }

    private void open() {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // The pick page is created inside the home fragment after startup, so open() waits until
        // it exists and has a view.
        waitUntil(() -> pickPage() != null && pickPage().getView() != null);
        page = pickPage().getView();
        list = page.findViewById(R.id.swipe_target);
    }

    private Fragment pickPage() {
        // Searches two levels, each top-level fragment's child fragments, returning the first
        // HomePickFragment, or null while none is added yet.
        for (Fragment home : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment child : home.getChildFragmentManager().getFragments()) {
                if (child instanceof HomePickFragment) {
                    return child;
                }
            }
        }
        return null;
    }

    private void listed() {
        // Five items: the recommendation header, the brand module and three goods rows.
        waitUntil(() -> list.getAdapter() != null && list.getChildCount() == 5 && !list.isLayoutRequested());
    }

    private String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    private int asked(String route) {
        synchronized (backend.requests) {
            return Collections.frequency(backend.requests, route);
        }
    }

    @Test
    public void listsModulesAndGoodsFromTheBackend() {
        open();
        listed();
        assertEquals("今日推荐", text(list.getChildAt(0), R.id.tv_home_modules_recommend_title));
        // The held total is already set, while the displayed total reaches the same value only
        // later, hence the wait on the next line.
        assertEquals("1,545,678", text(list.getChildAt(0), R.id.tv_modules_home_recommend_title_total_hold));
        waitUntil(() -> text(list.getChildAt(0), R.id.tv_modules_home_recommend_title_total).equals("1,545,678"));
        View brand = list.getChildAt(1);
        assertEquals("品牌特卖", text(brand, R.id.tv_super_brand_title));
        assertEquals("大牌低至3折", text(brand, R.id.tv_super_brand_subtitle));
        RecyclerView brandGoods = brand.findViewById(R.id.recycler_super_bran_goods);
        // The brand module has its own nested list with two goods.
        assertEquals(2, brandGoods.getAdapter().getItemCount());
        List<String> goods = new ArrayList<>();
        // Goods rows start at position 2, after the two modules, in backend order.
        for (int i = 2; i < 5; i++) {
            goods.add(text(list.getChildAt(i), R.id.tv_goods_name));
        }
        assertEquals(List.of("坚果混合装", "纯棉短袖T恤", "轻便夹克"), goods);
        assertEquals("¥19.8", text(list.getChildAt(2), R.id.tv_goods_price));
    }

    @Test
    public void reboundBrandShowsItsSubtitleAgainAfterACountdown() {
        open();
        listed();
        HomeModuleSuperBrandVH brand = (HomeModuleSuperBrandVH) list.getChildViewHolder(list.getChildAt(1));
        // Minimal module JSON where %d sets show_count_down; Gson reads the unquoted names and
        // single quotes.
        String module = "{module_info: {}, module_data: [{show_count_down: %d, subtitle: {text: '大牌低至3折'}}]}";
        brand.bindData(new Gson().fromJson(String.format(module, 1), HomePageModulesListBean.class));
        View subtitle = brand.itemView.findViewById(R.id.tv_super_brand_subtitle);
        // A count-down value of 1 hides the subtitle.
        assertEquals(View.GONE, subtitle.getVisibility());
        brand.bindData(new Gson().fromJson(String.format(module, 0), HomePageModulesListBean.class));
        // Rebinding the same holder with 0 must show it again, so a reused holder does not keep
        // the hidden state.
        assertEquals(View.VISIBLE, subtitle.getVisibility());
    }

    @Test
    public void overdueBrandGoodsOpensDetailOthersDoNothing() {
        open();
        listed();
        RecyclerView brandGoods = list.getChildAt(1).findViewById(R.id.recycler_super_bran_goods);
        // Waits for the nested list to lay out its two goods before clicking.
        waitUntil(() -> brandGoods.getChildCount() == 2);
        brandGoods.getChildAt(0).performClick();
        // The first brand goods starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        brandGoods.getChildAt(1).performClick();
        // The second brand goods opens the detail page for id 101.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(IntentUtil.GOODS_DETAIL_URL + "101", started.getStringExtra("intent_webview_address"));
    }

    @Test
    public void refreshReloadsThePage() {
        open();
        listed();
        // Count taken before refreshing; exactly one more home/modules request must follow.
        int modules = asked("home/modules");
        SwipeToLoadLayout swipe = page.findViewById(R.id.swipeToLoadLayout);
        swipe.setRefreshing(true);
        View loading = activity.findViewById(R.id.linear_index_loading);
        // Refreshing shows the activity-level loading overlay at once, and the wait requires it to
        // hide again along with the refresh indicator.
        assertEquals(View.VISIBLE, loading.getVisibility());
        waitUntil(() -> asked("home/modules") == modules + 1 && !swipe.isRefreshing() && loading.getVisibility() == View.GONE);
        // The list must again show all five items after the reload.
        listed();
    }

    @Test
    public void failedLoadShowsReloadAndReloadListsThePage() {
        // Only the goods route fails, yet the page shows its error view; after restore the reload
        // lists all five items again.
        backend.fail("home/pick_goods");
        open();
        View error = page.findViewById(R.id.linear_error_reload);
        waitUntil(() -> error.getVisibility() == View.VISIBLE);
        backend.restore("home/pick_goods");
        error.findViewById(R.id.btn_error_reload).performClick();
        listed();
        assertEquals(View.GONE, error.getVisibility());
    }
}
