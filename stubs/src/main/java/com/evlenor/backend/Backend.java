package com.evlenor.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend, which cannot be had here: a small HTTP server on this machine's
 * loopback address that answers the endpoints the app's Retrofit/OkHttp calls use, in the
 * envelope {statusCode, message, data}. It issues and knows login tokens (a call that needs a login
 * and carries no known Authorization token gets statusCode 401) and keeps all state in memory,
 * so that what one call writes the next reads. start() points the app at it through the settings
 * that AppConfig reads (system properties tsz.url.host and tsz.url.h5host).
 */
public class Backend {

    /** A request as the server received it. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> headers;
        public final Map<String, String> query;
        public final JsonObject body;
        /** The bytes of each file part of a form upload, in the order of body's "files". */
        final List<byte[]> fileData;
        /** The phone of the logged-in account, or null. */
        public final String phone;

        Request(String method, String path, Map<String, String> headers, Map<String, String> query,
                JsonObject body, List<byte[]> fileData, String phone) {
            this.method = method;
            this.path = path;
            this.headers = headers;
            this.query = query;
            this.body = body;
            this.fileData = fileData;
            this.phone = phone;
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }

        public String string(String key) {
            return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : null;
        }
    }

    /** A failed call: answered with this status code and message. */
    public static class Failure extends RuntimeException {
        final int statusCode;

        public Failure(int statusCode, String message) {
            super(message);
            this.statusCode = statusCode;
        }
    }

    /** A handler's answer sent as it is, for services with an envelope of their own (the intercom's). */
    static final class Raw {
        final Object body;

        Raw(Object body) {
            this.body = body;
        }
    }

    interface Handler {
        Object handle(Request request);
    }

    private static final class Route {
        final boolean needsLogin;
        final Handler handler;

        Route(boolean needsLogin, Handler handler) {
            this.needsLogin = needsLogin;
            this.handler = handler;
        }
    }

    private static Backend running;

    private final Gson gson = new Gson();
    private final Map<String, Route> routes = new HashMap<>();
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<>());
    private HttpServer server;

    /** Everything the server knows; the modules' endpoints read and write it. */
    final Store store = new Store();

    /** Starts the server once per process (or returns the running one) and points the app at it. */
    public static synchronized Backend start() throws IOException {
        if (running == null) {
            Backend backend = new Backend();
            backend.listen();
            running = backend;
        }
        String base = "http://127.0.0.1:" + running.server.getAddress().getPort() + "/";
        System.setProperty("tsz.url.host", base);
        System.setProperty("tsz.url.h5host", base + "h5/");
        IntercomEndpoints.pointAt(base);
        return running;
    }

    private Backend() {
        AccountEndpoints.register(this);
        DoorEndpoints.register(this);
        IntercomEndpoints.register(this);
        MineEndpoints.register(this);
        HomeEndpoints.register(this);
        CategoryEndpoints.register(this);
        ShellEndpoints.register(this);
    }

    void route(String method, String path, boolean needsLogin, Handler handler) {
        routes.put(method + " /" + path, new Route(needsLogin, handler));
    }

    /** Keeps a received file's bytes to answer a GET of the path with; returns its address on the host the app called. */
    String keep(Request request, String path, byte[] bytes) {
        store.files.put("/" + path, bytes);
        return "http://" + request.header("host") + "/" + path;
    }

    private void listen() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    /** The requests received so far, oldest first. */
    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public Request lastRequest(String path) {
        List<Request> all = requests();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).path.equals(path)) {
                return all.get(i);
            }
        }
        return null;
    }

    /** The last verification code "sent" to a phone (the stand-in's outbox), or null. */
    public String lastCode(String phone) {
        return store.codes.get(phone);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> headers = new LinkedHashMap<>();
        exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        List<byte[]> fileData = new ArrayList<>();
        JsonObject body = parseBody(exchange.getRequestBody(), headers.get("content-type"), fileData);
        String phone = store.tokens.get(headers.get("authorization"));
        Request request = new Request(exchange.getRequestMethod(), path, headers, query, body, fileData, phone);
        requests.add(request);
        byte[] file;
        synchronized (store) {
            file = "GET".equals(request.method) ? store.files.get(path) : null;
        }
        if (file != null) {
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
            exchange.sendResponseHeaders(200, file.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(file);
            }
            return;
        }

        Map<String, Object> envelope = new LinkedHashMap<>();
        int httpStatus = 200;
        Route route = routes.get(exchange.getRequestMethod() + " " + path);
        if (route == null) {
            httpStatus = 404;
            envelope.put("statusCode", 404);
            envelope.put("message", "no such endpoint: " + path);
        } else if (route.needsLogin && phone == null) {
            envelope.put("statusCode", 401);
            envelope.put("message", "登录状态失效，请重新登录");
        } else {
            try {
                Object data;
                synchronized (store) {
                    data = route.handler.handle(request);
                }
                envelope.put("statusCode", 200);
                envelope.put("message", "成功");
                envelope.put("data", data);
            } catch (Failure failure) {
                envelope.put("statusCode", failure.statusCode);
                envelope.put("message", failure.getMessage());
            }
        }
        Object answer = envelope.get("data") instanceof Raw ? ((Raw) envelope.get("data")).body : envelope;
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(httpStatus, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw == null) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    private static JsonObject parseBody(InputStream in, String contentType, List<byte[]> fileData) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        in.transferTo(buffer);
        String text = buffer.toString(StandardCharsets.UTF_8).trim();
        if (text.startsWith("{") && (contentType == null || contentType.contains("json"))) {
            return new JsonParser().parse(text).getAsJsonObject();
        }
        JsonObject body = new JsonObject();
        if (contentType != null && contentType.startsWith("multipart/")) {
            // A form upload: "files" lists the file name of each file part, in order, and fileData its bytes.
            // ISO-8859-1 maps each byte to one char, so the parts are cut out of the body byte for byte.
            com.google.gson.JsonArray files = new com.google.gson.JsonArray();
            String bytes = buffer.toString(StandardCharsets.ISO_8859_1);
            String boundary = contentType.replaceAll(".*boundary=\"?([^\";]*)\"?.*", "$1");
            java.util.regex.Pattern fileName = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"");
            for (String part : bytes.split(java.util.regex.Pattern.quote("--" + boundary))) {
                int head = part.indexOf("\r\n\r\n");
                java.util.regex.Matcher name = fileName.matcher(head < 0 ? "" : part.substring(0, head));
                if (name.find()) {
                    files.add(new String(name.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                    fileData.add(part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
                }
            }
            body.add("files", files);
        }
        return body;
    }
}
