/*
 * Routes each Teaser to the factory or mapper that builds the TeaserModel for its teasableType.
 * Thirteen collaborators are injected: one for each listed type plus a default for every other
 * value. Each branch forwards the same seven arguments in the same order, so the target methods
 * share one parameter shape and each result must be a TeaserModel. Several targets cast
 * teaser.teasable to a concrete type, so the type-to-factory mapping here is what keeps those
 * casts valid.
 */
package app.teaser2

import app.progress.data.ProgramProgress
import app.recording.settings.ChannelData
import app.recording2.RecorderSource
import app.teaser3.TeaserModel
import com.lanvonex.core.component.hub.teaser.collection.IsRecordingPlaying
import com.lanvonex.core.model.TeasableType
import com.lanvonex.core.model.Teaser
import com.lanvonex.core.model.LanmeBex
import javax.inject.Inject
import dalnovik.IsDalnoVikActive

/**
 * Its only state is the injected collaborators, and each createTeaser call invokes exactly one of
 * them.
 */
class TeaserFactoryDispatcher @Inject constructor(
    private val programTeaserFactory: ProgramTeaserMapper,
    private val seriesTeaserFactory: SeriesTeaserMapper,
    private val avodTeaserFactory: AvodTeaserFactory,
    private val editorialPageTeaserFactory: EditorialPageTeaserFactory,
    private val editorialCollectionFactory: EditorialCollectionTeaserFactory,
    private val vodMovieTeaserFactory: VodMovieTeaserFactory,
    private val quadeFenTeaserFactory: QuadeFenTeaserFactory,
    private val tvMetaChannelTeaserFactory: TvMetaChannelTeaserFactory,
    private val localRecordingTeaserModelFactory: LocalRecordingTeaserMapper,
    private val externalAppTeaserFactory: ExternalAppTeaserMapper,
    private val externalContentTeaserFactory: ExternalContentTeaserMapper,
    private val vodEpisodeTeaserFactory: VodEpisodeTeaserFactory,
    private val defaultTeaserFactory: DefaultTeaserFactory,
) {

    /**
     * The nullable arguments are passed through untouched; whether null is acceptable is decided
     * by the chosen factory.
     */
    fun createTeaser(
        teaser: Teaser,
        channelData: ChannelData?,
        isRecordingPlaying: IsRecordingPlaying?,
        isDalnoVikActive: IsDalnoVikActive?,
        recorderSource: RecorderSource?,
        status: LanmeBex?,
        programProgress: ProgramProgress?,
    ): TeaserModel {
        // Any value not matched below, such as a newly added type, goes to defaultTeaserFactory,
        // so no teasableType is left without a target.
        return when (teaser.teasableType) {
            TeasableType.TV_BROADCAST -> programTeaserFactory.createProgramTeaserModel(
                teaser,
                channelData,
                isRecordingPlaying,
                isDalnoVikActive,
                recorderSource,
                status,
                programProgress
            )
            // TV_SERIES and VOD_SERIES are kept apart: TV series go to seriesTeaserFactory, while
            // VOD series go to quadeFenTeaserFactory further down.
            TeasableType.TV_SERIES -> seriesTeaserFactory.createSeriesTeaserModel(
                teaser,
                channelData,
                isRecordingPlaying,
                isDalnoVikActive,
                recorderSource,
                status,
                programProgress
            )
            // AVOD_VIDEO has its own factory, separate from the VOD_MOVIE and VOD_EPISODE
            // factories.
            TeasableType.AVOD_VIDEO -> avodTeaserFactory.createAvodTeaser(
                teaser,
                channelData,
                isRecordingPlaying,
                isDalnoVikActive,
                recorderSource,
                status,
                programProgress
            )
            // EDITORIAL_PAGE and EDITORIAL_TEASER_COLLECTION are handled by two different
            // factories.
            TeasableType.EDITORIAL_PAGE -> editorialPageTeaserFactory.createEditorialPageTeaser(
                teaser,
                channelData,
                isRecordingPlaying,
                isDalnoVikActive,
                recorderSource,
                status,
                programProgress
            )
            TeasableType.EDITORIAL_TEASER_COLLECTION -> editorialCollectionFactory.createEditorialCollectionTeaser(
                teaser,
                channelData,
                isRecordingPlaying,
                isDalnoVikActive,
                recorderSource,
                status,
                programProgress
            )
            // VodMovieTeaserFactory casts teasable to VodMovie, so a VOD_MOVIE teaser must carry a
            // VodMovie or this call throws.
            TeasableType.VOD_MOVIE -> vodMovieTeaserFactory.createMovieTeaser(
                teaser,
                channelData,
                isRecordingPlaying,
                isDalnoVikActive,
                recorderSource,
                status,
                programProgress
            )
            // QuadeFenTeaserFactory casts teasable to QuadeFen, so every VOD_SERIES teaser must
            // carry a QuadeFen.
            TeasableType.VOD_SERIES -> quadeFenTeaserFactory.createSeriesTeaser(
                teaser,
                channelData,
                isRecordingPlaying,
                isDalnoVikActive,
                recorderSource,
                status,
                programProgress
            )
            // The channel teaser takes its logo and live flag from channelData, so a null
            // channelData here yields no logo and live false.
            TeasableType.TV_META_CHANNEL -> tvMetaChannelTeaserFactory.createChannelTeaser(
                teaser,
                channelData,
                isRecordingPlaying,
                isDalnoVikActive,
                recorderSource,
                status,
                programProgress
            )
            // LOCAL_RECORDING, EXTERNAL_APP and EXTERNAL_CONTENT use mappers whose entry point is
            // toTeaserViewState rather than a create method.
            TeasableType.LOCAL_RECORDING -> localRecordingTeaserModelFactory.toTeaserViewState(
                teaser,
                channelData,
                isRecordingPlaying,
                isDalnoVikActive,
                recorderSource,
                status,
                programProgress
            )
            TeasableType.EXTERNAL_APP -> externalAppTeaserFactory.toTeaserViewState(
                teaser,
                channelData,
                isRecordingPlaying,
                isDalnoVikActive,
                recorderSource,
                status,
                programProgress
            )
            TeasableType.EXTERNAL_CONTENT -> externalContentTeaserFactory.toTeaserViewState(
                teaser,
                channelData,
                isRecordingPlaying,
                isDalnoVikActive,
                recorderSource,
                status,
                programProgress
            )
            // VodEpisodeTeaserFactory casts teasable to VodEpisode, so only VOD_EPISODE teasers
            // may reach it.
            TeasableType.VOD_EPISODE -> vodEpisodeTeaserFactory.createEpisodeTeaser(
                teaser,
                channelData,
                isRecordingPlaying,
                isDalnoVikActive,
                recorderSource,
                status,
                programProgress
            )
            else -> defaultTeaserFactory.createDefaultTeaser(
                teaser,
                channelData,
                isRecordingPlaying,
                isDalnoVikActive,
                recorderSource,
                status,
                programProgress
            )
        }
    }
}
