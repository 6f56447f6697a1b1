/*
 * Builds TeaserCollectionDataSource objects for Dagger from a ZapiApi provider and a
 * SessionManager provider. get() resolves both providers in that order and passes them to
 * newInstance, which calls the data source constructor.
 */
package com.lanvonex.core.component.hub.teaser.collection;

import com.lanvonex.core.service.retrofit.ZapiApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import session2.SessionManager;

public final class TeaserCollectionViewModelFactory implements Factory<TeaserCollectionDataSource> {
  private final Provider<ZapiApi> retrofitProvider;
  
  private final Provider<SessionManager> eventProvider;
  
  public TeaserCollectionViewModelFactory(Provider<ZapiApi> retrofitProvider, Provider<SessionManager> eventProvider) {
    this.retrofitProvider = retrofitProvider;
    this.eventProvider = eventProvider;
  }
  
  public static TeaserCollectionViewModelFactory create(Provider<ZapiApi> retrofitProvider, Provider<SessionManager> eventProvider) {
    return new TeaserCollectionViewModelFactory(retrofitProvider, eventProvider);
  }
  
  public static TeaserCollectionDataSource newInstance(ZapiApi zapiApi, SessionManager sessionManager) {
    return new TeaserCollectionDataSource(zapiApi, sessionManager);
  }
  
  /**
   * Each call yields a new data source built from the current provider values.
   */
  @Override
  public TeaserCollectionDataSource get() {
    return newInstance(this.retrofitProvider.get(), this.eventProvider.get());
  }
}
