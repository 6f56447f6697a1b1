/*
 * Wires the dependencies for the series details and season screens: it pulls shared objects from
 * an ApplicationComponent and builds the presenters, loaders and use cases that it injects into
 * QuadeFenDetailFragment and QuadeFenSeasonFragment. Construction goes through Builder, which
 * requires the application component and supplies a default QuadeFenModule; initialize then chains
 * Provider objects so that lookups resolve lazily. Most collaborators are built fresh on each
 * injection by the create methods, while repositoryProvider and seasonViewModelProvider cache
 * their instance for the component's lifetime. Each value fetched from the application component
 * passes a null check that throws if it returns null.
 */
package quadefen;

import android.content.res.Resources;

import com.lanvonex.android.coremodule.util.DelayedRunner;
import com.lanvonex.core.component.hub.vod.series.details.ContentOrderViewStateMapper;
import com.lanvonex.core.component.hub.vod.series.details.QuadeFenDetailsLoader;
import com.lanvonex.core.component.hub.vod.series.details.QuadeFenDetailsPresenter;
import com.lanvonex.core.component.hub.vod.series.details.QuadeFenDetailsViewStateFactory;
import com.lanvonex.core.component.hub.vod.series.season.PrisaNiaFactory;
import com.lanvonex.core.component.hub.vod.series.season.PrisaNiaPresenter;
import com.lanvonex.core.model.VodTrailerInfo;

import app.base.AppPreferences;
import app.base.DefaultTenantConfig;

import fragments.BaseFragmentInjector;

import app.toast.SystemClock2;
import app.toast.SingletonFactory;

import app.core.ResourcesFactory;
import app.core.ZapiImageUrlFactory;

import app.data.NetworkState;

import app.di.ApplicationComponent;

import vod.seasons.SeasonFinder;

import app.vod.seriesdetail.QuadeFenDetailFragment;
import app.seriesdetails.QuadeFenDetailFragmentInjector;

import prisania.QuadeFenSeasonFragment;
import app.seriesseason.SeriesSeasonFragmentInjector;

import app.di.cache.CacheFactory;
import app.di.cache.SubscriptionTermsResolver;

import vod.orderflow.VodOrderManager;

import app.vod.QuadeFenRepository;

import app.watchlist.AddToWatchListUseCase;
import app.watchlist.RemoveFromWatchListUseCase;

import lanmebex.LanmeBexRepository;

import dagger.internal.Preconditions;

public final class DaggerSeriesDetailsComponent implements QuadeFenComponent {
  /**
   * Go by each field's declared type, not its name; for example repositoryProvider yields a
   * ZapiImageUrlFactory and databaseProvider yields AppPreferences.
   */
  private javax.inject.Provider<session2.SessionManager> uiProvider;

  private javax.inject.Provider<NetworkState> stateProvider;

  private javax.inject.Provider<Resources> resourcesProvider;

  private javax.inject.Provider<ZapiImageUrlFactory> repositoryProvider;

  private javax.inject.Provider<com.lanvonex.core.util.ProgramDateFormatter> preferenceProvider;

  private javax.inject.Provider<AppPreferences> databaseProvider;

  private javax.inject.Provider<SubscriptionTermsResolver> mapperProvider;

  private javax.inject.Provider<DefaultTenantConfig> accountProvider;

  private javax.inject.Provider<com.lanvonex.core.component.hub.vod.series.season.EpisodeViewStateFactory> seasonPresenterProvider;

  private javax.inject.Provider<LanmeBexRepository> vodProvider;

  private javax.inject.Provider<com.lanvonex.core.component.hub.vod.series.season.SeasonEpisodesProvider> seasonViewModelProvider;

  /**
   * Kept for the create and inject methods, which fetch most dependencies directly from the
   * application component on each call instead of through providers.
   */
  private final ApplicationComponent coreComponent;

  /**
   * Only Builder.build calls this, and initialize must finish before any inject method runs,
   * because the provider fields stay null until then.
   */
  private DaggerSeriesDetailsComponent(QuadeFenModule quadeFenModuleParam,
      ApplicationComponent coreComponentParam) {
    this.coreComponent = coreComponentParam;
    initialize(quadeFenModuleParam, coreComponentParam);
  }

