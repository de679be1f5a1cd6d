package com.evlevel.shoppingguide.net;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Request parameters: each value is sent Base64-encoded (UTF-8), and the query carries a
 * "sign" over its sorted entries and the app's package name.
 */
public class ApiParams {
    public static String encode(Object value) {
        // NO_WRAP keeps the value on one line. The default flags would add line breaks that end up
        // in the query.
        return Base64.encodeToString(String.valueOf(value).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** The signed query of route r with the given key/value pairs, each value encoded. */
    public static Map<String, String> params(Context context, String r, String... keyValues) {
        Map<String, Object> map = new HashMap<>();
        // "r" is encoded like every other value. A key "r" in keyValues replaces it.
        map.put("r", encode(r));
        // Pairs are read as key then value, and a trailing key with no value is dropped. Example:
        // ("a", "1", "b") sends only a.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            map.put(keyValues[i], encode(keyValues[i + 1]));
        }
        return sign(map, context);
    }

    public static Map<String, String> sign(Map<String, Object> params, Context context) {
        // The TreeMap sorts the keys, which fixes the order the signature text is built in.
        TreeMap<String, String> query = new TreeMap<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            query.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        // "sign" is added after the digest, so it is not covered by it, and a "sign" key in params
        // is overwritten.
        query.put("sign", signature(query, context.getPackageName()));
        return query;
    }

    /** Hex SHA-256 of "k1=v1&k2=v2&...&" followed by the package name, keys in sorted order. */
    public static String signature(TreeMap<String, String> query, String packageName) {
        // Example: keys r and token with package p give "r=...&token=...&p".
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : query.entrySet()) {
            text.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        text.append(packageName);
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Two lowercase hex digits per byte, so the 32 bytes give a 64-character sign.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
