package com.evlevel.shoppingguide.cache.prefs;

import android.content.Context;

import com.evlevel.shoppingguide.App;

/**
 * The category id a push asked the home tab to open, kept in the app's preferences ("-1" = none).
 */
public class SelectedCidStore {
    private static final String NAME = "selected_cid";

    public static String getCid() {
        // Returns "-1" when no push has stored a category id.
        return App.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE).getString("cid", "-1");
    }

    public static void setCid(String cid) {
        // apply() writes to disk in the background, but getCid sees the new value at once.
        App.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString("cid", cid).apply();
    }
}
