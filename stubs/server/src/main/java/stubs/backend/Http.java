/*
 * Stand-in for the app's backend REST server (shared/backend-api.md): its small HTTP layer on the
 * JDK's com.sun.net.httpserver. Routes by method and path pattern, resolves the
 * "Authorization: Token <token>" header, answers 401 on auth-only routes without a valid token,
 * and turns errors into the envelope the app reads ({"errors": {"detail", "non_field_errors",
 * "field_errors"}}). Handlers run one at a time under the store's lock.
 */
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Http {

    private Http() {
    }

    interface Handler {
        Response handle(Request request);
    }

    /** Ends a request with an error status and the envelope's "errors" block. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final Json.Errors errors;

        ApiError(int status, Json.Errors errors) {
            super(errors.detail() != null ? errors.detail() : String.valueOf(errors));
            this.status = status;
            this.errors = errors;
        }

        static ApiError detail(int status, String detail) {
            return new ApiError(status, new Json.Errors(detail, null, null));
        }

        static ApiError nonField(String message) {
            return new ApiError(400, new Json.Errors(null, List.of(message), null));
        }

        static ApiError notFound() {
            return detail(404, "Not found.");
        }

        static ApiError forbidden() {
            return detail(403, "You do not have permission to perform this action.");
        }
    }

    /** Collects field errors (field name -> messages) and throws them as one 400 answer. */
    static final class FieldErrors {
        private final Map<String, List<String>> errors = new LinkedHashMap<>();

        FieldErrors add(String field, String message) {
            errors.computeIfAbsent(field, k -> new ArrayList<>()).add(message);
            return this;
        }

        boolean has(String field) {
            return errors.containsKey(field);
        }

        void throwIfAny() {
            if (!errors.isEmpty()) {
                throw new ApiError(400, new Json.Errors(null, null, errors));
            }
        }

        static ApiError single(String field, String message) {
            return new ApiError(400, new Json.Errors(null, null, Map.of(field, List.of(message))));
        }
    }

    static final class Request {
        final String method;
        final String path;
        final List<String> params = new ArrayList<>();
        final Map<String, String> query;
        final String contentType;
        final String authorization;
        final byte[] body;
        Store.User user;
        private JsonObject json;

        Request(String method, String path, Map<String, String> query, String contentType,
                String authorization, byte[] body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.contentType = contentType;
            this.authorization = authorization;
            this.body = body;
        }

        String param(int index) {
            return params.get(index);
        }

        long id(int index) {
            try {
                return Long.parseLong(params.get(index));
            } catch (NumberFormatException e) {
                throw ApiError.notFound();
            }
        }

        String query(String name) {
            return query.get(name);
        }

        int page() {
            String page = query.get("page");
            try {
                return page == null || page.isEmpty() ? 1 : Integer.parseInt(page);
            } catch (NumberFormatException e) {
                throw ApiError.detail(404, "Invalid page.");
            }
        }

        /** The body as a JSON object ({} when empty). */
        JsonObject json() {
            if (json == null) {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                try {
                    JsonElement parsed = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
                    if (!parsed.isJsonObject()) {
                        throw ApiError.detail(400, "JSON parse error - expected an object.");
                    }
                    json = parsed.getAsJsonObject();
                } catch (RuntimeException e) {
                    if (e instanceof ApiError) {
                        throw e;
                    }
                    throw ApiError.detail(400, "JSON parse error - " + e.getMessage());
                }
            }
            return json;
        }

        boolean has(String key) {
            return json().has(key);
        }

        /** A string member; JSON null and absence give null, numbers and booleans their text. */
        String string(String key) {
            JsonElement element = json().get(key);
            return element == null || element.isJsonNull() ? null
                    : element.isJsonPrimitive() ? element.getAsString() : element.toString();
        }

        /** The first of several accepted keys that is present and not blank. */
        String firstString(String... keys) {
            for (String key : keys) {
                String value = string(key);
                if (value != null && !value.isBlank()) {
                    return value;
                }
            }
            return null;
        }
    }

    static final class Response {
        final int status;
        final String contentType;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Response json(int status, Object payload) {
            return new Response(status, "application/json; charset=utf-8",
                    Json.GSON.toJson(payload).getBytes(StandardCharsets.UTF_8));
        }

        static Response text(int status, String contentType, String text) {
            return new Response(status, contentType, text.getBytes(StandardCharsets.UTF_8));
        }

        Response header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    /** Dispatches exchanges to the routes registered on it. */
    static final class Router implements HttpHandler {
        private record Route(String method, Pattern pattern, boolean auth, Handler handler) {}

        private final List<Route> routes = new ArrayList<>();
        private final Store store;

        Router(Store store) {
            this.store = store;
        }

        /** Paths are matched on the raw path; groups become the request's params, %-decoded. */
        void add(String method, String pathRegex, boolean auth, Handler handler) {
            routes.add(new Route(method, Pattern.compile(pathRegex), auth, handler));
        }

        @Override
        public void handle(HttpExchange exchange) throws IOException {
            Response response;
            try {
                response = dispatch(exchange);
            } catch (ApiError e) {
                response = Response.json(e.status, new Json.Envelope(null, null, e.errors));
                if (e.status == 401) {
                    response.header("WWW-Authenticate", "Token");
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                response = Response.json(500, new Json.Envelope(null, null,
                        new Json.Errors("Server error: " + e, null, null)));
            }
            exchange.getResponseHeaders().set("Content-Type", response.contentType);
            response.headers.forEach((name, value) -> exchange.getResponseHeaders().set(name, value));
            boolean noBody = response.body.length == 0 || "HEAD".equals(exchange.getRequestMethod());
            exchange.sendResponseHeaders(response.status, noBody ? -1 : response.body.length);
            if (!noBody) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(response.body);
                }
            }
            exchange.close();
        }

        private Response dispatch(HttpExchange exchange) throws IOException {
            String method = exchange.getRequestMethod().toUpperCase();
            String rawPath = exchange.getRequestURI().getRawPath();
            byte[] body;
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
            boolean pathKnown = false;
            for (Route route : routes) {
                Matcher matcher = route.pattern.matcher(rawPath);
                if (!matcher.matches()) {
                    continue;
                }
                pathKnown = true;
                if (!route.method.equals(method)) {
                    continue;
                }
                Request request = new Request(method, rawPath,
                        parseQuery(exchange.getRequestURI().getRawQuery()),
                        exchange.getRequestHeaders().getFirst("Content-Type"),
                        exchange.getRequestHeaders().getFirst("Authorization"), body);
                for (int i = 1; i <= matcher.groupCount(); i++) {
                    request.params.add(decodePath(matcher.group(i)));
                }
                synchronized (store) {
                    request.user = authenticate(request, route.auth);
                    return route.handler.handle(request);
                }
            }
            if (pathKnown) {
                throw ApiError.detail(405, "Method \"" + method + "\" not allowed.");
            }
            throw ApiError.notFound();
        }

        private Store.User authenticate(Request request, boolean required) {
            String header = request.authorization;
            Store.User user = null;
            if (header != null && header.regionMatches(true, 0, "Token ", 0, 6)) {
                user = store.userByToken(header.substring(6).trim());
            }
            if (user == null && required) {
                throw ApiError.detail(401, header == null
                        ? "Authentication credentials were not provided." : "Invalid token.");
            }
            return user;
        }
    }

    static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            query.putIfAbsent(name, value);
        }
        return query;
    }

    /** Percent-decodes a path segment; unlike a query, '+' stays a plus. */
    static String decodePath(String segment) {
        return URLDecoder.decode(segment.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    static String encode(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
