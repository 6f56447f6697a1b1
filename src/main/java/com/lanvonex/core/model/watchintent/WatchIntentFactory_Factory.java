/*
 * Supplies WatchIntentFactory instances for dependency injection by keeping one javax.inject
 * Provider for each of its 32 collaborators and resolving them only inside get(). The constructor
 * and create() just store providers, so building this factory creates no dependency. get() passes
 * each provider's current value to newInstance(), which forwards them by position to the
 * WatchIntentFactory constructor. Nothing is cached here, so every get() yields a new
 * WatchIntentFactory; whether its collaborators are new or shared depends on the scoping of the
 * providers handed in. The same 32-item order runs through the fields, constructor, create(),
 * newInstance() and get().
 */
package com.lanvonex.core.model.watchintent;

import app.base.DefaultTenantConfig;
import app.core.ZapiImageUrlFactory;
import app.data.AdIdProvider;
import app.data.NetworkState;
import app.download.DownloadProvider;
import app.player.playback.AvodPlaybackInfo;
import app.player.playback.LivePlaybackInfo;
import app.player.playback.LocalRecordingPlaybackInfo;
import app.player.playback.RecordingSource;
import app.player.playback.ReplaySource;
import app.player.playback.TimeshiftPlaybackInfo;
import app.player.playback.TimeshiftSource;
import app.player.playback.VodEpisodeSource;
import app.player.playback.VodMoviePlayable;
import app.player.playback.VodPlaybackState;

import app.access.AccessProvider;

import app.recording.settings.ChannelAvailabilityChecker;
import app.recording.settings.ChannelCursorRepository;

import com.lanvonex.android.coremodule.util.SdkVersion;
import com.lanvonex.core.pin.CheckPinUseCase;
import com.lanvonex.core.service.retrofit.ZapiApi;
import com.lanvonex.core.system.drm.WatchRequestDrmCapabilitiesProvider;
import com.lanvonex.core.views.detail.AdPodInfo;
import com.lanvonex.core.views.detail.GetGt12StateUseCase;

import logging.MemoryDurationProvider;

import progress.ProgramProgressRepository;

import session.SessionStore;
import session2.SessionManager;

import javax.inject.Provider;

import storage.FreeSpaceProvider;

import dagger.internal.Factory;

import zapi.watch.WatchReplayApi;

public final class WatchIntentFactory_Factory implements Factory<WatchIntentFactory> {
  /**
   * In several places the field names describe a role rather than the declared type. When adding,
   * removing or reordering a dependency, match it by its Provider type, because every list below
   * is matched only by position.
   */
  private final Provider<ChannelCursorRepository> channelsDataSourceProvider;

  /**
   * NetworkState is also a dependency of WatchIntentParamsValidator, which reaches this class
   * through its own provider further down. Each of the two providers is resolved separately.
   */
  private final Provider<NetworkState> connectivityProvider;

  private final Provider<StreamTypeResolver> streamTypeResolverProvider;

  private final Provider<WatchIntentParamsValidator> watchIntentParamsValidatorProvider;

  private final Provider<ZapiApi> zapiInterfaceProvider;

  private final Provider<WatchReplayApi> zapiV3InterfaceProvider;

  /**
   * Factories for each kind of playable source begin here and run through
   * localRecordingPlayableFactoryProvider. Each one is a nested factory type of its playback class
   * and is injected ready-made rather than built in this class.
   */
  private final Provider<LivePlaybackInfo.LivePlaybackInfoFactory> livePlayableFactoryProvider;

  private final Provider<RecordingSource.Factory> recordingPlayableFactoryProvider;

  private final Provider<ReplaySource.Factory> replayPlayableFactoryProvider;

  /**
   * TimeshiftSource.Factory is a different type from the
   * TimeshiftPlaybackInfo.TimeshiftPlaybackInfoFactory held in
   * lpvrTimeshiftPlayableFactoryProvider. Both are passed, each in its own position.
   */
  private final Provider<TimeshiftSource.Factory> timeshiftPlayableFactoryProvider;

  private final Provider<AvodPlaybackInfo.AvodPlaybackInfoFactory> avodPlayableFactoryProvider;

