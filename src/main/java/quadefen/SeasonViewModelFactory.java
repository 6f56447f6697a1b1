/*
 * Supplies a SeasonEpisodesProvider by passing an EpisodeViewStateFactory and a LanmeBexRepository
 * to QuadeFenModule.provideSeasonViewModel. The component wraps this factory in DoubleCheck, so
 * its get runs once per component there.
 */
package quadefen;

import com.lanvonex.core.component.hub.vod.series.season.SeasonEpisodesProvider;

import lanmebex.LanmeBexRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SeasonViewModelFactory implements Factory<SeasonEpisodesProvider> {
  private final QuadeFenModule module;

  private final javax.inject.Provider<com.lanvonex.core.component.hub.vod.series.season.EpisodeViewStateFactory> seasonPresenterProvider;

  private final javax.inject.Provider<LanmeBexRepository> vodProvider;

  public SeasonViewModelFactory(QuadeFenModule module,
      javax.inject.Provider<com.lanvonex.core.component.hub.vod.series.season.EpisodeViewStateFactory> seasonPresenterProvider,
      javax.inject.Provider<LanmeBexRepository> vodProvider) {
    this.module = module;
    this.seasonPresenterProvider = seasonPresenterProvider;
    this.vodProvider = vodProvider;
  }

  @Override
  public SeasonEpisodesProvider get() {
    // Both providers are resolved again on every call, so without caching outside this class each
    // get may build a new EpisodeViewStateFactory.
    return provideSeasonViewModel(module, seasonPresenterProvider.get(), vodProvider.get());
  }

  public static SeasonViewModelFactory create(QuadeFenModule module,
      javax.inject.Provider<com.lanvonex.core.component.hub.vod.series.season.EpisodeViewStateFactory> seasonPresenterProvider,
      javax.inject.Provider<LanmeBexRepository> vodProvider) {
    return new SeasonViewModelFactory(module, seasonPresenterProvider, vodProvider);
  }

  public static SeasonEpisodesProvider provideSeasonViewModel(QuadeFenModule instance,
      com.lanvonex.core.component.hub.vod.series.season.EpisodeViewStateFactory seasonPresenter,
      LanmeBexRepository lanmeBexRepository) {
    // Throws NullPointerException if the module method returns null, so a caller never receives
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideSeasonViewModel(seasonPresenter, lanmeBexRepository));
  }
}
