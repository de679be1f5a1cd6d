/*
 * Drives IndexActivity's bottom tab bar under Robolectric: each tab click must leave exactly one
 * added fragment visible, of the class at the same index, and the menu and back keys are checked.
 * TABS and FRAGMENTS are parallel arrays, so reordering one without the other breaks every
 * assertion. A Backend rule is active for each test.
 */
package com.evlevel.shoppingguide.page.index.aindex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.dataoke.shoppingguide.app543879.R;
import com.evlevel.shoppingguide.backend.Backend;
import com.evlevel.shoppingguide.page.index.category1.IndexCategoryPro1Fg;
import com.evlevel.shoppingguide.page.index.editor.IndexEditorSayFragment;
import com.evlevel.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.evlevel.shoppingguide.page.index.home.IndexHomeFragment;
import com.evlevel.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.evlevel.shoppingguide.page.index.personal.IndexPersonalFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {
    /**
     * Tab view ids in bottom-bar order; index i pairs with FRAGMENTS[i].
     */
    private static final int[] TABS = {R.id.tv_index_tab_home, R.id.tv_index_tab_category,
            R.id.tv_index_tab_nine, R.id.tv_index_tab_editor, R.id.tv_index_tab_collect,
            R.id.tv_index_tab_personal};
    private static final Class<?>[] FRAGMENTS = {IndexHomeFragment.class, IndexCategoryPro1Fg.class,
            IndexNineNewFragment.class, IndexEditorSayFragment.class, IndexCollectFragment.class,
            IndexPersonalFragment.class};
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void startsOnHomeAndEachBottomTabShowsOnlyItsFragment() {
        // setup() takes the activity through create, start and resume, so the home tab is already
        // committed when the first check runs.
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        assertShown(activity, 0);
        // The loop starts at 1 because index 0 was just checked; the final click back to 0 proves
        // a tab created earlier can be shown again.
        for (int i = 1; i < TABS.length; i++) {
            activity.findViewById(TABS[i]).performClick();
            assertShown(activity, i);
        }
        activity.findViewById(TABS[0]).performClick();
        assertShown(activity, 0);
    }

    @Test
    public void backLeavesFromATabWhoseHelperDoesNotHoldItButOtherKeysStay() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.findViewById(TABS[1]).performClick();
        // The menu key must be consumed (true) without closing the activity.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
        assertFalse(activity.isFinishing());
        // A full down and up pair is dispatched, as a real key press delivers; only after both is
        // the activity expected to be finishing.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    /**
     * Counts the non-hidden fragments among those added; each must be FRAGMENTS[index] and there
     * must be exactly one, so a tab that adds its page without hiding the previous one fails.
     */
    private static void assertShown(IndexActivity activity, int index) {
        List<Fragment> added = activity.getSupportFragmentManager().getFragments();
        int shown = 0;
        for (Fragment fragment : added) {
            if (!fragment.isHidden()) {
                shown++;
                assertEquals(FRAGMENTS[index], fragment.getClass());
            }
        }
        assertEquals(1, shown);
    }
}
