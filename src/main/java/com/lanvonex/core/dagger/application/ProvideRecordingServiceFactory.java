/*
 * Dagger factory producing a FavoritesLoader through ApplicationModule.provideRecordingService,
 * which takes a Context, a ChannelCursorMapper, a SessionManager and a NetworkState.
 * SessionManager is the type NetworkModule builds and initialises before returning it; this
 * factory only forwards whatever its provider supplies. Each get() resolves all four providers and
 * passes them, in order, to the static proxy.
 */
package com.lanvonex.core.dagger.application;

import android.content.Context;
import app.channel.FavoritesLoader;
import app.data.ChannelCursorMapper;
import app.data.NetworkState;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import session2.SessionManager;

public final class ProvideRecordingServiceFactory implements Factory<FavoritesLoader> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ChannelCursorMapper> channelCursorMapperProvider;

  /**
   * Supplies the session manager. Nothing here calls init(), so initialisation rests with the
   * binding behind this provider.
   */
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<NetworkState> networkStateProvider;

  public ProvideRecordingServiceFactory(ApplicationModule module, Provider<Context> contextProvider,
      Provider<ChannelCursorMapper> channelCursorMapperProvider, Provider<SessionManager> sessionManagerProvider,
      Provider<NetworkState> networkStateProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.channelCursorMapperProvider = channelCursorMapperProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.networkStateProvider = networkStateProvider;
  }

  @Override
  public FavoritesLoader get() {
    // Providers are queried left to right: context, cursor mapper, session manager, then network
    // state.
    return proxyProvideRecordingService(module, contextProvider.get(), channelCursorMapperProvider.get(), sessionManagerProvider.get(), networkStateProvider.get());
  }

  public static ProvideRecordingServiceFactory create(ApplicationModule module,
      Provider<Context> contextProvider, Provider<ChannelCursorMapper> channelCursorMapperProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<NetworkState> networkStateProvider) {
    return new ProvideRecordingServiceFactory(module, contextProvider, channelCursorMapperProvider, sessionManagerProvider, networkStateProvider);
  }

  public static FavoritesLoader proxyProvideRecordingService(ApplicationModule instance, Context context,
      ChannelCursorMapper channelCursorMapper, SessionManager sessionManager,
      NetworkState networkState) {
    // The module's return value is null-checked, so a null FavoritesLoader fails with a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRecordingService(context, channelCursorMapper, sessionManager, networkState));
  }
}
