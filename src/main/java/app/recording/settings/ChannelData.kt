/*
 * Wraps a Channel and reads most of its fields once at construction, while qualityList is read
 * from the channel on every access. A companion object holds fixed logo dimensions.
 */
package app.recording.settings

import com.google.common.collect.ImmutableList
import com.lanvonex.core.model.Channel
import com.lanvonex.core.model.ChannelLogoDimension
import com.lanvonex.core.model.Quality

/**
 * Only channel is a constructor property, so equals, hashCode and copy depend on it alone; two
 * instances with the same channel are equal even when favoriteOrder differs.
 */
data class ChannelData(val channel: Channel) {
    val id: Long = channel._id
    val cid: String = channel.cid
    private val groupName: String? = channel.groupName
    val recordingAvailable: Boolean = channel.isRecordingAvailable
    /**
     * A getter, so it follows the channel's current list rather than a value fixed at
     * construction.
     */
    val qualityList: List<Quality>
        get() = channel.qualityList

    /**
     * Starts from the channel's value but can be reassigned here without changing the channel, so
     * the two may differ.
     */
    var favoriteOrder: Int = channel.favoriteOrder
    val isGt12BV: Boolean = channel.isGt12BV

    // -1 marks a channel without a favorite position
    val hasFavoriteOrder: Boolean
        get() = favoriteOrder != -1

    class ChannelDataFactory {
        fun create(channel: Channel): ChannelData = ChannelData(channel)
    }

    companion object {
        @JvmField
        val DIMEN_42_24 = ChannelLogoDimension(42, 24)

        @JvmField
        val DIMEN_84_48 = ChannelLogoDimension(84, 48)

        /** Size of the channel logos in lists and details. */
        @JvmField
        val LOGO_84X48 = DIMEN_84_48

        @JvmField
        val DIMEN_70_40 = ChannelLogoDimension(70, 40)

        @JvmField
        val DIMEN_105_60 = ChannelLogoDimension(105, 60)

        @JvmField
        val DIMEN_140_80 = ChannelLogoDimension(140, 80)

        @JvmField
        val DIMEN_210_120 = ChannelLogoDimension(210, 120)

        @JvmField
        val DIMEN_240_135 = ChannelLogoDimension(240, 135)

        @JvmField
        val DIMEN_480_270 = ChannelLogoDimension(480, 270)

        @JvmField
        val DIMEN_640_360 = ChannelLogoDimension(640, 360)

        private val CHANNEL_LOGO_DIMENSIONS: List<ChannelLogoDimension> = ImmutableList.of(
            DIMEN_42_24,
            DIMEN_84_48,
            DIMEN_70_40,
            DIMEN_105_60,
            DIMEN_140_80,
            DIMEN_210_120,
            DIMEN_240_135,
            DIMEN_480_270,
            DIMEN_640_360,
        )
    }
}
