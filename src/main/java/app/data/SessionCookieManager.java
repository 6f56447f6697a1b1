/*
 * Reads and writes session cookies for the API host through the OkHttp client's cookie jar, and
 * clears and flushes the WebView CookieManager. Cookies are addressed by scheme and host only, so
 * lookups ignore the path. pzuid is read from the cookie jar and falls back to a stored uuid when
 * the cookie is missing or empty. Writing pzuid or tracking params stores the cookie and then
 * flushes the WebView cookie store.
 */
package app.data;

import android.net.Uri;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import app.base.AppPreferences;
import app.base.DefaultTenantConfig;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.lanvonex.android.coremodule.util.SdkVersion;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class SessionCookieManager {
    private final OkHttpClient client;
    private final ZapiUrlProvider urlProvider;
    private final CookieManager cookieManager;
    private final SdkVersion deviceInfo;
    private final AppPreferences identityStore;

    public SessionCookieManager(OkHttpClient client, ZapiUrlProvider urlProvider,
                                CookieManager cookieManager, DefaultTenantConfig config,
                                SdkVersion deviceInfo, AppPreferences identityStore) {
        this.client = client;
        this.urlProvider = urlProvider;
        this.cookieManager = cookieManager;
        this.deviceInfo = deviceInfo;
        this.identityStore = identityStore;
    }

    private List<Cookie> getCookies(Uri uri) {
        final HttpUrl url = toHttpUrl(uri);
        return client
                .cookieJar()
                .loadForRequest(url);
    }

    /**
     * Keeps only the scheme and host from the Uri and drops the path and query.
     */
    private HttpUrl toHttpUrl(Uri uri) {
        return new HttpUrl.Builder()
                .scheme(uri.getScheme())
                .host(uri.getHost())
                .build();
    }

    /**
     * On Lollipop and later, flush persists WebView cookies; before that, the deprecated
     * CookieSyncManager.sync does it. Both branches use the singletons, not the injected
     * CookieManager.
     */
    private void flushCookies() {
        if (deviceInfo.isAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            CookieManager.getInstance().flush();
        } else {
            //noinspection deprecation
            CookieSyncManager.getInstance().sync();
        }
    }

    /**
     * Removes cookies from the injected WebView CookieManager only; the OkHttp cookie jar is not
     * called here.
     */
    public void clearCookies() {
        if (deviceInfo.isAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            cookieManager.removeAllCookies(null);
        } else {
            //noinspection deprecation
            cookieManager.removeAllCookie();
        }
        flushCookies();
    }

    String getCookieValue(Uri uri, final String key) {
        final List<Cookie> cookies = getCookies(uri);
        // Iterables.find with a null default returns the first cookie whose name matches, or null
        // when none does, so a missing cookie gives null instead of an exception.
        final Cookie cookie = Iterables.find(cookies, new Predicate<Cookie>() {
            @Override
            public boolean apply(Cookie candidate) {
                return candidate.name().equals(key);
            }
        }, null);
        return cookie != null ? cookie.value() : null;
    }

    public String getPzuid() {
        String pzuid = getCookieValue(urlProvider.getZapiUri(), "pzuid");

        if (pzuid == null || pzuid.isEmpty()) {
            pzuid = identityStore.getUuid();
        }

        return pzuid;
    }

    void setCookie(Uri uri, String key, String value) {
        HttpUrl httpUrl = toHttpUrl(uri);
        // The cookie's domain is the Uri host, and Cookie.Builder rejects a null name or value.
        Cookie cookie = new Cookie.Builder()
                .domain(httpUrl.host())
                .name(key)
                .value(value)
                .build();
        List<Cookie> list = new ArrayList<>();
        list.add(cookie);
        client
                .cookieJar()
                .saveFromResponse(httpUrl, list);
    }

    public void setTrackingParams(String params) {
        setCookie(urlProvider.getZapiUri(), "debug.trackingParams", params);
        flushCookies();
    }

    public void setPzuid(String pzuid) {
        setCookie(urlProvider.getZapiUri(), "pzuid", pzuid);
        flushCookies();
    }
}
