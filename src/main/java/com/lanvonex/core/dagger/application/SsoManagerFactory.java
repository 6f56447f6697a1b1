/*
 * Supplies an SsoConfig that AppModule.createSsoManagerConfig builds from the DefaultTenantConfig,
 * a PlayServicesChecker and an Android Context. get() resolves the three providers in that order,
 * matching the module's parameters. The static provideSsoManager throws NullPointerException if
 * the module returns null. AdErrorSinkFactory and SettingsFlagFactory also consume the
 * DefaultTenantConfig type.
 */
package com.lanvonex.core.dagger.application;

import android.content.Context;

import app.base.DefaultTenantConfig;
import com.lanvonex.android.coremodule.util.PlayServicesChecker;
import com.lanvonex.ssomanager.SsoConfig;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SsoManagerFactory implements Factory<SsoConfig> {
  private final AppModule module;

  private final Provider<DefaultTenantConfig> sessionProvider;

  /**
   * Holds the PlayServicesChecker, the second module argument.
   */
  private final Provider<PlayServicesChecker> deviceInfoProvider;

  private final Provider<Context> contextProvider;

  public SsoManagerFactory(AppModule module, Provider<DefaultTenantConfig> sessionProvider,
      Provider<PlayServicesChecker> deviceInfoProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SsoConfig get() {
    return provideSsoManager(module, sessionProvider.get(), deviceInfoProvider.get(), contextProvider.get());
  }

  public static SsoManagerFactory create(AppModule module,
      Provider<DefaultTenantConfig> sessionProvider,
      Provider<PlayServicesChecker> deviceInfoProvider, Provider<Context> contextProvider) {
    return new SsoManagerFactory(module, sessionProvider, deviceInfoProvider, contextProvider);
  }

  /**
   * The static entry takes the three inputs directly, bypassing the providers.
   */
  public static SsoConfig provideSsoManager(AppModule instance, DefaultTenantConfig session,
      PlayServicesChecker playServicesChecker, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.createSsoManagerConfig(session, playServicesChecker, context));
  }

}
