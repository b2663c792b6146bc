// Stands in for the app's server: reads each HTTP request, runs it on the State, and answers in the app's
// BaseResponse form ({"data": ..., "errors": [...]}). The routes are those of the app's Retrofit services.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

final class Handler implements HttpHandler {

    static final String DEVICE_TOKEN = "X-Device-Token";
    static final String SESSION_TOKEN = "X-Session-Token";

    static boolean log;

    /** One request: its path parameters, query/form/JSON fields, body and tokens. */
    static final class Call {
        final Map<String, String> path = new HashMap<>();
        final JsonObject fields = new JsonObject();
        JsonElement body;
        String deviceToken, sessionToken;
        State.User user;

        String field(String name) {
            JsonElement e = fields.get(name);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }
    }

    private interface Op {
        Object run(Call call) throws Exception;
    }

    /** How a route needs its caller: NONE, an optional session (catalogue reads), or a session. */
    private enum Auth { NONE, OPTIONAL, SESSION }

    private static final class Route {
        final String method;
        final String[] parts;
        final Auth auth;
        final Op op;

        Route(String method, String path, Auth auth, Op op) {
            this.method = method;
            this.parts = path.split("/");
            this.auth = auth;
            this.op = op;
        }

        boolean matches(String method, String[] path, Map<String, String> params) {
            if (!this.method.equals(method) || path.length != parts.length) return false;
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{")) params.put(parts[i].substring(1, parts[i].length() - 1), path[i]);
                else if (!parts[i].equals(path[i])) return false;
            }
            return true;
        }
    }

    /** A non-JSON answer (redirect, image, page). */
    private static final class Raw {
        final int status;
        final String type, location;
        final byte[] bytes;

        Raw(int status, String type, String location, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.location = location;
            this.bytes = bytes;
        }
    }

    private final State state;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final List<Route> routes = new ArrayList<>();

    Handler(State state) {
        this.state = state;

        // IxdavelService
        route("POST", "devices", Auth.NONE, c -> state.registerDevice(object(c.body)));
        route("POST", "devices/ping", Auth.NONE, c -> {
            state.ping(c.deviceToken);
            return null;
        });
        route("POST", "devices/stats", Auth.NONE, c -> {
            JsonObject stats = object(c.body).deepCopy();
            stats.addProperty("device_token", c.deviceToken);
            state.stats(stats);
            return null;
        });
        route("GET", "devices/profile", Auth.OPTIONAL, c -> c.user != null ? state.deviceProfile(c.user)
                : state.anonymousDeviceProfile(state.device(c.deviceToken)));
        route("POST", "users/enroll", Auth.NONE, c -> state.enroll(c.deviceToken, c.field("jwt")));
        route("GET", "users/profile", Auth.SESSION, c -> state.userProfile(c.user));
        route("POST", "users/consent", Auth.SESSION, c -> {
            state.acceptTerms(c.user);
            return null;
        });
        route("POST", "users/basic_data", Auth.SESSION, c -> {
            String age = c.field("age");
            state.submitBasicData(c.user, c.field("gender"), age != null ? Integer.parseInt(age) : 0, c.field("email"));
            return null;
        });
        route("PUT", "users/email", Auth.SESSION, c -> {
            state.updateEmail(c.user, c.field("email"));
            return state.checkEmail(c.user, c.field("email"));
        });
        route("GET", "settings", Auth.OPTIONAL, c -> state.settings());
        route("GET", "config", Auth.OPTIONAL, c -> state.config());
        route("GET", "offers", Auth.OPTIONAL, c -> state.offers(c.user));
        route("GET", "offers/{offer_id}", Auth.OPTIONAL, c -> state.offer(c.user, c.path.get("offer_id")));
        route("GET", "banners", Auth.OPTIONAL, c -> state.banners());
        route("GET", "timed_offers/rounds", Auth.SESSION, c -> state.rounds(c.user));
        route("POST", "timed_offers/{offer_id}/start", Auth.SESSION, c -> {
            state.startRound(c.user, c.path.get("offer_id"), c.field("package_id"));
            return null;
        });
        route("POST", "timed_offers/{offer_id}/pending", Auth.SESSION, c -> {
            state.markRoundPending(c.user, c.path.get("offer_id"));
            return null;
        });
        route("GET", "gift_vendors", Auth.OPTIONAL, c -> state.vendors());
        route("POST", "redeemed_gifts", Auth.SESSION, c -> state.redeem(c.user, c.field("denomination_id")));
        route("GET", "redeemed_gifts", Auth.SESSION, c -> state.gifts(c.user));
        route("GET", "redeemed_gifts/{gift_id}", Auth.SESSION, c -> state.gift(c.user, c.path.get("gift_id")));
        route("GET", "history", Auth.SESSION, c -> state.history(c.user));
        route("GET", "share/statistics", Auth.SESSION, c -> state.shareStatistics(c.user));
        route("POST", "apps/usage", Auth.SESSION, c -> {
            for (JsonElement sample : c.body.getAsJsonArray()) {
                JsonObject s = sample.getAsJsonObject();
                // total is the app's time in the foreground, in milliseconds
                state.appUsage(c.user, s.get("package_id").getAsString(), s.get("total").getAsLong() / 1000);
            }
            return null;
        });

        // MeedAccountService (the account service; its URL setting may point here too)
        route("POST", "identities", Auth.NONE, c -> {
            String login = c.field("email");
            boolean phone = login != null && !login.contains("@");
            return state.signUp(phone ? null : login, phone ? login : null, c.field("password"));
        });
        route("POST", "sessions", Auth.NONE, c -> {
            String login = c.field("email");
            boolean phone = login != null && !login.contains("@");
            return state.signIn(phone ? null : login, phone ? login : null, c.field("password"));
        });
        route("POST", "authenticate", Auth.NONE, c -> state.authenticate(c.field("provider_key"), c.field("auth_token")));

        // UrlService (plain GETs of the addresses this server hands out)
        route("GET", "impressions/{offer_id}", Auth.NONE, c -> {
            JsonObject count = new JsonObject();
            count.addProperty("impressions", state.impression(c.path.get("offer_id")));
            return count;
        });
        route("GET", "click/{offer_id}", Auth.NONE, c ->
                new Raw(302, null, state.click(c.path.get("offer_id"), c.field("user")), new byte[0]));
        route("GET", "gifts/{gift_id}", Auth.NONE, c -> {
            JsonObject gift = state.anyGift(c.path.get("gift_id"));
            if (gift == null) throw state.error("NOT_FOUND", "gift " + c.path.get("gift_id"));
            String page = "<html><body><h1>" + gift.get("display_name").getAsString() + "</h1><p>Code: "
                    + gift.get("code").getAsString() + "</p></body></html>";
            return new Raw(200, "text/html; charset=utf-8", null, page.getBytes(StandardCharsets.UTF_8));
        });
        route("GET", "pages/{name}", Auth.NONE, c -> new Raw(200, "text/html; charset=utf-8", null,
                state.page(c.path.get("name")).getBytes(StandardCharsets.UTF_8)));
        route("GET", "images/{name}", Auth.NONE, c -> new Raw(200, "image/png", null, png(c.path.get("name"))));
    }

