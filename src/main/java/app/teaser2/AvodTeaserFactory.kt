/*
 * Turns a hub teaser whose teasable is an AvodVideo into an AvodTeaser. The title and text come
 * from the teaser, and the brand logo, brand title, subtitle and metadata come from the video.
 * Image and logo urls come from the base factory's url helpers. The play icon is highlighted, the
 * primary action is an AvodVideoAction and the secondary action is an AvodTrackingAction, both for
 * the same video.
 */
package app.teaser2

import app.actions.ActionsViewState
import app.core.ProgramAvailabilityChecker
import app.core.ZapiImageUrlFactory
import app.progress.data.ProgramProgress
import app.recording.settings.ChannelAvailabilityChecker
import app.recording.settings.ChannelData
import app.recording2.RecorderSource
import app.teaser3.AvodTeaser
import app.teaser3.TeaserModel
import com.lanvonex.android.coremodule.util.SdkVersion
import com.lanvonex.core.component.channel.ChannelLogoUriFactory
import com.lanvonex.core.component.hub.teaser.collection.IsRecordingPlaying
import com.lanvonex.core.model.AvodVideo
import com.lanvonex.core.model.LanmeBex
import com.lanvonex.core.model.Teaser
import com.lanvonex.core.model.TeaserMetadataViewState
import dalnovik.IsDalnoVikActive
import javax.inject.Inject
import mg.telma.tvplay.R
import session2.SessionManager
import ui.action.AvodTrackingAction
import ui.action.AvodVideoAction

/**
 * Builds the teaser of an avod video: its image, the logo and title of its brand, a play action
 * and an action opening its details.
 */
class AvodTeaserFactory @Inject constructor(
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

    fun createAvodTeaser(
        teaser: Teaser,
        channelData: ChannelData?,
        isRecordingPlaying: IsRecordingPlaying?,
        isDalnoVikActive: IsDalnoVikActive?,
        recorderSource: RecorderSource?,
        status: LanmeBex?,
        programProgress: ProgramProgress?,
    ): TeaserModel {
        // Callers must pass only teasers whose teasable is an AvodVideo; any other value, null
        // included, makes the cast throw.
        val avodVideo = teaser.teasable as AvodVideo
        // Missing values fall back rather than fail. teasableId uses the video token when the
        // teaser has none, and a null description becomes empty. genre is the first listed genre
        // or empty, so [Drama, Comedy] gives Drama and an empty list gives an empty string.
        return AvodTeaser(
            title = teaser.title,
            subtitle = teaser.text,
            details = buildImageUrl(teaser.imageToken),
            teasableId = teaser.teasableId ?: avodVideo.token,
            number = channelNumber(),
            primaryLabel = getLogoUrl(avodVideo.brandLogoToken),
            secondaryLabel = avodVideo.brandTitle,
            tertiaryLabel = avodVideo.subtitle,
            avodVideo = avodVideo,
            actionsViewState = ActionsViewState(
                actionIcon = R.string.ic_z_play,
                actionIconHighlighted = true,
                primaryAction = AvodVideoAction(avodVideo),
                secondaryAction = AvodTrackingAction(avodVideo)
            ),
            metadata = TeaserMetadataViewState(
                description = avodVideo.description.orEmpty(),
                productionYear = avodVideo.year,
                genre = avodVideo.genres.firstOrNull().orEmpty(),
                productionCountryCode = avodVideo.countries.orEmpty()
            )
        )
    }
}
