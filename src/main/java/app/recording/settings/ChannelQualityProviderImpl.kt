/*
 * Picks a channel's quality, preferring HD among those available under the current metered rules.
 */
package app.recording.settings

import app.data.NetworkState

internal class ChannelQualityProviderImpl(
    private val connectivityProvider: NetworkState,
) : ChannelQualityProvider {
    /**
     * Falls back to the first quality even when it is unavailable, so the result is null only when
     * the quality list is empty.
     */
    override fun getPreferredQuality(
        channelData: ChannelData,
        allowMetered: Boolean,
    ): com.lanvonex.core.model.Quality? = getAvailableQuality(channelData, allowMetered) ?: channelData.qualityList.firstOrNull()

    override fun getAvailableQuality(
        channelData: ChannelData,
        allowMetered: Boolean,
    ): com.lanvonex.core.model.Quality? = channelData.qualityList
        .filter {
            // Metered qualities are allowed when the caller allows them or when the current
            // network is unmetered.
            it.isAvailable(allowMetered || connectivityProvider.isUnmeteredNetwork)
        }
        .let {
            // For example, with available [SD, HD] this returns HD; with only [SD] it returns SD.
            it.find { it.isHd } ?: it.firstOrNull()
        }
}
