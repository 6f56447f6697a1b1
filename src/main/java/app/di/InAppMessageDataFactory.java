/*
 * Turns AppConfig into a RefreshIntervalConfig through ActivityModule.provideInAppMessageData. The
 * module uses the configured refresh minutes when they are present and the no-argument
 * RefreshIntervalConfig otherwise, and checkNotNullFromProvides rejects a null result.
 */
package app.di;

import com.lanvonex.in_app_messaging.data.RefreshIntervalConfig;

import app.core.AppConfig;

public final class InAppMessageDataFactory implements dagger.internal.Factory<RefreshIntervalConfig> {
  private final ActivityModule module;

  private final javax.inject.Provider<AppConfig> appConfigProvider;

  public InAppMessageDataFactory(ActivityModule module, javax.inject.Provider<AppConfig> appConfigProvider) {
    this.module = module;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public RefreshIntervalConfig get() {
    // AppConfig is read again on every call, so the interval reflects what
    // getRefreshIntervalMinutes returns at the time of each get().
    return provideInAppMessageData(module, appConfigProvider.get());
  }

  public static InAppMessageDataFactory create(ActivityModule module, javax.inject.Provider<AppConfig> appConfigProvider) {
    return new InAppMessageDataFactory(module, appConfigProvider);
  }

  public static RefreshIntervalConfig provideInAppMessageData(ActivityModule instance,
      AppConfig appConfig) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideInAppMessageData(appConfig));
  }
}
