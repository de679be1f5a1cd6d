/*
 * Hosts IndexCategoryPro1Fg alone in a plain FragmentActivity and checks how it turns the
 * home/agg-class response into a tab strip and a pager of CategoryLevel2Fg lists. The helpers run
 * in order: open() commits the fragment and caches its views, loaded() waits for four tabs and
 * four pages, and page() builds one page and waits for its list to lay out. Tests cover tab and
 * page content, taps that start other screens, failure and reload, and two instances loading
 * independently. Static hot-search state is reset after each test.
 */
package com.evlevel.shoppingguide.page.index.category1;

import static com.evlevel.shoppingguide.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app543879.R;
import com.evlevel.shoppingguide.backend.Backend;
import com.evlevel.shoppingguide.model.db.Goods_Search_Hot_New;
import com.evlevel.shoppingguide.page.index.home.presenter.HotSearchHolder;
import com.evlevel.shoppingguide.page.search.GoodsSearchProActivity;
import com.evlevel.shoppingguide.ui.activity.WebViewActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IndexCategoryPro1FgTest {
    /**
     * Route whose requests the Backend rule records and can be made to fail.
     */
    private static final String ROUTE = "home/agg-class";

    @Rule
    public final Backend backend = new Backend();
    private FragmentActivity activity;
    private View root;
    private ViewGroup tabs;
    private ViewPager pager;

    @After
    public void tearDown() {
        // hotSearchList is static and tapsOpenTheirTargets seeds it, so it is emptied after every
        // test to keep the seeded word out of later tests.
        HotSearchHolder.hotSearchList = new ArrayList<>();
    }

    private void open() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IndexCategoryPro1Fg fragment = IndexCategoryPro1Fg.newInstance();
        // commitNow creates the view synchronously, so getView() below is not null.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        root = fragment.getView();
        // The tab layout's first child is the container holding one view per tab, which tabs
        // indexes into directly.
        tabs = (ViewGroup) ((ViewGroup) root.findViewById(R.id.tab_layout_category_level1)).getChildAt(0);
        pager = root.findViewById(R.id.vertical_viewpager_category_level1);
    }

    private void loaded() {
        // Both the tab views and the pager pages must reach four, one per category entry.
        waitUntil(() -> tabs.getChildCount() == 4 && pager.getAdapter().getCount() == 4);
    }

    private RecyclerView page(int position) {
        // instantiateItem returns the CategoryLevel2Fg for the position, and that fragment's root
        // view is the list itself.
        RecyclerView list = (RecyclerView) ((CategoryLevel2Fg) pager.getAdapter().instantiateItem(pager, position)).getView();
        // Waiting for children and a finished layout ensures getChildAt and clicks see bound rows.
        waitUntil(() -> list.getChildCount() > 0 && !list.isLayoutRequested());
        return list;
    }

    /**
     * Clicks the first laid-out row whose level-2 name matches; rows off screen are not searched,
     * and a miss fails with an AssertionError.
     */
    private void tap(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.tv_category_level2_name);
            if (text != null && name.equals(text.getText().toString())) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no item " + name);
    }

    @Test
    public void buildsOneTabAndPagePerEntryAndKeepsThemInStep() {
        open();
        loaded();
        assertEquals(View.GONE, root.findViewById(R.id.linear_loading).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.linear_category_base).getVisibility());
        String[] names = {"女装", "男装", "母婴", "美食"};
        // Expected adapter view types per page, in order; each page starts with a type 4 row that
        // is a TextView showing the category name.
        int[][] types = {{4, 2, 1, 1, 1, 1}, {4, 1, 1, 1}, {4, 2, 1, 1}, {4, 2, 1, 1}};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) tabs.getChildAt(i)).getText().toString());
            // Clicking a tab must move the pager to the same position before the page is
            // inspected.
            tabs.getChildAt(i).performClick();
            final int position = i;
            waitUntil(() -> pager.getCurrentItem() == position);
            RecyclerView list = page(i);
            List<Integer> shown = new ArrayList<>();
            for (int j = 0; j < list.getAdapter().getItemCount(); j++) {
                shown.add(list.getAdapter().getItemViewType(j));
            }
            List<Integer> expected = new ArrayList<>();
            for (int type : types[i]) {
                expected.add(type);
            }
            assertEquals(expected, shown);
            assertEquals(names[i], ((TextView) list.getChildAt(0)).getText().toString());
            // The clicked tab must also be marked selected.
            assertTrue(tabs.getChildAt(i).isSelected());
        }
        // Moving the pager directly checks the link in the other direction: tab 1 becomes selected
        // and the last tab, selected before, is cleared.
        pager.setCurrentItem(1);
        waitUntil(() -> tabs.getChildAt(1).isSelected());
        assertTrue(!tabs.getChildAt(3).isSelected());
    }

    @Test
    public void tapsOpenTheirTargets() {
        Goods_Search_Hot_New word = new Goods_Search_Hot_New();
        word.setName("防晒霜");
        word.setAssign(1);
        // A single hot word seeded before open() becomes the search-bar keyword.
        HotSearchHolder.hotSearchList = new ArrayList<>(List.of(word));
        open();
        loaded();
        assertEquals("防晒霜", ((TextView) root.findViewById(R.id.tv_search_keyword)).getText().toString());
        root.findViewById(R.id.linear_title_search_bac).performClick();
        // getNextStartedActivity returns and removes the oldest started intent, so each later
        // check reads the intent from the tap just before it.
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsSearchProActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("防晒霜", ((Goods_Search_Hot_New) search.getSerializableExtra("intent_search_data_from")).getName());

        // Page 0 holds the first category's keyword row and topic row used below.
        RecyclerView list = page(0);
        tap(list, "连衣裙");
        Intent keyword = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsSearchProActivity.class.getName(), keyword.getComponent().getClassName());
        assertEquals("连衣裙", ((Goods_Search_Hot_New) keyword.getSerializableExtra("intent_search_data_from")).getName());
        // A topic row opens WebViewActivity with its address instead of starting a search.
        tap(list, "女装专场");
        Intent address = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), address.getComponent().getClassName());
        assertEquals("http://m.example/topic/women", address.getStringExtra("intent_webview_address"));
    }

    @Test
    public void failedRequestShowsReloadAndReloadBuildsTheTabs() {
        // Failing the route before open() makes the first load fail.
        backend.fail(ROUTE);
        open();
        View error = root.findViewById(R.id.linear_error_reload);
        waitUntil(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, root.findViewById(R.id.linear_loading).getVisibility());
        // No tabs are built from a failed answer.
        assertEquals(0, tabs.getChildCount());
        backend.restore(ROUTE);
        root.findViewById(R.id.btn_error_reload).performClick();
        loaded();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.linear_category_base).getVisibility());
        // Exactly two requests: the failed first load and the reload.
        assertEquals(2, backend.requests.stream().filter(ROUTE::equals).count());
    }

    @Test
    public void eachInstanceFillsItsOwnTabs() {
        // The first instance fails and shows its error view; the second opens after restore and
        // loads normally.
        backend.fail(ROUTE);
        open();
        // open() overwrites the fields, so the first instance's views are kept here.
        View first = root;
        ViewGroup firstTabs = tabs;
        waitUntil(() -> first.findViewById(R.id.linear_error_reload).getVisibility() == View.VISIBLE);
        backend.restore(ROUTE);
        open();
        loaded();
        // Reloading the first instance must fill its own tab strip, while the second keeps exactly
        // four tabs instead of receiving extra ones.
        first.findViewById(R.id.btn_error_reload).performClick();
        waitUntil(() -> firstTabs.getChildCount() == 4);
        assertEquals(4, tabs.getChildCount());
    }
}
