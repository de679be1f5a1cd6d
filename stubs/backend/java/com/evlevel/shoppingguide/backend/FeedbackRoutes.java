// Part of the backend stand-in (see Backend): the routes of the feedback screens. A feedback
// with a category and a detail is kept in the memory of the Backend that received it.
package com.evlevel.shoppingguide.backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class FeedbackRoutes {
    private static final Map<Backend, List<Map<String, String>>> STORED = Collections.synchronizedMap(new WeakHashMap<>());

    /** The feedback this backend has stored, oldest first. */
    public static List<Map<String, String>> stored(Backend backend) {
        return STORED.get(backend);
    }

    static void register(Backend backend) {
        List<Map<String, String>> stored = Collections.synchronizedList(new ArrayList<>());
        STORED.put(backend, stored);
        backend.route("feedback/commit", params -> {
            Map<String, Object> answer = new HashMap<>();
            if (params.getOrDefault("category", "").isEmpty() || params.getOrDefault("detail", "").trim().isEmpty()) {
                answer.put("status", 1);
                answer.put("msg", "category and detail are required");
                return answer;
            }
            Map<String, String> feedback = new HashMap<>(params);
            feedback.remove("r");
            stored.add(feedback);
            answer.put("status", 0);
            answer.put("msg", "ok");
            return answer;
        });
    }
}
