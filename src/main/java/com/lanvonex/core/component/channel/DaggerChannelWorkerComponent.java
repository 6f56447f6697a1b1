/*
 * Implements ChannelWorkerComponent by wiring each worker's fields from the AppComponent handed to
 * the builder. Nothing is cached: every inject call builds new ChannelUpdateHandler and
 * ChannelFavoriteService objects from the parent's application, session manager and ZapiApi.
 * FavoritesUpdateWorker receives a ChannelUpdateHandler in its favoritesService field.
 */
package com.lanvonex.core.component.channel;

import com.lanvonex.core.dagger.application.AppComponent;

public final class DaggerChannelWorkerComponent implements ChannelWorkerComponent {
  private final AppComponent applicationComponent;

  private DaggerChannelWorkerComponent(AppComponent applicationComponent) {
    this.applicationComponent = applicationComponent;
  }

  /**
   * checkNotNullFromComponent throws NullPointerException if AppComponent returns null for any of
   * the three dependencies, so the failure appears at injection time rather than later inside the
   * handler.
   */
  private ChannelUpdateHandler createUpdateHandler() {
    return new ChannelUpdateHandler(dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getApplication()), dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getSessionManager()), dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getZapiApi()));
  }

  private ChannelFavoriteService createChannelService() {
    return new ChannelFavoriteService(dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getApplication()), dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getSessionManager()), dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getZapiApi()));
  }

  private ChannelsUpdateWorker fillChannelsUpdateWorker(ChannelsUpdateWorker instance) {
    ChannelsUpdateWorker_MembersInjector.injectUpdateHandler(instance, createUpdateHandler());
    ChannelsUpdateWorker_MembersInjector.injectChannelService(instance, createChannelService());
    return instance;
  }

  private FavoritesUpdateWorker fillFavoritesUpdateWorker(FavoritesUpdateWorker instance) {
    // The same helper as the channels worker uses, so both workers get an equally built but
    // separate ChannelUpdateHandler.
    FavoritesUpdateWorker_MembersInjector.injectFavoritesService(instance, createUpdateHandler());
    return instance;
  }

  public static ChannelWorkerComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public void injectChannelsUpdateWorker(ChannelsUpdateWorker worker) {
    fillChannelsUpdateWorker(worker);
  }

  @Override
  public void injectFavoritesUpdateWorker(FavoritesUpdateWorker worker) {
    fillFavoritesUpdateWorker(worker);
  }

  private static final class Builder implements ChannelWorkerComponent.Builder {
    private AppComponent applicationComponent;

    @Override
    public Builder applicationComponent(AppComponent applicationComponent) {
      // A null AppComponent is rejected here at once with NullPointerException.
      this.applicationComponent = dagger.internal.Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    @Override
    public ChannelWorkerComponent build() {
      // Throws IllegalStateException when applicationComponent() was never called, so build()
      // cannot return a component whose parent is null.
      dagger.internal.Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
      return new DaggerChannelWorkerComponent(applicationComponent);
    }
  }
}
