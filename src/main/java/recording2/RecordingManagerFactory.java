package recording2;

import app.base.AppPreferences;
import app.network.ZapiErrorMapper;
import app.tracking.TrackingDispatcher;

import com.lanvonex.core.service.retrofit.SessionRetrofitService;
import com.lanvonex.core.service.retrofit.ZapiApi;

import session2.SessionManager;

public final class RecordingManagerFactory implements xj.d_2<RecordingRepository> {
  private final sl.a_2<SessionRetrofitService> sessionServiceProvider;

  private final sl.a_2<ZapiApi> zapiApiProvider;

  private final sl.a_2<AppPreferences> appPreferencesProvider;

  private final sl.a_2<RecordingDataSource> recordingDataSourceProvider;

  private final sl.a_2<ZapiErrorMapper> errorMapperProvider;

  private final sl.a_2<SessionManager> sessionManagerProvider;

  private final sl.a_2<TrackingDispatcher> trackingDispatcherProvider;

  private final sl.a_2<RecordedTvSeriesRepository> recordedTvSeriesRepositoryProvider;

  public RecordingManagerFactory(
      sl.a_2<SessionRetrofitService> sessionServiceProvider,
      sl.a_2<ZapiApi> zapiApiProvider,
      sl.a_2<AppPreferences> appPreferencesProvider,
      sl.a_2<RecordingDataSource> recordingDataSourceProvider,
      sl.a_2<ZapiErrorMapper> errorMapperProvider,
      sl.a_2<SessionManager> sessionManagerProvider,
      sl.a_2<TrackingDispatcher> trackingDispatcherProvider,
      sl.a_2<RecordedTvSeriesRepository> recordedTvSeriesRepositoryProvider) {
    this.sessionServiceProvider = sessionServiceProvider;
    this.zapiApiProvider = zapiApiProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.recordingDataSourceProvider = recordingDataSourceProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.trackingDispatcherProvider = trackingDispatcherProvider;
    this.recordedTvSeriesRepositoryProvider = recordedTvSeriesRepositoryProvider;
  }

  public static RecordingManagerFactory create(
      sl.a_2<SessionRetrofitService> sessionServiceProvider,
      sl.a_2<ZapiApi> zapiApiProvider,
      sl.a_2<AppPreferences> appPreferencesProvider,
      sl.a_2<RecordingDataSource> recordingDataSourceProvider,
      sl.a_2<ZapiErrorMapper> errorMapperProvider,
      sl.a_2<SessionManager> sessionManagerProvider,
      sl.a_2<TrackingDispatcher> trackingDispatcherProvider,
      sl.a_2<RecordedTvSeriesRepository> recordedTvSeriesRepositoryProvider) {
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
