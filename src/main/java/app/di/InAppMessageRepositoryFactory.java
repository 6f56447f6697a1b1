package app.di;

import com.lanvonex.in_app_messaging.data.MessageTopicsSource;

import app.base.DefaultTenantConfig;

public final class InAppMessageRepositoryFactory implements dagger.internal.Factory<MessageTopicsSource> {
  public static MessageTopicsSource provideInAppMessageRepository(ActivityModule instance,
      DefaultTenantConfig defaultTenantConfig) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideInAppMessageRepository(defaultTenantConfig));
  }
}
