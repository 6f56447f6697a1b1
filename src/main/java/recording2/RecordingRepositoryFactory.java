/*
 * Dagger factory that creates a RecordingFetcher from a session service provider, building a new
 * fetcher on every get call.
 */
package recording2;

import com.lanvonex.core.service.retrofit.SessionRetrofitService;

public final class RecordingRepositoryFactory implements dagger.internal.Factory<RecordingFetcher> {
  private final javax.inject.Provider<SessionRetrofitService> sessionServiceProvider;

  public RecordingRepositoryFactory(javax.inject.Provider<SessionRetrofitService> sessionServiceProvider) {
    this.sessionServiceProvider = sessionServiceProvider;
  }

  public static RecordingRepositoryFactory create(
      javax.inject.Provider<SessionRetrofitService> sessionServiceProvider) {
    return new RecordingRepositoryFactory(sessionServiceProvider);
  }

  public static RecordingFetcher provide(SessionRetrofitService sessionService) {
    return new RecordingFetcher(sessionService);
  }

  /**
   * Reads the provider on each call and delegates to provide, so no fetcher instance is cached
   * here.
   */
  @Override
  public RecordingFetcher get() {
    return provide(sessionServiceProvider.get());
  }
}
