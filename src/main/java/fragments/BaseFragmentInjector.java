/*
 * Static setters for BaseFragment's package-private logger, receiverHelper and tracker fields.
 * tracker must be set by the time initComponent returns inside onAttach, and the other two before
 * onCreateView and onStart read them.
 */
package fragments;

import app.toast.AnalyticsTracker;
import app.tracking.TrackingDispatcher;

import com.lanvonex.android.coremodule.util.CrashLogger;

public final class BaseFragmentInjector {
    public static void injectTracker(BaseFragment instance, TrackingDispatcher tracker) {
        instance.tracker = tracker;
    }

    public static void injectReceiverHelper(BaseFragment instance, AnalyticsTracker receiverHelper) {
        instance.receiverHelper = receiverHelper;
    }

    public static void injectLogger(BaseFragment instance, CrashLogger logger) {
        instance.logger = logger;
    }
}
