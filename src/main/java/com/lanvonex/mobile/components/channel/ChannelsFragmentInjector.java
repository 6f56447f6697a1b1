/*
 * Static setters that write each injected dependency straight into ChannelsFragment's
 * package-private fields, one setter per non-view field. Sharing the package is what lets them
 * reach those fields. They are applied through the fragment component in onComponentReady.
 */
package com.lanvonex.mobile.components.channel;

import com.lanvonex.core.component.channel.ChannelController;
import com.lanvonex.core.epg.EpgRepository;
import com.lanvonex.core.epg.EpgUpdateScheduler;
import com.lanvonex.core.service.ZapiService;

import app.base.AppPreferences;

import app.data.BannerAdController;
import app.data.LocaleProvider;
import app.data.NetworkState;
import app.data.StringResolver;

import app.toast.ToastFactory;
import tracking.ZTracker;
import session2.SessionManager;
import javax.inject.Provider;

public final class ChannelsFragmentInjector {
  /**
   * The fragment calls get() on this provider once per successful banner broadcast.
   */
  public static void setAdViewFactory(ChannelsFragment instance, Provider<BannerAdController> adViewFactory) {
    instance.adViewFactory = adViewFactory;
  }

  /**
   * This preferences object holds the show-favorites flag that drives the pager.
   */
  public static void setChannelListPresenter(ChannelsFragment instance, AppPreferences channelListPresenter) {
    instance.channelListPresenter = channelListPresenter;
  }

  public static void setChannelListLoader(ChannelsFragment instance, ChannelController channelListLoader) {
    instance.channelListLoader = channelListLoader;
  }

  public static void setNetworkState(ChannelsFragment instance, NetworkState networkState) {
    instance.networkState = networkState;
  }

  public static void setProgramGuideLoader(ChannelsFragment instance, EpgUpdateScheduler programGuideLoader) {
    instance.programGuideLoader = programGuideLoader;
  }

  public static void setEpgManager(ChannelsFragment instance, EpgRepository epgManager) {
    instance.epgManager = epgManager;
  }

  public static void setLocaleProvider(ChannelsFragment instance, LocaleProvider localeProvider) {
    instance.localeProvider = localeProvider;
  }

  public static void setStringProvider(ChannelsFragment instance, StringResolver stringProvider) {
    instance.stringProvider = stringProvider;
  }

  public static void setToaster(ChannelsFragment instance, ToastFactory toaster) {
    instance.toaster = toaster;
  }

  /**
   * This session manager decides in refreshAds whether banners are requested at all.
   */
  public static void setAdManager(ChannelsFragment instance, SessionManager adManager) {
    instance.adManager = adManager;
  }

  public static void setTracker(ChannelsFragment instance, ZTracker tracker2) {
    instance.tracker2 = tracker2;
  }

  /**
   * The starter sends banner requests whose result returns as the AD_BANNER broadcast.
   */
  public static void setBannerAdRequester(ChannelsFragment instance,
      ZapiService.ZapiServiceStarter bannerAdRequester) {
    instance.bannerAdRequester = bannerAdRequester;
  }
}
