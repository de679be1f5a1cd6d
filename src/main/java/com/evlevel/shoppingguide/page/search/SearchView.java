package com.evlevel.shoppingguide.page.search;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevel.shoppingguide.ui.widget.CleanableEditText;

/**
 * The results page as its presenter sees it.
 */
public interface SearchView {
    Activity getSearchActivity();

    CleanableEditText getEdtSearchKeyword();

    TextView getTvSearchKeyword();

    LinearLayout getLinearSearchTvBac();

    LinearLayout getLinearRightIconSearchAll();

    /**
     * The box's current text, which the presenter passes to searchKeyword on the search icon or
     * the keyboard action.
     */
    String getKeyword();

    void searchKeyword(String keyword);

    /** The fragment's arguments: they carry the keyword searched. */
    Bundle getArguments();
}
