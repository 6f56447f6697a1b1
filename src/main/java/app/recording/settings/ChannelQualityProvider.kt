package app.recording.settings

/**
 * Channel quality provider.
 */
interface ChannelQualityProvider {
    /**
     * Gets available quality.
     *
     * @param channelData the channel data
     * @param allowMetered the allow metered
     * @return the available quality
     */
    fun getAvailableQuality(
        channelData: ChannelData,
        allowMetered: Boolean = false,
    ): com.lanvonex.core.model.Quality?

    /**
     * Gets preferred quality.
     *
     * @param channelData the channel data
     * @param allowMetered the allow metered
     * @return the preferred quality
     */
    fun getPreferredQuality(
        channelData: ChannelData,
        allowMetered: Boolean,
    ): com.lanvonex.core.model.Quality?
}
