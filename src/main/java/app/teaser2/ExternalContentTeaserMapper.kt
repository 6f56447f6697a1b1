/*
 * Maps a Teaser whose teasable is ExternalContent into an ExternalContentTeaser. Text comes from
 * the content and from its linked externalApp, with empty-string fallbacks. The image and
 * brand-logo URLs come from the inherited buildImageUrl and getLogoUrl. The primary action is
 * decided by GetExternalContentActionUseCase, whose result is one of four cases. This file turns
 * those cases into no action, an open-content action or an install-app action. The metadata text
 * prefers the content's own description over the app's description.
 */
package app.teaser2

import app.actions.ActionsViewState
import app.recording.settings.ChannelAvailabilityChecker
import app.recording.settings.ChannelData
import com.lanvonex.android.coremodule.util.SdkVersion
import com.lanvonex.core.component.channel.ChannelLogoUriFactory
import com.lanvonex.core.component.external.ExternalContent
import com.lanvonex.core.component.hub.teaser.collection.IsRecordingPlaying
import com.lanvonex.core.model.Teaser
import com.lanvonex.core.model.TeaserMetadataViewState
import com.lanvonex.core.model.LanmeBex
import app.core.ProgramAvailabilityChecker
import app.core.ZapiImageUrlFactory
import externalcontent.GetExternalContentActionUseCase
import app.progress.data.ProgramProgress
import app.recording2.RecorderSource
import dalnovik.IsDalnoVikActive
import session2.SessionManager
import ui.action.InstallAppAction
import ui.action.OpenContentAction
import app.teaser3.ExternalContentTeaser
import app.teaser3.TeaserModel

class ExternalContentTeaserMapper constructor(
    zSessionManager: SessionManager,
    programInfoHelper: ProgramAvailabilityChecker,
    androidOSProvider: SdkVersion,
    zapiImageUrlFactory: ZapiImageUrlFactory,
    channelLogoUriFactory: ChannelLogoUriFactory,
    channelFieldProvider: ChannelAvailabilityChecker,
    private val getExternalContentActionUseCase: GetExternalContentActionUseCase,
) : BaseTeaserFactory(
    zSessionManager,
    programInfoHelper,
    androidOSProvider,
    zapiImageUrlFactory,
    channelLogoUriFactory,
    channelFieldProvider
) {

    private fun createActionState(content: ExternalContent?): ActionsViewState {
        // This when is used as an expression and has no else branch, so the compiler requires
        // these four cases to cover every ExternalContentAction. A new subtype will not compile
        // until it gets a branch here.
        return when (val result = getExternalContentActionUseCase.getAction(false, content)) {
            is GetExternalContentActionUseCase.ExternalContentAction.Hidden -> {
                ActionsViewState()
            }
            is GetExternalContentActionUseCase.ExternalContentAction.Open -> {
                ActionsViewState(primaryAction = OpenContentAction(result.content))
            }
            is GetExternalContentActionUseCase.ExternalContentAction.Install -> {
                ActionsViewState(primaryAction = InstallAppAction(result.appData))
            }
            is GetExternalContentActionUseCase.ExternalContentAction.InstallFallback -> {
                // InstallFallback gives the same kind of action as Install; only the appData it
                // carries comes from that result.
                ActionsViewState(primaryAction = InstallAppAction(result.appData))
            }
        }
    }

    private fun createMetadataViewState(content: ExternalContent?): TeaserMetadataViewState {
        // The content description wins, then the app description, then "". For example, a null
        // content description with the app description "X" gives "X", and both null gives "".
        val text = content?.description ?: content?.externalApp?.description ?: ""
        return TeaserMetadataViewState(text)
    }

    fun toTeaserViewState(
        teaser: Teaser,
        channelData: ChannelData?,
        isRecordingPlaying: IsRecordingPlaying?,
        dalnoVik: IsDalnoVikActive?,
        recorderSource: RecorderSource?,
        lanmeBex: LanmeBex?,
        programProgress: ProgramProgress?
    ): TeaserModel {
        // The safe cast means a teasable of another type yields empty strings, and the action is
        // decided by the use case receiving null.
        val content = teaser.teasable as? ExternalContent
        val title = content?.title ?: ""
        val subtitle = content?.subtitle ?: ""
        val imageUrl = buildImageUrl(teaser.imageToken)
        // The brand logo URL is shown through the teaserTextBottom field of the model.
        val brandLogoUrl = getLogoUrl(content?.externalApp?.brandLogoToken)
        val contentId = content?.id ?: ""
        val minHeight = channelNumber()
        // The call-to-action text is taken from the linked app, not from the content itself.
        val call2action = content?.externalApp?.callToAction ?: ""
        val metadataViewState = createMetadataViewState(content)
        val actionsViewState = createActionState(content)

        return ExternalContentTeaser(
            title = title,
            subtitle = subtitle,
            detail = imageUrl,
            teasableId = contentId,
            teaserTextBottom = brandLogoUrl,
            number = minHeight,
            metadata = metadataViewState,
            callToAction = call2action,
            actionsViewState = actionsViewState
        )
    }
}
