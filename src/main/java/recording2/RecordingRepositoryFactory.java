package recording2;

import com.lanvonex.core.service.retrofit.SessionRetrofitService;

public final class RecordingRepositoryFactory implements xj.d_2<RecordingFetcher> {
  private final sl.a_2<SessionRetrofitService> sessionServiceProvider;

  public RecordingRepositoryFactory(sl.a_2<SessionRetrofitService> sessionServiceProvider) {
    this.sessionServiceProvider = sessionServiceProvider;
  }

  public static RecordingRepositoryFactory create(
      sl.a_2<SessionRetrofitService> sessionServiceProvider) {
    return new RecordingRepositoryFactory(sessionServiceProvider);
  }

  public static RecordingFetcher provide(SessionRetrofitService sessionService) {
    return new RecordingFetcher(sessionService);
  }

  @Override
  public RecordingFetcher get() {
    return provide(sessionServiceProvider.get());
  }
}
