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
import app.clock.SystemClock2Factory;

import app.core.ResourcesFactory;
import app.core.ZapiImageUrlFactory;

import app.data.NetworkState;

import app.di.ApplicationComponent;

import vod.seasons.SeasonFinder;

import app.vod.seriesdetail.QuadeFenDetailFragment;
import app.seriesdetails.QuadeFenDetailFragmentInjector;

import prisania.SeriesSeasonFragment;
import app.seriesseason.SeriesSeasonFragmentInjector;

import app.di.cache.CacheFactory;
import app.di.cache.SubscriptionTermsResolver;

import vod.orderflow.VodOrderManager;

import app.vod.QuadeFenRepository;

import app.watchlist.AddToWatchListUseCase;
import app.watchlist.RemoveFromWatchListUseCase;

import lanmebex.LanmeBexRepository;

import xj.Preconditions;

public final class DaggerSeriesDetailsComponent implements QuadeFenComponent {
  private sl.Provider<session2.SessionManager> uiProvider;

  private sl.Provider<NetworkState> stateProvider;

  private sl.Provider<Resources> resourcesProvider;

  private sl.Provider<ZapiImageUrlFactory> repositoryProvider;

  private sl.Provider<com.lanvonex.core.util.ProgramDateFormatter> preferenceProvider;

  private sl.Provider<AppPreferences> databaseProvider;

  private sl.Provider<SubscriptionTermsResolver> mapperProvider;

  private sl.Provider<DefaultTenantConfig> accountProvider;

  private sl.Provider<com.lanvonex.core.component.hub.vod.series.season.EpisodeViewStateFactory> seasonPresenterProvider;

  private sl.Provider<LanmeBexRepository> vodProvider;

  private sl.Provider<com.lanvonex.core.component.hub.vod.series.season.SeasonEpisodesProvider> seasonViewModelProvider;

  private final ApplicationComponent coreComponent;

  private DaggerSeriesDetailsComponent(QuadeFenModule quadeFenModuleParam,
      ApplicationComponent coreComponentParam) {
    this.coreComponent = coreComponentParam;
    initialize(quadeFenModuleParam, coreComponentParam);
  }

  private AddToWatchListUseCase createMetadataHelper() {
    return new AddToWatchListUseCase(Preconditions.d(coreComponent.watchListRepository()));
  }

