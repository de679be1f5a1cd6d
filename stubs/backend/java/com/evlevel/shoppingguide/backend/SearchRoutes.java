// Part of the backend stand-in (see Backend): the routes of the search screens. Hot words come
// from home.json, categories are the category tree's level-1 names, suggestions are the words
// and goods titles holding the typed text; the keyword search pages the goods (goods.json)
// whose titles hold the keyword.
package com.evlevel.shoppingguide.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

class SearchRoutes {
    static final int MAX_SUGGESTIONS = 10;

    static void register(Backend backend) {
        List<JsonObject> hotWords = new ArrayList<>();
        for (JsonElement item : Backend.data("home.json").getAsJsonObject().getAsJsonArray("hot_words")) {
            hotWords.add(item.getAsJsonObject());
        }
        hotWords.sort(Comparator.comparingInt(item -> item.get("sort").getAsInt()));
        List<String> hot = names(hotWords, "name");
        List<String> categories = names(CategoryRoutes.classes(0), "name");
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement item : Backend.data("goods.json").getAsJsonObject().getAsJsonArray("goods")) {
            goods.add(item.getAsJsonObject());
        }
        backend.route("search/hot", params -> Backend.ok(hot));
        backend.route("search/category", params -> Backend.ok(categories));
        backend.route("search/suggest", params -> {
            String word = lower(params.get("keyword"));
            Set<String> found = new LinkedHashSet<>();
            List<String> candidates = new ArrayList<>(hot);
            candidates.addAll(categories);
            candidates.addAll(names(goods, "title"));
            for (String candidate : candidates) {
                if (!word.isEmpty() && found.size() < MAX_SUGGESTIONS && lower(candidate).contains(word)) {
                    found.add(candidate);
                }
            }
            return Backend.ok(new ArrayList<>(found));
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
            return Backend.ok(matched.subList(from, Math.min(matched.size(), from + size)));
        });
    }

    private static String lower(String text) {
        return text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
    }

    private static List<String> names(List<JsonObject> items, String key) {
        List<String> list = new ArrayList<>();
        for (JsonObject item : items) {
            list.add(item.get(key).getAsString());
        }
        return list;
    }
}
