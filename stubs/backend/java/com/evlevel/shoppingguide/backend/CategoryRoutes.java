// Part of the backend stand-in (see Backend): the routes of the category screens.
package com.evlevel.shoppingguide.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class CategoryRoutes {
    static void register(Backend backend) {
        backend.route("home/agg-class", params -> Backend.ok(classes(Integer.parseInt(params.getOrDefault("type", "0")))));
    }

    /** The category tree's entries of the given type, in their sort order. */
    static List<JsonObject> classes(int type) {
        List<JsonObject> tree = new ArrayList<>();
        for (JsonElement entry : Backend.data("category.json").getAsJsonObject().getAsJsonArray("classes")) {
            if (entry.getAsJsonObject().get("type").getAsInt() == type) {
                tree.add(entry.getAsJsonObject());
            }
        }
        tree.sort(Comparator.comparingInt(entry -> entry.get("sort").getAsInt()));
        return tree;
    }
}
