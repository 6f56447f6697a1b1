/*
 * Manages local session data: it wipes the app database and two preference files, copies a session
 * cookie to the API host, and reloads a stored install UUID into AppPreferences. Its four
 * dependencies are injected through a package-private constructor, so instances come from the
 * factory in this package.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import app.base.AppPreferences;
import app.data.ZapiUrlProvider;

import java.io.File;
import java.util.UUID;

public class SessionManager {
    private final CookieManager cookieManager;

    private final Context context;

    private final ZapiUrlProvider sessionProvider;

    private final AppPreferences store;

    SessionManager(AppPreferences appPreferences, Context context, ZapiUrlProvider zapiUrlProvider, CookieManager cookieManager) {
        this.store = appPreferences;
        this.context = context;
        this.sessionProvider = zapiUrlProvider;
        this.cookieManager = cookieManager;
    }

    public void clearLocalData() {
        this.context.deleteDatabase("lanvonex_db");
        // The shared_prefs directory is built as a sibling of the files directory under the app's
        // data folder.
        String str = this.context.getFilesDir().getParent() + File.separator + "shared_prefs" + File.separator;
        File file = new File(str + "LANVONEX_PREFS.xml");
        if (file.isFile() && file.exists()) {
            file.delete();
        }
        File file2 = new File(str + "castPrefs.xml");
        if (file2.isFile() && file2.exists()) {
            file2.delete();
        }
    }

    public void syncSessionCookie() {
        String str;
        // The method exits silently when there are no cookies or no cookie string for that host.
        if (this.cookieManager.hasCookies() && (str = this.cookieManager.getCookie("test.host.example")) != null && !TextUtils.isEmpty(str)) {
            int indexOf = str.indexOf("beaker.session.id=");
            if (indexOf == -1) {
                return;
            }
            // The value runs up to the next ';' or to the end of the string. For example, "a=1;
            // beaker.session.id=xyz; b=2" yields "beaker.session.id=xyz", keeping the name=value
            // pair intact.
            int indexOf2 = str.indexOf(';', indexOf);
            if (indexOf2 == -1) {
                indexOf2 = str.length();
            }
            String substring = str.substring(indexOf, indexOf2);
            if (TextUtils.isEmpty(substring)) {
                return;
            }
            this.cookieManager.setAcceptCookie(true);
            // The same pair is set on the host taken from the provider's URI, then flushed so the
            // WebView cookie store persists it.
            this.cookieManager.setCookie(this.sessionProvider.getZapiUri().getHost(), substring);
            CookieSyncManager.getInstance().sync();
        }
    }

    public boolean restoreInstallId() {
        // Mode 0 is Context.MODE_PRIVATE.
        String string = this.context.getSharedPreferences("LANVONEX_PREFS", 0).getString("install_id", null);
        // A missing or empty id returns false and leaves the store unchanged.
        if (TextUtils.isEmpty(string)) {
            return false;
        }
        try {
            // A string that is not a valid UUID throws IllegalArgumentException, which is caught
            // so the method returns false instead of failing.
            this.store.setUuid(UUID.fromString(string));
            return true;
        } catch (IllegalArgumentException unused) {
            return false;
        }
    }
}
