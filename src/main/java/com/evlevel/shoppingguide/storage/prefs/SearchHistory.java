/*
 * Keeps saved search words and one last keyword in the app context's private "search_history"
 * preferences. The word list is stored as one string joined by newlines. For that reason, addWord
 * turns any newline inside a word into a space before saving, and getWords splits the string back
 * on newlines.
 */
package com.evlevel.shoppingguide.storage.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.evlevel.shoppingguide.App;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Saved search words (newest first, at most 20) and the last clipboard text offered as one.
 */
public class SearchHistory {
    private static final int MAX = 20;

    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences("search_history", Context.MODE_PRIVATE);
    }

    public static String getLastKeyword() {
        return prefs().getString("last_keyword", "");
    }

    public static void saveKeyword(String keyword) {
        prefs().edit().putString("last_keyword", keyword).apply();
    }

    public static List<String> getWords() {
        String words = prefs().getString("words", "");
        // An empty stored string gives an empty list rather than one blank entry; copying into an
        // ArrayList makes the list growable for addWord.
        return words.isEmpty() ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(words.split("\n")));
    }

    public static void addWord(String word) {
        List<String> words = getWords();
        // Drops any earlier copy of the word, so a repeated search moves to the front instead of
        // appearing twice.
        words.remove(word);
        words.add(0, word.replace('\n', ' '));
        // Trims from the tail: after an insert into a full list of 20, the oldest word at index 20
        // is dropped.
        while (words.size() > MAX) {
            words.remove(MAX);
        }
        prefs().edit().putString("words", TextUtils.join("\n", words)).apply();
    }

    public static void clear() {
        // Only the word list is removed; last_keyword stays.
        prefs().edit().remove("words").apply();
    }
}
