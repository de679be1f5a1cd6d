// Part of the backend stand-in (see Backend): the routes of the nine screens.
package com.evlevel.shoppingguide.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/** Goods by category, ordered (0 composite, 1 newest, 2 sales, 3 price) and paged; the 9.9 ones. */
class NineRoutes {
    static final int PAGE_SIZE = 6;
    static final double NINE = 9.9;

    static void register(Backend backend) {
        JsonObject data = Backend.data("goods.json").getAsJsonObject();
        JsonArray goods = data.getAsJsonArray("goods");
        backend.route("goods/category", params -> page(goods, params, Double.MAX_VALUE));
        backend.route("nine/goods", params -> page(goods, params, NINE));
        backend.route("nine/category", params -> {
            JsonArray list = new JsonArray();
            for (JsonElement category : data.getAsJsonArray("categories")) {
                int cid = category.getAsJsonObject().get("cid").getAsInt();
                if (!select(goods, cid, NINE).isEmpty()) {
                    list.add(category);
                }
            }
            return Backend.ok(list);
        });
    }

    static List<JsonObject> select(JsonArray goods, int cid, double maxPrice) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement entry : goods) {
            JsonObject item = entry.getAsJsonObject();
            if (item.get("cid").getAsInt() == cid && item.get("price").getAsDouble() <= maxPrice) {
                list.add(item);
            }
        }
        return list;
    }

    static Map<String, Object> page(JsonArray goods, Map<String, String> params, double maxPrice) {
        List<JsonObject> list = select(goods, Integer.parseInt(params.get("cid")), maxPrice);
        switch (params.getOrDefault("order", "0")) {
            case "1":
                list.sort(Comparator.comparing((JsonObject item) -> item.get("id").getAsInt()).reversed());
                break;
            case "2":
                list.sort(Comparator.comparing((JsonObject item) -> item.get("sales").getAsInt()).reversed());
                break;
            case "3":
                list.sort(Comparator.comparing(item -> item.get("price").getAsDouble()));
                break;
        }
        int from = Math.min(Math.max(0, Integer.parseInt(params.getOrDefault("page", "1")) - 1) * PAGE_SIZE, list.size());
        JsonArray page = new JsonArray();
        for (JsonObject item : list.subList(from, Math.min(from + PAGE_SIZE, list.size()))) {
            page.add(item);
        }
        Map<String, Object> answer = Backend.ok(page);
        answer.put("total", list.size());
        return answer;
    }
}
