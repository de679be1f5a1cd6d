/*
 * Widgets of the search page that SearchPresenterImpl wires. Hot, category and history panels each
 * come as a list layout plus a tag layout. Suggestions sit in a list inside the word layout, and
 * the host intent supplies the starting word.
 */
package com.evlevel.shoppingguide.page.search;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlevel.shoppingguide.ui.widget.CleanableEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * The search page (hot words, categories, history, suggestions) as its presenter sees it.
 */
public interface SearchView2 {
    Activity getHostActivity();

    Intent getHostIntent();

    CleanableEditText getSearchEditText();

    LinearLayout getSearchEditBac();

    TextView getSearchKeywordText();

    LinearLayout getRightIconSearch();

    LinearLayout getHotList();

    LinearLayout getCategoryList();

    LinearLayout getHistoryList();

    TagFlowLayout getHotTagLayout();

    TagFlowLayout getCategoryTagLayout();

    TagFlowLayout getHistoryTagLayout();

    LinearLayout getClearHistoryView();

    RelativeLayout getWordRelativeLayout();

    ListView getRelativeSearchList();

    String getSearchKeyword();

    /**
     * The presenter calls this from the search icon, the editor action, suggestion clicks and tag
     * clicks.
     */
    void search(String keyword);
}
