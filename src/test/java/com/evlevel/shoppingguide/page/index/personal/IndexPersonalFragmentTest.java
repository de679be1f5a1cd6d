/*
 * Robolectric tests cover IndexPersonalFragment, hosted either in a bare FragmentActivity via open
 * or inside IndexActivity for the row test. login stores a token through LoginStateHelper before
 * the fragment opens, which switches it into the logged-in view. clickAndWait clicks a row and
 * polls the shadow activity until an intent has been started. The tests check the one-time login
 * prompt, the user name and saving, the target each row opens, including web pages read from the
 * backend's user.json, and the two version-check rows.
 */
package com.evlevel.shoppingguide.page.index.personal;

import static com.evlevel.shoppingguide.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app543879.R;
import com.evlevel.shoppingguide.backend.Backend;
import com.evlevel.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.evlevel.shoppingguide.page.index.aindex.IndexActivity;
import com.evlevel.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.evlevel.shoppingguide.page.personal.bean.UserBean;
import com.evlevel.shoppingguide.page.personal.login.UserLoginActivity;
import com.evlevel.shoppingguide.page.personal.setting.UserSettingActivity;
import com.evlevel.shoppingguide.ui.activity.PersonalFbActivity;
import com.evlevel.shoppingguide.ui.activity.WebViewActivity;
import com.evlevel.shoppingguide.util.common.LoginStateHelper;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class IndexPersonalFragmentTest {
    @Rule
    public final Backend backend = new Backend();
    /**
     * The row test reassigns this field to an IndexActivity, so text and clickAndWait search that
     * activity's views.
     */
    private FragmentActivity activity;
    private IndexPersonalFragment fragment;

    private void open() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = IndexPersonalFragment.newInstance("personal");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    private void login() {
        UserBean user = new UserBean();
        user.token = "tk-13800000001";
        // The token has the same tk-plus-phone shape that the login test expects from the backend.
        LoginStateHelper.saveLogin(RuntimeEnvironment.getApplication(), user);
    }

    private TextView text(int id) {
        return (TextView) activity.findViewById(id);
    }

    private Intent clickAndWait(int id) {
        activity.findViewById(id).performClick();
        ShadowActivity shadow = shadowOf(activity);
        // A one-slot array lets the lambda store the intent, since a captured local must be
        // effectively final.
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the loop keeps polling until a
        // click has started something.
        waitUntil(() -> (started[0] = shadow.getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void firstVisitLoggedOutOpensLoginOnce() {
        open();
        // A logged-out first visit starts the login screen straight away.
        assertEquals(UserLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.getSupportFragmentManager().beginTransaction().hide(fragment).commitNow();
        // Hiding and showing the fragment again starts nothing, so the login prompt opens only
        // once per instance.
        activity.getSupportFragmentManager().beginTransaction().show(fragment).commitNow();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(View.VISIBLE, text(R.id.tv_personal_login_register).getVisibility());
    }

    @Test
    public void loggedInShowsNameAndSaving() {
        login();
        open();
        // The user name and saving come from the backend asynchronously, so the test waits for the
        // name first.
        waitUntil(() -> "省钱达人".equals(text(R.id.tv_personal_user_name).getText().toString()));
        assertEquals("128.50", text(R.id.tv_personal_save_money_value).getText().toString());
        assertEquals(View.GONE, text(R.id.tv_personal_login_register).getVisibility());
        // A logged-in user is not sent to the login screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void eachRowOpensItsTarget() {
        login();
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // Selecting tab 5 shows the personal tab inside a real IndexActivity, so the favorite row
        // has sibling tabs to switch to.
        index.selectTab(5);
        activity = index;
        // Intents started during setup are cleared, so each clickAndWait returns the intent from
        // its own click.
        shadowOf(activity).clearNextStartedActivities();
        // The pages object in user.json maps page keys to web addresses, and the next checks
        // compare against it.
        JsonObject pages = Backend.data("user.json").getAsJsonObject().getAsJsonObject("pages");
        assertEquals(UserSettingActivity.class.getName(), clickAndWait(R.id.linear_personal_to_setting).getComponent().getClassName());
        assertEquals(BrowseGoodsActivity.class.getName(), clickAndWait(R.id.linear_personal_foot).getComponent().getClassName());
        assertEquals(PersonalFbActivity.class.getName(), clickAndWait(R.id.linear_personal_suggestion).getComponent().getClassName());
        // Each pair is a row id and the pages key whose address that row must pass to
        // WebViewActivity.
        int[][] webRows = {{R.id.linear_personal_service, 20008}, {R.id.linear_personal_about_us, 20009},
                {R.id.linear_personal_help, 20010}, {R.id.linear_to_my_car, 30001}, {R.id.linear_to_my_order, 30002}};
        for (int[] row : webRows) {
            Intent web = clickAndWait(row[0]);
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(pages.get(String.valueOf(row[1])).getAsString(), web.getStringExtra("intent_webview_address"));
        }
        Intent chooser = clickAndWait(R.id.linear_personal_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The share row opens a chooser around a send intent whose text ends with the share page
        // address.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(pages.get("share").getAsString()));
        activity.findViewById(R.id.linear_personal_favorite).performClick();
        Fragment shown = null;
        // The last fragment that is not hidden is kept, and the favorite row must have made it the
        // collect tab.
        for (Fragment tab : index.getSupportFragmentManager().getFragments()) {
            if (!tab.isHidden()) {
                shown = tab;
            }
        }
        assertTrue(shown instanceof IndexCollectFragment);
    }

    @Test
    public void updateRowsCompareTheLatestWithTheInstalledVersion() {
        open();
        activity.findViewById(R.id.linear_personal_update_old).performClick();
        activity.findViewById(R.id.linear_personal_update_pro).performClick();
        // Both version rows fill asynchronously, so the test waits until both remind texts are
        // non-empty.
        waitUntil(() -> text(R.id.tv_personal_version_name_remind_old).length() > 0
                && text(R.id.tv_personal_version_name_remind_pro).length() > 0);
        // The old row reports a newer 1.2.0 along with its note. The pro row reports it is already
        // up to date at 1.0.0.
        assertEquals("发现新版本", text(R.id.tv_personal_version_name_remind_old).getText().toString());
        assertEquals("1.2.0", text(R.id.tv_personal_version_name_old).getText().toString());
        assertEquals("收藏支持批量删除", text(R.id.tv_personal_version_name_notification_old).getText().toString());
        assertEquals("已是最新版本", text(R.id.tv_personal_version_name_remind_pro).getText().toString());
        assertEquals("1.0.0", text(R.id.tv_personal_version_name_pro).getText().toString());
    }
}
