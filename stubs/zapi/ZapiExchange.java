// The local stand-in for the zapi backend: reading a request (form fields, query, headers, cookies) and writing its JSON answer.
package zapi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** One call: its form fields and cookies in, status, cookies and JSON body out. */
public final class ZapiExchange {
    public static final String SESSION_COOKIE = "beaker.session.id";

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpExchange exchange;
    private final Map<String, String> form;
    private final Map<String, String> query;
    private final Map<String, String> params = new HashMap<>();

    ZapiExchange(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        this.form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String rawQuery = exchange.getRequestURI().getRawQuery();
        this.query = parseForm(rawQuery == null ? "" : rawQuery);
    }

    /** A field of the form-encoded body, null if absent. */
    public String field(String name) {
        return form.get(name);
    }

    /** A parameter of the query string, null if absent. */
    public String query(String name) {
        return query.get(name);
    }

    /** Every value of a query parameter given more than once (a=1&a=2), in order; empty if absent. */
    public List<String> queries(String name) {
        String rawQuery = exchange.getRequestURI().getRawQuery();
        List<String> values = new ArrayList<>();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).equals(name)) {
                values.add(URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    /** A request header, null if absent. */
    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** A {name} segment of the route's path. */
    public String param(String name) {
        return params.get(name);
    }

    void bind(Map<String, String> pathParams) {
        params.putAll(pathParams);
    }

    public String cookie(String name) {
        List<String> headers = exchange.getRequestHeaders().get("Cookie");
        if (headers == null) {
            return null;
        }
        for (String header : headers) {
            for (String pair : header.split(";")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && pair.substring(0, eq).trim().equals(name)) {
                    return pair.substring(eq + 1).trim();
                }
            }
        }
        return null;
    }

    public void setCookie(String name, String value) {
        exchange.getResponseHeaders().add("Set-Cookie", name + "=" + value + "; Path=/; Secure; HttpOnly");
    }

    public void expireCookie(String name) {
        exchange.getResponseHeaders().add("Set-Cookie", name + "=; Path=/; Max-Age=0; Secure; HttpOnly");
    }

    public String path() {
        return exchange.getRequestURI().getPath();
    }

    public String method() {
        return exchange.getRequestMethod();
    }

    /** The host the call was made to, as the app named it (Host header). */
    public String host() {
        String host = exchange.getRequestHeaders().getFirst("Host");
        return host == null ? "127.0.0.1" : host;
    }

    public void answer(int status, JsonElement body) throws IOException {
        answer(status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    public void answer(int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A small HTML page (the shop's web pages). */
    public void answerHtml(int status, String title, String body) throws IOException {
        byte[] bytes = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The host the call was sent to (its Host header). */
    private static Map<String, String> parseForm(String encoded) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return fields;
    }
}
