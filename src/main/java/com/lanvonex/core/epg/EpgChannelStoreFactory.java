/*
 * Creates a new EpgCache around the AppPreferences taken from its provider each time get() is
 * called. provideEpgChannelStore does the same for a caller that already has preferences.
 */
package com.lanvonex.core.epg;

import app.base.AppPreferences;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class EpgChannelStoreFactory implements Factory<EpgCache> {
  private final Provider<AppPreferences> provider;

  public EpgChannelStoreFactory(Provider<AppPreferences> provider) {
    this.provider = provider;
  }

  public static EpgChannelStoreFactory create(Provider<AppPreferences> provider) {
    return new EpgChannelStoreFactory(provider);
  }

  public static EpgCache provideEpgChannelStore(AppPreferences preferences) {
    return new EpgCache(preferences);
  }

  @Override
  public EpgCache get() {
    return provideEpgChannelStore(provider.get());
  }
}
