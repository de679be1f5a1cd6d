package com.evlevel.shoppingguide.page.personal.bean;

import android.content.Context;

import com.evlevel.shoppingguide.net.ApiParams;

import java.util.HashMap;
import java.util.Map;

/**
 * Answer of the user routes, and the signed query they take.
 */
public class UserResponse<T> {
    public int status;
    public String msg;
    public T data;

    public boolean isOk() {
        return status == 0;
    }

    public static Map<String, String> params(Context context, String route, String... keyValues) {
        Map<String, Object> map = new HashMap<>();
        map.put("r", ApiParams.encode(route));
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            map.put(keyValues[i], ApiParams.encode(keyValues[i + 1]));
        }
        return ApiParams.sign(map, context);
    }
}
