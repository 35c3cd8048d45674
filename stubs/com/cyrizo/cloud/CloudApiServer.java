// Stand-in for the app's cloud API servers (devices, control, collections, device sharing): a
// plain HTTP server on 127.0.0.1 that answers the endpoints the app calls from the data it keeps
// (a JSON object the run supplies, changed by the calls). One server runs per process, so the
// base URL that start() puts in the cyrizo.api setting stays the same; a later start() only
// replaces the data. Each area's endpoints are registered by its own *Endpoints class.
package com.cyrizo.cloud;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

public final class CloudApiServer {

    /** One HTTP request as an endpoint sees it. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, String> headers = new LinkedHashMap<>();
        public final String body;

        Request(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            parse(exchange.getRequestURI().getRawQuery());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(body);
            }
            exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
        }

        private void parse(String query) {
            if (query == null || query.isEmpty()) {
                return;
            }
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
    }

    /** Answers a request from the server's data with a JSON body. */
    public interface Endpoint {
        String handle(Request request, JsonObject data) throws Exception;
    }

    private static CloudApiServer sRunning;

    private final HttpServer mServer;
    private JsonObject mData;
    private final Map<String, Endpoint> mEndpoints = new LinkedHashMap<>();

    private CloudApiServer(JsonObject data) throws IOException {
        mData = data;
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mServer.createContext("/", this::serve);
        mServer.createContext("/vender/uploads/", DeviceEndpoints::icon);
        CollectionEndpoints.register(this);
        DeviceEndpoints.register(this);
        ShareEndpoints.register(this);
    }

    /** Starts on a free port of 127.0.0.1 (once) with the given data and sets cyrizo.api to its base URL. */
    public static synchronized CloudApiServer start(JsonObject data) throws IOException {
        if (sRunning == null) {
            sRunning = new CloudApiServer(data);
            sRunning.mServer.start();
        }
        synchronized (sRunning) {
            sRunning.mData = data;
        }
        System.setProperty("cyrizo.api", sRunning.baseUrl());
        return sRunning;
    }

    /** Starts with the data of a JSON file. */
    public static CloudApiServer start(File dataFile) throws IOException {
        return start(JsonParser.parseString(Files.readString(dataFile.toPath())).getAsJsonObject());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort();
    }

    public synchronized JsonObject data() {
        return mData;
    }

    /** Serves every path that starts with the prefix (the longest prefix wins). */
    public void route(String pathPrefix, Endpoint endpoint) {
        mEndpoints.put(pathPrefix, endpoint);
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        try {
            Request request = new Request(exchange);
            Endpoint endpoint = null;
            String best = "";
            for (Map.Entry<String, Endpoint> e : mEndpoints.entrySet()) {
                if (request.path.startsWith(e.getKey()) && e.getKey().length() > best.length()) {
                    best = e.getKey();
                    endpoint = e.getValue();
                }
            }
            if (endpoint == null) {
                status = 404;
                body = "{\"status\":false,\"message\":\"no such endpoint\"}";
            } else {
                synchronized (this) {
                    body = endpoint.handle(request, mData);
                }
            }
        } catch (Exception e) {
            status = 500;
            body = "{\"status\":false,\"message\":\"" + e.getMessage() + "\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
