/*
 * Robolectric tests host IndexNineNewFragment in a bare FragmentActivity and exercise it against
 * the Backend rule. open builds a fresh host and fragment and keeps the fragment's root and pager.
 * currentList finds the goods list of the child page whose user-visible hint is set, and
 * pageTitles waits for that list to fill and checks every price is at most 9.9. The tests cover
 * the category navigation, refresh being blocked while the app bar is collapsed, two instances
 * each refreshing their own views, and reload after a failed category request. asked counts how
 * often the backend saw a route, to prove a refresh did or did not send a request.
 */
package com.evlevel.shoppingguide.page.index.nine;

import static com.evlevel.shoppingguide.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app543879.R;
import com.evlevel.shoppingguide.backend.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IndexNineNewFragmentTest {
    @Rule
    public final Backend backend = new Backend();
    /**
     * These three fields are replaced on every open, so after a second open they point at the
     * newest instance.
     */
    private IndexNineNewFragment fragment;
    private View root;
    private ViewPager pager;

    private void open() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = IndexNineNewFragment.newInstance("nine");
        // commitNow attaches the fragment synchronously, so getView is non-null right after.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        root = fragment.getView();
        pager = root.findViewById(R.id.viewpager);
    }

    private int asked(String route) {
        // The count is taken under the list's own monitor, so it is read consistently while
        // requests are still being recorded.
        synchronized (backend.requests) {
            return Collections.frequency(backend.requests, route);
        }
    }

    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // An id of 0 means each row is itself the TextView, as in the navigation list.
            // Otherwise the text view is looked up inside the row.
            texts.add(((TextView) (id == 0 ? child : child.findViewById(id))).getText().toString());
        }
        return texts;
    }

    private RecyclerView currentList() {
        for (Fragment page : fragment.getChildFragmentManager().getFragments()) {
            // Only the page whose user-visible hint is set and whose view exists counts as
            // current. Before that page exists the method returns null.
            if (page.getUserVisibleHint() && page.getView() != null) {
                return page.getView().findViewById(R.id.swipe_target);
            }
        }
        return null;
    }

    private List<String> pageTitles(int count) {
        // The wait covers both the adapter count and the attached child count, because texts only
        // reads rows that are laid out as children.
        waitUntil(() -> currentList() != null && currentList().getAdapter() != null
                && currentList().getAdapter().getItemCount() == count && currentList().getChildCount() == count);
        for (String price : texts(currentList(), R.id.tv_goods_price)) {
            // The first character is dropped before parsing, so a price text whose first character
            // is a symbol and which ends in 9.9 parses to 9.9 and passes, while 10.5 would fail.
            // The price text becomes the failure message.
            assertTrue(price, Double.parseDouble(price.substring(1)) <= 9.9);
        }
        return texts(currentList(), R.id.tv_goods_title);
    }

    @Test
    public void showsNineCategoriesAndCheapGoodsAndNavigationSelectsPage() {
        open();
        RecyclerView navigation = root.findViewById(R.id.recycler_nine_new_top_navigation);
        // The navigation shows three category rows once the category request returns.
        waitUntil(() -> navigation.getChildCount() == 3);
        assertEquals(List.of("女装", "母婴", "美食"), texts(navigation, 0));
        assertEquals(List.of("夏季冰丝袜", "发圈套装"), pageTitles(2));
        // Tapping navigation row 2 must select pager page 2 and show that page's goods.
        navigation.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(List.of("手撕面包", "辣条大礼包"), pageTitles(2));
    }

    @Test
    public void refreshIsRefusedWhileCollapsedAndRunsWhenExpanded() {
        open();
        SwipeToLoadLayout swipe = root.findViewById(R.id.swipeToLoadLayout);
        AppBarLayout appBar = root.findViewById(R.id.app_bar_layout);
        pageTitles(2);
        waitUntil(swipe::isRefreshEnabled);
        // Collapsing without animation should disable pull-to-refresh, and the next line waits for
        // that.
        appBar.setExpanded(false, false);
        waitUntil(() -> !swipe.isRefreshEnabled());
        swipe.setRefreshing(true);
        // While refresh is disabled, setRefreshing(true) is ignored. The goods route stays at the
        // single request from the first load.
        assertFalse(swipe.isRefreshing());
        assertEquals(1, asked("nine/goods"));
        appBar.setExpanded(true, false);
        waitUntil(swipe::isRefreshEnabled);
        // After expanding, the same call starts a refresh, which finishes after a second
        // nine/goods request.
        swipe.setRefreshing(true);
        assertTrue(swipe.isRefreshing());
        waitUntil(() -> !swipe.isRefreshing());
        assertEquals(2, asked("nine/goods"));
    }

    @Test
    public void eachInstanceRefreshesWithItsOwnViews() {
        open();
        SwipeToLoadLayout first = root.findViewById(R.id.swipeToLoadLayout);
        pageTitles(2);
        waitUntil(first::isRefreshEnabled);
        // A second instance loads its own goods. Three requests then means one initial load per
        // instance plus the refresh of the first layout.
        open();
        pageTitles(2);
        first.setRefreshing(true);
        assertTrue(first.isRefreshing());
        waitUntil(() -> asked("nine/goods") == 3 && !first.isRefreshing());
    }

    @Test
    public void failedLoadShowsReloadAndReloadLoads() {
        // The category route fails before the fragment opens, so its first load shows the error
        // view.
        backend.fail("nine/category");
        open();
        View error = root.findViewById(R.id.linear_error_reload);
        waitUntil(() -> error.getVisibility() == View.VISIBLE);
        backend.restore("nine/category");
        root.findViewById(R.id.btn_error_reload).performClick();
        // After the retry the pager holds one page per category, which is three with the backend
        // data.
        waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        assertEquals(View.GONE, error.getVisibility());
    }
}
