/*
 * Builds EpisodeViewStateFactory objects for Dagger from five providers: an image URL factory,
 * Android Resources, a date formatter, a subscription terms resolver and the tenant configuration.
 * get() resolves each of them in that order and passes them to newInstance, which calls the
 * constructor directly. The Resources argument ties each instance to whatever Android context the
 * Resources provider is bound to.
 */
package com.lanvonex.core.component.hub.vod.series.season;

import android.content.res.Resources;

import app.base.DefaultTenantConfig;

import app.di.cache.SubscriptionTermsResolver;

import com.lanvonex.core.util.ProgramDateFormatter;

import app.core.ZapiImageUrlFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrisaNiaFactory implements Factory<EpisodeViewStateFactory> {
  /**
   * Field names do not follow the supplied types, for example trackerProvider supplies
   * DefaultTenantConfig; only the position in get() links each provider to its constructor
   * argument.
   */
  private final Provider<ZapiImageUrlFactory> dataProvider;
  
  private final Provider<Resources> resourcesProvider;
  
  private final Provider<ProgramDateFormatter> utilProvider;
  
  private final Provider<SubscriptionTermsResolver> formatterProvider;
  
  private final Provider<DefaultTenantConfig> trackerProvider;
  
  public PrisaNiaFactory(Provider<ZapiImageUrlFactory> dataProvider, Provider<Resources> resourcesProvider, Provider<ProgramDateFormatter> utilProvider, Provider<SubscriptionTermsResolver> formatterProvider, Provider<DefaultTenantConfig> trackerProvider) {
    this.dataProvider = dataProvider;
    this.resourcesProvider = resourcesProvider;
    this.utilProvider = utilProvider;
    this.formatterProvider = formatterProvider;
    this.trackerProvider = trackerProvider;
  }
  
  public static PrisaNiaFactory create(Provider<ZapiImageUrlFactory> dataProvider, Provider<Resources> resourcesProvider, Provider<ProgramDateFormatter> utilProvider, Provider<SubscriptionTermsResolver> formatterProvider, Provider<DefaultTenantConfig> trackerProvider) {
    return new PrisaNiaFactory(dataProvider, resourcesProvider, utilProvider, formatterProvider, trackerProvider);
  }
  
  /**
   * Usable without providers when all five dependencies are at hand; get() relies on this same
   * method.
   */
  public static EpisodeViewStateFactory newInstance(ZapiImageUrlFactory zapiImageUrlFactory, Resources resources, ProgramDateFormatter programDateFormatter, SubscriptionTermsResolver subscriptionTermsResolver, DefaultTenantConfig defaultTenantConfig) {
    return new EpisodeViewStateFactory(zapiImageUrlFactory, resources, programDateFormatter, subscriptionTermsResolver, defaultTenantConfig);
  }
  
  /**
   * Creates a new instance on each call and does not keep any of the resolved dependencies.
   */
  @Override
  public EpisodeViewStateFactory get() {
    return newInstance(this.dataProvider.get(), this.resourcesProvider.get(), this.utilProvider.get(), this.formatterProvider.get(), this.trackerProvider.get());
  }
}