  /**
   * The trailer factory is nested in VodPlaybackState rather than in a trailer-specific class, so
   * look there when following this dependency.
   */
  private final Provider<VodPlaybackState.VodTrailerPlayableFactory> vodTrailerPlayableFactoryProvider;

  private final Provider<VodMoviePlayable.Factory> vodMoviePlayableFactoryProvider;

  private final Provider<VodEpisodeSource.Factory> vodEpisodePlayableFactoryProvider;

  private final Provider<LocalRecordingPlaybackInfo.LocalRecordingPlaybackInfoFactory> localRecordingPlayableFactoryProvider;

  private final Provider<WatchRequestDrmCapabilitiesProvider> watchRequestDrmCapabilitiesProvider;

  /**
   * Despite its field name, this holds an AccessProvider. It reaches the WatchIntentFactory
   * parameter named streamParamsFactory.
   */
  private final Provider<AccessProvider> streamParamsFactoryProvider;

  private final Provider<ZapiImageUrlFactory> zapiImageUrlFactoryProvider;

  /**
   * Holds a ChannelAvailabilityChecker, which is passed as channelField.
   * WatchIntentParamsValidator_Factory wires the same type under the same field name.
   */
  private final Provider<ChannelAvailabilityChecker> channelFieldProvider;

  private final Provider<DownloadProvider> downloadDataSourceProvider;

  /**
   * androidOSProvider supplies a SdkVersion and variantProvider a DefaultTenantConfig. They are
   * passed on under the names androidOS and variant.
   */
  private final Provider<SdkVersion> androidOSProvider;

  private final Provider<DefaultTenantConfig> variantProvider;

  /**
   * Supplies a SessionStore, a different type from the SessionManager held later in
   * zSessionManagerProvider. Both are passed to WatchIntentFactory in their own positions.
   */
  private final Provider<SessionStore> lpvrStorageManagerProvider;

  private final Provider<TimeshiftPlaybackInfo.TimeshiftPlaybackInfoFactory> lpvrTimeshiftPlayableFactoryProvider;

  /**
   * Supplies a FreeSpaceProvider, which is passed under the name diskInfo.
   */
  private final Provider<FreeSpaceProvider> diskInfoProvider;

  private final Provider<MemoryDurationProvider> memoryDurationProvider;

  private final Provider<CheckPinUseCase> checkPinUseCaseProvider;

  private final Provider<ProgramProgressRepository> progressRepositoryProvider;

  private final Provider<SessionManager> zSessionManagerProvider;

  private final Provider<GetGt12StateUseCase> getGt12StateUseCaseProvider;

  /**
   * Supplies an AdPodInfo, passed under the name getPauseAdUseCase. adIdProvider, which follows
   * it, is the last of the 32 arguments in every list.
   */
  private final Provider<AdPodInfo> getPauseAdUseCaseProvider;

  private final Provider<AdIdProvider> adIdProvider;

