/*
 * Static helpers that assign a GuideTabsFragment's presenter field and banner-ad provider field
 * from given values.
 */
package com.lanvonex.mobile.components.guide;

import app.data.BannerAdController;

import javax.inject.Provider;

public final class PresenterFieldSetter {
  /**
   * Overwrites the fragment's presenter field with the given instance.
   */
  public static void injectPresenter(GuideTabsFragment instance, GuideTabPresenter guideTabPresenter) {
    instance.guideTabFragmentPresenter = guideTabPresenter;
  }

  public static void injectPublisherAdViewBuilderProvider(GuideTabsFragment instance, Provider<BannerAdController> publisherAdViewBuilderProvider) {
    instance.publisherAdViewBuilderProvider = publisherAdViewBuilderProvider;
  }
}
