/*
 * Finds the primary locale of the given Resources, choosing the API by platform level, and builds
 * a short date format for that locale. getLocale re-reads the configuration on every call.
 */
package app.data;

import android.annotation.TargetApi;
import android.content.res.Resources;
import android.os.Build;

import com.lanvonex.android.coremodule.util.SdkVersion;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class LocaleProvider {

    private final Resources resources;
    private SdkVersion versionChecker;

    public LocaleProvider(Resources resources, SdkVersion versionChecker) {
        this.resources = resources;
        this.versionChecker = versionChecker;
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static Locale resolveLocale(Resources resources, SdkVersion versionChecker) {
        // From API N the configuration holds a locale list whose first entry is the primary
        // locale; older levels only have the single locale field.
        return versionChecker.isAtLeast(Build.VERSION_CODES.N) ? resources.getConfiguration().getLocales().get(0) : resources.getConfiguration().locale;
    }

    @TargetApi(Build.VERSION_CODES.N)
    public Locale getLocale() {
        return resolveLocale(resources, versionChecker);
    }

    public SimpleDateFormat createDateFormat() {
        // A country code equal to US gives the pattern EE M/d, for example a short day name then
        // 3/5 for March 5. Any other country gives EE dd.MM, for example 05.03.
        return new SimpleDateFormat(Locale.US.getCountry().equals(getLocale().getCountry()) ? "EE M/d" : "EE dd.MM", getLocale());
    }
}
