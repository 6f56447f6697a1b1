/*
 * Static setters, one per package-private dependency field of BaseActivity, each assigning the
 * given value directly with no null check. They must run inside injectComponent, before onCreate
 * reads logger and the registries.
 */
package app.base;

import app.data.DialogPresenter;
import app.toast.AnalyticsTracker;
import app.tracking.TrackingDispatcher;
import com.lanvonex.android.coremodule.util.CrashLogger;
import com.lanvonex.core.service.retrofit.WatchManager;

public final class BaseActivityInjector {
	public static void setAnalyticsTracker(BaseActivity instance, DialogPresenter analyticsTracker) {
		instance.analyticsTracker = analyticsTracker;
	}

	public static void setLogger(BaseActivity instance, CrashLogger logger) {
		instance.logger = logger;
	}

	/**
	 * This registry and receiverRegistry share the AnalyticsTracker type, so swapping the two
	 * setters still compiles but pairs each receiver with the other registry.
	 */
	public static void setRecordingReceiverRegistry(BaseActivity instance,
			AnalyticsTracker recordingReceiverRegistry) {
		instance.recordingReceiverRegistry = recordingReceiverRegistry;
	}

	public static void setReceiverRegistry(BaseActivity instance, AnalyticsTracker receiverRegistry) {
		instance.receiverRegistry = receiverRegistry;
	}

	public static void setSessionTracker(BaseActivity instance, TrackingDispatcher sessionTracker) {
		instance.sessionTracker = sessionTracker;
	}

	public static void setApiService(BaseActivity instance, WatchManager apiService) {
		instance.apiService = apiService;
	}
}
