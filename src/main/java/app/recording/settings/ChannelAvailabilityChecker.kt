/*
 * Answers questions about a channel's playback options. Title, DRM and HD flags come from the one
 * quality ChannelQualityProvider picks, falling back to the channel's own title, to requiring DRM
 * and to no HD when it picks none, while the other checks scan every quality's Availability.
 */
package app.recording.settings

import com.lanvonex.core.model.Availability
import com.lanvonex.core.model.Channel
import com.lanvonex.core.model.Quality

class ChannelAvailabilityChecker(
    private val channelQualityProvider: ChannelQualityProvider,
) {
    fun getChannelTitle(channelData: ChannelData): String = (channelQualityProvider.getAvailableQuality(channelData)?.title)
        ?: channelData.channel.title

    fun isDrmRequired(channelData: ChannelData): Boolean = (channelQualityProvider.getAvailableQuality(channelData)?.isDrmRequired)
        ?: true

    /**
     * Lets each Quality decide through isAvailable, passing allowMetered through, rather than
     * matching a fixed Availability set.
     */
    fun hasAvailableQuality(
        channelData: ChannelData,
        allowMetered: Boolean,
    ): Boolean = channelData.qualityList.any { it.isAvailable(allowMetered) }

    fun isHdAvailable(channelData: ChannelData): Boolean = channelQualityProvider.getAvailableQuality(channelData)?.isHd
        ?: false

    fun isPlayable(channelData: ChannelData): Boolean = hasPlayableQuality(channelData.channel)

    fun isUnplayable(channelData: ChannelData): Boolean = !isPlayable(channelData) &&
        !isPvrOnly(channelData)

    fun hasPlayableQuality(channel: Channel): Boolean = channel.qualityList.any { it.availability in AVAILABLE_AVAILABILITIES }

    fun hasPvrOnly(qualities: List<Quality>): Boolean =
        qualities.any { it.availability == Availability.PVR_ONLY }

    fun isPvrOnly(channelData: ChannelData): Boolean = hasPvrOnly(channelData.qualityList)

    companion object {
        // Includes PVR_ONLY but not SUBSCRIBABLE, so a channel whose only quality is PVR_ONLY
        // still counts as playable in hasPlayableQuality.
        private val AVAILABLE_AVAILABILITIES: List<Availability> =
            listOf(
                Availability.AVAILABLE,
                Availability.NEEDS_INTERNAL_NETWORK,
                Availability.NEEDS_WIFI,
                Availability.PVR_ONLY,
            )
    }
}
