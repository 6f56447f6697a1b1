/*
 * Static helpers that each assign one dependency to the matching package-private field of an
 * ApplicationComponentProvider. Each method sets the field of its parameter's type whatever its
 * name says; for example, injectClock sets trackingDispatcher. injectInto hands the instance's
 * current crashLogger to the CrashReporter, so injectUtil must run first or the reporter receives
 * null.
 */
package app.base;

import app.data.NetworkState;
import app.rx.RxErrorHandler;
import app.tracking.TrackingDispatcher;
import com.lanvonex.android.coremodule.util.CrashLogger;
import com.lanvonex.android.coremodule.util.CrashReporter;

/**
 * Field injection helpers for {@link ApplicationComponentProvider}.
 */
public final class ApplicationInjector {
    public static void injectPreferences(ApplicationComponentProvider instance, AppPreferences appPreferences) {
        instance.appPreferences = appPreferences;
    }
    public static void injectGuideHelper(ApplicationComponentProvider instance, NetworkState networkState) {
        instance.networkState = networkState;
    }
    public static void injectUtil(ApplicationComponentProvider instance, CrashLogger crashLogger) {
        instance.crashLogger = crashLogger;
    }
    public static void injectTracker(ApplicationComponentProvider instance, RxErrorHandler rxErrorHandler) {
        instance.rxErrorHandler = rxErrorHandler;
    }
    public static void injectInto(ApplicationComponentProvider instance, CrashReporter crashReporter) {
        instance.injectInto(crashReporter);
    }
    public static void injectClock(ApplicationComponentProvider instance, TrackingDispatcher trackingDispatcher) {
        instance.trackingDispatcher = trackingDispatcher;
    }
    public static void injectStartupHelper(ApplicationComponentProvider instance, DefaultTenantConfig startupHelper) {
        instance.tenantConfig = startupHelper;
    }
}
