/*
 * Builds SeriesSeasonLoader instances for Dagger from six providers, one per constructor argument
 * of the loader. The instance constructor only stores the providers. get() pulls one value from
 * each provider and passes them to newInstance, which calls the loader constructor directly.
 * Nothing is cached here, so whether two calls share dependencies depends entirely on the
 * providers supplied by the caller.
 */
package com.lanvonex.core.component.hub.series.season;

import com.lanvonex.core.component.hub.series.SeriesApi;
import com.lanvonex.core.component.hub.series.SeriesViewStateFactory;
import com.lanvonex.core.component.hub.series.SeriesZapiDataSource;
import com.lanvonex.core.component.hub.teaser.collection.RecordingTeaserCollection;

import dagger.internal.Factory;

import javax.inject.Provider;

import progress.ProgramProgressRepository;

import app.recording.settings.ChannelCursorRepository;

public final class SeasonInteractorFactory implements Factory<SeriesSeasonLoader> {
  /**
   * Each provider is matched to a loader argument only by its position in get(); a field name such
   * as languageProvider does not describe the SeriesZapiDataSource it actually supplies.
   */
  private final Provider<SeriesApi> seriesProvider;
  
  private final Provider<SeriesZapiDataSource> languageProvider;
  
  private final Provider<SeriesViewStateFactory> settingsProvider;
  
  private final Provider<ChannelCursorRepository> configProvider;
  
  private final Provider<RecordingTeaserCollection> collectionProvider;
  
  private final Provider<ProgramProgressRepository> analyticsProvider;
  
  public SeasonInteractorFactory(Provider<SeriesApi> seriesProvider, Provider<SeriesZapiDataSource> languageProvider, Provider<SeriesViewStateFactory> settingsProvider, Provider<ChannelCursorRepository> configProvider, Provider<RecordingTeaserCollection> collectionProvider, Provider<ProgramProgressRepository> analyticsProvider) {
    this.seriesProvider = seriesProvider;
    this.languageProvider = languageProvider;
    this.settingsProvider = settingsProvider;
    this.configProvider = configProvider;
    this.collectionProvider = collectionProvider;
    this.analyticsProvider = analyticsProvider;
  }
  
  /**
   * Static counterpart of the constructor that takes the same six providers in the same order.
   */
  public static SeasonInteractorFactory create(Provider<SeriesApi> seriesProvider, Provider<SeriesZapiDataSource> languageProvider, Provider<SeriesViewStateFactory> settingsProvider, Provider<ChannelCursorRepository> configProvider, Provider<RecordingTeaserCollection> collectionProvider, Provider<ProgramProgressRepository> analyticsProvider) {
    return new SeasonInteractorFactory(seriesProvider, languageProvider, settingsProvider, configProvider, collectionProvider, analyticsProvider);
  }
  
  /**
   * Constructs a loader from already resolved instances without touching any provider; get()
   * delegates here, so both paths share one argument order.
   */
  public static SeriesSeasonLoader newInstance(SeriesApi seriesApi, SeriesZapiDataSource seriesZapiDataSource, SeriesViewStateFactory seriesViewStateFactory, ChannelCursorRepository channelCursorRepository, RecordingTeaserCollection recordingTeaserCollection, ProgramProgressRepository programProgressRepository) {
    return new SeriesSeasonLoader(seriesApi, seriesZapiDataSource, seriesViewStateFactory, channelCursorRepository, recordingTeaserCollection, programProgressRepository);
  }
  
  /**
   * Resolves all six providers on every call, left to right; an exception from any provider's
   * get() propagates and no loader is built.
   */
  @Override
  public SeriesSeasonLoader get() {
    return newInstance(this.seriesProvider.get(), this.languageProvider.get(), this.settingsProvider.get(), this.configProvider.get(), this.collectionProvider.get(), this.analyticsProvider.get());
  }
}
