/*
 * Supplies the MessageTopicsSource for in-app messaging. Each get() reads a DefaultTenantConfig
 * from its provider, and ActivityModule.provideInAppMessageRepository wraps it in a new
 * InAppMessageRepository that is exposed only through the MessageTopicsSource interface. A null
 * result throws from checkNotNullFromProvides.
 */
package app.di;

import com.lanvonex.in_app_messaging.data.MessageTopicsSource;

import app.base.DefaultTenantConfig;

public final class InAppMessageRepositoryFactory implements dagger.internal.Factory<MessageTopicsSource> {
  private final ActivityModule module;

  private final javax.inject.Provider<DefaultTenantConfig> defaultTenantConfigProvider;

  public InAppMessageRepositoryFactory(ActivityModule module, javax.inject.Provider<DefaultTenantConfig> defaultTenantConfigProvider) {
    this.module = module;
    this.defaultTenantConfigProvider = defaultTenantConfigProvider;
  }

  @Override
  public MessageTopicsSource get() {
    // A repository is created on every call, so its topics come from whichever tenant config the
    // provider returns at that moment.
    return provideInAppMessageRepository(module, defaultTenantConfigProvider.get());
  }

  public static InAppMessageRepositoryFactory create(ActivityModule module, javax.inject.Provider<DefaultTenantConfig> defaultTenantConfigProvider) {
    return new InAppMessageRepositoryFactory(module, defaultTenantConfigProvider);
  }

  public static MessageTopicsSource provideInAppMessageRepository(ActivityModule instance,
      DefaultTenantConfig defaultTenantConfig) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideInAppMessageRepository(defaultTenantConfig));
  }
}
