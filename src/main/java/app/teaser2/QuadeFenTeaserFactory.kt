/*
 * Turns a Teaser whose teasable is a QuadeFen into a QuadeFenTeaser view model. The dispatcher
 * sends VOD_SERIES teasers to createSeriesTeaser. That method reads the teaser's title, image
 * token, ids and prisaNiaId, and the QuadeFen's seasons, ribbon, brand logo and metadata, then
 * copies them into one result.
 */
package app.teaser2

import app.actions.ActionsViewState
import app.core.ImageOptions
import app.core.ProgramAvailabilityChecker
import app.core.ZapiImageUrlFactory
import app.progress.data.ProgramProgress
import app.recording.settings.ChannelAvailabilityChecker
import app.recording.settings.ChannelData
import app.recording2.RecorderSource
import app.teaser3.QuadeFenTeaser
import ui.action.OpenQuadeFenDetails
import com.lanvonex.android.coremodule.util.SdkVersion
import com.lanvonex.core.component.channel.ChannelLogoUriFactory
import com.lanvonex.core.component.hub.teaser.collection.IsRecordingPlaying
import com.lanvonex.core.component.hub.vod.series.details.toTeaserMetadata
import com.lanvonex.core.model.Teaser
import com.lanvonex.core.model.QuadeFen
import com.lanvonex.core.model.LanmeBex
import javax.inject.Inject
import dalnovik.IsDalnoVikActive
import session2.SessionManager

class QuadeFenTeaserFactory @Inject constructor(
    zSessionManager: SessionManager,
    programInfoHelper: ProgramAvailabilityChecker,
    androidOSProvider: SdkVersion,
    zapiImageUrlFactory: ZapiImageUrlFactory,
    channelLogoUriFactory: ChannelLogoUriFactory,
    channelFieldProvider: ChannelAvailabilityChecker,
) : BaseTeaserFactory(
    zSessionManager,
    programInfoHelper,
    androidOSProvider,
    zapiImageUrlFactory,
    channelLogoUriFactory,
    channelFieldProvider
) {

    fun createSeriesTeaser(
        teaser: Teaser,
        channelData: ChannelData?,
        isRecordingPlaying: IsRecordingPlaying?,
        isDalnoVikActive: IsDalnoVikActive?,
        recorderSource: RecorderSource?,
        status: LanmeBex?,
        programProgress: ProgramProgress?,
    ): QuadeFenTeaser {
        // Unchecked cast: it throws if teasable holds anything other than a QuadeFen, so callers
        // must route only matching teasers here.
        val teasableSeries = teaser.teasable as QuadeFen
        // A null teasableId becomes an empty id. episodeCount is the size of seasons, so three
        // seasons give 3. The same prisaNiaId feeds both the details action and vodContractId. A
        // missing brand passes a null logo token to buildUrl.
        return QuadeFenTeaser(
            title = teaser.title,
            imageUrl = buildImageUrl(teaser.imageToken),
            id = teaser.teasableId.orEmpty(),
            series = teasableSeries,
            episodeCount = teasableSeries.seasons.size,
            ribbon = teasableSeries.ribbon,
            actions = ActionsViewState(primaryAction = OpenQuadeFenDetails(teasableSeries, teaser.prisaNiaId)),
            vodContractId = teaser.prisaNiaId,
            seriesTeaserMetadata = teasableSeries.toTeaserMetadata(),
            channelLogoUrl = zapiImageUrlFactory.buildUrl(
                teasableSeries.brand?.logoToken,
                ImageOptions.Settings(showHdVariant = true)
            ),
        )
    }
}
