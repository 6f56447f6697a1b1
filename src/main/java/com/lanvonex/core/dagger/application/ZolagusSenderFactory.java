/*
 * Supplies a Kotlin function value that takes a ZolagusTrackerParams.ParamsBuilder and returns
 * Unit, produced by PaTrackerModule.createPaParamsBuilder. Its inputs come from six providers:
 * build config, tenant config, device identifier, user agent, app preferences and session manager.
 * The constructor and create only store them. get() resolves all six and calls the static
 * provideZolagusSender, which null-checks the module's result through Dagger's
 * checkNotNullFromProvides.
 */
package com.lanvonex.core.dagger.application;

import app.base.AppPreferences;
import app.base.DefaultTenantConfig;
import com.lanvonex.core.model.DeviceIdentifier;
import com.lanvonex.ztracker.zolagus.pa.ZolagusTrackerParams;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import logging.BuildConfigProvider;
import session2.SessionManager;
import app.useragent.UserAgentProvider;

public final class ZolagusSenderFactory implements Factory<Function1<ZolagusTrackerParams.ParamsBuilder, Unit>> {
  private final PaTrackerModule module;

  /**
   * The fields named without a Provider suffix, such as tenantConfig and sessionManager, still
   * hold Providers; get() calls .get() on each of them.
   */
  private final Provider<BuildConfigProvider> buildConfigProvider;

  private final Provider<DefaultTenantConfig> tenantConfig;

  private final Provider<DeviceIdentifier> deviceIdentifier;

  private final Provider<UserAgentProvider> userAgentProvider;

  private final Provider<AppPreferences> appPreferences;

  private final Provider<SessionManager> sessionManager;

  public ZolagusSenderFactory(PaTrackerModule module,
      Provider<BuildConfigProvider> buildConfigProvider,
      Provider<DefaultTenantConfig> tenantConfig, Provider<DeviceIdentifier> deviceIdentifier,
      Provider<UserAgentProvider> userAgentProvider, Provider<AppPreferences> appPreferences,
      Provider<SessionManager> sessionManager) {
    this.module = module;
    this.buildConfigProvider = buildConfigProvider;
    this.tenantConfig = tenantConfig;
    this.deviceIdentifier = deviceIdentifier;
    this.userAgentProvider = userAgentProvider;
    this.appPreferences = appPreferences;
    this.sessionManager = sessionManager;
  }

  public static ZolagusSenderFactory create(PaTrackerModule module,
      Provider<BuildConfigProvider> buildConfigProvider,
      Provider<DefaultTenantConfig> tenantConfig, Provider<DeviceIdentifier> deviceIdentifier,
      Provider<UserAgentProvider> userAgentProvider, Provider<AppPreferences> appPreferences,
      Provider<SessionManager> sessionManager) {
    return new ZolagusSenderFactory(module, buildConfigProvider, tenantConfig, deviceIdentifier, userAgentProvider, appPreferences, sessionManager);
  }

  /**
   * Takes resolved values, so a caller that already holds them can obtain the function without
   * going through Provider wrappers. The parameter order must match createPaParamsBuilder.
   */
  public static Function1<ZolagusTrackerParams.ParamsBuilder, Unit> provideZolagusSender(PaTrackerModule module,
      BuildConfigProvider buildConfigProvider, DefaultTenantConfig tenantConfig,
      DeviceIdentifier deviceIdentifier, UserAgentProvider userAgentProvider,
      AppPreferences appPreferences, SessionManager sessionManager) {
    return Preconditions.checkNotNullFromProvides(module.createPaParamsBuilder(buildConfigProvider, tenantConfig, deviceIdentifier, userAgentProvider, appPreferences, sessionManager));
  }

  @Override
  public Function1<ZolagusTrackerParams.ParamsBuilder, Unit> get() {
    // All six providers are resolved at the moment get() runs, left to right in this order. The
    // function handed back is built from the objects current at that point, and a new one is
    // requested from the module on every call.
    return provideZolagusSender(module, buildConfigProvider.get(), tenantConfig.get(), deviceIdentifier.get(), userAgentProvider.get(), appPreferences.get(), sessionManager.get());
  }
}
