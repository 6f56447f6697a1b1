/*
 * Builds ChannelCursorMapper instances for dependency injection. Each get() draws a GsonFactory
 * and a ChannelDataFactory from its two providers and passes them to newInstance, so every call
 * creates a new mapper. create is a static shortcut for the constructor.
 */
package app.data;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileItemFactory implements Factory<ChannelCursorMapper> {
  private final Provider<app.zapi.service.GsonFactory> sessionProvider;

  private final Provider<app.recording.settings.ChannelData.ChannelDataFactory> configProvider;

  public ProfileItemFactory(Provider<app.zapi.service.GsonFactory> sessionProvider,
      Provider<app.recording.settings.ChannelData.ChannelDataFactory> configProvider) {
    this.sessionProvider = sessionProvider;
    this.configProvider = configProvider;
  }

  public static ProfileItemFactory create(Provider<app.zapi.service.GsonFactory> sessionProvider,
      Provider<app.recording.settings.ChannelData.ChannelDataFactory> configProvider) {
    return new ProfileItemFactory(sessionProvider, configProvider);
  }

  public static ChannelCursorMapper newInstance(app.zapi.service.GsonFactory session,
      app.recording.settings.ChannelData.ChannelDataFactory config) {
    return new ChannelCursorMapper(session, config);
  }

  @Override
  public ChannelCursorMapper get() {
    // The arguments go session first, then config, matching the ChannelCursorMapper constructor.
    return newInstance(sessionProvider.get(), configProvider.get());
  }
}
