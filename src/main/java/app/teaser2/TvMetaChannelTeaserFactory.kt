/*
 * Builds a TvMetaChannelTeaser from a Teaser and optional ChannelData. Text fields come from the
 * teaser and the logo comes from channelData when present. The live flag comes from a quality
 * check that also consults whether the current network is unmetered.
 */
package app.teaser2

import app.core.ZapiImageUrlFactory
import app.data.NetworkState
import app.progress.data.ProgramProgress
import app.core.ProgramAvailabilityChecker
import app.recording.settings.ChannelAvailabilityChecker
import app.recording.settings.ChannelData
import app.recording2.RecorderSource
import app.teaser3.TeaserModel
import app.teaser3.TvMetaChannelTeaser
import com.lanvonex.android.coremodule.util.SdkVersion
import com.lanvonex.core.component.channel.ChannelLogoUriFactory
import com.lanvonex.core.component.hub.teaser.collection.IsRecordingPlaying
import com.lanvonex.core.model.Teaser
import com.lanvonex.core.model.LanmeBex
import javax.inject.Inject
import dalnovik.IsDalnoVikActive
import session2.SessionManager

class TvMetaChannelTeaserFactory @Inject constructor(
    zSessionManager: SessionManager,
    programInfoHelper: ProgramAvailabilityChecker,
    androidOSProvider: SdkVersion,
    zapiImageUrlFactory: ZapiImageUrlFactory,
    channelLogoUriFactory: ChannelLogoUriFactory,
    channelFieldProvider: ChannelAvailabilityChecker,
    private val connectivityProvider: NetworkState,
) : BaseTeaserFactory(
    zSessionManager,
    programInfoHelper,
    androidOSProvider,
    zapiImageUrlFactory,
    channelLogoUriFactory,
    channelFieldProvider
) {

    fun createChannelTeaser(
        teaser: Teaser,
        channelData: ChannelData?,
        isRecordingPlaying: IsRecordingPlaying?,
        isDalnoVikActive: IsDalnoVikActive?,
        recorderSource: RecorderSource?,
        status: LanmeBex?,
        programProgress: ProgramProgress?,
    ): TeaserModel {
        // The teaser's text becomes subtitle, the image URL goes into detail and the channel logo
        // URL into tagline. A null channelData leaves tagline null, and a null cid or teasableId
        // becomes an empty string.
        return TvMetaChannelTeaser(
            channelId = teaser.cid.orEmpty(),
            title = teaser.title,
            subtitle = teaser.text,
            detail = buildImageUrl(teaser.imageToken),
            tagline = channelData?.let { logoUrlFor(it) },
            teasableId = teaser.teasableId.orEmpty(),
            number = channelNumber(),
            live = hasConnectivityFor(channelData)
        )
    }

    /**
     * True only when channelData exists and channelFieldProvider reports an available quality for
     * it on the current network type. The && short-circuits, so the provider is never queried with
     * null.
     */
    private fun hasConnectivityFor(channelData: ChannelData?): Boolean {
        return channelData != null &&
            channelFieldProvider.hasAvailableQuality(channelData, connectivityProvider.isUnmeteredNetwork)
    }
}
