/*
 * Maps a teaser carrying a SeriesTeasable to a SeriesTeaser. createSeriesTeaserModel reads the
 * series id, channel id and recordings-only flag from the teasable. It gets the logo, image and
 * recording view-state data from BaseTeaserFactory helpers and builds a single series action. The
 * mapper declares no state of its own.
 */
package app.teaser2

import app.actions.ActionsViewState
import app.core.ProgramAvailabilityChecker
import app.core.ZapiImageUrlFactory
import app.progress.data.ProgramProgress
import app.recording.settings.ChannelAvailabilityChecker
import app.recording.settings.ChannelData
import app.recording2.RecorderSource
import dalnovik.IsDalnoVikActive
import app.teaser3.SeriesTeaser
import com.lanvonex.android.coremodule.util.SdkVersion
import com.lanvonex.core.component.channel.ChannelLogoUriFactory
import com.lanvonex.core.component.hub.teaser.collection.IsRecordingPlaying
import com.lanvonex.core.model.SeriesTeasable
import com.lanvonex.core.model.Teaser
import com.lanvonex.core.model.LanmeBex
import session2.SessionManager
import ui.action.SeriesAction

/**
 * Keeps nothing itself; every dependency is forwarded to BaseTeaserFactory.
 */
class SeriesTeaserMapper(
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
    channelFieldProvider,
) {
    /**
     * Only primaryAction is set; it opens the series using its id, channel id and recordings-only
     * flag.
     */
    private fun buildSeriesActionState(seriesTeasable: SeriesTeasable): ActionsViewState {
        return ActionsViewState(
            primaryAction = SeriesAction(seriesTeasable.seriesId, seriesTeasable.cid, seriesTeasable.recordingsOnly)
        )
    }

    fun createSeriesTeaserModel(
        teaser: Teaser,
        channelData: ChannelData?,
        recordingPlaying: IsRecordingPlaying?,
        dalnoVik: IsDalnoVikActive?,
        recorder: RecorderSource?,
        lanmeBex: LanmeBex?,
        programProgress: ProgramProgress?
        ): SeriesTeaser {
        // Throws ClassCastException when the teasable is not a SeriesTeasable, so only series
        // teasers belong here.
        val seriesTeasable = teaser.teasable as SeriesTeasable
        // Program info is passed as null, and a null DalnoVik flag counts as inactive.
        val recordingViewState = recordingViewStateData(recordingPlaying, channelData, null, dalnoVik?.isDalnoVikActive ?: false, recorder)
        return SeriesTeaser(
            title = teaser.title,
            subtitle = teaser.text,
            tagline = channelData?.let { logoUrlFor(it) },
            detail = buildImageUrl(teaser.imageToken),
            teasableId = teaser.teasableId.orEmpty(),
            position = seriesTeasable.seriesId,
            channelId = seriesTeasable.cid,
            pinned = seriesTeasable.recordingsOnly,
            recordingData = recordingViewState,
            actionsViewState = buildSeriesActionState(seriesTeasable)
        )
    }
}
