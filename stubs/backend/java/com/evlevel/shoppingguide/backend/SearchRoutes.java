// Part of the backend stand-in (see Backend): the routes of the search screens. Hot words and
// categories come from search.json; suggestions are the words and titles holding the typed text;
// the keyword search pages the goods whose titles hold the keyword.
package com.evlevel.shoppingguide.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

class SearchRoutes {
    static final int MAX_SUGGESTIONS = 10;

    static void register(Backend backend) {
        JsonObject data = Backend.data("search.json").getAsJsonObject();
        List<String> hot = strings(data, "hot");
        List<String> categories = strings(data, "categories");
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement item : data.getAsJsonArray("goods")) {
            goods.add(item.getAsJsonObject());
        }
        backend.route("search/hot", params -> answer(hot));
        backend.route("search/category", params -> answer(categories));
        backend.route("search/suggest", params -> {
            String word = lower(params.get("keyword"));
            Set<String> found = new LinkedHashSet<>();
            List<String> candidates = new ArrayList<>(hot);
            candidates.addAll(categories);
            for (JsonObject item : goods) {
                candidates.add(item.get("title").getAsString());
            }
            for (String candidate : candidates) {
                if (!word.isEmpty() && found.size() < MAX_SUGGESTIONS && lower(candidate).contains(word)) {
                    found.add(candidate);
                }
            }
            return answer(new ArrayList<>(found));
        });
        backend.route("search/goods", params -> {
            String word = lower(params.get("keyword"));
            int page = Integer.parseInt(params.getOrDefault("page", "1"));
            int size = Integer.parseInt(params.getOrDefault("page_size", "10"));
            List<JsonObject> matched = new ArrayList<>();
            for (JsonObject item : goods) {
                if (!word.isEmpty() && lower(item.get("title").getAsString()).contains(word)) {
                    matched.add(item);
                }
            }
            int from = Math.min(matched.size(), Math.max(0, (page - 1) * size));
            return answer(matched.subList(from, Math.min(matched.size(), from + size)));
        });
    }

    private static String lower(String text) {
        return text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
    }

    private static List<String> strings(JsonObject data, String name) {
        List<String> list = new ArrayList<>();
        for (JsonElement item : data.getAsJsonArray(name)) {
            list.add(item.getAsString());
        }
        return list;
    }

    private static Map<String, Object> answer(Object data) {
        Map<String, Object> answer = new HashMap<>();
        answer.put("status", 0);
        answer.put("msg", "ok");
        answer.put("data", data);
        return answer;
    }
}
