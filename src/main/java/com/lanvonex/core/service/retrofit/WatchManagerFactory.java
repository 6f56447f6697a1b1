/*
 * Implements Dagger's Factory for WatchManager by holding one Provider per constructor dependency.
 * get asks each provider for a value at call time and passes them to newInstance, which calls the
 * @Inject constructor. create is the static entry point that wires the providers into a factory.
 * The order of the fourteen arguments must match the WatchManager constructor in every method.
 */
package com.lanvonex.core.service.retrofit;

import playback.PlaybackCapabilities;

import app.recording.settings.ChannelData;

import com.lanvonex.core.player.StreamStartupTimeReporter;

import dagger.internal.Factory;

import app.network.ZapiErrorMapper;

import javax.inject.Provider;

import app.pin.PinInputStateHolder;

import app.player.playback.TimeshiftPlaybackInfo;
import app.player.playback.TimeshiftSource;

import playback.WatchTrackingReporter;

import restart.AppRestarter;

import playback.telemetry.TelemetryReporter;

import timeshift.TimeshiftSettings;

import app.tracking.TrackingDispatcher;

public final class WatchManagerFactory implements Factory<WatchManager> {
    /**
     * Two field names do not match their types: watchDataFactoryProvider supplies the
     * TimeshiftPlaybackInfoFactory and playbackFactoryProvider supplies the
     * TimeshiftSource.Factory. Each is placed by position, not by name.
     */
    private final Provider<SessionRetrofitService> zapiClientProvider;
    private final Provider<PlaybackCapabilities> timeshiftProvider;
    private final Provider<ChannelData.ChannelDataFactory> sourceFactoryProvider;
    private final Provider<TrackingDispatcher> trackerProvider;
    private final Provider<StreamStartupTimeReporter> playbackTrackerProvider;
    private final Provider<TelemetryReporter> playbackLoggerProvider;
    private final Provider<ZapiErrorHandler> errorHandlerProvider;
    private final Provider<ZapiErrorMapper> errorMapperProvider;
    private final Provider<TimeshiftPlaybackInfo.TimeshiftPlaybackInfoFactory> watchDataFactoryProvider;
    private final Provider<TimeshiftSource.Factory> playbackFactoryProvider;
    private final Provider<AppRestarter> appRestarterProvider;
    private final Provider<WatchTrackingReporter> trackingHelperProvider;
    private final Provider<TimeshiftSettings> playableStoreProvider;
    private final Provider<PinInputStateHolder> uiUpdaterProvider;

    /**
     * Only stores the providers; nothing is resolved until get is called, so building the factory
     * has no side effects on the dependencies.
     */
    public WatchManagerFactory(Provider<SessionRetrofitService> zapiClientProvider, Provider<PlaybackCapabilities> timeshiftProvider, Provider<ChannelData.ChannelDataFactory> sourceFactoryProvider, Provider<TrackingDispatcher> trackerProvider, Provider<StreamStartupTimeReporter> playbackTrackerProvider, Provider<TelemetryReporter> playbackLoggerProvider, Provider<ZapiErrorHandler> errorHandlerProvider, Provider<ZapiErrorMapper> errorMapperProvider, Provider<TimeshiftPlaybackInfo.TimeshiftPlaybackInfoFactory> watchDataFactoryProvider, Provider<TimeshiftSource.Factory> playbackFactoryProvider, Provider<AppRestarter> appRestarterProvider, Provider<WatchTrackingReporter> trackingHelperProvider, Provider<TimeshiftSettings> playableStoreProvider, Provider<PinInputStateHolder> uiUpdaterProvider) {
        this.zapiClientProvider = zapiClientProvider;
        this.timeshiftProvider = timeshiftProvider;
        this.sourceFactoryProvider = sourceFactoryProvider;
        this.trackerProvider = trackerProvider;
        this.playbackTrackerProvider = playbackTrackerProvider;
        this.playbackLoggerProvider = playbackLoggerProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.errorMapperProvider = errorMapperProvider;
        this.watchDataFactoryProvider = watchDataFactoryProvider;
        this.playbackFactoryProvider = playbackFactoryProvider;
        this.appRestarterProvider = appRestarterProvider;
        this.trackingHelperProvider = trackingHelperProvider;
        this.playableStoreProvider = playableStoreProvider;
        this.uiUpdaterProvider = uiUpdaterProvider;
    }

    /**
     * Each call asks every provider again and builds a new WatchManager. Whether the collaborators
     * are shared between instances depends on how each provider scopes its values.
     */
    @Override
    public WatchManager get() {
        return newInstance(zapiClientProvider.get(), timeshiftProvider.get(), sourceFactoryProvider.get(), trackerProvider.get(), playbackTrackerProvider.get(), playbackLoggerProvider.get(), errorHandlerProvider.get(), errorMapperProvider.get(), watchDataFactoryProvider.get(), playbackFactoryProvider.get(), appRestarterProvider.get(), trackingHelperProvider.get(), playableStoreProvider.get(), uiUpdaterProvider.get());
    }

    /**
     * Static wrapper around the constructor, taking the same fourteen providers in the same order.
     */
    public static WatchManagerFactory create(Provider<SessionRetrofitService> zapiClientProvider, Provider<PlaybackCapabilities> timeshiftProvider, Provider<ChannelData.ChannelDataFactory> sourceFactoryProvider, Provider<TrackingDispatcher> trackerProvider, Provider<StreamStartupTimeReporter> playbackTrackerProvider, Provider<TelemetryReporter> playbackLoggerProvider, Provider<ZapiErrorHandler> errorHandlerProvider, Provider<ZapiErrorMapper> errorMapperProvider, Provider<TimeshiftPlaybackInfo.TimeshiftPlaybackInfoFactory> watchDataFactoryProvider, Provider<TimeshiftSource.Factory> playbackFactoryProvider, Provider<AppRestarter> appRestarterProvider, Provider<WatchTrackingReporter> trackingHelperProvider, Provider<TimeshiftSettings> playableStoreProvider, Provider<PinInputStateHolder> uiUpdaterProvider) {
        return new WatchManagerFactory(zapiClientProvider, timeshiftProvider, sourceFactoryProvider, trackerProvider, playbackTrackerProvider, playbackLoggerProvider, errorHandlerProvider, errorMapperProvider, watchDataFactoryProvider, playbackFactoryProvider, appRestarterProvider, trackingHelperProvider, playableStoreProvider, uiUpdaterProvider);
    }

    /**
     * Builds a WatchManager directly from resolved dependencies, bypassing the providers. The
     * ninth and tenth arguments go to the constructor's TimeshiftPlaybackInfoFactory and
     * TimeshiftSource.Factory parameters in that order.
     */
    public static WatchManager newInstance(SessionRetrofitService zapiClient, PlaybackCapabilities timeshift, ChannelData.ChannelDataFactory sourceFactory, TrackingDispatcher tracker, StreamStartupTimeReporter playbackTracker, TelemetryReporter playbackLogger, ZapiErrorHandler errorHandler, ZapiErrorMapper errorMapper, TimeshiftPlaybackInfo.TimeshiftPlaybackInfoFactory watchDataFactory, TimeshiftSource.Factory playbackFactory, AppRestarter appRestarter, WatchTrackingReporter trackingHelper, TimeshiftSettings playableStore, PinInputStateHolder uiUpdater) {
        return new WatchManager(zapiClient, timeshift, sourceFactory, tracker, playbackTracker, playbackLogger, errorHandler, errorMapper, watchDataFactory, playbackFactory, appRestarter, trackingHelper, playableStore, uiUpdater);
    }
}