  public static QuadeFenComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final QuadeFenModule quadeFenModuleParam,
      final ApplicationComponent coreComponentParam) {
    uiProvider = new UiProviderFactory(coreComponentParam);
    stateProvider = new StateProviderFactory(coreComponentParam);
    resourcesProvider = new ResourcesProviderFactory(coreComponentParam);
    repositoryProvider = xj.h_2.a(ResourcesFactory.create(uiProvider, stateProvider, resourcesProvider));
    preferenceProvider = new PreferenceProviderFactory(coreComponentParam);
    databaseProvider = new DatabaseProviderFactory(coreComponentParam);
    mapperProvider = CacheFactory.create(databaseProvider, SystemClock2Factory.create());
    accountProvider = new AccountProviderFactory(coreComponentParam);
    seasonPresenterProvider = PrisaNiaFactory.create(repositoryProvider, resourcesProvider, preferenceProvider, mapperProvider, accountProvider);
    vodProvider = new VodProviderFactory(coreComponentParam);
    seasonViewModelProvider = xj.c_2.b(SeasonViewModelFactory.create(quadeFenModuleParam, seasonPresenterProvider, vodProvider));
  }

  private QuadeFenDetailFragment injectDetails(QuadeFenDetailFragment instance) {
    BaseFragmentInjector.injectTracker(instance, Preconditions.d(coreComponent.tracker()));
    BaseFragmentInjector.injectReceiverHelper(instance, Preconditions.d(coreComponent.receiverHelper()));
    BaseFragmentInjector.injectLogger(instance, Preconditions.d(coreComponent.logger()));
    QuadeFenDetailFragmentInjector.injectPresenter(instance, createTrailerDetails());
    QuadeFenDetailFragmentInjector.injectNavigator(instance, Preconditions.d(coreComponent.navigator()));
    QuadeFenDetailFragmentInjector.injectErrorHandler(instance, Preconditions.d(coreComponent.errorHandler()));
    return instance;
  }

  private SeriesSeasonFragment injectSeason(SeriesSeasonFragment instance) {
    BaseFragmentInjector.injectTracker(instance, Preconditions.d(coreComponent.tracker()));
    BaseFragmentInjector.injectReceiverHelper(instance, Preconditions.d(coreComponent.receiverHelper()));
    BaseFragmentInjector.injectLogger(instance, Preconditions.d(coreComponent.logger()));
    SeriesSeasonFragmentInjector.injectPresenter(instance, createSeasonAdapter());
    SeriesSeasonFragmentInjector.injectNavigator(instance, Preconditions.d(coreComponent.navigator()));
    SeriesSeasonFragmentInjector.injectErrorHandler(instance, Preconditions.d(coreComponent.errorHandler()));
    SeriesSeasonFragmentInjector.injectDelayedRunner(instance, new DelayedRunner());
    return instance;
  }

  private RemoveFromWatchListUseCase createRetryHelper() {
    return new app.watchlist.RemoveFromWatchListUseCase(Preconditions.d(coreComponent.watchListRepository()));
  }

  private VodOrderManager createTimeFormatter() {
    return new VodOrderManager(Preconditions.d(coreComponent.vodApi()), Preconditions.d(coreComponent.lanmeBexRepository()));
  }

  private PrisaNiaPresenter createSeasonAdapter() {
    return new PrisaNiaPresenter(seasonViewModelProvider.get(), Preconditions.d(coreComponent.lanmeBexRepository()), new ContentOrderViewStateMapper(), createTimeFormatter(), new SeasonFinder());
  }

  private QuadeFenDetailsPresenter createTrailerDetails() {
    return new QuadeFenDetailsPresenter(new VodTrailerInfo.Factory(), createMetadataHelper(), createRetryHelper(), createSeriesPresenter(), createTimeFormatter());
  }

  private QuadeFenDetailsViewStateFactory createDetailsPresenter() {
    return new QuadeFenDetailsViewStateFactory(repositoryProvider.get(), Preconditions.d(coreComponent.provideMediaPlayerFactory()), createErrorMapper(), Preconditions.d(coreComponent.defaultTenantConfig()));
  }

  private QuadeFenDetailsLoader createSeriesPresenter() {
    return new QuadeFenDetailsLoader(createDetailsPresenter(), createEpisodeMapper(), Preconditions.d(coreComponent.watchListRepository()), Preconditions.d(coreComponent.lanmeBexRepository()));
  }

  private QuadeFenRepository createEpisodeMapper() {
    return new QuadeFenRepository(Preconditions.d(coreComponent.vodApi()));
  }

  private SubscriptionTermsResolver createErrorMapper() {
    return new SubscriptionTermsResolver(Preconditions.d(coreComponent.appPreferences()), new SystemClock2());
  }

  @Override
  public void injectSeasonView(SeriesSeasonFragment view) {
    injectSeason(view);
  }

  @Override
  public void injectDetailsView(QuadeFenDetailFragment view) {
    injectDetails(view);
  }

  private static final class Builder implements QuadeFenComponent.Builder {
    private QuadeFenModule module;

    private ApplicationComponent coreComponent;

    @Override
    public Builder coreComponent(ApplicationComponent coreComponent) {
      this.coreComponent = Preconditions.b(coreComponent);
      return this;
    }

    @Override
    public QuadeFenComponent build() {
      Preconditions.checkBuilderRequirement(coreComponent, ApplicationComponent.class);
      if (module == null) {
        module = new QuadeFenModule();
      }
      return new DaggerSeriesDetailsComponent(module, coreComponent);
    }
  }

  private static final class PreferenceProviderFactory implements sl.Provider<com.lanvonex.core.util.ProgramDateFormatter> {
    private final ApplicationComponent coreComponent;

    PreferenceProviderFactory(ApplicationComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public com.lanvonex.core.util.ProgramDateFormatter get() {
      return Preconditions.d(coreComponent.programDateFormatter());
    }
  }

  private static final class StateProviderFactory implements sl.Provider<NetworkState> {
    private final ApplicationComponent coreComponent;

    StateProviderFactory(ApplicationComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public NetworkState get() {
      return Preconditions.d(coreComponent.networkState());
    }
  }

  private static final class DatabaseProviderFactory implements sl.Provider<AppPreferences> {
    private final ApplicationComponent coreComponent;

    DatabaseProviderFactory(ApplicationComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public AppPreferences get() {
      return Preconditions.d(coreComponent.appPreferences());
    }
  }

  private static final class UiProviderFactory implements sl.Provider<session2.SessionManager> {
    private final ApplicationComponent coreComponent;

    UiProviderFactory(ApplicationComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public session2.SessionManager get() {
      return Preconditions.d(coreComponent.sessionManager());
    }
  }

  private static final class ResourcesProviderFactory implements sl.Provider<Resources> {
    private final ApplicationComponent coreComponent;

    ResourcesProviderFactory(ApplicationComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public Resources get() {
      return Preconditions.d(coreComponent.resources());
    }
  }

  private static final class AccountProviderFactory implements sl.Provider<DefaultTenantConfig> {
    private final ApplicationComponent coreComponent;

    AccountProviderFactory(ApplicationComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public DefaultTenantConfig get() {
      return Preconditions.d(coreComponent.defaultTenantConfig());
    }
  }

  private static final class VodProviderFactory implements sl.Provider<LanmeBexRepository> {
    private final ApplicationComponent coreComponent;

    VodProviderFactory(ApplicationComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public LanmeBexRepository get() {
      return Preconditions.d(coreComponent.lanmeBexRepository());
    }
  }
}
