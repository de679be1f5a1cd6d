// Part of the backend stand-in (see Backend): the routes of the home screens.
package com.evlevel.shoppingguide.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class HomeRoutes {
    static void register(Backend backend) {
        JsonObject home = Backend.data("home.json").getAsJsonObject();
        JsonArray goods = Backend.data("goods.json").getAsJsonObject().getAsJsonArray("goods");
        backend.route("home/category", p -> Backend.ok(sorted(home, "categories", "sort", "show")));
        backend.route("home/hot_words", p -> Backend.ok(sorted(home, "hot_words", "sort", null)));
        backend.route("home/float_ad", p -> {
            long now = System.currentTimeMillis() / 1000;
            for (JsonElement ad : home.getAsJsonArray("float_ads")) {
                JsonObject o = ad.getAsJsonObject();
                if (o.get("start").getAsLong() <= now && now < o.get("end").getAsLong()) {
                    return Backend.ok(o);
                }
            }
            return Backend.ok(null);
        });
        backend.route("home/modules", p -> {
            List<JsonObject> modules = sorted(home, "modules", "sort", null);
            for (JsonObject module : modules) {
                if (module.has("module_data")) {
                    for (JsonElement data : module.getAsJsonArray("module_data")) {
                        JsonArray list = new JsonArray();
                        for (JsonElement id : data.getAsJsonObject().getAsJsonArray("goods_ids")) {
                            list.add(find(goods, id.getAsString()));
                        }
                        data.getAsJsonObject().add("goods_list", list);
                    }
                }
            }
            return Backend.ok(modules);
        });
        backend.route("home/pick_goods", p -> {
            List<JsonObject> picked = new ArrayList<>();
            for (JsonElement g : goods) {
                JsonObject item = g.getAsJsonObject();
                if (item.has("pick") && item.get("pick").getAsInt() == 1) {
                    picked.add(item);
                }
            }
            picked.sort(Comparator.comparingInt((JsonObject g) -> g.get("sales").getAsInt()).reversed());
            Map<String, Object> data = new HashMap<>();
            data.put("list", picked);
            return Backend.ok(data);
        });
        backend.route("home/saving", p -> {
            long now = System.currentTimeMillis() / 1000;
            List<JsonObject> past = new ArrayList<>();
            for (JsonObject s : sorted(home, "saving", "time", null)) {
                if (s.get("time").getAsLong() <= now) {
                    past.add(s);
                }
            }
            Map<String, Object> data = new HashMap<>();
            data.put("total_saving", past);
            return Backend.ok(data);
        });
    }

    /** The entries of array name (only those with shown == 1 when shown is given), sorted by key. */
    private static List<JsonObject> sorted(JsonObject home, String name, String key, String shown) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : home.getAsJsonArray(name)) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            if (shown == null || o.get(shown).getAsInt() == 1) {
                list.add(o);
            }
        }
        list.sort(Comparator.comparingLong(o -> o.get(key).getAsLong()));
        return list;
    }

    private static JsonObject find(JsonArray goods, String id) {
        for (JsonElement g : goods) {
            if (g.getAsJsonObject().get("id").getAsString().equals(id)) {
                return g.getAsJsonObject();
            }
        }
        throw new IllegalArgumentException("no goods " + id);
    }
}
