/*
 * Dagger factory for GetGt12StateUseCase, which gathers five dependencies: a channel-details
 * loader, a video controller view, an additional-ad finder, ad pod info and an ad id provider. The
 * factory stores one provider per dependency. On each get() it resolves all five and passes them
 * to newInstance(), which calls the use case constructor. create() and newInstance() let callers
 * build the factory or the use case directly.
 */
package com.lanvonex.core.views.gt12;

import app.data.AdIdProvider;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class GetGt12StateUseCaseFactory implements Factory<GetGt12StateUseCase> {

  /**
   * One provider per constructor argument, held unresolved so each get() can obtain current
   * instances.
   */
  private final Provider<ChannelDetailsLoader> channelDetailsLoader;
  private final Provider<VideoControllerView> videoControllerView;
  private final Provider<AdditionalAdFinder> additionalAdFinder;
  private final Provider<AdPodInfo> adPodInfo;
  private final Provider<AdIdProvider> adIdProvider;

  public GetGt12StateUseCaseFactory(
      Provider<ChannelDetailsLoader> channelDetailsLoader,
      Provider<VideoControllerView> videoControllerView,
      Provider<AdditionalAdFinder> additionalAdFinder,
      Provider<AdPodInfo> adPodInfo,
      Provider<AdIdProvider> adIdProvider) {
    this.channelDetailsLoader = channelDetailsLoader;
    this.videoControllerView = videoControllerView;
    this.additionalAdFinder = additionalAdFinder;
    this.adPodInfo = adPodInfo;
    this.adIdProvider = adIdProvider;
  }

  @Override
  public GetGt12StateUseCase get() {
    // Arguments are passed in the constructor's parameter order; the providers are resolved left
    // to right on each call, so every call yields a new use case.
    return newInstance(
        channelDetailsLoader.get(),
        videoControllerView.get(),
        additionalAdFinder.get(),
        adPodInfo.get(),
        adIdProvider.get());
  }

  /**
   * Builds a new factory per call; there is no shared instance here because the factory carries
   * provider state.
   */
  public static GetGt12StateUseCaseFactory create(
      Provider<ChannelDetailsLoader> channelDetailsLoader,
      Provider<VideoControllerView> videoControllerView,
      Provider<AdditionalAdFinder> additionalAdFinder,
      Provider<AdPodInfo> adPodInfo,
      Provider<AdIdProvider> adIdProvider) {
    return new GetGt12StateUseCaseFactory(channelDetailsLoader, videoControllerView, additionalAdFinder, adPodInfo, adIdProvider);
  }

  /**
   * Calls the constructor directly without going through providers, for callers that already hold
   * the five dependencies.
   */
  public static GetGt12StateUseCase newInstance(
      ChannelDetailsLoader channelDetailsLoader,
      VideoControllerView videoControllerView,
      AdditionalAdFinder additionalAdFinder,
      AdPodInfo adPodInfo,
      AdIdProvider adIdProvider) {
    return new GetGt12StateUseCase(channelDetailsLoader, videoControllerView, additionalAdFinder, adPodInfo, adIdProvider);
  }
}
