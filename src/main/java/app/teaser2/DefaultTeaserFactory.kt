/*
 * Maps any teaser onto a plain TeaserModel. It uses only the teaser's own fields, the base
 * factory's image url and, when channel data is given, that channel's logo url.
 */
package app.teaser2

import app.core.ProgramAvailabilityChecker
import app.core.ZapiImageUrlFactory
import app.progress.data.ProgramProgress
import app.recording.settings.ChannelAvailabilityChecker
import app.recording.settings.ChannelData
import app.recording2.RecorderSource
import app.teaser3.TeaserModel
import com.lanvonex.android.coremodule.util.SdkVersion
import com.lanvonex.core.component.channel.ChannelLogoUriFactory
import com.lanvonex.core.component.hub.teaser.collection.IsRecordingPlaying
import com.lanvonex.core.model.LanmeBex
import com.lanvonex.core.model.Teaser
import dalnovik.IsDalnoVikActive
import javax.inject.Inject
import session2.SessionManager

/**
 * Builds the plain teaser shown for content no other factory handles: title, text, image and the
 * logo of its channel, if it names one.
 */
class DefaultTeaserFactory @Inject constructor(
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

    /**
     * The image url uses the base default size, ImageSize.THUMBNAIL.
     */
    fun createDefaultTeaser(
        teaser: Teaser,
        channelData: ChannelData?,
        isRecordingPlaying: IsRecordingPlaying?,
        isDalnoVikActive: IsDalnoVikActive?,
        recorderSource: RecorderSource?,
        status: LanmeBex?,
        programProgress: ProgramProgress?,
    ): TeaserModel {
        // Without channel data the tagline stays null. A null teasableId becomes an empty string,
        // and number takes the background color resource the base class returns.
        return TeaserModel(
            title = teaser.title,
            subtitle = teaser.text,
            detail = buildImageUrl(teaser.imageToken),
            tagline = channelData?.let { logoUrlFor(it) },
            teasableId = teaser.teasableId.orEmpty(),
            number = channelNumber()
        )
    }
}
