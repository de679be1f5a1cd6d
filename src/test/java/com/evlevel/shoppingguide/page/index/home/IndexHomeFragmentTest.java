/*
 * Robolectric tests drive IndexActivity's home screen against the Backend rule, which serves
 * routes such as home/category and can be told to fail one. Each test opens the activity with
 * open, usually waits with tabsLoaded until the category pages exist, and then acts on the tab
 * strip, the drop-down grid, the reload button or the search box. It then checks the pager
 * position, text colors, visibility or the intent that was started. setUp resets the static
 * pushJumpPending flag before every test, so each test starts with it false.
 */
package com.evlevel.shoppingguide.page.index.home;

import static com.evlevel.shoppingguide.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app543879.R;
import com.evlevel.shoppingguide.backend.Backend;
import com.evlevel.shoppingguide.model.db.Goods_Search_Hot_New;
import com.evlevel.shoppingguide.page.index.aindex.IndexActivity;
import com.evlevel.shoppingguide.page.search.GoodsSearchProActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IndexHomeFragmentTest {
    @Rule
    public final Backend backend = new Backend();
    private IndexActivity activity;
    private ViewPager pager;

    @Before
    public void setUp() throws Exception {
        IndexActivity.pushJumpPending = false;
    }

    private void open(Intent intent) {
        // setup() runs the activity through its start-up lifecycle. The pager is looked up once,
        // so every later wait and assertion reads the same view.
        activity = Robolectric.buildActivity(IndexActivity.class, intent).setup().get();
        pager = activity.findViewById(R.id.viewpager);
    }

    private void tabsLoaded() {
        // Categories arrive asynchronously, so this polls until the adapter exists and holds four
        // pages. That matches the four tab names the backend data yields.
        waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
    }

    private List<String> tabNames() {
        // The first child of the tab container is the strip of tab views. Every strip child is
        // cast to TextView, so the helper only works while the strip holds nothing else.
        ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.custom_smart_text_tab)).getChildAt(0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < strip.getChildCount(); i++) {
            names.add(((TextView) strip.getChildAt(i)).getText().toString());
        }
        return names;
    }

    private int color(int id) {
        // Resolves a color resource to the int that getCurrentTextColor returns, so the two can be
        // compared directly.
        return activity.getResources().getColor(id);
    }

    @Test
    public void showsBackendCategoriesAsTabsAndPages() {
        open(null);
        tabsLoaded();
        assertEquals(List.of("精选", "男装", "女装", "美食"), tabNames());
        android.support.v4.app.FragmentPagerAdapter adapter = (android.support.v4.app.FragmentPagerAdapter) pager.getAdapter();
        // Page 0 is the pick page, and the later pages carry a category_id argument; page 1 gets
        // "2".
        assertTrue(adapter.getItem(0) instanceof HomePickFragment);
        assertEquals("2", adapter.getItem(1).getArguments().getString("category_id"));
        TextView pick = activity.findViewById(R.id.tv_tab_pick);
        // While page 0 is selected, the pick label uses the detail-name color.
        assertEquals(color(R.color.color_goods_detail_name_lab), pick.getCurrentTextColor());

        ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.custom_smart_text_tab)).getChildAt(0);
        // Clicking strip child 2 selects pager page 2. The next assertion checks that the pick
        // label then falls back to the big-title color.
        strip.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(color(R.color.color_big_title), pick.getCurrentTextColor());
        // The separate pick tab brings page 0 back, along with its color.
        activity.findViewById(R.id.linear_tab_pick).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(color(R.color.color_goods_detail_name_lab), pick.getCurrentTextColor());
    }

    @Test
    public void deployGridItemSelectsItsPageAndClosesTheDropDown() {
        open(null);
        tabsLoaded();
        View pop = activity.findViewById(R.id.layout_today_pop);
        activity.findViewById(R.id.linear_today_deploy).performClick();
        assertEquals(View.VISIBLE, pop.getVisibility());
        GridView grid = activity.findViewById(R.id.grid_today_deploy_pop);
        assertEquals(4, grid.getAdapter().getCount());
        assertEquals("女装", grid.getAdapter().getItem(2));

        // No view is passed, so the expected page switch depends only on position 2.
        grid.performItemClick(null, 2, 2);
        assertEquals(2, pager.getCurrentItem());
        // The main looper is advanced by one second of fake time before checking that the
        // drop-down has closed, so the close may run after a posted delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, pop.getVisibility());
    }

    @Test
    public void failedCategoryRequestShowsReloadAndReloadBringsTabs() {
        // The route fails before the activity opens, so the very first category request fails.
        backend.fail("home/category");
        open(null);
        // The search is limited to frame_index_container, so a reload view elsewhere in the
        // activity cannot match.
        View error = activity.findViewById(R.id.frame_index_container).findViewById(R.id.linear_error_reload);
        waitUntil(() -> error.getVisibility() == View.VISIBLE);
        // A failed category load leaves the pager without any adapter.
        assertEquals(null, pager.getAdapter());

        // The route is restored before the click, so the retry that the reload button starts
        // succeeds.
        backend.restore("home/category");
        error.findViewById(R.id.btn_error_reload).performClick();
        tabsLoaded();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(List.of("精选", "男装", "女装", "美食"), tabNames());
    }

    @Test
    public void pushedCategoryOpensHomeOnItsPage() {
        open(new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class)
                .putExtra(IndexActivity.EXTRA_PUSH_CID, "4"));
        tabsLoaded();
        waitUntil(() -> pager.getCurrentItem() == 3);
        // Once the pushed jump has been applied, the static flag is false again.
        assertEquals(false, IndexActivity.pushJumpPending);
    }

    @Test
    public void searchBoxOpensSearchWithTheHintWord() {
        open(null);
        TextView hint = activity.findViewById(R.id.tv_search_keyword);
        // The hint word comes from the backend asynchronously, so the test waits for it before
        // clicking.
        waitUntil(() -> hint.getText().toString().equals("凉鞋"));
        activity.findViewById(R.id.linear_title_search_bac).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsSearchProActivity.class.getName(), started.getComponent().getClassName());
        // The hint travels as a serialized Goods_Search_Hot_New under "intent_search_data_from".
        // This is the same key GoodsSearchProActivityTest uses to start the search page.
        assertEquals("凉鞋", ((Goods_Search_Hot_New) started.getSerializableExtra("intent_search_data_from")).getName());
    }
}
