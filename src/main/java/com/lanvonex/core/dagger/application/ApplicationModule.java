/*
 * Builds the application's shared objects, one per method, from the dependencies each method
 * receives as parameters. The class holds no fields, so each call creates its object fresh and
 * nothing is shared between methods. Most methods pass their parameters straight into a
 * constructor. A few return fixed behaviour instead: a login callback that ignores both outcomes,
 * a navigation flag that is always false, and a restarter that relaunches the whole process into
 * MobileActivity when it is invoked.
 */
package com.lanvonex.core.dagger.application;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.jakewharton.processphoenix.ProcessPhoenix;
import com.lanvonex.mobile.MobileActivity;

public class ApplicationModule {
  /**
   * Creation goes through the Kotlin companion's create function rather than a constructor, and it
   * is given the Application itself rather than a plain Context.
   */
  com.lanvonex.android.iab.purchase.AmazonPurchaseInteractor providePurchaseInteractor(Application application) {
    return com.lanvonex.android.iab.purchase.AmazonPurchaseInteractor.Companion.create(application);
  }

  app.watch.CastHelper provideMainScreenPresenter(Context context,
                                                    app.zapi.service.GsonFactory gsonFactory,
                                                    app.base.DefaultTenantConfig tenantConfig,
                                                    timeshift.register.TimeshiftDataSource timeshiftDataSource,
                                                    app.toast.SystemClock2 systemClock,
                                                    com.lanvonex.android.coremodule.util.DelayedRunner delayedRunner,
                                                    app.recording.settings.ChannelData.ChannelDataFactory channelDataFactory,
                                                    app.core.ZapiImageUrlFactory zapiImageUrlFactory,
                                                    app.recording.settings.ChannelAvailabilityChecker channelAvailabilityChecker,
                                                    com.lanvonex.core.component.channel.ChannelLogoUriFactory channelLogoUriFactory,
                                                    app.data.TimeRange timeRange,
                                                    dagger.Lazy<app.cast2.CastContextProvider> castContextProvider,
                                                    session2.SessionManager sessionManager, app.cast.CastMediaInfoMapper castMediaInfoMapper,
                                                    app.cast.LoadRequestFactory castMediaInfoBuilder, app.watch.WatchIntentResolver watchIntentResolver,
                                                    cast.stream.ContentIdFactory contentIdFactory, app.cast.CastMediaMapper castMediaMapper,
                                                    app.playback.progress.PlaybackProgressUpdater playbackProgressUpdater) {
    // All nineteen arguments are passed by position in constructor order, so adding or reordering
    // a parameter means changing this call to match. The cast context provider stays a
    // dagger.Lazy, so it is only resolved when CastHelper first calls get on it.
    return new app.watch.CastHelper(context, gsonFactory, tenantConfig, timeshiftDataSource, systemClock, delayedRunner,
        channelDataFactory, zapiImageUrlFactory, channelAvailabilityChecker, channelLogoUriFactory, timeRange, castContextProvider,
        sessionManager, castMediaInfoMapper, castMediaInfoBuilder, watchIntentResolver, contentIdFactory, castMediaMapper, playbackProgressUpdater);
  }

  app.cast.FlagSource provideEpgRepository(app.cast2.CastCoordinator castCoordinator) {
    // The cast coordinator is wrapped in an adapter so that it can be handed out as a FlagSource,
    // and it is the only input.
    return new app.cast.FlagSourceAdapter(castCoordinator);
  }

  app.channel.FavoritesLoader provideRecordingService(Context context, app.data.ChannelCursorMapper cursorMapper, session2.SessionManager sessionManager,
      app.data.NetworkState recordingStateTransformer) {
    return new app.channel.FavoritesLoader(context, cursorMapper, sessionManager, recordingStateTransformer);
  }

  ti.ITimeline provideTimeline(com.lanvonex.core.epg.ZapiEpgDataSource zapiEpgDataSource, com.lanvonex.core.epg.EpgCache epgCache,
      com.lanvonex.core.epg.DbEpgDataSource dbEpgDataSource) {
    // The constructor takes its sources in a different order from this method's parameters
    // (database source, then remote source, then cache), so keep that order when editing. The
    // coroutine IO dispatcher is passed as the fourth argument.
    return new ti.ITimeline(dbEpgDataSource, zapiEpgDataSource, epgCache, kotlinx.coroutines.Dispatchers.getIO());
  }

  com.lanvonex.core.component.login.LoginCallback provideLoginListener() {
    // Both callbacks are empty, so any login success or error reported to this listener has no
    // effect.
    return new com.lanvonex.core.component.login.LoginCallback() {
      @Override
      public void onSuccess() {
        //no op
      }

      @Override
      public void onError() {
        //no op
      }
    };
  }

  navigation.NavigationEnabled provideFeatureFlags() {
    // The flag is hard-wired to false, so every consumer of this binding sees it as disabled.
    return new navigation.NavigationEnabled(false);
  }

  restart.AppRestarter provideRestarter(Context context) {
    // The lambda only captures the context, so nothing restarts until the AppRestarter is actually
    // invoked.
    return () -> restartApp(context);
  }

  private static void restartApp(Context context) {
    // ProcessPhoenix starts the given intent in a new process and kills the current one. All
    // in-memory state is lost, and the app comes back on MobileActivity.
    ProcessPhoenix.triggerRebirth(context, new Intent(context, MobileActivity.class));
  }

  app.access.AccessProvider provideNoOpAction() {
    // The provider is created with no dependencies and is returned under the AccessProvider type.
    return new app.playback.DefaultPlaybackAvailabilityProvider();
  }

  app.toast.ToastFactory provideNetworkInfo(Context context, app.data.StringResolver stringResolver, tracking.ZTracker tracker) {
    return new app.data.ToastPresenter(context, stringResolver, tracker);
  }
}
