// Part of the backend stand-in (see Backend): the routes of the user screens. Sign-in is a plain
// stand-in: a phone signs in with the code issued to it (the answer's message carries it, as the
// text message would) or with its password from user.json; new phones become new users.
package com.evlevel.shoppingguide.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

class UserRoutes {
    static void register(Backend backend) {
        JsonObject data = Backend.data("user.json").getAsJsonObject();
        JsonArray users = data.getAsJsonArray("users");
        Map<String, String> codes = new HashMap<>();
        Random random = new Random();
        backend.route("user/code", params -> {
            String phone = params.getOrDefault("phone", "");
            if (!phone.matches("\\d{11}")) {
                return Backend.answer(1, "手机号格式不正确", null);
            }
            String code = String.format("%06d", random.nextInt(1000000));
            synchronized (codes) {
                codes.put(phone, code);
            }
            return Backend.answer(0, "验证码已发送：" + code, null);
        });
        backend.route("user/login", params -> {
            String phone = params.getOrDefault("phone", "");
            JsonObject user = find(users, "phone", phone);
            if (params.containsKey("code")) {
                synchronized (codes) {
                    if (!params.get("code").equals(codes.get(phone))) {
                        return Backend.answer(1, "验证码错误", null);
                    }
                    codes.remove(phone);
                }
                if (user == null) {
                    user = new JsonObject();
                    user.addProperty("id", String.valueOf(users.size() + 1));
                    user.addProperty("phone", phone);
                    user.addProperty("name", "用户" + phone.substring(7));
                    user.addProperty("token", "tk-" + UUID.randomUUID());
                    user.addProperty("save_money", "0.00");
                    user.add("collect", new JsonArray());
                    synchronized (users) {
                        users.add(user);
                    }
                }
            } else if (user == null || !user.has("password") || !user.get("password").getAsString().equals(params.get("password"))) {
                return Backend.answer(1, "手机号或密码错误", null);
            }
            return Backend.answer(0, "登录成功", profile(user));
        });
        backend.route("user/info", params -> {
            JsonObject user = find(users, "token", params.get("token"));
            return user == null ? Backend.answer(1, "请先登录", null) : Backend.ok(profile(user));
        });
        backend.route("user/page", params -> {
            JsonElement page = data.getAsJsonObject("pages").get(params.getOrDefault("page", ""));
            return page == null ? Backend.answer(1, "页面不存在", null) : Backend.ok(page.getAsString());
        });
        backend.route("user/version", params -> {
            JsonObject latest = null;
            for (JsonElement entry : data.getAsJsonArray("versions")) {
                JsonObject version = entry.getAsJsonObject();
                if (version.get("type").getAsString().equals(params.get("type")) && (latest == null
                        || version.get("version_code").getAsInt() > latest.get("version_code").getAsInt())) {
                    latest = version;
                }
            }
            return latest == null ? Backend.answer(1, "没有该版本", null) : Backend.ok(latest);
        });
        backend.route("user/collect", params -> {
            JsonObject user = find(users, "token", params.get("token"));
            if (user == null) {
                return Backend.answer(1, "请先登录", null);
            }
            String today = LocalDate.now().toString();
            List<JsonObject> goods = new ArrayList<>();
            for (JsonElement entry : user.getAsJsonArray("collect")) {
                JsonObject item = entry.getAsJsonObject().deepCopy();
                item.addProperty("invalid", item.get("end_time").getAsString().compareTo(today) < 0);
                goods.add(item);
            }
            return Backend.ok(goods);
        });
        backend.route("user/collect_delete", params -> {
            JsonObject user = find(users, "token", params.get("token"));
            if (user == null) {
                return Backend.answer(1, "请先登录", null);
            }
            List<String> ids = Arrays.asList(params.getOrDefault("ids", "").split(","));
            int removed = 0;
            synchronized (users) {
                JsonArray collect = user.getAsJsonArray("collect");
                for (int i = collect.size() - 1; i >= 0; i--) {
                    if (ids.contains(collect.get(i).getAsJsonObject().get("id").getAsString())) {
                        collect.remove(i);
                        removed++;
                    }
                }
            }
            return Backend.answer(0, "已删除" + removed + "件", String.valueOf(removed));
        });
    }

    private static JsonObject find(JsonArray users, String key, String value) {
        synchronized (users) {
            for (JsonElement entry : users) {
                JsonObject user = entry.getAsJsonObject();
                if (user.get(key).getAsString().equals(value)) {
                    return user;
                }
            }
        }
        return null;
    }

    private static JsonObject profile(JsonObject user) {
        JsonObject profile = user.deepCopy();
        profile.remove("password");
        profile.remove("collect");
        return profile;
    }
}
