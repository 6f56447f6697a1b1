/*
 * Builds RecorderIdStore instances for Dagger from a Context and a SharedPreferences, each taken
 * from its own injected Provider. The static provide method holds the single construction path,
 * used both by get() and by any caller that already has both objects.
 */
package com.lanvonex.lpvr.utils;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PreferencesStoreFactory implements Factory<RecorderIdStore> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public PreferencesStoreFactory(Provider<Context> contextProvider, Provider<SharedPreferences> preferencesProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static PreferencesStoreFactory create(Provider<Context> contextProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new PreferencesStoreFactory(contextProvider, preferencesProvider);
  }

  public static RecorderIdStore provide(Context context, SharedPreferences preferences) {
    return new RecorderIdStore(context, preferences);
  }

  /**
   * Each call resolves both providers again and constructs a fresh store. Nothing is cached here,
   * so two get() calls yield two distinct objects.
   */
  @Override
  public RecorderIdStore get() {
    return provide(contextProvider.get(), preferencesProvider.get());
  }
}
