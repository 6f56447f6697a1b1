package app.di;

import com.lanvonex.in_app_messaging.data.RefreshIntervalConfig;

import app.core.AppConfig;

public final class InAppMessageDataFactory implements dagger.internal.Factory<RefreshIntervalConfig> {
  public static RefreshIntervalConfig provideInAppMessageData(ActivityModule instance,
      AppConfig appConfig) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideInAppMessageData(appConfig));
  }
}
