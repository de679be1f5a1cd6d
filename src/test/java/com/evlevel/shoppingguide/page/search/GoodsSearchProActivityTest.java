/*
 * Robolectric tests start GoodsSearchProActivity with a Goods_Search_Hot_New extra and run it
 * against the Backend rule and the SearchHistory store. start sets the word and its assign value.
 * open uses assign 1 and waits until the hot-word and category tags are filled. Searches are
 * triggered through the search icons, hot tags or suggestions, and assertTitlesHold lays out the
 * results list and waits until it holds exactly the expected goods. Other tests check history
 * saving and clearing, the empty-word guard, the empty-result view and the toast shown on failure.
 */
package com.evlevel.shoppingguide.page.search;

import static com.evlevel.shoppingguide.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app543879.R;
import com.evlevel.shoppingguide.backend.Backend;
import com.evlevel.shoppingguide.model.db.Goods_Search_Hot_New;
import com.evlevel.shoppingguide.storage.prefs.SearchHistory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GoodsSearchProActivityTest {
    @Rule
    public final Backend backend = new Backend();
    private GoodsSearchProActivity activity;

    private void start(String word, int assign) {
        // The hint is passed as a serializable extra under the same key the home screen uses.
        Goods_Search_Hot_New hint = new Goods_Search_Hot_New();
        hint.setName(word);
        hint.setAssign(assign);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsSearchProActivity.class);
        intent.putExtra("intent_search_data_from", hint);
        activity = Robolectric.buildActivity(GoodsSearchProActivity.class, intent).setup().get();
    }

    private void open() {
        // With assign 1 the word becomes the box hint rather than a search, and the page shows its
        // tag lists.
        start("夏装上新", 1);
        waitUntil(() -> tags(R.id.flowlayout_search_hot).size() > 0 && tags(R.id.flowlayout_search_category).size() > 0);
    }

    private List<String> tags(int id) {
        ViewGroup layout = activity.findViewById(id);
        String[] texts = new String[layout.getChildCount()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = ((TextView) layout.getChildAt(i)).getText().toString();
        }
        return Arrays.asList(texts);
    }

    private EditText box() {
        return activity.findViewById(R.id.edt_search_keyword);
    }

    private RecyclerView results() {
        return activity.findViewById(R.id.recycler_search_goods);
    }

    private void searchTyped(String word, int searchIcon) {
        box().setText(word);
        activity.findViewById(searchIcon).performClick();
    }

    /** Waits until the results list holds count goods, every title holding the word. */
    private void assertTitlesHold(String word, int count) {
        waitUntil(() -> {
            RecyclerView list = results();
            // Until the list exists and its adapter holds count items, the poll returns false and
            // tries again.
            if (list == null || list.getAdapter().getItemCount() != count) {
                return false;
            }
            // The list is measured and laid out at 1080 by 100000, which leaves room for every
            // row, so childCount can reach count.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 100000);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (!((TextView) list.getChildAt(i).findViewById(R.id.tv_goods_title)).getText().toString().contains(word)) {
                    return false;
                }
            }
            // Even when every attached title matches, the poll only succeeds once every item is
            // attached as a child.
            return list.getChildCount() == count;
        });
    }

    @Test
    public void searchPageShowsHintHotWordsCategoriesAndHistory() {
        // History is seeded before opening, so the page must show it on start.
        SearchHistory.addWord("保温杯");
        open();
        assertEquals("夏装上新", box().getHint().toString());
        assertEquals(Arrays.asList("零食", "连衣裙", "凉鞋"), tags(R.id.flowlayout_search_hot));
        assertEquals(Arrays.asList("女装", "男装", "母婴", "美食"), tags(R.id.flowlayout_search_category));
        assertEquals(Arrays.asList("保温杯"), tags(R.id.flowlayout_search_history));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_history_list).getVisibility());
    }

    @Test
    public void tappingAHotWordSearchesIt() {
        open();
        ((ViewGroup) activity.findViewById(R.id.flowlayout_search_hot)).getChildAt(1).performClick();
        // Tapping the second hot tag searches 连衣裙, giving one match and no empty view.
        assertTitlesHold("连衣裙", 1);
        assertEquals(View.GONE, activity.findViewById(R.id.tv_search_empty).getVisibility());
    }

    @Test
    public void aWordThatIsNoBoxWordIsSearchedAtOnce() {
        // With assign 0 the word is searched at once and saved to history.
        start("T恤", 0);
        assertTitlesHold("T恤", 1);
        assertEquals(Arrays.asList("T恤"), SearchHistory.getWords());
    }

    @Test
    public void anEmptyWordStartsNoSearch() {
        open();
        // A word of only spaces starts no search.
        searchTyped("  ", R.id.linear_right_icon_search);
        // Idling the main looper runs any posted work before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        // The hot-word layout is still present, the search route was never requested and history
        // stays empty.
        assertTrue(activity.findViewById(R.id.flowlayout_search_hot) != null);
        assertFalse(backend.requests.contains("search/goods"));
        assertTrue(SearchHistory.getWords().isEmpty());
    }

    @Test
    public void clearingHistoryEmptiesIt() {
        SearchHistory.addWord("T恤");
        SearchHistory.addWord("零食");
        open();
        // Clearing empties the store, removes the tags and hides the history block.
        activity.findViewById(R.id.linear_clear_history).performClick();
        assertTrue(SearchHistory.getWords().isEmpty());
        assertTrue(tags(R.id.flowlayout_search_history).isEmpty());
        assertEquals(View.GONE, activity.findViewById(R.id.linear_history_list).getVisibility());
    }

    @Test
    public void suggestionsFollowTheTypedText() {
        open();
        ListView list = activity.findViewById(R.id.list_relative_search_word);
        View layout = activity.findViewById(R.id.layout_search_word_relative);
        // Typing 连衣 brings up two suggestions, with 连衣裙 first.
        box().setText("连衣");
        waitUntil(() -> layout.getVisibility() == View.VISIBLE);
        assertEquals("连衣裙", list.getAdapter().getItem(0));
        assertEquals(2, list.getAdapter().getCount());
        box().setText("纯棉");
        // The wait keys on the first item, because the earlier suggestions stay in the adapter
        // until the new ones arrive.
        waitUntil(() -> list.getAdapter().getItem(0).toString().contains("纯棉"));
        assertEquals(2, list.getAdapter().getCount());
        // Picking suggestion 1 for 纯棉 searches it, and the result title is 纯棉袜五双装.
        list.performItemClick(null, 1, 1);
        assertTitlesHold("纯棉袜五双装", 1);
    }

    @Test
    public void searchingAWordListsItsGoodsAndSavesItSearchingAgainShowsNewResultsAndBackCloses() {
        SearchHistory.addWord("零食");
        open();
        searchTyped("纯棉", R.id.linear_right_icon_search);
        assertTitlesHold("纯棉", 2);
        assertEquals("纯棉", box().getText().toString());
        // The new word comes first, ahead of the earlier history entry.
        assertEquals(Arrays.asList("纯棉", "零食"), SearchHistory.getWords());
        // The search-all icon also searches and shows the word in tv_search_keyword.
        searchTyped("裤", R.id.linear_right_icon_search_all);
        assertTitlesHold("裤", 2);
        assertEquals("裤", ((TextView) activity.findViewById(R.id.tv_search_keyword)).getText().toString());
        // A word with no matches shows the empty view and leaves zero items.
        searchTyped("没有的东西", R.id.linear_right_icon_search_all);
        waitUntil(() -> activity.findViewById(R.id.tv_search_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, results().getAdapter().getItemCount());
        activity.findViewById(R.id.linear_left_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedSearchSaysSo() {
        backend.fail("search/goods");
        open();
        searchTyped("T恤", R.id.linear_right_icon_search);
        // A failed search shows the load_error toast, and the results stay empty.
        waitUntil(() -> activity.getString(R.string.load_error).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, results().getAdapter().getItemCount());
    }
}
