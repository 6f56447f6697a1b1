/*
 * Pairs a group name with a mutable list of channels, which callers can keep adding to.
 */
package app.recording.settings

data class ChannelDataGroup(
    val name: String,
    val channelDataList: MutableList<ChannelData>,
)
