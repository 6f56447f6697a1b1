/*
 * Turns a Teaser whose teasable is an ExternalApp into an ExternalAppTeaser model.
 * toTeaserViewState reads the title, call-to-action text and app id, using empty strings when they
 * are missing, and builds the image URL through the inherited buildImageUrl. It then asks
 * createActionState for the primary action. That action depends on the device: if
 * packageManagerWrapper reports the app's package as installed, the action opens it; otherwise it
 * is an install action that carries the app's promo data.
 */
package app.teaser2

import app.actions.ActionsViewState
import app.recording.settings.ChannelAvailabilityChecker
import app.recording.settings.ChannelData
import com.lanvonex.android.coremodule.util.SdkVersion
import com.lanvonex.core.component.channel.ChannelLogoUriFactory
import com.lanvonex.core.component.external.ExternalApp
import com.lanvonex.core.component.external.NotInstalledExternalAppData
import com.lanvonex.core.component.hub.teaser.collection.IsRecordingPlaying
import com.lanvonex.core.model.Teaser
import com.lanvonex.core.model.LanmeBex
import app.core.ProgramAvailabilityChecker
import app.core.ZapiImageUrlFactory
import app.system.PackageManagerWrapper
import app.progress.data.ProgramProgress
import app.recording2.RecorderSource
import dalnovik.IsDalnoVikActive
import session2.SessionManager
import ui.action.InstallAppAction
import ui.action.OpenAppAction
import app.teaser3.ExternalAppTeaser
import app.teaser3.TeaserModel

class ExternalAppTeaserMapper constructor(
    zSessionManager: SessionManager,
    programInfoHelper: ProgramAvailabilityChecker,
    androidOSProvider: SdkVersion,
    zapiImageUrlFactory: ZapiImageUrlFactory,
    channelLogoUriFactory: ChannelLogoUriFactory,
    channelFieldProvider: ChannelAvailabilityChecker,
    private val packageManagerWrapper: PackageManagerWrapper
) : BaseTeaserFactory(
    zSessionManager, programInfoHelper,
    androidOSProvider, zapiImageUrlFactory, channelLogoUriFactory, channelFieldProvider
) {

    private fun createActionState(app: ExternalApp?): ActionsViewState {
        // Without a package name there is nothing to open or install, so a null app or null
        // appPackage returns the default ActionsViewState with no primary action passed.
        val id = app?.appPackage ?: return ActionsViewState()
        // The installed check runs on every mapping, so the action reflects the device state at
        // the moment the teaser is built.
        if (packageManagerWrapper.isInstalled(id)) {
            return ActionsViewState(primaryAction = OpenAppAction(id))
        } else {
            // app cannot be null here because id came from it. Only title and shopUrl get
            // empty-string defaults; the other fields stay nullable and are passed on as they are.
            val title = app?.title ?: ""
            val description = app?.description
            val brandLogoToken = app?.brandLogoToken
            val promoImageTokenWide = app?.promoImageTokenWide
            val promoImageTokenSquare = app?.promoImageTokenSquare
            val shopUrl = app?.shopUrl ?: ""

            // The arguments are positional and must follow the constructor's order: wide image,
            // then square image, then brand logo. This differs from the order of the locals above.
            val data = NotInstalledExternalAppData(
                title,
                description,
                promoImageTokenWide,
                promoImageTokenSquare,
                brandLogoToken,
                shopUrl
            )
            return ActionsViewState(
                primaryAction = InstallAppAction(data)
            )
        }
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

        // The safe cast makes a teasable of another type produce a teaser with empty strings and
        // no primary action, rather than throwing.
        val app = teaser.teasable as? ExternalApp
        val title = teaser.title ?: ""
        val call2action = app?.callToAction ?: ""
        val imageUrl = buildImageUrl(teaser.imageToken)
        val applicationId = app?.id ?: ""
        val minHeight = channelNumber()
        val actionsViewState = createActionState(app)

        return ExternalAppTeaser(
            title = title,
            subtitle = call2action,
            detail = imageUrl,
            teasableId = applicationId,
            number = minHeight,
            actionsViewState = actionsViewState
        )
    }
}
