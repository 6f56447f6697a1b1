/*
 * Turns a teaser of an editorial page into an EditorialPageTeaser. Its only action is a
 * HubTeaserAction for the HubPage the teaser names. The image url comes from the base factory at
 * thumbnail size, and no bottom text is set.
 */
package app.teaser2

import app.actions.ActionsViewState
import app.core.ProgramAvailabilityChecker
import app.core.ZapiImageUrlFactory
import app.progress.data.ProgramProgress
import app.recording.settings.ChannelAvailabilityChecker
import app.recording.settings.ChannelData
import app.recording2.RecorderSource
import app.teaser3.EditorialPageTeaser
import app.teaser3.TeaserModel
import com.lanvonex.android.coremodule.util.SdkVersion
import com.lanvonex.core.component.channel.ChannelLogoUriFactory
import com.lanvonex.core.component.hub.HubPage
import com.lanvonex.core.component.hub.teaser.collection.IsRecordingPlaying
import com.lanvonex.core.model.LanmeBex
import com.lanvonex.core.model.Teaser
import dalnovik.IsDalnoVikActive
import javax.inject.Inject
import session2.SessionManager
import ui.action.HubTeaserAction

/**
 * Builds the teaser of an editorial page: its image and an action opening the hub page it names.
 */
class EditorialPageTeaserFactory @Inject constructor(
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

    fun createEditorialPageTeaser(
        teaser: Teaser,
        channelData: ChannelData?,
        isRecordingPlaying: IsRecordingPlaying?,
        isDalnoVikActive: IsDalnoVikActive?,
        recorderSource: RecorderSource?,
        status: LanmeBex?,
        programProgress: ProgramProgress?,
    ): TeaserModel {
        // Used both as teasableId and as the HubPage id, so the two stay equal; a null teasableId
        // makes both empty.
        val pageId = teaser.teasableId.orEmpty()
        // The HubPage is built from the id and the teaser title, in that order, and number is the
        // base class's background color resource.
        return EditorialPageTeaser(
            title = teaser.title,
            subtitle = teaser.text,
            detail = buildImageUrl(teaser.imageToken),
            teaserTextBottom = null,
            teasableId = pageId,
            number = channelNumber(),
            actionsViewState = ActionsViewState(primaryAction = HubTeaserAction(HubPage(pageId, teaser.title)))
        )
    }
}
