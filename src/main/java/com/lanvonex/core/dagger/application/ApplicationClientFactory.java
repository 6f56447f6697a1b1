/*
 * Builds a SessionManager through NetworkModule.provideSessionManager from a Context, a
 * SessionConfig, a StreamUrl and an OkHttpClient. Each get() pulls one value from each of the four
 * providers, in that order, and passes them to the static method. The module's result is checked
 * for null before it is returned.
 */
package com.lanvonex.core.dagger.application;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import session2.SessionConfig;
import session2.SessionManager;
import app.stream.StreamUrl;

public final class ApplicationClientFactory implements Factory<SessionManager> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SessionConfig> configProvider;

  private final Provider<StreamUrl> cacheProvider;

  private final Provider<OkHttpClient> okHttpProvider;

  public ApplicationClientFactory(NetworkModule module, Provider<Context> contextProvider, Provider<SessionConfig> configProvider, Provider<StreamUrl> cacheProvider,
      Provider<OkHttpClient> okHttpProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.cacheProvider = cacheProvider;
    this.okHttpProvider = okHttpProvider;
  }

  public static ApplicationClientFactory create(NetworkModule module, Provider<Context> contextProvider, Provider<SessionConfig> configProvider, Provider<StreamUrl> cacheProvider,
      Provider<OkHttpClient> okHttpProvider) {
    return new ApplicationClientFactory(module, contextProvider, configProvider, cacheProvider, okHttpProvider);
  }

  public static SessionManager provideZapiClient(NetworkModule module, Context context,
      SessionConfig config, StreamUrl cache, OkHttpClient okHttpClient) {
    // The static entry lets callers with already-built dependencies skip the providers. A null
    // from the module throws NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideSessionManager(context, config, cache, okHttpClient));
  }

  @Override
  public SessionManager get() {
    // Providers are resolved only when get() runs, so a dependency that fails to build shows up
    // here rather than when the factory is created.
    return provideZapiClient(module, contextProvider.get(), configProvider.get(), cacheProvider.get(), okHttpProvider.get());
  }
}
