/*
 * Dagger factory that builds a RecordingRepository from eight providers. The providers are stored
 * at construction. Each get call pulls one instance from every provider and hands them, in
 * constructor order, to provide, which creates a new repository. Nothing is cached here, so
 * whether callers share a repository or its dependencies depends on the providers and the
 * component's scoping.
 */
package recording2;

import app.base.AppPreferences;
import app.network.ZapiErrorMapper;
import app.tracking.TrackingDispatcher;

import com.lanvonex.core.service.retrofit.SessionRetrofitService;
import com.lanvonex.core.service.retrofit.ZapiApi;

import session2.SessionManager;

/**
 * Implements dagger.internal.Factory, so the component calls get whenever it needs a repository.
 */
public final class RecordingManagerFactory implements dagger.internal.Factory<RecordingRepository> {
  /**
   * Each provider supplies one constructor argument of the repository, and the field order mirrors
   * the argument order of provide; the eight types all differ, so a swapped argument would not
   * compile.
   */
  private final javax.inject.Provider<SessionRetrofitService> sessionServiceProvider;

  private final javax.inject.Provider<ZapiApi> zapiApiProvider;

  private final javax.inject.Provider<AppPreferences> appPreferencesProvider;

  private final javax.inject.Provider<RecordingDataSource> recordingDataSourceProvider;

  private final javax.inject.Provider<ZapiErrorMapper> errorMapperProvider;

  private final javax.inject.Provider<SessionManager> sessionManagerProvider;

  private final javax.inject.Provider<TrackingDispatcher> trackingDispatcherProvider;

  private final javax.inject.Provider<RecordedTvSeriesRepository> recordedTvSeriesRepositoryProvider;

  /**
   * Only stores the providers. No provider is called until get runs, so building the factory
   * creates no dependencies.
   */
  public RecordingManagerFactory(
      javax.inject.Provider<SessionRetrofitService> sessionServiceProvider,
      javax.inject.Provider<ZapiApi> zapiApiProvider,
      javax.inject.Provider<AppPreferences> appPreferencesProvider,
      javax.inject.Provider<RecordingDataSource> recordingDataSourceProvider,
      javax.inject.Provider<ZapiErrorMapper> errorMapperProvider,
      javax.inject.Provider<SessionManager> sessionManagerProvider,
      javax.inject.Provider<TrackingDispatcher> trackingDispatcherProvider,
      javax.inject.Provider<RecordedTvSeriesRepository> recordedTvSeriesRepositoryProvider) {
    this.sessionServiceProvider = sessionServiceProvider;
    this.zapiApiProvider = zapiApiProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.recordingDataSourceProvider = recordingDataSourceProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.trackingDispatcherProvider = trackingDispatcherProvider;
    this.recordedTvSeriesRepositoryProvider = recordedTvSeriesRepositoryProvider;
  }

  /**
   * Static entry point equivalent to the constructor, so the factory can be obtained without
   * calling new directly.
   */
  public static RecordingManagerFactory create(
      javax.inject.Provider<SessionRetrofitService> sessionServiceProvider,
      javax.inject.Provider<ZapiApi> zapiApiProvider,
      javax.inject.Provider<AppPreferences> appPreferencesProvider,
      javax.inject.Provider<RecordingDataSource> recordingDataSourceProvider,
      javax.inject.Provider<ZapiErrorMapper> errorMapperProvider,
      javax.inject.Provider<SessionManager> sessionManagerProvider,
      javax.inject.Provider<TrackingDispatcher> trackingDispatcherProvider,
      javax.inject.Provider<RecordedTvSeriesRepository> recordedTvSeriesRepositoryProvider) {
    return new RecordingManagerFactory(
        sessionServiceProvider,
        zapiApiProvider,
        appPreferencesProvider,
        recordingDataSourceProvider,
        errorMapperProvider,
        sessionManagerProvider,
        trackingDispatcherProvider,
        recordedTvSeriesRepositoryProvider);
  }

  /**
   * Builds the repository straight from ready instances, so it can be called without any
   * providers; every call constructs a fresh repository.
   */
  public static RecordingRepository provide(
      SessionRetrofitService sessionService,
      ZapiApi zapiApi,
      AppPreferences appPreferences,
      RecordingDataSource recordingDataSource,
      ZapiErrorMapper errorMapper,
      SessionManager sessionManager,
      TrackingDispatcher trackingDispatcher,
      RecordedTvSeriesRepository recordedTvSeriesRepository) {
    return new RecordingRepository(
        sessionService,
        zapiApi,
        appPreferences,
        recordingDataSource,
        errorMapper,
        sessionManager,
        trackingDispatcher,
        recordedTvSeriesRepository);
  }

  /**
   * Calls every provider once per invocation, so each call returns a new repository even when the
   * providers hand back the same dependency instances.
   */
  @Override
  public RecordingRepository get() {
    return provide(
        sessionServiceProvider.get(),
        zapiApiProvider.get(),
        appPreferencesProvider.get(),
        recordingDataSourceProvider.get(),
        errorMapperProvider.get(),
        sessionManagerProvider.get(),
        trackingDispatcherProvider.get(),
        recordedTvSeriesRepositoryProvider.get());
  }
}