  /**
   * Only stores the providers and invokes none of them. A dependency that is costly to create or
   * not yet ready is therefore left untouched until get() runs.
   */
  public WatchIntentFactory_Factory(Provider<ChannelCursorRepository> channelsDataSourceProvider,
      Provider<NetworkState> connectivityProvider,
      Provider<StreamTypeResolver> streamTypeResolverProvider,
      Provider<WatchIntentParamsValidator> watchIntentParamsValidatorProvider,
      Provider<ZapiApi> zapiInterfaceProvider,
      Provider<WatchReplayApi> zapiV3InterfaceProvider,
      Provider<LivePlaybackInfo.LivePlaybackInfoFactory> livePlayableFactoryProvider,
      Provider<RecordingSource.Factory> recordingPlayableFactoryProvider,
      Provider<ReplaySource.Factory> replayPlayableFactoryProvider,
      Provider<TimeshiftSource.Factory> timeshiftPlayableFactoryProvider,
      Provider<AvodPlaybackInfo.AvodPlaybackInfoFactory> avodPlayableFactoryProvider,
      Provider<VodPlaybackState.VodTrailerPlayableFactory> vodTrailerPlayableFactoryProvider,
      Provider<VodMoviePlayable.Factory> vodMoviePlayableFactoryProvider,
      Provider<VodEpisodeSource.Factory> vodEpisodePlayableFactoryProvider,
      Provider<LocalRecordingPlaybackInfo.LocalRecordingPlaybackInfoFactory> localRecordingPlayableFactoryProvider,
      Provider<WatchRequestDrmCapabilitiesProvider> watchRequestDrmCapabilitiesProvider,
      Provider<AccessProvider> streamParamsFactoryProvider,
      Provider<ZapiImageUrlFactory> zapiImageUrlFactoryProvider,
      Provider<ChannelAvailabilityChecker> channelFieldProvider,
      Provider<DownloadProvider> downloadDataSourceProvider,
      Provider<SdkVersion> androidOSProvider,
      Provider<DefaultTenantConfig> variantProvider,
      Provider<SessionStore> lpvrStorageManagerProvider,
      Provider<TimeshiftPlaybackInfo.TimeshiftPlaybackInfoFactory> lpvrTimeshiftPlayableFactoryProvider,
      Provider<FreeSpaceProvider> diskInfoProvider,
      Provider<MemoryDurationProvider> memoryDurationProvider,
      Provider<CheckPinUseCase> checkPinUseCaseProvider,
      Provider<ProgramProgressRepository> progressRepositoryProvider,
      Provider<SessionManager> zSessionManagerProvider,
      Provider<GetGt12StateUseCase> getGt12StateUseCaseProvider,
      Provider<AdPodInfo> getPauseAdUseCaseProvider, Provider<AdIdProvider> adIdProvider) {
    // Each assignment keeps the Provider itself rather than its value. This is what lets get()
    // resolve everything afresh on each call.
    this.channelsDataSourceProvider = channelsDataSourceProvider;
    this.connectivityProvider = connectivityProvider;
    this.streamTypeResolverProvider = streamTypeResolverProvider;
    this.watchIntentParamsValidatorProvider = watchIntentParamsValidatorProvider;
    this.zapiInterfaceProvider = zapiInterfaceProvider;
    this.zapiV3InterfaceProvider = zapiV3InterfaceProvider;
    this.livePlayableFactoryProvider = livePlayableFactoryProvider;
    this.recordingPlayableFactoryProvider = recordingPlayableFactoryProvider;
    this.replayPlayableFactoryProvider = replayPlayableFactoryProvider;
    this.timeshiftPlayableFactoryProvider = timeshiftPlayableFactoryProvider;
    this.avodPlayableFactoryProvider = avodPlayableFactoryProvider;
    this.vodTrailerPlayableFactoryProvider = vodTrailerPlayableFactoryProvider;
    this.vodMoviePlayableFactoryProvider = vodMoviePlayableFactoryProvider;
    this.vodEpisodePlayableFactoryProvider = vodEpisodePlayableFactoryProvider;
    this.localRecordingPlayableFactoryProvider = localRecordingPlayableFactoryProvider;
    this.watchRequestDrmCapabilitiesProvider = watchRequestDrmCapabilitiesProvider;
    this.streamParamsFactoryProvider = streamParamsFactoryProvider;
    this.zapiImageUrlFactoryProvider = zapiImageUrlFactoryProvider;
    this.channelFieldProvider = channelFieldProvider;
    this.downloadDataSourceProvider = downloadDataSourceProvider;
    this.androidOSProvider = androidOSProvider;
    this.variantProvider = variantProvider;
    this.lpvrStorageManagerProvider = lpvrStorageManagerProvider;
    this.lpvrTimeshiftPlayableFactoryProvider = lpvrTimeshiftPlayableFactoryProvider;
    this.diskInfoProvider = diskInfoProvider;
    this.memoryDurationProvider = memoryDurationProvider;
    this.checkPinUseCaseProvider = checkPinUseCaseProvider;
    this.progressRepositoryProvider = progressRepositoryProvider;
    this.zSessionManagerProvider = zSessionManagerProvider;
    this.getGt12StateUseCaseProvider = getGt12StateUseCaseProvider;
    this.getPauseAdUseCaseProvider = getPauseAdUseCaseProvider;
    this.adIdProvider = adIdProvider;
  }

