/*
 * Builds a PauseAdPresenter by handing the ad URL API, watch manager, tracker, ad-id provider and
 * tracking prefs to the ads module.
 */
package ads;

import app.data.AdIdProvider;

import com.lanvonex.core.prefs.AdTrackingPrefs;
import com.lanvonex.core.service.retrofit.RawUrlApi;
import com.lanvonex.core.views.detail.PauseAdPresenter;
import com.lanvonex.core.views.detail.WatchManager;

import tracking.ZTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PauseAdPresenterFactory {
    public static PauseAdPresenter providePauseAdPresenter(AdsModule adsModule, RawUrlApi rawUrlApi, WatchManager watchManager, ZTracker zTracker, AdIdProvider adIdProvider, AdTrackingPrefs adTrackingPrefs) {
        // checkNotNullFromProvides throws a NullPointerException if the module method returns
        // null, so callers never receive a null presenter.
        return Preconditions.checkNotNullFromProvides(adsModule.providePauseAdPresenter(rawUrlApi, watchManager, zTracker, adIdProvider, adTrackingPrefs));
    }
}
