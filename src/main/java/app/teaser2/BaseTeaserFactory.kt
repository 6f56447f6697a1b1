package app.teaser2

import android.text.SpannableStringBuilder
import app.badge.BadgeInfo
import app.core.ProgramAvailabilityChecker
import app.core.ZapiImageUrlFactory
import app.core.ImageOptions
import app.recording.settings.ChannelAvailabilityChecker
import app.recording.settings.ChannelData
import com.lanvonex.android.coremodule.util.SdkVersion
import com.lanvonex.core.component.channel.ChannelLogoUriFactory
import app.recording2.RecorderSource
import app.teaser3.RecordingViewStateData
import com.lanvonex.core.component.hub.teaser.collection.IsRecordingPlaying
import com.lanvonex.core.model.ProgramBaseInfo
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.model.RecordingInfo
import com.lanvonex.core.util.ImageSize
import mg.telma.tvplay.R
import session2.SessionManager

/**
 * Base of the hub teaser factories: image, logo and badge urls and the session facts every teaser needs.
 */
abstract class BaseTeaserFactory(
    protected val zSessionManager: SessionManager,
    protected val programInfoHelper: ProgramAvailabilityChecker,
    protected val androidOSProvider: SdkVersion,
    protected val zapiImageUrlFactory: ZapiImageUrlFactory,
    protected val channelLogoUriFactory: ChannelLogoUriFactory,
    protected val channelFieldProvider: ChannelAvailabilityChecker,
) {

    protected fun buildImageUrl(imageToken: String?, imageSize: ImageSize = ImageSize.THUMBNAIL): String? =
        zapiImageUrlFactory.buildImageUrl(imageToken, imageSize)

    // Brand logos are served from the image token in their HD variant
    protected fun getLogoUrl(logoToken: String?): String? =
        zapiImageUrlFactory.getBrandLogoUrl(logoToken, ImageOptions.Settings(showHdVariant = true))

    protected fun logoUrlFor(channelData: ChannelData): String? =
        channelLogoUriFactory.logoUri(channelData, ChannelData.DIMEN_84_48)

    protected fun channelIdFor(channelData: ChannelData): String = channelData.cid

    protected fun badgeInfo(programInfo: ProgramBaseInfo): BadgeInfo =
        BadgeInfo(programInfo.startInMillis, programInfo.endInMillis)

    // A program can be added to the recordings only for a recording eligible account
    protected fun isAvailable(): Boolean = zSessionManager.sessionInfo?.isRecordingEligible == true

    // Background resource of the teaser's lower card (the holders paint their lower card container with it)
    protected fun channelNumber(): Int? = R.color.b200

    /**
     * Recording state of a teased program: its recording (and whether that is playing), its channel,
     * whether its series is recorded and the local recorder holding it.
     */
    protected open fun recordingViewStateData(
        isRecordingPlaying: IsRecordingPlaying?,
        channelData: ChannelData?,
        programInfo: ProgramBaseInfo?,
        isDalnoVikActive: Boolean,
        recorderSource: RecorderSource?
    ): RecordingViewStateData = RecordingViewStateData(
        collectionItem = isRecordingPlaying,
        recordable = isRecordingPlayable(channelData, isRecordingPlaying?.recordingInfo, programInfo),
        partOfSeries = isDalnoVikActive,
        recordingSettings = channelData,
        expired = !isProgramAvailable(programInfo),
        schedule = recorderSource
    )

    // A broadcast can be recorded within its recording or catch-up window; anything else only through an existing recording
    protected fun isRecordingPlayable(channelData: ChannelData?, recordingInfo: RecordingInfo?, programInfo: ProgramBaseInfo?): Boolean =
        if (programInfo is ProgramInfo) {
            programInfoHelper.isRecordable(channelData, programInfo) || programInfoHelper.isCatchupAvailable(programInfo)
        } else {
            recordingInfo != null
        }

    // A broadcast stays available until its recording window ends; other content does not expire here
    protected fun isProgramAvailable(programInfo: ProgramBaseInfo?): Boolean =
        (programInfo as? ProgramInfo)?.let { programInfoHelper.isStillAvailable(it.recordingUntilInMillis) } ?: true

    protected fun appendCategory(builder: SpannableStringBuilder, category: String) {
        builder.append(category).append(SEPARATOR)
    }

    companion object {
        private const val SEPARATOR = "   "
    }
}