    private void route(String method, String path, Auth auth, Op op) {
        routes.add(new Route(method, path, auth, op));
    }

    private static JsonObject object(JsonElement body) {
        return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
    }

    /** A solid square in the colour the name gives (rrggbb.png). */
    private static byte[] png(String name) throws IOException {
        int rgb = Integer.parseInt(name.replace(".png", ""), 16);
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 96; y++) for (int x = 0; x < 96; x++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] bytes;
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        try {
            Call call = read(exchange);
            Route route = null;
            for (Route r : routes) {
                call.path.clear();
                if (r.matches(method, path.split("/"), call.path)) {
                    route = r;
                    break;
                }
            }
            if (route == null) {
                status = 404;
                throw state.error("UNKNOWN_ENDPOINT", method + " /" + path);
            }
            if (!path.startsWith("images/")) state.checkFailure();
            if (route.auth == Auth.SESSION || route.auth == Auth.OPTIONAL && call.sessionToken != null) {
                call.user = state.user(call.sessionToken);
            }
            Object result = route.op.run(call);
            if (result instanceof Raw) {
                Raw raw = (Raw) result;
                if (raw.location != null) exchange.getResponseHeaders().set("Location", raw.location.replace("{server}", base(exchange)));
                status = raw.status;
                type = raw.type;
                bytes = raw.bytes;
            } else {
                JsonObject answer = new JsonObject();
                answer.add("data", result == null ? null : gson.toJsonTree(result));
                answer.add("errors", new JsonArray());
                bytes = gson.toJson(answer).replace("{server}", base(exchange)).getBytes(StandardCharsets.UTF_8);
            }
        } catch (State.ApiError e) {
            // API errors come as answers carrying errors (HTTP 200, or 404 for an unknown path), as the app reads them.
            if (e.status != 200) status = e.status;
            bytes = errorBody(e.code, e.getMessage(), e.data);
        } catch (Exception e) {
            status = 400;
            bytes = errorBody("BAD_REQUEST", state.error("BAD_REQUEST", e).getMessage(), null);
        }
        if (log) System.out.println(method + " /" + path + " -> " + status);
        if (type != null) exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private byte[] errorBody(String code, String message, JsonObject data) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonArray errors = new JsonArray();
        errors.add(error);
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        answer.add("errors", errors);
        return gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
    }

    /** This server's own base address as the caller reached it, without the final slash. */
    private static String base(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null) host = "127.0.0.1:" + exchange.getLocalAddress().getPort();
        return "http://" + host;
    }

    private static Call read(HttpExchange exchange) throws IOException {
        Call call = new Call();
        call.deviceToken = header(exchange, DEVICE_TOKEN);
        call.sessionToken = header(exchange, SESSION_TOKEN);
        addForm(call.fields, exchange.getRequestURI().getRawQuery());
        byte[] raw = exchange.getRequestBody().readAllBytes();
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.contains("application/x-www-form-urlencoded")) {
            addForm(call.fields, text);
        } else if (!text.isEmpty()) {
            call.body = JsonParser.parseString(text);
            if (call.body.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : call.body.getAsJsonObject().entrySet()) call.fields.add(e.getKey(), e.getValue());
            }
        }
        return call;
    }

    private static String header(HttpExchange exchange, String name) {
        String value = exchange.getRequestHeaders().getFirst(name);
        return value == null || value.isEmpty() ? null : value;
    }

    private static void addForm(JsonObject fields, String form) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            fields.addProperty(key, value);
        }
    }
}
