/*
 * Dagger factory for AdTrackingPrefs, which needs only an Android Context. Every get() resolves
 * the context provider and constructs a new AdTrackingPrefs via newInstance. create wraps the
 * provider without resolving it.
 */
package com.lanvonex.core.prefs;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserPreferencesFactory implements Factory<AdTrackingPrefs> {
  private final Provider<Context> contextProvider;

  public UserPreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AdTrackingPrefs get() {
    return newInstance(contextProvider.get());
  }

  public static UserPreferencesFactory create(Provider<Context> contextProvider) {
    return new UserPreferencesFactory(contextProvider);
  }

  public static AdTrackingPrefs newInstance(Context context) {
    return new AdTrackingPrefs(context);
  }
}
