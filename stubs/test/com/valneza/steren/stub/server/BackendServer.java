/*
 * Stand-in of the app's backend (the real one can't be had): a small HTTP server on this machine
 * (JDK HttpServer + Gson) that answers the app's endpoints under /api with state kept in memory,
 * the /api/protocol pages and the download files under /files. See /work/shared/SERVER.md.
 */
package com.valneza.steren.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every /api reply is HTTP 200 with the envelope {code, message, data}. The codes follow the
 * app's server_error_code_* texts: 200 success; -1 unknown token, or none on a user's own data
 * (the app treats it as expired); 201 the user name is already registered; 202 no such user;
 * 203 wrong password; 204 verification code wrong, expired or not requested; 209 a required field
 * or parameter is missing or malformed; 500 server fault. An unknown path answers HTTP 404.
 */
public class BackendServer {
    static final int OK = 200;
    static final int TOKEN_INVALID = -1;
    static final int USER_EXISTS = 201;
    static final int NO_SUCH_USER = 202;
    static final int WRONG_PASSWORD = 203;
    static final int BAD_CODE = 204;
    static final int BAD_FIELD = 209;
    static final int SERVER_ERROR = 500;

    private final HttpServer server;
    private final Accounts accounts = new Accounts();
    private final HealthStore health = new HealthStore();
    private final Fixtures fixtures = new Fixtures();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final Gson gson = new GsonBuilder().serializeNulls().create();

    /** A request that ends with an error code in the envelope. */
    private static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free one. */
    public static BackendServer start(int port) throws IOException {
        BackendServer backend = new BackendServer(port);
        backend.server.start();
        return backend;
    }

    /** The base URL the app's requests go under, e.g. http://127.0.0.1:8080/api. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
    }

    /** The verification code last printed for the user and not yet used, or null. */
    public synchronized String codeFor(String userName) {
        return accounts.pendingCode(userName);
    }

    public void stop() {
        server.stop(0);
    }