  /**
   * Static creation path equivalent to the constructor. Its parameter order must stay identical to
   * the constructor's, because every argument is matched by position.
   */
  public static WatchIntentFactory_Factory create(
      Provider<ChannelCursorRepository> channelsDataSourceProvider,
      Provider<NetworkState> connectivityProvider,
      Provider<StreamTypeResolver> streamTypeResolverProvider,
      Provider<WatchIntentParamsValidator> watchIntentParamsValidatorProvider,
      Provider<ZapiApi> zapiInterfaceProvider,
      Provider<WatchReplayApi> zapiV3InterfaceProvider,
      Provider<LivePlaybackInfo.LivePlaybackInfoFactory> livePlayableFactoryProvider,
      Provider<RecordingSource.Factory> recordingPlayableFactoryProvider,
      Provider<ReplaySource.Factory> replayPlayableFactoryProvider,
      Provider<TimeshiftSource.Factory> timeshiftPlayableFactoryProvider,
      Provider<AvodPlaybackInfo.AvodPlaybackInfoFactory> avodPlayableFactoryProvider,
      Provider<VodPlaybackState.VodTrailerPlayableFactory> vodTrailerPlayableFactoryProvider,
      Provider<VodMoviePlayable.Factory> vodMoviePlayableFactoryProvider,
      Provider<VodEpisodeSource.Factory> vodEpisodePlayableFactoryProvider,
      Provider<LocalRecordingPlaybackInfo.LocalRecordingPlaybackInfoFactory> localRecordingPlayableFactoryProvider,
      Provider<WatchRequestDrmCapabilitiesProvider> watchRequestDrmCapabilitiesProvider,
      Provider<AccessProvider> streamParamsFactoryProvider,
      Provider<ZapiImageUrlFactory> zapiImageUrlFactoryProvider,
      Provider<ChannelAvailabilityChecker> channelFieldProvider,
      Provider<DownloadProvider> downloadDataSourceProvider,
      Provider<SdkVersion> androidOSProvider, Provider<DefaultTenantConfig> variantProvider,
      Provider<SessionStore> lpvrStorageManagerProvider,
      Provider<TimeshiftPlaybackInfo.TimeshiftPlaybackInfoFactory> lpvrTimeshiftPlayableFactoryProvider,
      Provider<FreeSpaceProvider> diskInfoProvider,
      Provider<MemoryDurationProvider> memoryDurationProvider,
      Provider<CheckPinUseCase> checkPinUseCaseProvider,
      Provider<ProgramProgressRepository> progressRepositoryProvider,
      Provider<SessionManager> zSessionManagerProvider,
      Provider<GetGt12StateUseCase> getGt12StateUseCaseProvider,
      Provider<AdPodInfo> getPauseAdUseCaseProvider, Provider<AdIdProvider> adIdProvider) {
    // Forwards all 32 providers unchanged and adds no caching, so each call returns a distinct
    // WatchIntentFactory_Factory.
    return new WatchIntentFactory_Factory(channelsDataSourceProvider, connectivityProvider, streamTypeResolverProvider, watchIntentParamsValidatorProvider, zapiInterfaceProvider, zapiV3InterfaceProvider, livePlayableFactoryProvider, recordingPlayableFactoryProvider, replayPlayableFactoryProvider, timeshiftPlayableFactoryProvider, avodPlayableFactoryProvider, vodTrailerPlayableFactoryProvider, vodMoviePlayableFactoryProvider, vodEpisodePlayableFactoryProvider, localRecordingPlayableFactoryProvider, watchRequestDrmCapabilitiesProvider, streamParamsFactoryProvider, zapiImageUrlFactoryProvider, channelFieldProvider, downloadDataSourceProvider, androidOSProvider, variantProvider, lpvrStorageManagerProvider, lpvrTimeshiftPlayableFactoryProvider, diskInfoProvider, memoryDurationProvider, checkPinUseCaseProvider, progressRepositoryProvider, zSessionManagerProvider, getGt12StateUseCaseProvider, getPauseAdUseCaseProvider, adIdProvider);
  }

