package app.di;

import com.lanvonex.in_app_messaging.data.MessageTopicsSource;

import app.base.DefaultTenantConfig;

public final class InAppMessageRepositoryFactory implements xj.d_2<MessageTopicsSource> {
  public static MessageTopicsSource provideInAppMessageRepository(ActivityModule instance,
      DefaultTenantConfig defaultTenantConfig) {
    return xj.f_2.e(instance.provideInAppMessageRepository(defaultTenantConfig));
  }
}
