package com.lanvonex.core.dagger.application;

import app.core.ProgramAvailabilityChecker;
import app.di.factories.RecordingDownloadStateMapper;
import recording2.RecordingActionsProvider;
import recording2.RecordedTvSeriesRepository;
import sl.a_2;
import session2.SessionManager;
import xj.d_2;
import xj.f_2;

public final class ComposedRepositoryFactory implements d_2<RecordingActionsProvider> {
  private final AppModule module;

  private final a_2<SessionManager> firstProvider;

  private final a_2<ProgramAvailabilityChecker> secondProvider;

  private final a_2<RecordingDownloadStateMapper> thirdProvider;

  private final a_2<RecordedTvSeriesRepository> fourthProvider;

  public ComposedRepositoryFactory(AppModule module, a_2<SessionManager> firstProvider,
      a_2<ProgramAvailabilityChecker> secondProvider,
      a_2<RecordingDownloadStateMapper> thirdProvider,
      a_2<RecordedTvSeriesRepository> fourthProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  public static ComposedRepositoryFactory create(AppModule module,
      a_2<SessionManager> firstProvider, a_2<ProgramAvailabilityChecker> secondProvider,
      a_2<RecordingDownloadStateMapper> thirdProvider,
      a_2<RecordedTvSeriesRepository> fourthProvider) {
    return new ComposedRepositoryFactory(module, firstProvider, secondProvider, thirdProvider, fourthProvider);
  }

  public static RecordingActionsProvider provide(AppModule instance, SessionManager firstProvider,
      ProgramAvailabilityChecker secondProvider, RecordingDownloadStateMapper thirdProvider,
      RecordedTvSeriesRepository fourthProvider) {
    return f_2.e(instance.provideRepository(firstProvider, secondProvider, thirdProvider, fourthProvider));
  }

  @Override
  public RecordingActionsProvider get() {
    return provide(module, firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
  }
}
