/*
 * Builds SeasonPresenter instances for Dagger from six providers. The SeriesSeasonLoader it
 * consumes is the type that SeasonInteractorFactory produces, so the presenter sits one step above
 * the loader in the dependency chain. get() resolves each provider in order and hands the results
 * to newInstance, which calls the presenter constructor unchanged.
 */
package com.lanvonex.core.component.hub.series.season;

import com.lanvonex.core.component.hub.series.SeriesApi;

import dagger.internal.Factory;

import app.hub2.RecordingSelection;

import javax.inject.Provider;

import recording3.RecordingBatchRemover;

import dalnovik.IsDalnoVikActiveUseCase;

import app.tracking.TrackingDispatcher;

public final class SeasonPresenterFactory implements Factory<SeasonPresenter> {
  /**
   * The field names do not describe their types, for example episodeProvider holds the
   * TrackingDispatcher provider; only the position in get() and newInstance decides which
   * constructor argument each one fills.
   */
  private final Provider<SeriesApi> seriesProvider;
  
  private final Provider<SeriesSeasonLoader> seasonProvider;
  
  private final Provider<TrackingDispatcher> episodeProvider;
  
  private final Provider<IsDalnoVikActiveUseCase> trackerProvider;
  
  private final Provider<RecordingBatchRemover> schedulerProvider;
  
  private final Provider<RecordingSelection> resourcesProvider;
  
  public SeasonPresenterFactory(Provider<SeriesApi> seriesProvider, Provider<SeriesSeasonLoader> seasonProvider, Provider<TrackingDispatcher> episodeProvider, Provider<IsDalnoVikActiveUseCase> trackerProvider, Provider<RecordingBatchRemover> schedulerProvider, Provider<RecordingSelection> resourcesProvider) {
    this.seriesProvider = seriesProvider;
    this.seasonProvider = seasonProvider;
    this.episodeProvider = episodeProvider;
    this.trackerProvider = trackerProvider;
    this.schedulerProvider = schedulerProvider;
    this.resourcesProvider = resourcesProvider;
  }
  
  public static SeasonPresenterFactory create(Provider<SeriesApi> seriesProvider, Provider<SeriesSeasonLoader> seasonProvider, Provider<TrackingDispatcher> episodeProvider, Provider<IsDalnoVikActiveUseCase> trackerProvider, Provider<RecordingBatchRemover> schedulerProvider, Provider<RecordingSelection> resourcesProvider) {
    return new SeasonPresenterFactory(seriesProvider, seasonProvider, episodeProvider, trackerProvider, schedulerProvider, resourcesProvider);
  }
  
  /**
   * Direct construction path for callers that already hold the six dependencies; the argument
   * order must match SeasonPresenter's constructor exactly.
   */
  public static SeasonPresenter newInstance(SeriesApi seriesApi, SeriesSeasonLoader seriesSeasonLoader, TrackingDispatcher trackingDispatcher, IsDalnoVikActiveUseCase isDalnoVikActiveUseCase, RecordingBatchRemover recordingBatchRemover, RecordingSelection recordingSelection) {
    return new SeasonPresenter(seriesApi, seriesSeasonLoader, trackingDispatcher, isDalnoVikActiveUseCase, recordingBatchRemover, recordingSelection);
  }
  
  /**
   * A new presenter is created on each call, and its dependencies are whatever the providers
   * return at that moment.
   */
  @Override
  public SeasonPresenter get() {
    return newInstance(this.seriesProvider.get(), this.seasonProvider.get(), this.episodeProvider.get(), this.trackerProvider.get(), this.schedulerProvider.get(), this.resourcesProvider.get());
  }
}
