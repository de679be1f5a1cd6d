// Part of the backend stand-in (see Backend): the routes of the page screens.
package com.evlevel.shoppingguide.backend;

import com.google.gson.JsonElement;

import java.util.LinkedHashMap;
import java.util.Map;

class PageRoutes {
    /** One route "page/NAME" per page in page.json, answering that page's address. */
    static void register(Backend backend) {
        for (Map.Entry<String, JsonElement> page : Backend.data("page.json").getAsJsonObject().entrySet()) {
            String address = page.getValue().getAsString();
            backend.route("page/" + page.getKey(), params -> {
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("status", 0);
                answer.put("msg", "ok");
                answer.put("data", address);
                return answer;
            });
        }
    }
}
