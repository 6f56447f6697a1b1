/*
 * Builds RecordingTeaserCollection objects for Dagger from a RecordingDataSource, a WatchManager
 * and a LocalRecordingRepository provider. get() resolves the three providers in order and calls
 * newInstance. The collection produced here is one of the arguments that SeasonInteractorFactory
 * passes into SeriesSeasonLoader.
 */
package com.lanvonex.core.component.hub.teaser.collection;

import com.lanvonex.core.service.retrofit.WatchManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import localrecording.LocalRecordingRepository;

import recording2.RecordingDataSource;

public final class TeaserCollectionFactory implements Factory<RecordingTeaserCollection> {
  private final Provider<RecordingDataSource> clientProvider;
  
  private final Provider<WatchManager> serviceProvider;
  
  private final Provider<LocalRecordingRepository> cacheProvider;
  
  public TeaserCollectionFactory(Provider<RecordingDataSource> clientProvider, Provider<WatchManager> serviceProvider, Provider<LocalRecordingRepository> cacheProvider) {
    this.clientProvider = clientProvider;
    this.serviceProvider = serviceProvider;
    this.cacheProvider = cacheProvider;
  }
  
  public static TeaserCollectionFactory create(Provider<RecordingDataSource> clientProvider, Provider<WatchManager> serviceProvider, Provider<LocalRecordingRepository> cacheProvider) {
    return new TeaserCollectionFactory(clientProvider, serviceProvider, cacheProvider);
  }
  
  /**
   * Passes the three dependencies straight to the constructor in the order record source, watch
   * manager, local repository.
   */
  public static RecordingTeaserCollection newInstance(RecordingDataSource recordingDataSource, WatchManager watchManager, LocalRecordingRepository localRecordingRepository) {
    return new RecordingTeaserCollection(recordingDataSource, watchManager, localRecordingRepository);
  }
  
  /**
   * Resolves the providers anew on every call; nothing is kept between calls.
   */
  @Override
  public RecordingTeaserCollection get() {
    return newInstance(this.clientProvider.get(), this.serviceProvider.get(), this.cacheProvider.get());
  }
}
