/*
 * Dagger factory that builds SettingsPreferences from a Context and a GsonFactory. get() resolves
 * both providers on each call and constructs a new SettingsPreferences. create only wraps the
 * providers. Each instance it returns keeps its own listener list, so a listener added to one
 * instance is not held by another.
 */
package com.lanvonex.core.prefs;

import android.content.Context;

import app.zapi.service.GsonFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SettingsPreferencesFactory implements Factory<SettingsPreferences> {
  private final Provider<Context> contextProvider;

  private final Provider<GsonFactory> serializerProvider;

  public SettingsPreferencesFactory(Provider<Context> contextProvider,
      Provider<GsonFactory> serializerProvider) {
    this.contextProvider = contextProvider;
    this.serializerProvider = serializerProvider;
  }

  @Override
  public SettingsPreferences get() {
    return newInstance(contextProvider.get(), serializerProvider.get());
  }

  public static SettingsPreferencesFactory create(Provider<Context> contextProvider,
      Provider<GsonFactory> serializerProvider) {
    return new SettingsPreferencesFactory(contextProvider, serializerProvider);
  }

  public static SettingsPreferences newInstance(Context context, GsonFactory serializer) {
    return new SettingsPreferences(context, serializer);
  }
}
