// Stand-in for the app's backend, which cannot be had: a small HTTP server on this machine. It
// decodes the Base64 parameters, checks the request's signature, and answers each route ("r")
// by real work over its data files (backend/*.json), keeping what the app stores in memory.
package com.evlevel.shoppingguide.backend;

import com.evlevel.shoppingguide.net.ApiParams;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class Backend implements TestRule {
    /** The package name that the app signs with. */
    static final String PACKAGE = "com.dataoke.shoppingguide.app543879";

    public interface Route {
        Object answer(Map<String, String> params) throws Exception;
    }

    private final Map<String, Route> routes = new HashMap<>();
    private final Set<String> failing = new HashSet<>();
    private final HttpServer server;
    /** Every route asked for, in order. */
    public final java.util.List<String> requests = new java.util.ArrayList<>();
    public final java.util.List<Map<String, String>> feedback = new java.util.ArrayList<>();

    public Backend() {
        HomeRoutes.register(this);
        CategoryRoutes.register(this);
        NineRoutes.register(this);
        SearchRoutes.register(this);
        UserRoutes.register(this);
        FeedbackRoutes.register(this);
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", this::handle);
        server.start();
    }

    /** As a test's rule: points the app at this backend for the test, and stops it after. */
    @Override
    public Statement apply(Statement base, Description description) {
        return new Statement() {
            @Override
            public void evaluate() throws Throwable {
                System.setProperty("api.base.url", url());
                try {
                    base.evaluate();
                } finally {
                    stop();
                }
            }
        };
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public void route(String name, Route route) {
        routes.put(name, route);
    }

    /** Makes a route answer with a server error until restore is called. */
    public void fail(String name) {
        failing.add(name);
    }

    public void restore(String name) {
        failing.remove(name);
    }

    /** An answer: status (0 = ok), message and data. */
    static Map<String, Object> answer(int status, String msg, Object data) {
        Map<String, Object> answer = new HashMap<>();
        answer.put("status", status);
        answer.put("msg", msg);
        answer.put("data", data);
        return answer;
    }

    static Map<String, Object> ok(Object data) {
        return answer(0, "ok", data);
    }

    /** Reads backend/NAME from the class path. */
    public static JsonElement data(String name) {
        return new JsonParser().parse(new InputStreamReader(
                Backend.class.getResourceAsStream("/backend/" + name), StandardCharsets.UTF_8));
    }

    private void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        String body;
        try {
            Map<String, String> params = decode(exchange.getRequestURI().getRawQuery());
            String r = params.get("r");
            synchronized (requests) {
                requests.add(r);
            }
            Route route = routes.get(r);
            if (route == null || failing.contains(r)) {
                code = route == null ? 404 : 500;
                body = "{\"status\":" + code + ",\"msg\":\"error\"}";
            } else {
                body = new Gson().toJson(route.answer(params));
            }
        } catch (SecurityException e) {
            code = 403;
            body = "{\"status\":403,\"msg\":\"bad sign\"}";
        } catch (Exception e) {
            code = 500;
            body = "{\"status\":500,\"msg\":\"" + e + "\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Checks the signature over the raw values, then decodes each value. */
    static Map<String, String> decode(String rawQuery) throws Exception {
        TreeMap<String, String> raw = new TreeMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                raw.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String sign = raw.remove("sign");
        if (!ApiParams.signature(raw, PACKAGE).equals(sign)) {
            throw new SecurityException("bad sign");
        }
        Map<String, String> params = new HashMap<>();
        for (Map.Entry<String, String> entry : raw.entrySet()) {
            params.put(entry.getKey(), new String(Base64.getDecoder().decode(entry.getValue()), StandardCharsets.UTF_8));
        }
        return params;
    }
}
