/*
 * Stand-in for the app's servers, which can't be had here: the API (apiAction.do?id=…,
 * aiManageApiAction.do?id=…, app/activeReport.do, downloads by URL), zashield's captcha and
 * device-mark server (auth/center/…), the validate SDK's server (/api/v1/…), the OCR/SDK auth
 * server and the analytics sink. One HTTP server on localhost (JDK com.sun.net.httpserver), with
 * in-memory state; the handlers in Api*.java work from each request. Where the real server would
 * do a bank's, a credit bureau's or a payment network's work, a plain rule stands in (Store says
 * which). Started in-process by the tests and by the README's start command.
 */
package com.dradera.stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubBackend {
    /** The envelope code the app's BaseApiHelper takes as success. */
    public static final String OK = "0000";
    /** Code for a request that needs a logged-in user and carries no valid accessKey. */
    public static final String TOKEN_LOST = "2100";

    /** A business failure: the envelope carries code and message and no data. */
    public static class ApiError extends RuntimeException {
        final String code;

        public ApiError(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One endpoint: the request's fields in, the "data" object out (null for none). */
    public interface Handler {
        Object handle(Request request);
    }

    /** What a handler sees of a request. */
    public static class Request {
        public final String id;
        public final Map<String, String> fields;
        public final String body;

        Request(String id, Map<String, String> fields, String body) {
            this.id = id;
            this.fields = fields;
            this.body = body;
        }

        public String get(String name) {
            String value = fields.get(name);
            return value == null ? "" : value;
        }

        public int getInt(String name, int fallback) {
            try {
                return Integer.parseInt(get(name).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        public double getDouble(String name, double fallback) {
            try {
                return Double.parseDouble(get(name).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    public final Store store = new Store();
    final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, Handler> api = new HashMap<>();
    private final Map<String, Handler> paths = new HashMap<>();
    private final HttpServer server;
    private PrintStream log = System.out;

    private StubBackend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newFixedThreadPool(4));
        ApiUser.register(this);
        ApiContent.register(this);
        ApiMoney.register(this);
        ApiSdk.register(this);
        ApiCard.register(this);
        ApiCredit.register(this);
        ApiLoan.register(this);
        ApiPay.register(this);
        ApiMisc.register(this);
        ApiAiBill.register(this);
        ApiValidate.register(this);
    }

    /** Starts a server on the port (0 picks a free one). */
    public static StubBackend start(int port) throws IOException {
        StubBackend backend = new StubBackend(port);
        backend.server.start();
        return backend;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL the app's custom_host settings take (ends with "/", as Retrofit needs). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The last SMS code issued for the mobile and OTP type, as a tester reads it from the log. */
    public String smsCode(String mobile, int otpType) {
        return store.smsCodes.get(mobile + ":" + otpType);
    }

    /** The last bank SMS code issued for a card to the mobile, as a tester reads it from the log. */
    public String cardSmsCode(String mobile, String cardNo) {
        return store.smsCodes.get(ApiCard.codeKey(mobile, cardNo));
    }

    /** The last carrier SMS code issued to the user's mobile for the carrier task, as a tester reads it from the log. */
    public String carrierSmsCode(String mobile) {
        Store.User u = user(mobile);
        return u == null ? null : store.smsCodes.get(mobile + ":carrier:" + u.operatorTaskId);
    }

    /** The backend's record of a user (null for none). */
    public Store.User user(String mobile) {
        return store.usersByMobile.get(mobile);
    }

    /** The last shield picture code shown for the verify id (the mobile), as a tester reads it off the picture. */
    public String shieldCaptcha(String verifyId) {
        return store.captchasByVerifyId.get(verifyId);
    }

    /** The picture code shown for an order number (or phone), as a tester reads it off the picture. */
    public String pictureCode(String orderNo) {
        return store.captchas.get(orderNo);
    }

    /** The marks of the device's open picture check, x and y as fractions, as a tester sees them on the picture. */
    public double[][] pictureMarks(String did) {
        return ApiValidate.challenges.get(did);
    }

    /** From now on the version check offers this version code (0: no update). */
    public void offerUpdate(int versionCode) {
        ApiContent.latestVersionCode = versionCode;
    }

    public void setLog(PrintStream log) {
        this.log = log;
    }

    void log(String line) {
        log.println("[backend] " + line);
    }

    /** Registers an apiAction.do / aiManageApiAction.do id. */
    void api(String id, Handler handler) {
        api.put(id, handler);
    }

    /** Registers a plain path (no id). */
    void path(String path, Handler handler) {
        paths.put(path, handler);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
        String body = read(exchange.getRequestBody());
        Map<String, String> fields = new LinkedHashMap<>(query);
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.contains("json")) {
            fields.putAll(flatten(body));
        } else {
            Map<String, String> form = parseForm(body);
            fields.putAll(form);
            // ParameterIntercept sends every field as JSON text in "param".
            String param = form.get("param");
            if (param != null) {
                if (param.trim().startsWith("{")) {
                    fields.putAll(flatten(param));
                } else if (!param.isEmpty()) {
                    log("param of " + query.get("id") + " is encrypted with a key the code does not hold; only its plain fields are read");
                }
            }
        }
        // Whatever arrives from a header (HeaderIntercept) counts as a field too, if absent.
        for (Map.Entry<String, java.util.List<String>> header : exchange.getRequestHeaders().entrySet()) {
            if (header.getKey() != null && !header.getValue().isEmpty()) {
                String key = header.getKey();
                String lower = Character.toLowerCase(key.charAt(0)) + key.substring(1);
                if (!fields.containsKey(lower)) {
                    fields.put(lower, header.getValue().get(0));
                }
            }
        }
        String id = query.get("id");
        Handler handler = id != null && (path.endsWith("apiAction.do") || path.endsWith("ApiAction.do"))
                ? api.get(id) : paths.get(path);
        if (handler == null) {
            handler = paths.get("*download*");
            if (!"GET".equals(exchange.getRequestMethod()) || handler == null) {
                log("no endpoint " + path + (id == null ? "" : "?id=" + id));
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        Request request = new Request(id == null ? path : id, fields, body);
        JsonObject envelope = new JsonObject();
        try {
            Object data = handler.handle(request);
            if (data instanceof RawResponse) {
                RawResponse raw = (RawResponse) data;
                send(exchange, raw.status, raw.contentType, raw.bytes);
                return;
            }
            envelope.addProperty("code", OK);
            envelope.addProperty("message", "success");
            envelope.addProperty("status", "SUCCESS");
            envelope.add("data", data == null ? new JsonObject() : gson.toJsonTree(data));
        } catch (ApiError e) {
            envelope.addProperty("code", e.code);
            envelope.addProperty("message", e.getMessage());
            envelope.addProperty("status", "FAIL");
        } catch (RuntimeException e) {
            envelope.addProperty("code", "9999");
            envelope.addProperty("message", "server error: " + e);
            envelope.addProperty("status", "FAIL");
        }
        log(request.id + " -> " + envelope.get("code").getAsString());
        send(exchange, 200, "application/json;charset=utf-8",
                gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    /** A response that isn't the JSON envelope (zashield, validate, downloads). */
    static class RawResponse {
        final int status;
        final String contentType;
        final byte[] bytes;

        RawResponse(int status, String contentType, byte[] bytes) {
            this.status = status;
            this.contentType = contentType;
            this.bytes = bytes;
        }

        static RawResponse json(Object value) {
            return new RawResponse(200, "application/json;charset=utf-8",
                    new Gson().toJson(value).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            try {
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                map.put(key, value);
            } catch (IOException | IllegalArgumentException e) {
                // a malformed pair is skipped
            }
        }
        return map;
    }

    /** The top-level members of a JSON object as text (objects and arrays as their JSON). */
    static Map<String, String> flatten(String json) {
        Map<String, String> map = new LinkedHashMap<>();
        try {
            JsonElement element = new JsonParser().parse(json);
            if (element.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : element.getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    map.put(e.getKey(), v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        } catch (RuntimeException e) {
            // not JSON: nothing to read
        }
        return map;
    }
}
