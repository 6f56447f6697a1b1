/*
 * Dagger module that binds SeasonEpisodesProvider to a VodEpisodeListStateMapper built from the
 * injected factory and repository.
 */
package quadefen

import com.lanvonex.core.component.hub.vod.series.season.EpisodeViewStateFactory
import com.lanvonex.core.component.hub.vod.series.season.SeasonEpisodesProvider
import dagger.Module
import dagger.Provides
import lanmebex.LanmeBexRepository
import vod.season.episodes.VodEpisodeListStateMapper

@Module
class QuadeFenModule {
    /**
     * The binding is unscoped, so each injection gets a new mapper.
     */
    @Provides
    fun provideSeasonViewModel(
        seasonPresenter: EpisodeViewStateFactory,
        lanmeBexRepository: LanmeBexRepository
    ): SeasonEpisodesProvider = VodEpisodeListStateMapper(seasonPresenter, lanmeBexRepository)
}
