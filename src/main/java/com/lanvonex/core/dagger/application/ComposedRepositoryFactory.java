/*
 * Builds a RecordingActionsProvider from a SessionManager, a ProgramAvailabilityChecker, a
 * RecordingDownloadStateMapper and a RecordedTvSeriesRepository via AppModule.provideRepository.
 * The four providers are stored at construction, usually through create, and read only inside
 * get(). Dependencies are therefore resolved each time an instance is requested rather than when
 * the factory is built.
 */
package com.lanvonex.core.dagger.application;

import app.core.ProgramAvailabilityChecker;
import app.di.factories.RecordingDownloadStateMapper;
import recording2.RecordingActionsProvider;
import recording2.RecordedTvSeriesRepository;
import javax.inject.Provider;
import session2.SessionManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ComposedRepositoryFactory implements Factory<RecordingActionsProvider> {
  private final AppModule module;

  private final Provider<SessionManager> firstProvider;

  private final Provider<ProgramAvailabilityChecker> secondProvider;

  private final Provider<RecordingDownloadStateMapper> thirdProvider;

  private final Provider<RecordedTvSeriesRepository> fourthProvider;

  public ComposedRepositoryFactory(AppModule module, Provider<SessionManager> firstProvider,
      Provider<ProgramAvailabilityChecker> secondProvider,
      Provider<RecordingDownloadStateMapper> thirdProvider,
      Provider<RecordedTvSeriesRepository> fourthProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  public static ComposedRepositoryFactory create(AppModule module,
      Provider<SessionManager> firstProvider, Provider<ProgramAvailabilityChecker> secondProvider,
      Provider<RecordingDownloadStateMapper> thirdProvider,
      Provider<RecordedTvSeriesRepository> fourthProvider) {
    return new ComposedRepositoryFactory(module, firstProvider, secondProvider, thirdProvider, fourthProvider);
  }

  public static RecordingActionsProvider provide(AppModule instance, SessionManager firstProvider,
      ProgramAvailabilityChecker secondProvider, RecordingDownloadStateMapper thirdProvider,
      RecordedTvSeriesRepository fourthProvider) {
    // Checks the module result for null and throws NullPointerException instead of passing null
    // into the graph.
    return Preconditions.checkNotNullFromProvides(instance.provideRepository(firstProvider, secondProvider, thirdProvider, fourthProvider));
  }

  @Override
  public RecordingActionsProvider get() {
    // Pulls the four dependencies left to right on every call; this factory caches nothing, so any
    // reuse of the result depends on how the graph wraps it.
    return provide(module, firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
  }
}