  /**
   * Builds a WatchIntentFactory from instances the caller already holds, without going through
   * providers; get() also uses it. Any change to the WatchIntentFactory constructor's parameter
   * list must be mirrored here, in get(), and in the field, constructor and create() lists.
   */
  public static WatchIntentFactory newInstance(ChannelCursorRepository channelsDataSource,
      NetworkState connectivity, StreamTypeResolver streamTypeResolver,
      WatchIntentParamsValidator watchIntentParamsValidator, ZapiApi zapiInterface,
      WatchReplayApi zapiV3Interface,
      LivePlaybackInfo.LivePlaybackInfoFactory livePlayableFactory,
      RecordingSource.Factory recordingPlayableFactory,
      ReplaySource.Factory replayPlayableFactory,
      TimeshiftSource.Factory timeshiftPlayableFactory,
      AvodPlaybackInfo.AvodPlaybackInfoFactory avodPlayableFactory,
      VodPlaybackState.VodTrailerPlayableFactory vodTrailerPlayableFactory,
      VodMoviePlayable.Factory vodMoviePlayableFactory,
      VodEpisodeSource.Factory vodEpisodePlayableFactory,
      LocalRecordingPlaybackInfo.LocalRecordingPlaybackInfoFactory localRecordingPlayableFactory,
      WatchRequestDrmCapabilitiesProvider watchRequestDrmCapabilitiesProvider,
      AccessProvider streamParamsFactory, ZapiImageUrlFactory zapiImageUrlFactory,
      ChannelAvailabilityChecker channelField, DownloadProvider downloadDataSource,
      SdkVersion androidOS, DefaultTenantConfig variant, SessionStore lpvrStorageManager,
      TimeshiftPlaybackInfo.TimeshiftPlaybackInfoFactory lpvrTimeshiftPlayableFactory,
      FreeSpaceProvider diskInfo, MemoryDurationProvider memoryDuration,
      CheckPinUseCase checkPinUseCase, ProgramProgressRepository progressRepository,
      SessionManager zSessionManager, GetGt12StateUseCase getGt12StateUseCase,
      AdPodInfo getPauseAdUseCase, AdIdProvider adId) {
    // Every collaborator is passed through as received, with no null checks here. A null returned
    // by a provider therefore reaches the WatchIntentFactory constructor as is.
    return new WatchIntentFactory(channelsDataSource, connectivity, streamTypeResolver, watchIntentParamsValidator, zapiInterface, zapiV3Interface, livePlayableFactory, recordingPlayableFactory, replayPlayableFactory, timeshiftPlayableFactory, avodPlayableFactory, vodTrailerPlayableFactory, vodMoviePlayableFactory, vodEpisodePlayableFactory, localRecordingPlayableFactory, watchRequestDrmCapabilitiesProvider, streamParamsFactory, zapiImageUrlFactory, channelField, downloadDataSource, androidOS, variant, lpvrStorageManager, lpvrTimeshiftPlayableFactory, diskInfo, memoryDuration, checkPinUseCase, progressRepository, zSessionManager, getGt12StateUseCase, getPauseAdUseCase, adId);
  }

  /**
   * Resolves all 32 providers on every call, in the left-to-right order Java uses to evaluate
   * arguments. If one provider throws, the ones after it are never called and no
   * WatchIntentFactory is built. For example, a failure in checkPinUseCaseProvider leaves
   * progressRepositoryProvider through adIdProvider unresolved.
   */
  @Override
  public WatchIntentFactory get() {
    return newInstance(channelsDataSourceProvider.get(), connectivityProvider.get(), streamTypeResolverProvider.get(), watchIntentParamsValidatorProvider.get(), zapiInterfaceProvider.get(), zapiV3InterfaceProvider.get(), livePlayableFactoryProvider.get(), recordingPlayableFactoryProvider.get(), replayPlayableFactoryProvider.get(), timeshiftPlayableFactoryProvider.get(), avodPlayableFactoryProvider.get(), vodTrailerPlayableFactoryProvider.get(), vodMoviePlayableFactoryProvider.get(), vodEpisodePlayableFactoryProvider.get(), localRecordingPlayableFactoryProvider.get(), watchRequestDrmCapabilitiesProvider.get(), streamParamsFactoryProvider.get(), zapiImageUrlFactoryProvider.get(), channelFieldProvider.get(), downloadDataSourceProvider.get(), androidOSProvider.get(), variantProvider.get(), lpvrStorageManagerProvider.get(), lpvrTimeshiftPlayableFactoryProvider.get(), diskInfoProvider.get(), memoryDurationProvider.get(), checkPinUseCaseProvider.get(), progressRepositoryProvider.get(), zSessionManagerProvider.get(), getGt12StateUseCaseProvider.get(), getPauseAdUseCaseProvider.get(), adIdProvider.get());
  }
}