  private AddToWatchListUseCase createMetadataHelper() {
    // Returns a new use case on every call, so each details presenter gets its own instance.
    return new AddToWatchListUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getWatchListRepository()));
  }

  public static QuadeFenComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: a factory captures the provider fields passed to it, so every
   * provider must be assigned before a later factory consumes it, or that factory would hold null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final QuadeFenModule quadeFenModuleParam,
      final ApplicationComponent coreComponentParam) {
    uiProvider = new UiProviderFactory(coreComponentParam);
    stateProvider = new StateProviderFactory(coreComponentParam);
    resourcesProvider = new ResourcesProviderFactory(coreComponentParam);
    // SingleCheck keeps the first value it creates, so every caller of repositoryProvider.get() on
    // this component receives the same instance.
    repositoryProvider = dagger.internal.SingleCheck.provider(ResourcesFactory.create(uiProvider, stateProvider, resourcesProvider));
    preferenceProvider = new PreferenceProviderFactory(coreComponentParam);
    databaseProvider = new DatabaseProviderFactory(coreComponentParam);
    // This path builds the SubscriptionTermsResolver used by the season screen; createErrorMapper
    // builds a separate one for the details screen from AppPrefs and a new SystemClock2.
    mapperProvider = CacheFactory.create(databaseProvider, SingletonFactory.create());
    accountProvider = new AccountProviderFactory(coreComponentParam);
    seasonPresenterProvider = PrisaNiaFactory.create(repositoryProvider, resourcesProvider, preferenceProvider, mapperProvider, accountProvider);
    vodProvider = new VodProviderFactory(coreComponentParam);
    // DoubleCheck creates the value lazily and thread-safely once per component, so every season
    // fragment injected by this component shares one SeasonEpisodesProvider.
    seasonViewModelProvider = dagger.internal.DoubleCheck.provider(SeasonViewModelFactory.create(quadeFenModuleParam, seasonPresenterProvider, vodProvider));
  }

  /**
   * Fills the base fragment fields first, then the details-specific ones; each call builds a new
   * presenter graph through createTrailerDetails.
   */
  private QuadeFenDetailFragment injectDetails(QuadeFenDetailFragment instance) {
    BaseFragmentInjector.injectTracker(instance, Preconditions.checkNotNullFromComponent(coreComponent.getTrackingDispatcher()));
    BaseFragmentInjector.injectReceiverHelper(instance, Preconditions.checkNotNullFromComponent(coreComponent.getAnalyticsTracker()));
    BaseFragmentInjector.injectLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.getCrashLogger()));
    QuadeFenDetailFragmentInjector.injectPresenter(instance, createTrailerDetails());
    QuadeFenDetailFragmentInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesDialogPresenter()));
    QuadeFenDetailFragmentInjector.injectErrorHandler(instance, Preconditions.checkNotNullFromComponent(coreComponent.getToastFactory()));
    return instance;
  }

  private QuadeFenSeasonFragment injectSeason(QuadeFenSeasonFragment instance) {
    BaseFragmentInjector.injectTracker(instance, Preconditions.checkNotNullFromComponent(coreComponent.getTrackingDispatcher()));
    BaseFragmentInjector.injectReceiverHelper(instance, Preconditions.checkNotNullFromComponent(coreComponent.getAnalyticsTracker()));
    BaseFragmentInjector.injectLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.getCrashLogger()));
    SeriesSeasonFragmentInjector.injectPresenter(instance, createSeasonAdapter());
    SeriesSeasonFragmentInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesDialogPresenter()));
    SeriesSeasonFragmentInjector.injectErrorHandler(instance, Preconditions.checkNotNullFromComponent(coreComponent.getToastFactory()));
    // Each season fragment gets its own DelayedRunner rather than a shared one.
    SeriesSeasonFragmentInjector.injectDelayedRunner(instance, new DelayedRunner());
    return instance;
  }

  private RemoveFromWatchListUseCase createRetryHelper() {
    return new app.watchlist.RemoveFromWatchListUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getWatchListRepository()));
  }

  private VodOrderManager createTimeFormatter() {
    // A new VodOrderManager is built on each call, so the details and season presenters never
    // share one.
    return new VodOrderManager(Preconditions.checkNotNullFromComponent(coreComponent.getVodService()), Preconditions.checkNotNullFromComponent(coreComponent.getLanmeBexRepository()));
  }

  private PrisaNiaPresenter createSeasonAdapter() {
    // seasonViewModelProvider.get() returns the cached shared instance, while the mapper, order
    // manager and season finder are new for each presenter.
    return new PrisaNiaPresenter(seasonViewModelProvider.get(), Preconditions.checkNotNullFromComponent(coreComponent.getLanmeBexRepository()), new ContentOrderViewStateMapper(), createTimeFormatter(), new SeasonFinder());
  }

  private QuadeFenDetailsPresenter createTrailerDetails() {
    // Builds the details graph top-down: the presenter gets a loader, the loader gets a view state
    // factory, and that factory gets a fresh SubscriptionTermsResolver.
    return new QuadeFenDetailsPresenter(new VodTrailerInfo.Factory(), createMetadataHelper(), createRetryHelper(), createSeriesPresenter(), createTimeFormatter());
  }

  private QuadeFenDetailsViewStateFactory createDetailsPresenter() {
    // repositoryProvider.get() returns the cached image URL factory, so all view state factories
    // from this component share it.
    return new QuadeFenDetailsViewStateFactory(repositoryProvider.get(), Preconditions.checkNotNullFromComponent(coreComponent.getStringResolver()), createErrorMapper(), Preconditions.checkNotNullFromComponent(coreComponent.getAppVariant()));
  }

  private QuadeFenDetailsLoader createSeriesPresenter() {
    return new QuadeFenDetailsLoader(createDetailsPresenter(), createEpisodeMapper(), Preconditions.checkNotNullFromComponent(coreComponent.getWatchListRepository()), Preconditions.checkNotNullFromComponent(coreComponent.getLanmeBexRepository()));
  }

  private QuadeFenRepository createEpisodeMapper() {
    return new QuadeFenRepository(Preconditions.checkNotNullFromComponent(coreComponent.getVodService()));
  }

  private SubscriptionTermsResolver createErrorMapper() {
    return new SubscriptionTermsResolver(Preconditions.checkNotNullFromComponent(coreComponent.getAppPrefs()), new SystemClock2());
  }

  @Override
  public void injectSeasonView(QuadeFenSeasonFragment view) {
    injectSeason(view);
  }

  @Override
  public void injectDetailsView(QuadeFenDetailFragment view) {
    injectDetails(view);
  }

  /**
   * Only coreComponent has a setter here, so module stays null until build replaces it with a
   * default QuadeFenModule.
   */
  private static final class Builder implements QuadeFenComponent.Builder {
    private QuadeFenModule module;

    private ApplicationComponent coreComponent;

    @Override
    public Builder coreComponent(ApplicationComponent coreComponent) {
      // Rejects null at once with a NullPointerException instead of failing later during build.
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    @Override
    public QuadeFenComponent build() {
      // Throws IllegalStateException if coreComponent was never set, so a component cannot be
      // built without its parent.
      Preconditions.checkBuilderRequirement(coreComponent, ApplicationComponent.class);
      if (module == null) {
        module = new QuadeFenModule();
      }
      return new DaggerSeriesDetailsComponent(module, coreComponent);
    }
  }

  /**
   * This and the other nested provider classes query the application component again on every
   * get() and cache nothing; the only caching comes from the SingleCheck and DoubleCheck wrappers
   * in initialize.
   */
  private static final class PreferenceProviderFactory implements javax.inject.Provider<com.lanvonex.core.util.ProgramDateFormatter> {
    private final ApplicationComponent coreComponent;

    PreferenceProviderFactory(ApplicationComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public com.lanvonex.core.util.ProgramDateFormatter get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.getProgramDateFormatter());
    }
  }

  private static final class StateProviderFactory implements javax.inject.Provider<NetworkState> {
    private final ApplicationComponent coreComponent;

    StateProviderFactory(ApplicationComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public NetworkState get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.getNetworkState());
    }
  }

  private static final class DatabaseProviderFactory implements javax.inject.Provider<AppPreferences> {
    private final ApplicationComponent coreComponent;

    DatabaseProviderFactory(ApplicationComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public AppPreferences get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.getAppPrefs());
    }
  }

  private static final class UiProviderFactory implements javax.inject.Provider<session2.SessionManager> {
    private final ApplicationComponent coreComponent;

    UiProviderFactory(ApplicationComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public session2.SessionManager get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.getSessionManager());
    }
  }

  private static final class ResourcesProviderFactory implements javax.inject.Provider<Resources> {
    private final ApplicationComponent coreComponent;

    ResourcesProviderFactory(ApplicationComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public Resources get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.getResources());
    }
  }

  private static final class AccountProviderFactory implements javax.inject.Provider<DefaultTenantConfig> {
    private final ApplicationComponent coreComponent;

    AccountProviderFactory(ApplicationComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public DefaultTenantConfig get() {
      // The account provider is backed by getVariant, which returns the DefaultTenantConfig
      // consumed by the season episode view state factory.
      return Preconditions.checkNotNullFromComponent(coreComponent.getVariant());
    }
  }

  private static final class VodProviderFactory implements javax.inject.Provider<LanmeBexRepository> {
    private final ApplicationComponent coreComponent;

    VodProviderFactory(ApplicationComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public LanmeBexRepository get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.getLanmeBexRepository());
    }
  }
}