    /** Runs alone: the port is the first argument, 0 or none for a free one. */
    public static void main(String[] args) throws IOException {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("[backend] stand-in listening at " + backend.baseUrl());
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/api/protocol/")) {
                reply(ex, 200, "text/html; charset=utf-8",
                        Fixtures.file("protocol/" + path.substring("/api/protocol/".length()) + ".html"));
            } else if (path.startsWith("/files/")) {
                reply(ex, 200, path.endsWith(".png") ? "image/png" : "application/octet-stream",
                        Fixtures.file(path.substring(1)));
            } else if (path.startsWith("/api/")) {
                api(ex, ex.getRequestMethod() + " " + path.substring("/api/".length()));
            } else {
                reply(ex, 404, "text/plain", null);
            }
        } finally {
            ex.close();
        }
    }

    /** Sends the bytes, or 404 when there are none. */
    private static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        if (body == null) {
            status = 404;
            type = "text/plain";
            body = "not found".getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private void api(HttpExchange ex, String route) throws IOException {
        JsonObject envelope = new JsonObject();
        try {
            Call call = new Call(ex);
            JsonElement data = route(route, call);
            if (data == NOT_FOUND) {
                reply(ex, 404, "text/plain", null);
                return;
            }
            envelope.addProperty("code", OK);
            envelope.addProperty("message", "success");
            envelope.add("data", data == null ? JsonNull.INSTANCE : data);
        } catch (Fail f) {
            envelope.addProperty("code", f.code);
            envelope.addProperty("message", f.getMessage());
            envelope.add("data", JsonNull.INSTANCE);
        } catch (RuntimeException e) {
            e.printStackTrace();
            envelope.addProperty("code", SERVER_ERROR);
            envelope.addProperty("message", String.valueOf(e));
            envelope.add("data", JsonNull.INSTANCE);
        }
        System.out.println("[backend] " + route + " -> " + envelope.get("code"));
        reply(ex, 200, "application/json; charset=utf-8", gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private static final JsonElement NOT_FOUND = new JsonPrimitive("not found");

    /** Answers one endpoint ("METHOD path" relative to /api/) with its data, or throws Fail. */
    private JsonElement route(String route, Call c) {
        switch (route) {
            case "POST user/login": {
                String userName = c.field("userName");
                String password = c.field("password");
                check(accounts.loginError(userName, password));
                JsonObject token = new JsonObject();
                token.addProperty("token", accounts.login(userName, password));
                return token;
            }
            case "POST user/register":
                check(accounts.register(c.field("userName"), c.field("password"), c.field("code")));
                return null;
            case "POST user/forget":
                check(accounts.resetPassword(c.field("userName"), c.field("password"), c.field("code")));
                return null;
            case "GET user/getCode":
                check(accounts.makeCode(c.param("userName"), c.intParam("type")));
                return null;
            case "GET user/checkCode":
                check(accounts.checkCode(c.param("userName"), c.param("code")));
                return null;
            case "GET user/closeAccount": {
                String userName = c.user();
                accounts.close(userName);
                health.remove(userName);
                return null;
            }
            case "GET personinfo/get": {
                JsonObject profile = accounts.profile(c.user());
                return profile == null ? null : new JsonPrimitive(profile.toString());
            }
            case "POST personinfo/update":
                accounts.setProfile(c.user(), c.body());
                return null;
            case "GET sync/getTimeStamp":
                return health.timeStamps(c.user());
            case "POST sync/update":
                if (!health.put(c.user(), c.body())) throw new Fail(BAD_FIELD, "a record has no timeStamp");
                return null;
            case "GET sync/get": {
                String userName = c.user();
                Map<String, Long> from = new HashMap<>();
                for (String type : HealthStore.TYPES) {
                    String value = c.query.get(type + "TimeStamp");
                    from.put(type + "TimeStamp", value == null ? 0L : c.longOf(type + "TimeStamp", value));
                }
                return health.since(userName, from);
            }
            case "POST feedback/add": {
                JsonObject sent = c.body();
                c.field("content");
                sent.addProperty("userName", accounts.userOf(c.token));
                feedback.add(sent);
                System.out.println("[backend] feedback: " + sent);
                return null;
            }
            case "GET apk/checkNewVersion":
                return fixtures.newerApk(c.param("packageName"), c.intParam("versionCode"), c.host);
            case "GET apk/check": {
                String country = c.query.get("country");
                return health.rank(accounts, country == null ? "" : country, c.intParam("start"), c.intParam("size"));
            }
            case "GET dcompany/get":
                return fixtures.watches(c.host);
            case "POST dcompany/update":
                System.out.println("[backend] device report: " + c.body());
                return null;
            case "GET ota/getNewVersionByAddress": {
                Map<Integer, String> current = new HashMap<>();
                current.put(1, c.query.get("firmwareId"));
                current.put(2, c.query.get("imageId"));
                current.put(3, c.query.get("fontId"));
                return fixtures.firmware(c.intParam("productId"), c.intParam("projectId"),
                        c.query.get("address"), current, c.host);
            }
            case "GET online/getNew":
                return fixtures.dials(c.intParam("productId"), c.intParam("projectId"),
                        c.intParam("pageIndex"), c.intParam("pageSize"), c.host);
            case "GET online/getCover":
                return fixtures.covers(c.intParam("productId"), c.intParam("projectId"), c.host);
            case "GET online/getCustom":
                return fixtures.customDial(c.intParam("productId"), c.intParam("projectId"), c.host);
            case "GET weather/getWeatherTest":
                return fixtures.weather(c.doubleParam("longitude"), c.doubleParam("latitude"));
            case "GET weather/getCity":
                return fixtures.cities(c.param("location"));
            case "GET test/getList": {
                JsonArray devices = fixtures.debugDevices(c.param("username"), c.param("password"));
                if (devices == null) throw new Fail(WRONG_PASSWORD, "wrong tester name or password");
                return devices;
            }
            case "GET test/getListByName":
                return fixtures.debugFirmware(c.param("name"), c.host);
            case "GET background/getPage":
                // Nothing to serve: the guide uses local lists.
                return new JsonArray();
            default:
                return NOT_FOUND;
        }
    }

    private static void check(int code) {
        if (code == USER_EXISTS) throw new Fail(code, "user already exists");
        if (code == NO_SUCH_USER) throw new Fail(code, "no such user");
        if (code == WRONG_PASSWORD) throw new Fail(code, "wrong password");
        if (code == BAD_CODE) throw new Fail(code, "wrong or expired verification code");
        if (code != OK) throw new Fail(code, "bad request");
    }

    /** One request: its query, body, token and the host it was sent to. */
    private class Call {
        final Map<String, String> query = new HashMap<>();
        final String token;
        final String host;
        private final HttpExchange ex;
        private JsonObject body;

        Call(HttpExchange ex) throws UnsupportedEncodingException {
            this.ex = ex;
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                    if (!query.containsKey(key)) {
                        query.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    }
                }
            }
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            token = auth == null ? "" : auth.trim();
            String h = ex.getRequestHeaders().getFirst("Host");
            host = h != null ? h : "127.0.0.1:" + server.getAddress().getPort();
            // A token sent but not issued here (or issued before a restart) is expired for every call.
            if (!token.isEmpty() && accounts.userOf(token) == null) throw new Fail(TOKEN_INVALID, "token invalid");
        }

        /** The logged-in user; a user's own data needs a token. */
        String user() {
            String userName = accounts.userOf(token);
            if (userName == null) throw new Fail(TOKEN_INVALID, "token invalid");
            return userName;
        }

        JsonObject body() {
            if (body == null) {
                try {
                    body = JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8))
                            .getAsJsonObject();
                } catch (RuntimeException e) {
                    throw new Fail(BAD_FIELD, "body is not a JSON object");
                }
            }
            return body;
        }

        /** A non-empty string field of the body. */
        String field(String name) {
            JsonElement v = body().get(name);
            if (v == null || !v.isJsonPrimitive() || v.getAsString().isEmpty()) throw new Fail(BAD_FIELD, "missing " + name);
            return v.getAsString();
        }

        /** A non-empty query parameter. */
        String param(String name) {
            String v = query.get(name);
            if (v == null || v.isEmpty()) throw new Fail(BAD_FIELD, "missing " + name);
            return v;
        }

        int intParam(String name) {
            return (int) longOf(name, param(name));
        }

        long longOf(String name, String value) {
            try {
                return Long.parseLong(value.trim());
            } catch (NumberFormatException e) {
                throw new Fail(BAD_FIELD, "bad " + name);
            }
        }

        double doubleParam(String name) {
            try {
                return Double.parseDouble(param(name).trim());
            } catch (NumberFormatException e) {
                throw new Fail(BAD_FIELD, "bad " + name);
            }
        }
    }
}
