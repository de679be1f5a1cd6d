/*
 * Stores the user's token in the private user_login preferences. A user counts as logged in
 * whenever a non-empty token is stored.
 */
package com.evlevel.shoppingguide.util.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.evlevel.shoppingguide.page.personal.bean.UserBean;

/**
 * The signed-in user's token, kept in SharedPreferences.
 */
public class LoginStateHelper {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("user_login", Context.MODE_PRIVATE);
    }

    /**
     * A missing key reads as the empty string, so a device with no saved login gives false.
     */
    public static boolean isLogin(Context context) {
        return !TextUtils.isEmpty(getToken(context));
    }

    public static String getToken(Context context) {
        return prefs(context).getString("token", "");
    }

    /**
     * Saving a user whose token is null or empty leaves isLogin false.
     */
    public static void saveLogin(Context context, UserBean user) {
        prefs(context).edit().putString("token", user.token).apply();
    }
}
