package app.di;

import com.lanvonex.in_app_messaging.data.RefreshIntervalConfig;

import app.core.AppConfig;

public final class InAppMessageDataFactory implements xj.d_2<RefreshIntervalConfig> {
  public static RefreshIntervalConfig provideInAppMessageData(ActivityModule instance,
      AppConfig appConfig) {
    return xj.f_2.e(instance.provideInAppMessageData(appConfig));
  }
}
