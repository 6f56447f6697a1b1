/*
 * Turns a teaser of an editorial collection into an EditorialCollectionTeaser. Its single action
 * is a HubContentAction built from the teaser's own id and title. The image url comes from the
 * base factory at thumbnail size, and no tagline is set.
 */
package app.teaser2

import app.actions.ActionsViewState
import app.core.ProgramAvailabilityChecker
import app.core.ZapiImageUrlFactory
import app.progress.data.ProgramProgress
import app.recording.settings.ChannelAvailabilityChecker
import app.recording.settings.ChannelData
import app.recording2.RecorderSource
import app.teaser3.EditorialCollectionTeaser
import app.teaser3.TeaserModel
import com.lanvonex.android.coremodule.util.SdkVersion
import com.lanvonex.core.component.channel.ChannelLogoUriFactory
import com.lanvonex.core.component.hub.hubcontent.HubContent
import com.lanvonex.core.component.hub.teaser.collection.IsRecordingPlaying
import com.lanvonex.core.model.LanmeBex
import com.lanvonex.core.model.Teaser
import dalnovik.IsDalnoVikActive
import javax.inject.Inject
import session2.SessionManager
import ui.action.HubContentAction

/**
 * Builds the teaser of an editorial teaser collection: its image and an action opening the
 * collection on its own.
 */
class EditorialCollectionTeaserFactory @Inject constructor(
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

    fun createEditorialCollectionTeaser(
        teaser: Teaser,
        channelData: ChannelData?,
        isRecordingPlaying: IsRecordingPlaying?,
        isDalnoVikActive: IsDalnoVikActive?,
        recorderSource: RecorderSource?,
        status: LanmeBex?,
        programProgress: ProgramProgress?,
    ): TeaserModel {
        // Computed once so the teaser's id and the HubContent's contentId always match; a null
        // teasableId gives an empty string for both.
        val collectionId = teaser.teasableId.orEmpty()
        // number carries the background color resource from the base class; the action's
        // HubContent title is the teaser title.
        return EditorialCollectionTeaser(
            title = teaser.title,
            subtitle = teaser.text,
            details = buildImageUrl(teaser.imageToken),
            tagLine = null,
            teasableId = collectionId,
            number = channelNumber(),
            actionsViewState = ActionsViewState(
                primaryAction = HubContentAction(HubContent(contentId = collectionId, title = teaser.title))
            )
        )
    }
}
