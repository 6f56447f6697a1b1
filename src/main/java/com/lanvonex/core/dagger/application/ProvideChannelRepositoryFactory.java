/*
 * Dagger factory for ProgramAvailabilityChecker. Each get() pulls a SessionManager, a
 * StringResolver and a ChannelAvailabilityChecker from their providers and hands them to
 * AppModule.provideChannelRepository. The static proxy method lets component code call the module
 * directly with ready instances, and the static create method builds the factory from providers.
 * Whether repeated get() calls share one instance is decided by the providers and the component,
 * not here.
 */
package com.lanvonex.core.dagger.application;

import app.core.ProgramAvailabilityChecker;
import app.data.StringResolver;
import app.recording.settings.ChannelAvailabilityChecker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import session2.SessionManager;

public final class ProvideChannelRepositoryFactory implements Factory<ProgramAvailabilityChecker> {
  private final AppModule module;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<StringResolver> stringResolverProvider;

  private final Provider<ChannelAvailabilityChecker> channelAvailabilityCheckerProvider;

  public ProvideChannelRepositoryFactory(AppModule module, Provider<SessionManager> sessionManagerProvider,
      Provider<StringResolver> stringResolverProvider, Provider<ChannelAvailabilityChecker> channelAvailabilityCheckerProvider) {
    this.module = module;
    this.sessionManagerProvider = sessionManagerProvider;
    this.stringResolverProvider = stringResolverProvider;
    this.channelAvailabilityCheckerProvider = channelAvailabilityCheckerProvider;
  }

  @Override
  public ProgramAvailabilityChecker get() {
    // Java evaluates the arguments left to right, so the session manager is resolved first, then
    // the string resolver, then the availability checker.
    return proxyProvideChannelRepository(module, sessionManagerProvider.get(), stringResolverProvider.get(), channelAvailabilityCheckerProvider.get());
  }

  public static ProvideChannelRepositoryFactory create(AppModule module, Provider<SessionManager> sessionManagerProvider,
      Provider<StringResolver> stringResolverProvider, Provider<ChannelAvailabilityChecker> channelAvailabilityCheckerProvider) {
    return new ProvideChannelRepositoryFactory(module, sessionManagerProvider, stringResolverProvider, channelAvailabilityCheckerProvider);
  }

  public static ProgramAvailabilityChecker proxyProvideChannelRepository(AppModule instance,
      SessionManager sessionProvider, StringResolver stringResolver,
      ChannelAvailabilityChecker zaggatAvailabilityChecker) {
    // A null result from the module raises a NullPointerException here instead of reaching an
    // injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideChannelRepository(sessionProvider, stringResolver, zaggatAvailabilityChecker));
  }
}
