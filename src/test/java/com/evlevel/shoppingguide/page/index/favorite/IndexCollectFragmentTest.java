/*
 * Tests IndexCollectFragment's favourites list: logged-in loading with invalid entries marked,
 * selecting and deleting the invalid ones, failure and reload, and the logged-out layout.
 * open(login) saves a login before the activity starts, so the fragment sees that state on its
 * first load, and rows() turns the laid-out rows into comparable strings. Counts of user/collect
 * requests show when the list was or was not fetched.
 */
package com.evlevel.shoppingguide.page.index.favorite;

import static com.evlevel.shoppingguide.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app543879.R;
import com.evlevel.shoppingguide.backend.Backend;
import com.evlevel.shoppingguide.page.personal.bean.UserBean;
import com.evlevel.shoppingguide.page.personal.login.UserLoginActivity;
import com.evlevel.shoppingguide.util.common.LoginStateHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IndexCollectFragmentTest {
    @Rule
    public final Backend backend = new Backend();
    private FragmentActivity activity;
    private RecyclerView list;

    private void open(boolean login) {
        if (login) {
            UserBean user = new UserBean();
            user.token = "tk-13800000001";
            // Saved before buildActivity so the login state is present when the fragment first
            // loads.
            LoginStateHelper.saveLogin(RuntimeEnvironment.getApplication(), user);
        }
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, IndexCollectFragment.newInstance("collect")).commitNow();
        // The favourites list is the view with the swipe_target id.
        list = (RecyclerView) activity.findViewById(R.id.swipe_target);
    }

    /**
     * Counts user/collect requests under the list's lock, guarding against appends from other
     * threads.
     */
    private int asked() {
        synchronized (backend.requests) {
            return Collections.frequency(backend.requests, "user/collect");
        }
    }

    /** The rows shown: title, with "*" when marked invalid. */
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Only laid-out children are read, so a list longer than the screen would report fewer
            // rows.
            rows.add(((TextView) row.findViewById(R.id.tv_collect_goods_title)).getText()
                    + (row.findViewById(R.id.tv_collect_goods_invalid).getVisibility() == View.VISIBLE ? "*" : ""));
        }
        return rows;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void loggedInListsFavouritesWithInvalidMarked() {
        open(true);
        // Four favourites in backend order, two marked invalid; the header counts match with 2
        // invalid of 4.
        waitUntil(() -> rows().size() == 4);
        assertEquals("[纯棉短袖T恤, 保温杯 500ml*, 无线鼠标, 抽纸 24包*]", rows().toString());
        assertEquals("2", text(R.id.tv_collect_invalid_num));
        assertEquals("4", text(R.id.tv_collect_all_num));
        assertEquals(View.GONE, activity.findViewById(R.id.linear_not_login).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.linear_loading).getVisibility());
    }

    @Test
    public void selectingInvalidAndDeletingRemovesJustThose() {
        open(true);
        waitUntil(() -> rows().size() == 4);
        // Manage mode reveals the delete bar.
        activity.findViewById(R.id.tv_collect_manage).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_collect_delete).getVisibility());
        // The invalid checkbox selects exactly the invalid rows, and delete then removes those two
        // and leaves the valid ones.
        activity.findViewById(R.id.linear_invalid_cbx).performClick();
        activity.findViewById(R.id.linear_collect_delete).performClick();
        waitUntil(() -> rows().size() == 2);
        assertEquals("[纯棉短袖T恤, 无线鼠标]", rows().toString());
        assertEquals("0", text(R.id.tv_collect_invalid_num));
        assertEquals("2", text(R.id.tv_collect_all_num));
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) activity.findViewById(R.id.swipeToLoadLayout);
        // Count taken before refreshing; the wait below needs exactly one more request and a
        // stopped indicator.
        int asked = asked();
        swipe.setRefreshing(true);
        waitUntil(() -> asked() == asked + 1 && !swipe.isRefreshing());
        // The refreshed answer no longer contains the deleted rows.
        assertEquals("[纯棉短袖T恤, 无线鼠标]", rows().toString());
    }

    @Test
    public void failureShowsErrorViewAndReloadLoads() {
        // The first load fails and shows the error view; after restore, reload must list all four
        // rows and hide it.
        backend.fail("user/collect");
        open(true);
        waitUntil(() -> activity.findViewById(R.id.linear_error_reload).getVisibility() == View.VISIBLE);
        backend.restore("user/collect");
        activity.findViewById(R.id.btn_error_reload).performClick();
        waitUntil(() -> rows().size() == 4);
        assertEquals(View.GONE, activity.findViewById(R.id.linear_error_reload).getVisibility());
    }

    @Test
    public void loggedOutShowsNotLoggedInLayout() {
        open(false);
        // Opening while logged out starts UserLoginActivity at once.
        assertEquals(UserLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_not_login).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.swipeToLoadLayout).getVisibility());
        // The login button starts the login screen again.
        activity.findViewById(R.id.btn_to_login).performClick();
        assertEquals(UserLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // No favourites request is made while logged out.
        assertEquals(0, asked());
    }
}
