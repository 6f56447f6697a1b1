/*
 * Builds a SeriesViewStateFactory for dependency injection from eight collaborators: the session
 * manager, string and image helpers, the SDK version, availability checkers, the channel logo
 * factory and Android Resources. The factory holds one provider for each dependency. get()
 * resolves all eight on every call and passes them to newInstance, which calls the
 * SeriesViewStateFactory constructor. Nothing is cached here, so each get() returns a new object
 * unless a provider itself shares instances.
 */
package com.lanvonex.core.component.hub.series;

import android.content.res.Resources;

import app.recording.settings.ChannelAvailabilityChecker;
import app.core.ProgramAvailabilityChecker;
import app.core.ZapiImageUrlFactory;
import app.data.StringResolver;

import com.lanvonex.android.coremodule.util.SdkVersion;
import com.lanvonex.core.component.channel.ChannelLogoUriFactory;

import session2.SessionManager;

public final class SeriesHubPresenter_Factory implements dagger.internal.Factory<SeriesViewStateFactory> {
  /**
   * The providers are stored rather than resolved in the constructor, so the dependencies are only
   * fetched when get() runs.
   */
  private final javax.inject.Provider<SessionManager> sessionManagerProvider;

  private final javax.inject.Provider<StringResolver> stringResolverProvider;

  private final javax.inject.Provider<ProgramAvailabilityChecker> programAvailabilityCheckerProvider;

  private final javax.inject.Provider<SdkVersion> sdkVersionProvider;

  private final javax.inject.Provider<Resources> resourcesProvider;

  private final javax.inject.Provider<ZapiImageUrlFactory> zapiImageUrlFactoryProvider;

  private final javax.inject.Provider<ChannelLogoUriFactory> channelLogoUriFactoryProvider;

  private final javax.inject.Provider<ChannelAvailabilityChecker> channelAvailabilityCheckerProvider;

  /**
   * The parameter order matches the fields and the order in which create() passes them. All eight
   * types differ, so a swapped pair fails to compile instead of wiring the wrong dependency.
   */
  public SeriesHubPresenter_Factory(
      javax.inject.Provider<SessionManager> sessionManagerProvider,
      javax.inject.Provider<StringResolver> stringResolverProvider,
      javax.inject.Provider<ProgramAvailabilityChecker> programAvailabilityCheckerProvider,
      javax.inject.Provider<SdkVersion> sdkVersionProvider,
      javax.inject.Provider<Resources> resourcesProvider,
      javax.inject.Provider<ZapiImageUrlFactory> zapiImageUrlFactoryProvider,
      javax.inject.Provider<ChannelLogoUriFactory> channelLogoUriFactoryProvider,
      javax.inject.Provider<ChannelAvailabilityChecker> channelAvailabilityCheckerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.stringResolverProvider = stringResolverProvider;
    this.programAvailabilityCheckerProvider = programAvailabilityCheckerProvider;
    this.sdkVersionProvider = sdkVersionProvider;
    this.resourcesProvider = resourcesProvider;
    this.zapiImageUrlFactoryProvider = zapiImageUrlFactoryProvider;
    this.channelLogoUriFactoryProvider = channelLogoUriFactoryProvider;
    this.channelAvailabilityCheckerProvider = channelAvailabilityCheckerProvider;
  }

  @Override
  public SeriesViewStateFactory get() {
    // Java evaluates arguments left to right, so the providers are asked in this order. If one
    // throws, the providers after it are never asked.
    return newInstance(sessionManagerProvider.get(), stringResolverProvider.get(), programAvailabilityCheckerProvider.get(), sdkVersionProvider.get(), resourcesProvider.get(), zapiImageUrlFactoryProvider.get(), channelLogoUriFactoryProvider.get(), channelAvailabilityCheckerProvider.get());
  }

  public static SeriesHubPresenter_Factory create(
      javax.inject.Provider<SessionManager> sessionManagerProvider,
      javax.inject.Provider<StringResolver> stringResolverProvider,
      javax.inject.Provider<ProgramAvailabilityChecker> programAvailabilityCheckerProvider,
      javax.inject.Provider<SdkVersion> sdkVersionProvider,
      javax.inject.Provider<Resources> resourcesProvider,
      javax.inject.Provider<ZapiImageUrlFactory> zapiImageUrlFactoryProvider,
      javax.inject.Provider<ChannelLogoUriFactory> channelLogoUriFactoryProvider,
      javax.inject.Provider<ChannelAvailabilityChecker> channelAvailabilityCheckerProvider) {
    // create() adds nothing beyond the constructor and returns a new factory on every call.
    return new SeriesHubPresenter_Factory(sessionManagerProvider, stringResolverProvider, programAvailabilityCheckerProvider, sdkVersionProvider, resourcesProvider, zapiImageUrlFactoryProvider, channelLogoUriFactoryProvider, channelAvailabilityCheckerProvider);
  }

  public static SeriesViewStateFactory newInstance(SessionManager sessionManager,
      StringResolver stringResolver, ProgramAvailabilityChecker programAvailabilityChecker,
      SdkVersion sdkVersion, Resources resources, ZapiImageUrlFactory zapiImageUrlFactory,
      ChannelLogoUriFactory channelLogoUriFactory,
      ChannelAvailabilityChecker channelAvailabilityChecker) {
    // The arguments follow the SeriesViewStateFactory constructor's order. A change there must be
    // mirrored here and in get().
    return new SeriesViewStateFactory(sessionManager, stringResolver, programAvailabilityChecker, sdkVersion, resources, zapiImageUrlFactory, channelLogoUriFactory, channelAvailabilityChecker);
  }
}
