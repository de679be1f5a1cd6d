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
        backend.route("home/category", p -> ok(sorted(home, "categories", "sort", "show")));
        backend.route("home/hot_words", p -> ok(sorted(home, "hot_words", "sort", null)));
        backend.route("home/float_ad", p -> {
            long now = System.currentTimeMillis() / 1000;
            for (JsonElement ad : home.getAsJsonArray("float_ads")) {
                JsonObject o = ad.getAsJsonObject();
                if (o.get("start").getAsLong() <= now && now < o.get("end").getAsLong()) {
                    return ok(o);
                }
            }
            return ok(null);
        });
        backend.route("home/modules", p -> {
            List<JsonObject> modules = sorted(home, "modules", "sort", null);
            for (JsonObject module : modules) {
                if (module.has("module_data")) {
                    for (JsonElement data : module.getAsJsonArray("module_data")) {
                        JsonArray goods = new JsonArray();
                        for (JsonElement id : data.getAsJsonObject().getAsJsonArray("goods_ids")) {
                            goods.add(goods(home, id.getAsString()));
                        }
                        data.getAsJsonObject().add("goods_list", goods);
                    }
                }
            }
            return ok(modules);
        });
        backend.route("home/pick_goods", p -> {
            List<JsonObject> picked = new ArrayList<>();
            for (JsonElement g : home.getAsJsonArray("goods")) {
                if (g.getAsJsonObject().get("pick").getAsInt() == 1) {
                    picked.add(g.getAsJsonObject());
                }
            }
            picked.sort(Comparator.comparingInt((JsonObject g) -> g.get("sales").getAsInt()).reversed());
            int size = Integer.parseInt(p.getOrDefault("size", "20"));
            int from = Math.min(picked.size(), (Integer.parseInt(p.getOrDefault("page", "1")) - 1) * size);
            List<JsonObject> page = picked.subList(from, Math.min(picked.size(), from + size));
            double saving = 0;
            for (JsonObject g : page) {
                saving += g.get("original_price").getAsDouble() - g.get("price").getAsDouble();
            }
            Map<String, Object> data = new HashMap<>();
            data.put("saving", Math.round(saving));
            data.put("list", page);
            return ok(data);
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
            return ok(data);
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

    private static JsonObject goods(JsonObject home, String id) {
        for (JsonElement g : home.getAsJsonArray("goods")) {
            if (g.getAsJsonObject().get("id").getAsString().equals(id)) {
                return g.getAsJsonObject();
            }
        }
        throw new IllegalArgumentException("no goods " + id);
    }

    private static Map<String, Object> ok(Object data) {
        Map<String, Object> answer = new HashMap<>();
        answer.put("status", 0);
        answer.put("data", data);
        return answer;
    }
}
