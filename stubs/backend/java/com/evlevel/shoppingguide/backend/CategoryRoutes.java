// Part of the backend stand-in (see Backend): the routes of the category screens.
package com.evlevel.shoppingguide.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class CategoryRoutes {
    static void register(Backend backend) {
        JsonArray classes = Backend.data("category.json").getAsJsonObject().getAsJsonArray("classes");
        backend.route("home/agg-class", params -> {
            int type = Integer.parseInt(params.getOrDefault("type", "0"));
            List<JsonObject> tree = new ArrayList<>();
            for (JsonElement entry : classes) {
                if (entry.getAsJsonObject().get("type").getAsInt() == type) {
                    tree.add(entry.getAsJsonObject());
                }
            }
            tree.sort(Comparator.comparingInt(entry -> entry.get("sort").getAsInt()));
            Map<String, Object> answer = new HashMap<>();
            answer.put("status", 0);
            answer.put("msg", "ok");
            answer.put("data", tree);
            return answer;
        });
    }
}
