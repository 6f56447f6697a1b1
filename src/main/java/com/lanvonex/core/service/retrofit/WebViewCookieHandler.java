/*
 * Routes java.net cookie handling through the WebView cookie jar. get reads the cookie string the
 * WebView holds for a URL, and put writes each Set-Cookie value back under that URL.
 */
package com.lanvonex.core.service.retrofit;

import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.URI;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A cookie handler that uses Android's WebView cookie store. It updates when
 * WebView is used inside the application too.
 */
public class WebViewCookieHandler extends CookieManager {

    private android.webkit.CookieManager webViewCookieManager;


    public WebViewCookieHandler(android.webkit.CookieManager webViewCookieManager) {
        // No java.net store is passed, because every read and write goes to the WebView manager
        // instead.
        super(null, CookiePolicy.ACCEPT_ALL);
        this.webViewCookieManager = webViewCookieManager;
    }

    @Override
    public Map<String, List<String>> get(URI uri, Map<String, List<String>> requestHeaders) throws IOException {
        if (uri == null || requestHeaders == null)
            throw new IllegalArgumentException("Argument is null");

        String url = uri.toString();
        Map<String, List<String>> cookieMap = new HashMap<>();
        String cookies = webViewCookieManager.getCookie(url);
        if (cookies != null) {
            // The whole cookie string goes into one Cookie header; with no cookies the returned
            // map is empty.
            cookieMap.put("Cookie", Arrays.asList(cookies));
        }
        return cookieMap;
    }

    @Override
    public CookieStore getCookieStore() {
        // There is no java.net CookieStore behind this handler, so asking for one throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public void put(URI uri, Map<String, List<String>> responseHeaders) throws IOException {
        if (uri == null || responseHeaders == null)
            return;

        String url = uri.toString();
        for (String headerKey : responseHeaders.keySet()) {
            // HttpURLConnection reports the status line under a null key, which must be skipped
            // before equalsIgnoreCase.
            if (headerKey == null)
                continue;
            if (headerKey.equalsIgnoreCase("Set-Cookie2") || headerKey.equalsIgnoreCase("Set-Cookie")) {
                for (String headerValue : responseHeaders.get(headerKey)) {
                    webViewCookieManager.setCookie(url, headerValue);
                }
            }
        }

    }
}
