// Part of the backend stand-in (see Backend): the routes of the feedback screens. A feedback
// with a category and a detail is kept in the memory of the Backend that received it.
package com.evlevel.shoppingguide.backend;

import java.util.HashMap;
import java.util.Map;

class FeedbackRoutes {
    static void register(Backend backend) {
        backend.route("feedback/commit", params -> {
            if (params.getOrDefault("category", "").isEmpty() || params.getOrDefault("detail", "").trim().isEmpty()) {
                return Backend.answer(1, "category and detail are required", null);
            }
            Map<String, String> feedback = new HashMap<>(params);
            feedback.remove("r");
            synchronized (backend.feedback) {
                backend.feedback.add(feedback);
            }
            return Backend.ok(null);
        });
    }
}
