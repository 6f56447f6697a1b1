/*
 * Turns SeriesModule's provideSeries method into an injection factory for
 * SeriesViewStateRepository. It holds the module plus providers for the data source, the
 * view-state factory and the channel cursor repository. get() resolves the three providers on each
 * call and passes them with the module to provideSeries, which delegates to the module and checks
 * the result.
 */
package com.lanvonex.core.component.hub.series;

import app.recording.settings.ChannelCursorRepository;

public final class SeriesModule_ProvideSeriesFactory implements dagger.internal.Factory<SeriesViewStateRepository> {
  /**
   * The module is held directly rather than through a provider, so every get() calls provideSeries
   * on the same module object.
   */
  private final SeriesModule module;

  private final javax.inject.Provider<SeriesZapiDataSource> seriesZapiDataSourceProvider;

  private final javax.inject.Provider<SeriesViewStateFactory> seriesViewStateFactoryProvider;

  private final javax.inject.Provider<ChannelCursorRepository> channelCursorRepositoryProvider;

  public SeriesModule_ProvideSeriesFactory(SeriesModule module,
      javax.inject.Provider<SeriesZapiDataSource> seriesZapiDataSourceProvider,
      javax.inject.Provider<SeriesViewStateFactory> seriesViewStateFactoryProvider,
      javax.inject.Provider<ChannelCursorRepository> channelCursorRepositoryProvider) {
    this.module = module;
    this.seriesZapiDataSourceProvider = seriesZapiDataSourceProvider;
    this.seriesViewStateFactoryProvider = seriesViewStateFactoryProvider;
    this.channelCursorRepositoryProvider = channelCursorRepositoryProvider;
  }

  @Override
  public SeriesViewStateRepository get() {
    // Nothing is memoised. Each call resolves all three providers in argument order, from the data
    // source through the view-state factory to the cursor repository, and returns whatever the
    // module builds.
    return provideSeries(module, seriesZapiDataSourceProvider.get(), seriesViewStateFactoryProvider.get(), channelCursorRepositoryProvider.get());
  }

  public static SeriesModule_ProvideSeriesFactory create(SeriesModule module,
      javax.inject.Provider<SeriesZapiDataSource> seriesZapiDataSourceProvider,
      javax.inject.Provider<SeriesViewStateFactory> seriesViewStateFactoryProvider,
      javax.inject.Provider<ChannelCursorRepository> channelCursorRepositoryProvider) {
    return new SeriesModule_ProvideSeriesFactory(module, seriesZapiDataSourceProvider, seriesViewStateFactoryProvider, channelCursorRepositoryProvider);
  }

  public static SeriesViewStateRepository provideSeries(SeriesModule instance,
      SeriesZapiDataSource seriesZapiDataSource, SeriesViewStateFactory seriesViewStateFactory,
      ChannelCursorRepository channelCursorRepository) {
    // A null from the module method raises a NullPointerException here instead of reaching
    // injected consumers.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideSeries(seriesZapiDataSource, seriesViewStateFactory, channelCursorRepository));
  }
}
