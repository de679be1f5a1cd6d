/*
 * Reads the first clip item's text from the system clipboard through the app context and returns
 * it with surrounding whitespace trimmed.
 */
package com.evlevel.shoppingguide.util.common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.evlevel.shoppingguide.App;

/**
 * Reads the system clipboard.
 */
public class ClipboardHelper {
    /** The clipboard's text, or null when it holds none. */
    public static String getText() {
        ClipboardManager manager = (ClipboardManager) App.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = manager.getPrimaryClip();
        // An empty clipboard, a clip with no items, or a first item without text all give null.
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return null;
        }
        return clip.getItemAt(0).getText().toString().trim();
    }
}
