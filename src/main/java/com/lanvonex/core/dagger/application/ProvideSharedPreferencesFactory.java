/*
 * Dagger factory that obtains SharedPreferences from AppModule.providePreferences, given the
 * Context from its provider.
 */
package com.lanvonex.core.dagger.application;

import android.content.Context;
import android.content.SharedPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public ProvideSharedPreferencesFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // The Context is resolved first and passed straight to the module, which decides which
    // preferences are opened.
    return proxyProvideSharedPreferences(module, contextProvider.get());
  }

  public static ProvideSharedPreferencesFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new ProvideSharedPreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences proxyProvideSharedPreferences(AppModule instance, Context context) {
    // Null preferences raise a NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.providePreferences(context));
  }
}
