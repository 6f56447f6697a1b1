package com.lanvonex.mobile.components.guide;

import app.data.BannerAdController;

import sl.a_2;

public final class PresenterFieldSetter {
  public static void injectPresenter(GuideTabsFragment instance, GuideTabPresenter guideTabPresenter) {
    instance.presenter = guideTabPresenter;
  }

  public static void injectPublisherAdViewBuilderProvider(GuideTabsFragment instance, a_2<BannerAdController> publisherAdViewBuilderProvider) {
    instance.publisherAdViewBuilderProvider = publisherAdViewBuilderProvider;
  }
}
