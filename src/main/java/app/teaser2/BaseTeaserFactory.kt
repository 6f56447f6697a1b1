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
import com.lanvonex.core.model.ProgramBaseInfo
import com.lanvonex.core.util.ImageSize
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

    protected fun appendCategory(builder: SpannableStringBuilder, category: String) {
        builder.append(category).append(SEPARATOR)
    }

    companion object {
        private const val SEPARATOR = "   "
    }
}
