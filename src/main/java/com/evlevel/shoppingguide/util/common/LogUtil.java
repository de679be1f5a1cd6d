/*
 * Writes debug and error messages to the Android log under one shared tag.
 */
package com.evlevel.shoppingguide.util.common;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "shoppingguide";

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
