/*
 * Supplies an SsoManager by resolving a Context and an SsoConfig and passing them to
 * AppModule.provideSsoManager, which constructs the manager and calls inject() on it. The
 * constructor and create only store the providers. The static provideSsoManager works on
 * already-resolved values and applies Dagger's null check.
 */
package com.lanvonex.core.dagger.application;

import android.content.Context;
import com.lanvonex.ssomanager.SsoConfig;
import com.lanvonex.ssomanager.SsoManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SsoManagerFactory2 implements Factory<SsoManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SsoConfig> ssoConfigProvider;

  public SsoManagerFactory2(AppModule module, Provider<Context> contextProvider,
      Provider<SsoConfig> ssoConfigProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.ssoConfigProvider = ssoConfigProvider;
  }

  public static SsoManagerFactory2 create(AppModule module, Provider<Context> contextProvider,
      Provider<SsoConfig> ssoConfigProvider) {
    return new SsoManagerFactory2(module, contextProvider, ssoConfigProvider);
  }

  public static SsoManager provideSsoManager(AppModule module, Context context,
      SsoConfig ssoConfig) {
    return Preconditions.checkNotNullFromProvides(module.provideSsoManager(context, ssoConfig));
  }

  @Override
  public SsoManager get() {
    // Both providers are resolved anew on each call, and the module creates a new manager each
    // time. Repeated get() calls therefore return distinct, separately injected SsoManager
    // instances.
    return provideSsoManager(module, contextProvider.get(), ssoConfigProvider.get());
  }
}
