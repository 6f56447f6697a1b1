package com.lanvonex.core.views.gt12;

import app.data.AdIdProvider;

import sl.a_2;

import xj.d_2;

public final class GetGt12StateUseCaseFactory implements d_2<GetGt12StateUseCase> {

  private final a_2<ChannelDetailsLoader> channelDetailsLoader;
  private final a_2<VideoControllerView> videoControllerView;
  private final a_2<AdditionalAdFinder> additionalAdFinder;
  private final a_2<AdPodInfo> adPodInfo;
  private final a_2<AdIdProvider> adIdProvider;

  public GetGt12StateUseCaseFactory(
      a_2<ChannelDetailsLoader> channelDetailsLoader,
      a_2<VideoControllerView> videoControllerView,
      a_2<AdditionalAdFinder> additionalAdFinder,
      a_2<AdPodInfo> adPodInfo,
      a_2<AdIdProvider> adIdProvider) {
    this.channelDetailsLoader = channelDetailsLoader;
    this.videoControllerView = videoControllerView;
    this.additionalAdFinder = additionalAdFinder;
    this.adPodInfo = adPodInfo;
    this.adIdProvider = adIdProvider;
  }

  @Override
  public GetGt12StateUseCase get() {
    return newInstance(
        channelDetailsLoader.get(),
        videoControllerView.get(),
        additionalAdFinder.get(),
        adPodInfo.get(),
        adIdProvider.get());
  }

  public static GetGt12StateUseCaseFactory create(
      a_2<ChannelDetailsLoader> channelDetailsLoader,
      a_2<VideoControllerView> videoControllerView,
      a_2<AdditionalAdFinder> additionalAdFinder,
      a_2<AdPodInfo> adPodInfo,
      a_2<AdIdProvider> adIdProvider) {
    return new GetGt12StateUseCaseFactory(channelDetailsLoader, videoControllerView, additionalAdFinder, adPodInfo, adIdProvider);
  }

  public static GetGt12StateUseCase newInstance(
      ChannelDetailsLoader channelDetailsLoader,
      VideoControllerView videoControllerView,
      AdditionalAdFinder additionalAdFinder,
      AdPodInfo adPodInfo,
      AdIdProvider adIdProvider) {
    return new GetGt12StateUseCase(channelDetailsLoader, videoControllerView, additionalAdFinder, adPodInfo, adIdProvider);
  }
}
