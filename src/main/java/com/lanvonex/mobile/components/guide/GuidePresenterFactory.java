/*
 * Creates a GuidePresenter from its eighteen dependencies through one static method that calls the
 * package-private constructor.
 */
package com.lanvonex.mobile.components.guide;

import android.content.res.Resources;

import app.base.DefaultTenantConfig;

import app.channel.FavoritesLoader;
import app.channel.RecordingsLoader;

import app.content.aggregate.ConnectedContentsRepository;

import app.data.ChannelCursorMapper;
import app.data.ColorFormatter;
import app.data.LocaleProvider;
import app.data.UriFactory;

import app.zapi.service.GsonFactory;

import com.lanvonex.android.coremodule.util.DensityConverter;
import com.lanvonex.core.epg.EpgUpdateScheduler;
import com.lanvonex.core.service.retrofit.SessionRetrofitService;

import deeplink.DeepLinkResolver;

import localrecording.LocalRecordingRepository;

import recording2.RecordingActionsProvider;

import session2.SessionManager;

import dagger.internal.Factory;

/**
 * Has no state; each create call returns a new presenter.
 */
public final class GuidePresenterFactory {
  public static GuidePresenter create(SessionManager sessionManager,
      Resources resources,
      SessionRetrofitService sessionService,
      FavoritesLoader dataSource,
      DensityConverter dimensionConverter,
      ChannelCursorMapper channelsJsonBuilder,
      UriFactory streamUrlResolver,
      RecordingsLoader recordingsRepository,
      DeepLinkResolver uriRouter,
      ColorFormatter colorFormatter,
      ExpiryTimer expiryTimer,
      RecordingActionsProvider dalnoVikChecker,
      LocaleProvider localeProvider,
      LocalRecordingRepository recordingsLoader,
      EpgUpdateScheduler powerGuideLoader,
      DefaultTenantConfig featureFlags,
      GsonFactory jsonProvider,
      ConnectedContentsRepository connectedContentProvider) {
    // Arguments are forwarded in the constructor's order. Since several parameters share a type
    // family with similar roles, reordering parameters here or in the constructor must be done in
    // both places.
    return new GuidePresenter(sessionManager, resources, sessionService, dataSource,
        dimensionConverter, channelsJsonBuilder, streamUrlResolver, recordingsRepository, uriRouter,
        colorFormatter, expiryTimer, dalnoVikChecker, localeProvider, recordingsLoader,
        powerGuideLoader, featureFlags, jsonProvider, connectedContentProvider);
  }
}
